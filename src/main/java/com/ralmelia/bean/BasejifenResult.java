/*
 * Response wrapper: a generic data list, a Userinfobean in data1, and string code and msg.
 */
package com.ralmelia.bean;

import java.io.Serializable;
import java.util.List;

public class BasejifenResult<T> implements Serializable{
    public Userinfobean data1;
    public List<T> data;
    public String code;
    public String msg;
}
