package com.talnevia.lizhichuxing.bean;

/**
 * What the chat home stores as JSON in the user's IM profile (extra info): HAM code and avatar path.
 */
public class HamHistoryYoumiSetBean {

    private String hamCode;
    private String imgurl;

    public String getHamCode() {
        return hamCode;
    }

    public void setHamCode(String hamCode) {
        this.hamCode = hamCode;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
