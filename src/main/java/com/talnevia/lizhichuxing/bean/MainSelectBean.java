/*
 * Carries the envelope with one DataBean for the home page. It holds the car's plate, brand,
 * picture path, mileage and inspection date, the point total, the unread flag and a list of
 * message names, all read-only.
 */
package com.talnevia.lizhichuxing.bean;

import java.util.List;

/**
 * Answer of the home page query: the car, the points and the latest system messages.
 */
public class MainSelectBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 1 when the user has an unread system message, else 0.
         */
        private int unreadStatus;
        private String plateNumber;
        private String brandSystem;
        private String imgurl;
        /**
         * Mileage arrives as text, not a number, so it must be parsed before any arithmetic.
         */
        private String mileageReal;
        private String inspectTimeStr;
        private int totalPoint;
        /**
         * Holds LatestMsgsBean entries, each keeping only a name.
         */
        private List<LatestMsgsBean> latestMsgs;

        public int getUnreadStatus() {
            return unreadStatus;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getBrandSystem() {
            return brandSystem;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getMileageReal() {
            return mileageReal;
        }

        public String getInspectTimeStr() {
            return inspectTimeStr;
        }

        public int getTotalPoint() {
            return totalPoint;
        }

        public List<LatestMsgsBean> getLatestMsgs() {
            return latestMsgs;
        }

        /**
         * Keeps only each message's name; any other fields of a message are not held.
         */
        public static class LatestMsgsBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
