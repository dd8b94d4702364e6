/*
 * Reads one switch as a JSON object, flattens it into a single string and stores when switches
 * were last fetched.
 */
package com.xp.browser.netinterface.parser;

import com.xp.browser.utils.SettingsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feature switches, each as "name=value".
 */
public class SwitchParser extends BaseParser<String> {

    private static final SwitchParser INSTANCE = new SwitchParser();

    private SwitchParser() {
    }

    public static SwitchParser getInstance() {
        return INSTANCE;
    }

    @Override
    public String parseItem(String json) throws JSONException {
        JSONObject item = new JSONObject(json);
        // A missing name or value becomes empty, so {"name":"x"} gives "x=" and an empty object
        // gives "=".
        return item.optString("name") + "=" + item.optString("value");
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        SettingsStore.putNoRecoveryLong("timestamp_switch", currentTimes);
    }
}
