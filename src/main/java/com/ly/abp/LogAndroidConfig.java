/*
 * Routes library log output to logcat under the tag "abp". The static block registers this proxy
 * when the class first loads, as on the first logInfo call.
 */
package com.ly.abp;

import android.util.Log;

import com.ly.abplib.log.Ilog;
import com.ly.abplib.log.LogConfig;

public class LogAndroidConfig implements Ilog {
  public LogAndroidConfig() {

  }

  static {
    LogConfig.setStaticProxyLog(new LogAndroidConfig());
  }

  public static void logInfo(String info) {
    LogConfig.logInfo(info);
  }

  @Override
  public void log(String info) {
    Log.d("abp", info);
  }
}
