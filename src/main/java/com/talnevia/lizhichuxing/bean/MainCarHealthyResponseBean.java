/*
 * Models the reply of ApiService.getHealthyInfo using only getters and setters, with no logic. An
 * envelope of success, code and message wraps a DataBean, which holds one RepairPhysicalBean
 * summary and a list of PhysicalDetailListBean rows. Every field keeps its Java default (false, 0,
 * 0.0 or null) until its setter runs or a deserializer fills it. ApiSubscriber.onNext serializes a
 * response like this one and reads its code through BaseBean, so a code of 401 here makes the
 * subscriber log out instead of calling onResult.
 */
package com.talnevia.lizhichuxing.bean;

import java.util.List;

public class MainCarHealthyResponseBean {

    /**
     * Stored apart from code, and nothing here keeps the two consistent, so success true may
     * arrive with any code.
     */
    private boolean success;
    private int code;
    private String message;
    /**
     * Stays null until setData runs, so a reply with no payload needs a null check before
     * getData().getRepairPhysical() is read.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created without an enclosing response object; the two classes
     * nested inside it are static too.
     */
    public static class DataBean {

        private RepairPhysicalBean repairPhysical;
        /**
         * The getter hands back this same list object rather than a copy, so changes made through
         * it reach every holder of this DataBean; it is null until set.
         */
        private List<PhysicalDetailListBean> physicalDetailList;

        public RepairPhysicalBean getRepairPhysical() {
            return repairPhysical;
        }

        public void setRepairPhysical(RepairPhysicalBean repairPhysical) {
            this.repairPhysical = repairPhysical;
        }

        public List<PhysicalDetailListBean> getPhysicalDetailList() {
            return physicalDetailList;
        }

        public void setPhysicalDetailList(List<PhysicalDetailListBean> physicalDetailList) {
            this.physicalDetailList = physicalDetailList;
        }

        /**
         * One health-check summary made of device and user ids, a score, fault and normal counts,
         * four readings of unfixed type, a distance, a raw JSON string and a date string.
         */
        public static class RepairPhysicalBean {

            private int id;
            private String deviceNumber;
            private int lzUserId;
            private int score;
            /**
             * faultCount and normalCount are independent ints, and no rule here ties them to each
             * other or to score.
             */
            private int faultCount;
            private int normalCount;
            private String faultCode;
            /**
             * These four readings are typed Object, so their runtime type depends on whatever
             * fills them; check for null and cast before using one as a number.
             */
            private Object engineSpeed;
            private Object engineTemperature;
            private Object oilPer;
            private Object batteryVoltage;
            private double physicalDistance;
            /**
             * Kept as unparsed text, and nothing in this class reads it as JSON.
             */
            private String physicalJson;
            /**
             * Held as a String, so no date parsing or format check happens here.
             */
            private String createDate;

            public String getFaultCode() {
                return faultCode;
            }

            public void setFaultCode(String faultCode) {
                this.faultCode = faultCode;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDeviceNumber() {
                return deviceNumber;
            }

            public void setDeviceNumber(String deviceNumber) {
                this.deviceNumber = deviceNumber;
            }

            public int getLzUserId() {
                return lzUserId;
            }

            public void setLzUserId(int lzUserId) {
                this.lzUserId = lzUserId;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getFaultCount() {
                return faultCount;
            }

            public void setFaultCount(int faultCount) {
                this.faultCount = faultCount;
            }

            public int getNormalCount() {
                return normalCount;
            }

            public void setNormalCount(int normalCount) {
                this.normalCount = normalCount;
            }

            public Object getEngineSpeed() {
                return engineSpeed;
            }

            public void setEngineSpeed(Object engineSpeed) {
                this.engineSpeed = engineSpeed;
            }

            public Object getEngineTemperature() {
                return engineTemperature;
            }

            public void setEngineTemperature(Object engineTemperature) {
                this.engineTemperature = engineTemperature;
            }

            public Object getOilPer() {
                return oilPer;
            }

            public void setOilPer(Object oilPer) {
                this.oilPer = oilPer;
            }

            public Object getBatteryVoltage() {
                return batteryVoltage;
            }

            public void setBatteryVoltage(Object batteryVoltage) {
                this.batteryVoltage = batteryVoltage;
            }

            public double getPhysicalDistance() {
                return physicalDistance;
            }

            public void setPhysicalDistance(double physicalDistance) {
                this.physicalDistance = physicalDistance;
            }

            public String getPhysicalJson() {
                return physicalJson;
            }

            public void setPhysicalJson(String physicalJson) {
                this.physicalJson = physicalJson;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }

        /**
         * One row of the detail list, made of an int repairType code and two doubles; nothing ties
         * distance to usedDistance, so either may be the larger.
         */
        public static class PhysicalDetailListBean {

            private int repairType;
            private double distance;
            private double usedDistance;

            public double getUsedDistance() {
                return usedDistance;
            }

            public void setUsedDistance(double usedDistance) {
                this.usedDistance = usedDistance;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public int getRepairType() {
                return repairType;
            }

            public void setRepairType(int repairType) {
                this.repairType = repairType;
            }
        }
    }
}
