/*
 * Shows one news item's detail screen by hosting a DetailFragment built from the launching intent.
 * onCreate applies a style looked up by name at runtime, inflates the detail layout, turns off the
 * inherited canSlipFinish flag and places the fragment in the content root. The public string
 * constants are declared here for other code to use as keys and fixed addresses.
 */
package com.hp.news.sdk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.hp.news.R;
import com.hp.news.sdk.fragment.DetailFragment;

/**
 * 新闻详情页面
 */
@SuppressLint("JavascriptInterface")
public class DetailsActivity extends BaseActivity{

    private DetailFragment detailFragment;


    public static final String VIDEO = "video";
    public static final String NEWS_LIST = "news_list";
    public static final String NEW_ITEM = "new_item";


    public static final String CONSTANT_OPENAPP = "openapp";
    public static final String CONSTANT_STARTAPP = "startapp";
    public static final String CONSTANT_JDMOBILE = "jdmobile";
    public static final String AD_URL = "adUrl";
    public static final String CONSTANT_JD_SITE = "https://m.jd.com/";

    public static final String FROM_NOTIFICATION = "from_notification";
    public static final String FROM_WIDGET = "from_widget";
    public static final String HONGBAO_URL = "https://engine.tuia.cn/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";

    public static final String NEWS_POSITION = "news_position";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate and setContentView so the inflated views use the
        // style; getIdentifier looks it up by name in the application package and yields 0 if no
        // such style exists.
        super.setTheme(getApplication().getResources().getIdentifier
                ("Theme.Browser.Light", "style", getApplication().getPackageName()));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsdk__detail_fragment_layout);
        canSlipFinish = false;
        detailFragment = DetailFragment.newInstance(getIntent());
        // The isAdded check keeps the same fragment instance from being added a second time.
        if (!detailFragment.isAdded()) {
            addFragment(R.id.content_root, detailFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is neither stored with setIntent nor given to the fragment, so the
        // fragment keeps the data from the intent that created it.
        super.onNewIntent(intent);
    }
}
