package com.caldavik.arabic;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
