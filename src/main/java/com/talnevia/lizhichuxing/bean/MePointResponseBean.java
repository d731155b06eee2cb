/*
 * Holds the point total and a list of point records under data. Each record has a name, a creation
 * date string and a signed amount.
 */
package com.talnevia.lizhichuxing.bean;

import java.util.List;

/**
 * The user's point total and point records; number is negative for points spent.
 */
public class MePointResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalPoint;
        /**
         * Stays null if it is never filled, so iterating it without a check throws.
         */
        private List<LzUserPointDtoListBean> lzUserPointDtoList;

        public int getTotalPoint() {
            return totalPoint;
        }

        public List<LzUserPointDtoListBean> getLzUserPointDtoList() {
            return lzUserPointDtoList;
        }

        public static class LzUserPointDtoListBean {

            private String name;
            private String createDate;
            private int number;

            public String getName() {
                return name;
            }

            public String getCreateDate() {
                return createDate;
            }

            public int getNumber() {
                return number;
            }
        }
    }
}
