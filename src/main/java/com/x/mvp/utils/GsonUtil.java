package com.x.mvp.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    private static Gson gson;

    /** A Gson that serialises every field, whether or not it carries @Expose. */
    public static Gson getGsonWithoutExpose() {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
        return gson;
    }
}
