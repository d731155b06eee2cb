package com.talnevia.lizhichuxing.bean;

/**
 * Answer of login. Stored whole as JSON under preferences "user", key "user"; UserManager reads
 * and writes the user from there.
 */
public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String token;
        /**
         * When the token must be refreshed, in epoch milliseconds.
         */
        private long refreshTokenTime;
        private String mobile;
        private String name;
        /**
         * Avatar path relative to the image base URL.
         */
        private String imgurl;
        private String hamCode;
        /**
         * The bound device's number; empty when none is bound.
         */
        private String deviceNumber;
        private String privacyPassword;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public long getRefreshTokenTime() {
            return refreshTokenTime;
        }

        public void setRefreshTokenTime(long refreshTokenTime) {
            this.refreshTokenTime = refreshTokenTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getHamCode() {
            return hamCode;
        }

        public void setHamCode(String hamCode) {
            this.hamCode = hamCode;
        }

        public String getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public String getPrivacyPassword() {
            return privacyPassword;
        }

        public void setPrivacyPassword(String privacyPassword) {
            this.privacyPassword = privacyPassword;
        }
    }
}
