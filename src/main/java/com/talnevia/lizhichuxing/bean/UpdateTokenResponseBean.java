/*
 * Holds a token string and a refreshTokenTime long under data, read only through getters.
 */
package com.talnevia.lizhichuxing.bean;

public class UpdateTokenResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private long refreshTokenTime;

        public String getToken() {
            return token;
        }

        public long getRefreshTokenTime() {
            return refreshTokenTime;
        }
    }
}
