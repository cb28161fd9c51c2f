package com.ralmelia.http;

import java.io.Serializable;
import java.util.List;

/**
 * Invitation list envelope: code, msg and the rows in data.
 */
public class InListResult<T> implements Serializable {
    public String code;
    public List<T> data;
    public String msg;
}
