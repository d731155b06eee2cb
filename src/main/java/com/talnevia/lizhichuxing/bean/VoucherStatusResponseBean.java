/*
 * Holds a list of vouchers under data, each with a coupon number, validity start and end, rule
 * text and a status code. Each voucher writes itself into a Parcel for an intent, and CREATOR
 * rebuilds it by reading the fields back in the order they were written.
 */
package com.talnevia.lizhichuxing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's vouchers of one product in one status. A voucher is Parcelable because the detail
 * screen gets it through the intent.
 */
public class VoucherStatusResponseBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String couponNumber;
        /**
         * "yyyy-MM-dd HH:mm".
         */
        private String effectiveBeginDate;
        private String effectiveEndDate;
        private String ruleText;
        /**
         * 0 used, 1 not used, 2 expired.
         */
        private int status;

        public String getCouponNumber() {
            return couponNumber;
        }

        public String getEffectiveBeginDate() {
            return effectiveBeginDate;
        }

        public String getEffectiveEndDate() {
            return effectiveEndDate;
        }

        public String getRuleText() {
            return ruleText;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Reads the four strings and then the status int, mirroring writeToParcel. A new field
         * must go into both methods at the same position.
         */
        protected DataBean(Parcel in) {
            couponNumber = in.readString();
            effectiveBeginDate = in.readString();
            effectiveEndDate = in.readString();
            ruleText = in.readString();
            status = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(couponNumber);
            dest.writeString(effectiveBeginDate);
            dest.writeString(effectiveEndDate);
            dest.writeString(ruleText);
            dest.writeInt(status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable. newArray lets the platform build typed arrays, for example when
         * a list of vouchers is put in an intent.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
