package com.talnevia.lizhichuxing.bean;

/**
 * data: 0 or 1 = the current user does not follow the other, 2 or 3 = follows.
 */
public class HamSraechIsCareResponseBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }
}
