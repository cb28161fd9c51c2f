package com.ralmelia.http;

import java.io.Serializable;
import java.util.List;

/**
 * Fans list envelope: code, msg and the rows in data.
 */
public class BasefansResult<T> implements Serializable {
    public String code;
    public List<T> data;
    public String msg;
}
