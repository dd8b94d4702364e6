// Stand-in for Tencent GDT ads SDK, com.qq.e.ads.contentad.ContentData: not served by any registry.
package com.qq.e.ads.contentad;

import android.view.View;

import java.util.List;

/** A news item of the GDT content feed. The stand-in feed never delivers one. */
public interface ContentData extends ContentAdData {
    String getTitle();

    List<String> getImages();

    boolean isBigPic();

    long getPostTime();

    String getElapseTime();

    String getFrom();

    int getCommentNum();

    void onExpouse(View view);

    void onClick(View view);
}
