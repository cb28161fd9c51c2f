/*
 * Holds one comment as four String fields with plain accessors. Nothing is parsed, so
 * HuboitemAdater shows createtime as the exact text that was set.
 */
package com.ralmelia.bean;

import java.io.Serializable;

/**
 * One comment on a pictorial: author, avatar, text and time.
 */
public class commentsbean implements Serializable {

    private String nickname;
    /**
     * logo is only the last part of a path; HuboitemAdater prepends the server's profile path
     * before loading it.
     */
    private String logo;
    private String content;
    private String createtime;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
