/*
 * Holds one latitude and longitude pair under data, as doubles read through getters.
 */
package com.talnevia.lizhichuxing.bean;

public class SeekCarResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
