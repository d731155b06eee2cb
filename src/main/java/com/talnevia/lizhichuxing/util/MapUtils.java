/*
 * Holds a static method that takes a map of String keys to String values.
 */
package com.talnevia.lizhichuxing.util;

import java.util.Map;

public class MapUtils {

    public static void normalize(Map<String, String> map) {
    }
}
