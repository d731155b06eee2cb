/*
 * Carries the envelope plus a list of DataBean rows. Each row implements IndexableEntity, so the
 * index library reads its name to group and sort it and hands back a pinyin.
 */
package com.talnevia.lizhichuxing.bean;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * The list of the users who follow the current user, indexed by name in the list screen.
 */
public class FansListResponseBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IndexableEntity {

        private int fansId;
        private String name;
        private String imgurl;
        private String hamCode;
        private boolean online;
        private String pinyin;

        public int getFansId() {
            return fansId;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getHamCode() {
            return hamCode;
        }

        public boolean isOnline() {
            return online;
        }

        /**
         * The index field is name itself, with no separate copy.
         */
        @Override
        public String getFieldIndexBy() {
            return name;
        }

        /**
         * Because the index field is name, a value set here by the library also changes the name
         * the fans adapter displays.
         */
        @Override
        public void setFieldIndexBy(String indexField) {
            this.name = indexField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
