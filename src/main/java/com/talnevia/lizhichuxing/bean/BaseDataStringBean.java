/*
 * An API answer whose payload is one string, read with getData.
 */
package com.talnevia.lizhichuxing.bean;

public class BaseDataStringBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
