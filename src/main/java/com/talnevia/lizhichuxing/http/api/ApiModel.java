/*
 * Generic reply envelope: Gson fills errorCode from the JSON "code" key and data from the "data"
 * key.
 */
package com.talnevia.lizhichuxing.http.api;

import com.google.gson.annotations.SerializedName;

/**
 * 数据返回包装类
 */
public class ApiModel<T> {
    @SerializedName("code")
    public int errorCode;

    public T data;

}
