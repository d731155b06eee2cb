/*
 * Holds a list of brands under data, each with an id and a name. DataBean implements the
 * indexablerv IndexableEntity, so the library groups the list by name and hands back a pinyin
 * form.
 */
package com.talnevia.lizhichuxing.bean;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * The car brands, indexed by name in the brand list.
 */
public class SelectCarBrandResponseBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IndexableEntity {

        private int id;
        private String name;
        private String pinyin;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The index field is name, so getName and getFieldIndexBy always return the same value.
         */
        @Override
        public String getFieldIndexBy() {
            return name;
        }

        @Override
        public void setFieldIndexBy(String indexField) {
            // Replaces the name itself, so whatever the library passes here is also what getName
            // shows.
            this.name = indexField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
            // The library passes the pinyin of the index field, and it is stored here.
            this.pinyin = pinyin;
        }
    }
}
