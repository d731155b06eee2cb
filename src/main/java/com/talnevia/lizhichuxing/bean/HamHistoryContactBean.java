package com.talnevia.lizhichuxing.bean;

/**
 * A user the current user has talked with, from the IM history and the user's IM profile.
 * onlineState: 0 online, 1 offline; createTime: the last message's time in Unix seconds.
 */
public class HamHistoryContactBean {

    private String userID;
    private String nickName;
    private int onlineState;
    private int sex;
    private String photoUrl;
    private String hamCode;
    private String createTime;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getHamCode() {
        return hamCode;
    }

    public void setHamCode(String hamCode) {
        this.hamCode = hamCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
