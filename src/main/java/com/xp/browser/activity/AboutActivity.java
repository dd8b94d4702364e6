/*
 * Shows the about screen: a title bar and three settings-style rows, the first of which displays
 * the installed version name. onCreate applies the theme and runs initView, which finds the views,
 * fills the texts through initData and loadVersionName, and only then attaches the shared
 * AboutClickListener. That listener goes on the title bar and the last two rows. The version row
 * gets no listener and its arrow is hidden.
 */
package com.xp.browser.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;

public class AboutActivity extends LYActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_lybrowser;
    }

    private View statusBarView;
    private View titleBar;
    private TextView titleText;

    private View versionItem;
    private View produceItem;
    private View urlItem;

    private TextView versionTitle;
    private TextView produceTitle;
    private TextView urlTitle;

    private ImageView versionArrow;
    private ImageView urlArrow;

    private TextView versionContent;
    private View dividerView;
    /**
     * One listener instance is attached to the title bar and to both clickable rows.
     */
    private View.OnClickListener clickListener = new AboutClickListener(this);

    private void initView() {
        statusBarView = findViewById(R.id.status_bar_view_layout);
        // Sizes the placeholder view to statusBarHeight, inherited from LYActivity, so the layout
        // reserves the status bar's height.
        ViewGroup.LayoutParams qq = statusBarView.getLayoutParams();
        qq.height = statusBarHeight;
        statusBarView.setLayoutParams(qq);

        /************************* 标题栏 ********************************/
        titleBar = findViewById(R.id.app_bar_title_parent);
        titleText = titleBar.findViewById(R.id.app_bar_title);

        /************************* 版本说明 ******************************/
        versionItem = findViewById(R.id.about_version);
        produceItem = findViewById(R.id.about_produce);
        urlItem = findViewById(R.id.about_url);

        // All three rows reuse one item layout, so each lookup is scoped to its own row instead of
        // the whole activity, which would find the first matching id.
        versionTitle = versionItem.findViewById(R.id.setting_item_title);
        produceTitle = produceItem.findViewById(R.id.setting_item_title);
        urlTitle = urlItem.findViewById(R.id.setting_item_title);

        versionArrow = versionItem.findViewById(R.id.setting_item_arrow);
        urlArrow = urlItem.findViewById(R.id.setting_item_arrow);

        versionContent = versionItem.findViewById(R.id.setting_item_content);

        dividerView = urlItem.findViewById(R.id.setting_item_divide);
        // The divider is removed with GONE, while the version arrow uses INVISIBLE and still
        // reserves its space.
        dividerView.setVisibility(View.GONE);
        versionArrow.setVisibility(View.INVISIBLE);

        // Must run after the lookups above, because initData writes into titleText and the row
        // title views.
        initData();

        titleBar.setOnClickListener(clickListener);
        produceItem.setOnClickListener(clickListener);
        urlItem.setOnClickListener(clickListener);
    }

    private void loadVersionName() {
        try {
            // Reads this app's own package with flags 0. On NameNotFoundException the stack trace
            // is printed and the version text keeps whatever the layout gave it.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            versionContent.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        initView();
    }

    private void initData() {
        titleText.setText(R.string.setting_about);
        versionTitle.setText(getString(R.string.version));
        produceTitle.setText(getString(R.string.yhxy));
        urlTitle.setText(getString(R.string.yszc));

        loadVersionName();
    }
}
