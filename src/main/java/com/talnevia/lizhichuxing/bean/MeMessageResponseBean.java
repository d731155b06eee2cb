/*
 * Holds a list of message rows under data, each with an id, read flag, name and time string. Every
 * field except readStatus is read-only.
 */
package com.talnevia.lizhichuxing.bean;

import java.util.List;

/**
 * The user's system messages. readStatus is 1 for unread, 0 for read.
 */
public class MeMessageResponseBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int readStatus;
        private String name;
        private String time;

        public int getId() {
            return id;
        }

        public int getReadStatus() {
            return readStatus;
        }

        /**
         * The only setter here, so a caller can mark a row as read (0) locally without fetching
         * the list again.
         */
        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }
    }
}
