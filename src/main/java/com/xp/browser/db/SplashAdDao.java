package com.xp.browser.db;

import android.content.Context;

import com.xp.browser.model.data.SimpleInfoBean;

/**
 * The banners in tb_banner.
 */
public class SplashAdDao extends BaseDao<SimpleInfoBean> {

    private static SplashAdDao instance;

    private SplashAdDao(Context context) {
        super(context);
    }

    public static SplashAdDao getInstance(Context context) {
        if (instance == null) {
            instance = new SplashAdDao(context);
        }
        return instance;
    }

    @Override
    public int getSaveAction(SimpleInfoBean item) {
        return ACTION_INSERT;
    }

    public boolean deleteAll() {
        return deleteByUri(DbContract.CONTENT_URI_BANNER);
    }
}
