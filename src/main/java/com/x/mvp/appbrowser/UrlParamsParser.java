/*
 * Turns a URL's query string and fragment into a Bundle of decoded string pairs, with fragment
 * values overriding query values that share a key.
 */
package com.x.mvp.appbrowser;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class UrlParamsParser {

  public static Bundle parseUrlParams(String url) {
    Bundle bundle = new Bundle();
    try {
      // A malformed address is logged, and an empty Bundle is returned.
      URL u = new URL(url);
      bundle = parseQuery(u.getQuery());
      bundle.putAll(parseQuery(u.getRef()));
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    return bundle;
  }

  private static Bundle parseQuery(String query) {
    Bundle bundle = new Bundle();
    if (query != null) {
      String[] parameters = query.split("&");
      for (String parameter : parameters) {
        // Limit 2 keeps any further '=' inside the value, and parts without '=' are dropped:
        // "k=x=y" maps k to "x=y", while "flag" adds nothing.
        String[] keyValuePair = parameter.split("=", 2);
        if (keyValuePair.length >= 2) {
          try {
            String key = URLDecoder.decode(keyValuePair[0], "UTF-8");
            String value = URLDecoder.decode(keyValuePair[1], "UTF-8");
            bundle.putString(key, value);
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return bundle;
  }
}
