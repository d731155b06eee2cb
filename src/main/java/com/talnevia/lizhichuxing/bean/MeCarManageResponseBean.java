/*
 * Holds one car record under data: its id, plate and frame numbers, brand series and two
 * distances. Every field is read through a getter and nothing here sets them, so the values only
 * come from however the object is filled.
 */
package com.talnevia.lizhichuxing.bean;

/**
 * The user's car record; mileageReal and obdDistance are kilometres as text.
 */
public class MeCarManageResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String plateNumber;
        private String frameNumber;
        private String brandSystem;
        /**
         * Both distances are text, so a caller must parse them before doing any arithmetic.
         */
        private String mileageReal;
        private String obdDistance;

        public int getId() {
            return id;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getFrameNumber() {
            return frameNumber;
        }

        public String getBrandSystem() {
            return brandSystem;
        }

        public String getMileageReal() {
            return mileageReal;
        }

        public String getObdDistance() {
            return obdDistance;
        }
    }
}
