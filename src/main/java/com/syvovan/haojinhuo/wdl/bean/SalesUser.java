/*
 * Here data is a list of entries, each holding a nickname, an avatar address and a message text.
 * The list keeps the order in which it was given to setData, which is the order in which a caller
 * stepping through it gets them. All values may be null.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * Recent buyers, shown one after another as a running message.
 */
public class SalesUser {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String nickname;
        private String avatar_url;
        /**
         * The message text is stored as set. Nothing here joins it with the nickname.
         */
        private String msg;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
