/*
 * Stores banner beans at the banner content uri and treats every save as an insert; deleteAll
 * passes that whole uri to deleteByUri.
 */
package com.xp.browser.db;

import android.content.Context;

import com.xp.browser.model.data.SimpleInfoBean;

/**
 * The banners in tb_banner.
 */
public class BannerDao extends BaseDao<SimpleInfoBean> {

    private static BannerDao instance;

    private BannerDao(Context context) {
        super(context);
    }

    /**
     * The first context is kept; later calls ignore theirs.
     */
    public static BannerDao getInstance(Context context) {
        if (instance == null) {
            instance = new BannerDao(context);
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
