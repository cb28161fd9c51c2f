/*
 * Cart reply: a list of T in data and productViewListbean items in data1, beside code and msg.
 */
package com.ralmelia.http;

import com.ralmelia.bean.productViewListbean;

import java.io.Serializable;
import java.util.List;

public class BasecarResult<T> implements Serializable{
    public String code;
    public List<T> data;
    public List<productViewListbean>  data1;
    public String msg;
}
