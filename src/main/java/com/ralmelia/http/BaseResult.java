/*
 * Single-object reply: one T in data, with code, msg and an order_id string.
 */
package com.ralmelia.http;

import java.io.Serializable;

public class BaseResult<T> implements Serializable {
    public String code;
    public T data;
    public String msg;
    public String order_id;
}
