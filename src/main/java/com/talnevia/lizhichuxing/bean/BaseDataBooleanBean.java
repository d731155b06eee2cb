/*
 * An API answer whose payload is one boolean, read with isData.
 */
package com.talnevia.lizhichuxing.bean;

public class BaseDataBooleanBean extends BaseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
