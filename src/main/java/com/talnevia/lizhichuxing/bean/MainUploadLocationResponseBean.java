/*
 * Wraps one data object whose single string, hamCode, is read only through getters.
 */
package com.talnevia.lizhichuxing.bean;

public class MainUploadLocationResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String hamCode;

        public String getHamCode() {
            return hamCode;
        }
    }
}
