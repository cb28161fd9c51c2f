package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One sign-in record of qiandaobean's signList: its creation time.
 */
public class signListbean implements Serializable {

    private String createtime;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
