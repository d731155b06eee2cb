/*
 * Reply envelope for list payloads: the JSON "code" fills errorCode and the "data" array fills a
 * list that getList returns.
 */
package com.talnevia.lizhichuxing.http.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Re Api Model
 * 数据返回包装类(data为列表数据的时候)
 */
public class ResultArry<BodyBean> {
    @SerializedName("code")
    public int errorCode;
    @SerializedName("data")
    private List<BodyBean> list;

    /**
     * Gives false both when "data" was missing and when it was an empty array.
     */
    public boolean nonEmpty(){
        return list != null && !list.isEmpty();
    }

    public List<BodyBean> getList(){
        return list;
    }

}
