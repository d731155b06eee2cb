/*
 * Turns a response body into the requested type after checking the envelope code. The body text is
 * read once, parsed loosely as ApiModel to inspect "code", and then parsed again by the type's own
 * adapter.
 */
package com.talnevia.lizhichuxing.http.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.talnevia.lizhichuxing.http.api.ApiModel;
import com.talnevia.lizhichuxing.http.api.ErrorCode;
import com.talnevia.lizhichuxing.http.exception.TokenInvalidException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 对网络响应解析成Model的过程封装
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter){
        this.adapter = adapter;
        this.gson = gson;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseResponse(value);
    }

    public T parseResponse(ResponseBody value) throws IOException {
        try {
            // The body stream can be consumed only once, so the text is kept and reused for both
            // parses.
            String response = value.string();
            ApiModel apiModel = gson.fromJson(response, ApiModel.class);
            // Gson yields null for an empty body, and that case skips the code check.
            if(apiModel == null){
                return adapter.fromJson(response);
            }
            //验证是否登录过期
            if(apiModel.errorCode == ErrorCode.TOKEN_INVALID){
                // Example: {"code":1002,...} throws here, while {"code":0,...} or a reply with no
                // "code" (errorCode stays 0) falls through to the typed parse.
                throw new TokenInvalidException();
            }
            return adapter.fromJson(response);
        } finally {
            value.close();
        }
    }
}
