/*
 * Carries the envelope plus one DataBean holding a total and a list of ListBean users. All values
 * are read-only strings and ints.
 */
package com.talnevia.lizhichuxing.bean;

import java.util.List;

/**
 * One page of the users online: count is the number of all of them, list the page.
 */
public class HamRandomResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The total over all pages, not list.size(); e.g. count 25 with a list of 10 means fifteen
         * users are on other pages.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String name;
            private String imgurl;
            private String hamCode;
            private String address;

            public int getId() {
                return id;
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

            public String getAddress() {
                return address;
            }
        }
    }
}
