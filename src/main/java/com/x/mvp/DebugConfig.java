package com.x.mvp;

/** Debug switches of the library: off in this build. */
public class DebugConfig {
    public static final boolean DEBUG = false;
}
