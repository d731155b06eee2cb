package com.talnevia.lizhichuxing.bean;

import java.util.List;

/**
 * The vehicle series of one brand. The screen sets the brand on the picked series before it
 * passes it on.
 */
public class SelectCarAudiResponseBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private int carBrandId;
        private String carBrandName;

        public String getName() {
            return name;
        }

        public void setCarBrandId(int carBrandId) {
            this.carBrandId = carBrandId;
        }

        public String getCarBrandName() {
            return carBrandName;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }
    }
}
