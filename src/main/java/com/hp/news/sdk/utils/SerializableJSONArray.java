/*
 * Makes a JSONArray serializable: the array field is transient, and writeObject stores it as JSON
 * text after the default fields, which readObject parses back.
 */
package com.hp.news.sdk.utils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A JSONArray that travels inside a Serializable article (intent extra, list cache file) as its
 * JSON text.
 */
public class SerializableJSONArray implements Serializable {
    private transient JSONArray mJSONArray;

    public SerializableJSONArray(JSONArray jsonArray) {
        mJSONArray = jsonArray;
    }

    public JSONArray getJSONArray() {
        return mJSONArray;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(mJSONArray == null ? null : mJSONArray.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The reads must mirror writeObject's order: default fields first, then the string.
        String json = (String) in.readObject();
        try {
            // Text that fails to parse leaves a null array instead of failing deserialization of
            // the enclosing object.
            mJSONArray = json == null ? null : new JSONArray(json);
        } catch (JSONException e) {
            mJSONArray = null;
        }
    }
}
