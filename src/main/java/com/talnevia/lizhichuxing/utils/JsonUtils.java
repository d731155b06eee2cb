package com.talnevia.lizhichuxing.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;

import retrofit2.Response;

/**
 * JSON through Gson. fromJson gives null, not an exception, for null, empty or malformed text.
 * A retrofit2.Response is written as its body: the raw response under it holds the live call and
 * connection, which Gson can't walk (and Java 17 doesn't let it reflect into).
 */
public class JsonUtils {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(Response.class, (JsonSerializer<Response<?>>) (response, type, context) -> context.serialize(response.body()))
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
