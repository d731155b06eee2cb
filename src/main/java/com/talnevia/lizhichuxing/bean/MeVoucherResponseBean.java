package com.talnevia.lizhichuxing.bean;

import java.util.List;

/**
 * The products the user holds vouchers for; id is the product's id.
 */
public class MeVoucherResponseBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String prodName;
        private String dealerName;

        public int getId() {
            return id;
        }

        public String getProdName() {
            return prodName;
        }

        public String getDealerName() {
            return dealerName;
        }
    }
}
