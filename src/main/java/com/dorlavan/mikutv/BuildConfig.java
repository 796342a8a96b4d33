package com.dorlavan.mikutv;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
