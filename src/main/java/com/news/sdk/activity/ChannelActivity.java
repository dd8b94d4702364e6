package com.news.sdk.activity;

/**
 * Channel management of the GDT feed: the same screen and result as com.hp.news.sdk's (both SDKs
 * keep their channels in the same table).
 */
public class ChannelActivity extends com.hp.news.sdk.activity.ChannelActivity {
}
