package com.obvilor.jaipurmap;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
