/*
 * A toolbar fragment whose title, colors, back icon, menu, listeners and visibility are configured
 * by chained setters. Setters called before the views are bound store their values in fields, and
 * initView applies them through setupView. Setters called afterwards change the bound views
 * directly. The arguments bundle from newArguments carries a type and a fallback title.
 */
package com.x.mvp.appbar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.base.contract.fragment.MvpFragment;

public class AppBarFragment extends MvpFragment<AppBarPresenter> {

    private static final String KEY_TYPE = "key_type";
    private static final String KEY_TITLE = "key_title";

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CUSTOM = 1;

    @BindView(R.id.toolbar_actionbar)
    protected Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    protected TextView titleView;

    @BindView(R.id.toolbar_iv_back)
    protected ImageView ivBack;


    private View.OnClickListener backClickListener;

    private View.OnClickListener titleClickListener;

    private int menuResId;

    private String title;

    private int visibility = View.VISIBLE;

    /**
     * -1 means no background was set, so initView leaves the layout's own background.
     */
    private int toolbarBackground = -1;

    private int titleColor = -1;

    /**
     * A separate flag is needed because every int is a valid color, so titleColor's value alone
     * cannot mark it as unset.
     */
    private boolean titleColorSet;

    private Toolbar.OnMenuItemClickListener menuItemClickListener;

    /**
     * A value of 0 makes setupView skip both the back icon and its click listener in the custom
     * type.
     */
    int backIconRes = R.drawable.ic_back_black;

    public static Bundle newArguments(int type, String title) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_TYPE, type);
        arguments.putString(KEY_TITLE, title);
        return arguments;
    }

    /**
     * Only TYPE_CUSTOM applies the back icon and back listener. A stored title wins over the
     * argument title: setTitle("A") before binding shows "A" even if the arguments hold "B".
     */
    private void setupView(int type) {
        switch (type) {
            case TYPE_NORMAL:
                break;
            case TYPE_CUSTOM:
                //自定义图标
                if (backIconRes != 0) {
                    ivBack.setImageResource(backIconRes);
                    ivBack.setOnClickListener(backClickListener);
                }
                break;
        }
        if (TextUtils.isEmpty(title)) {
            // getArguments() must not be null here, so the fragment needs arguments such as those
            // built by newArguments.
            title = getArguments().getString(KEY_TITLE);
        }
        if (titleColorSet) {
            titleView.setTextColor(titleColor);
        }
        setTitle(title);

        // The menu is inflated only for a positive resource id and only at view setup, so
        // setMenuResource after that has no visible effect.
        if (menuResId > 0) {
            toolbar.inflateMenu(menuResId);
            toolbar.setOnMenuItemClickListener(menuItemClickListener);
        }
        if (titleClickListener != null) {
            titleView.setOnClickListener(titleClickListener);
        }
        rootView.setVisibility(visibility);
    }

    @Override
    protected void setupComponent() {
        getFragmentComponent().injectAppBar(this);
    }

    public AppBarFragment setTitleClickListener(View.OnClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
        return this;
    }

    /**
     * Before binding, the title is stored for setupView. After binding it goes straight to the
     * view, and the field is not updated.
     */
    public AppBarFragment setTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        } else {
            this.title = title;
        }
        return this;
    }

    public AppBarFragment setToolbarBackground(int toolbarBackground) {
        this.toolbarBackground = toolbarBackground;
        if (toolbar != null) {
            toolbar.setBackgroundResource(this.toolbarBackground);
        }
        return this;
    }

    public AppBarFragment setMenuResource(int menuResId) {
        this.menuResId = menuResId;
        return this;
    }

    /**
     * 设置返回键的图标
     */
    public AppBarFragment setBackIcon(int backIconRes) {
        this.backIconRes = backIconRes;
        if (ivBack != null) {
            ivBack.setImageResource(backIconRes);
        }
        return this;
    }


    /**
     * 设置Title TextColor
     */
    public AppBarFragment setTitleColor(int titleColor) {
        if (titleView != null) {
            this.titleView.setTextColor(titleColor);
        } else {
            this.titleColor = titleColor;
            this.titleColorSet = true;
        }
        return this;
    }

    /**
     * rootView is the inherited layout root. Before it exists, the value waits in visibility for
     * setupView.
     */
    public AppBarFragment setVisibility(int visibility) {
        if (rootView != null) {
            rootView.setVisibility(visibility);
        } else {
            this.visibility = visibility;
        }

        return this;
    }

    @Override
    protected void initView() {
        setupView(getArguments().getInt(KEY_TYPE, TYPE_NORMAL));

        // Applied after setupView, so a background set before binding overrides the layout's.
        if (toolbarBackground != -1) {
            toolbar.setBackgroundResource(toolbarBackground);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.toolbar_actionbar;
    }

    /**
     * Stored only. setupView attaches it to the back view for TYPE_CUSTOM, so calls made after
     * that do not reach a bound view.
     */
    public AppBarFragment setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
        return this;
    }

    /**
     * Does nothing before the toolbar is bound, since the drawable is not stored.
     */
    public AppBarFragment setNavigationIcon(Drawable navigationIcon) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(navigationIcon);
        }
        return this;
    }

    public AppBarFragment setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
        return this;
    }
}
