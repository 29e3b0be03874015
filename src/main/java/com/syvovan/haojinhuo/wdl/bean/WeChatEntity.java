/*
 * Holds the strings of a WeChat sign-in as plain mutable fields, each read and written through its
 * own accessor with no checks, so any of them is null until set. Being Serializable, an instance
 * can be passed whole as an Intent or Bundle extra.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.io.Serializable;

/**
 * The WeChat account a user signed in with.
 */
public class WeChatEntity implements Serializable {

    private String screen_name;
    private String profile_image_url;
    private String unionid;
    private String openid;
    /**
     * This field holds a credential, so anything that serializes or logs the whole object carries
     * the credential with it.
     */
    private String access_token;

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
