package com.hp.news.sdk.utils;

import com.hp.news.sdk.NewsApplication;

/**
 * 广告埋点数据.
 *
 */
public class ADTraceUtil {

  /**
   * 广告点击曝光.
   *
   * @param ctu 点击曝光链接
   * @param x 点击x坐标
   * @param y 点击y坐标
   */
  public static void onUCNewsClickEvent(String ctu, int x, int y) {
    if (NewsApplication.getUcNewsInterface() != null) {
      NewsApplication.getUcNewsInterface().onUCNewsClickEvent(ctu, x, y);
    }
  }

  /**
   * 广告展示.
   *
   * @param ctu 展示曝光链接
   * @param x x坐标
   * @param y y坐标
   */
  public static void onUCNewsShowEvent(String ctu, int x, int y) {
    if (NewsApplication.getUcNewsInterface() != null) {
      NewsApplication.getUcNewsInterface().onUCNewsShowEvent(ctu, x, y);
    }
  }
}
