/*
 * Holds one profile under data: name, mobile, sex, point total, birthday and image URL, all as
 * strings read through getters.
 */
package com.talnevia.lizhichuxing.bean;

/**
 * A user's profile. sex is "1" (male) or "2" (female); birthday starts with "yyyy-MM-dd".
 */
public class MeNewsInfoResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String mobile;
        private String sex;
        /**
         * Text here, unlike the int totalPoint in MePointResponseBean, so a caller must parse it
         * before comparing or adding.
         */
        private String totalPoint;
        private String birthday;
        private String imgurl;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getTotalPoint() {
            return totalPoint;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
