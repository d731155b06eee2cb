package com.talnevia.lizhichuxing.bean;

/**
 * An uploaded file: its full URL, and its path relative to the image base URL.
 */
public class MeNewsHeadPhotoResponseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String fileFullUrl;
        private String fileLocalPath;

        public String getFileFullUrl() {
            return fileFullUrl;
        }

        public String getFileLocalPath() {
            return fileLocalPath;
        }
    }
}
