/*
 * List reply whose data1 is one String, not a list, beside code and msg.
 */
package com.ralmelia.http;

import java.io.Serializable;
import java.util.List;

public class BaseevlResult<T> implements Serializable {
    public String code;
    public List<T>  data;
    public String msg;
    public String data1;
}
