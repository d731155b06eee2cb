/*
 * Holds the newest version's code, description and download URL under data. DataBean flattens
 * these into a Parcel so they can travel in a Bundle, and CREATOR rebuilds the bean by reading
 * them back in the same order.
 */
package com.talnevia.lizhichuxing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The newest app version. Its data is Parcelable because it goes to the update dialog in a
 * Bundle.
 */
public class VersionUpdateResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private int versionCode;
        private String description;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getDescription() {
            return description;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        /**
         * Must read in exactly the order writeToParcel writes: the int, then the two strings.
         * Reordering either side shifts every field.
         */
        protected DataBean(Parcel in) {
            versionCode = in.readInt();
            description = in.readString();
            downloadUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(versionCode);
            dest.writeString(description);
            dest.writeString(downloadUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static CREATOR by name to unparcel the bean, so reading it from a
         * Bundle fails without it.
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
