/*
 * Reads a properties file from the application assets as UTF-8 for the provider classes that
 * extend it.
 */
package com.xp.browser.db;

import com.xp.browser.BrowserApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PropertiesLoader {

    private static final String ENCODING = "UTF-8";

    /**
     * Does not throw IOException in practice: any exception while opening or loading is logged,
     * and the properties loaded so far, possibly none, are returned. The stream and the reader are
     * each closed in finally, and close errors are logged.
     */
    protected Properties loadFromAssets(String propertiesFilePath)
            throws IOException {
        Properties properties = new Properties();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            inputStream = BrowserApplication
                    .getInstance().getAssets()
                    .open(propertiesFilePath);
            inputStreamReader = new InputStreamReader(inputStream,
                    ENCODING);
            properties.load(inputStreamReader);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return properties;
    }
}
