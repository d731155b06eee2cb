/*
 * Carries the envelope with one dealer record of four read-only strings, with phone and
 * contactPhone kept as separate numbers.
 */
package com.talnevia.lizhichuxing.bean;

/**
 * The user's service appointment: the dealer's name, address and two phone numbers.
 */
public class MainAppointmentResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String address;
        private String phone;
        private String contactPhone;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getContactPhone() {
            return contactPhone;
        }
    }
}
