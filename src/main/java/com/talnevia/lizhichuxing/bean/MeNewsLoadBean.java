package com.talnevia.lizhichuxing.bean;

/**
 * Body of the profile update, sent as JSON. Each call sets one field besides id; the fields left
 * null are left out of the JSON, so the server keeps them.
 */
public class MeNewsLoadBean {

    private int id;
    private String name;
    private String sex;
    private String birthday;
    private String imgurl;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
