/*
 * Holds the alarm-settings answer: the common envelope plus one DataBean of int switches and
 * string times. The class is read-only, with getters and no setters, so nothing in the app changes
 * a value after parsing.
 */
package com.talnevia.lizhichuxing.bean;

/**
 * The user's alarm settings. The status fields are 1 = on, 0 = off; objStatus 0 also means no
 * vehicle.
 */
public class CarMessageNoticeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int objStatus;
        private int moveStatus;
        /**
         * The start and end of a time window, kept as the strings received; no format is checked
         * or parsed here.
         */
        private String startTime;
        private String endTime;
        private int inspectStatus;
        /**
         * A date kept as text, unparsed; compare or display it as a string, or parse it first.
         */
        private String inspectTimeStr;
        private int tiredStatus;
        private int lowVoltageStatus;

        public int getObjStatus() {
            return objStatus;
        }

        public int getMoveStatus() {
            return moveStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getInspectStatus() {
            return inspectStatus;
        }

        public String getInspectTimeStr() {
            return inspectTimeStr;
        }

        public int getTiredStatus() {
            return tiredStatus;
        }

        public int getLowVoltageStatus() {
            return lowVoltageStatus;
        }
    }
}
