package com.talnevia.lizhichuxing;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.talnevia.lizhichuxing";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
