/*
 * List reply: items of T in data, bannerbean items in data1, a String total and an int pageCount.
 */
package com.ralmelia.http;

import com.ralmelia.bean.bannerbean;

import java.io.Serializable;
import java.util.List;

public class Base2Result<T> implements Serializable {
    public String code;
    public List<T> data;
    public List<bannerbean> data1;
    public String total;
    public int pageCount;
    public String msg;

}
