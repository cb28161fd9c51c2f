package com.ralmelia.http;

import java.io.Serializable;
import java.util.List;

/**
 * Membership equities envelope: code, msg and the rows in data.
 */
public class BasevipResult<T> implements Serializable {
    public String code;
    public List<T> data;
    public String msg;
}
