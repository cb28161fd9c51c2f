package com.ralmelia.http;

import java.io.Serializable;

/**
 * Upload envelope: code, msg and one value in data, for uploadPic the stored picture name.
 */
public class picinfobean<T> implements Serializable {
    public String code;
    public T data;
    public String msg;
}
