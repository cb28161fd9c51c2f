package com.ralmelia.http;

import com.ralmelia.bean.bannerbean;

import java.io.Serializable;
import java.util.List;

/**
 * Pictorial list envelope: the rows in data plus the banners in bannerList.
 */
public class BasehuabaoResult<T> implements Serializable {
    public String code;
    public List<T> data;
    public List<bannerbean> bannerList;
    public String msg;
}
