/*
 * A toolbar fragment like AppBarFragment, but with a text menu item instead of an inflated menu.
 * Chained setters store values in fields while the views are unbound, and initView applies them
 * through setupView. Once the views are bound, most setters update them directly. initView always
 * passes TYPE_NORMAL, and the back icon is applied regardless of type.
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

public class AppBarWithMenuFragment extends MvpFragment<AppBarPresenter> {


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

    @BindView(R.id.toolbar_menu)
    protected TextView titleMenu;

    private String menuTitle;

    private View.OnClickListener menuClickListener;

    private View.OnClickListener backClickListener;

    private View.OnClickListener titleClickListener;

    private String title;

    private int visibility = View.VISIBLE;

    private int toolbarBackground = -1;

    private int titleColor = -1;

    /**
     * Needed because every int is a valid color, so titleColor's value alone cannot mean unset.
     */
    private boolean titleColorSet;

    /**
     * A value of 0 makes setupView skip both the back icon and the back listener.
     */
    int backIconRes = R.drawable.ic_back_black;

    public static Bundle newArguments(int type, String title) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_TYPE, type);
        arguments.putString(KEY_TITLE, title);
        return arguments;
    }

    /**
     * The type parameter is not read. A stored title takes precedence over the argument title:
     * setTitle("A") before binding shows "A" even when the arguments hold "B".
     */
    private void setupView(int type) {
        if (backIconRes != 0) {
            ivBack.setImageResource(backIconRes);
            ivBack.setOnClickListener(backClickListener);
        }
        if (TextUtils.isEmpty(title)) {
            // Requires non-null arguments, such as a bundle from newArguments.
            title = getArguments().getString(KEY_TITLE);
        }
        if (titleColorSet) {
            titleView.setTextColor(titleColor);
        }
        setTitle(title);
        // The menu listener is always set, even when it is null, which leaves the menu without a
        // click handler.
        titleMenu.setOnClickListener(menuClickListener);
        if (titleClickListener != null) {
            titleView.setOnClickListener(titleClickListener);
        }
        // The menu text replaces the layout text only if setMenuTitle was called with a non-null
        // value.
        if (menuTitle != null) {
            titleMenu.setText(menuTitle);
        }
        rootView.setVisibility(visibility);
    }

    @Override
    protected void setupComponent() {
        getFragmentComponent().injectAppBarWithMenu(this);
    }

    /**
     * Stored only, so it takes effect only when called before initView.
     */
    public AppBarWithMenuFragment setMenuClickListener(android.view.View.OnClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
        return this;
    }

    public AppBarWithMenuFragment setTitleClickListener(android.view.View.OnClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
        return this;
    }

    /**
     * Before binding, the title waits in the field. After binding it goes to the view, and the
     * field is left as it was.
     */
    public AppBarWithMenuFragment setTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        } else {
            this.title = title;
        }
        return this;
    }

    public AppBarWithMenuFragment setToolbarBackground(int toolbarBackground) {
        this.toolbarBackground = toolbarBackground;
        if (toolbar != null) {
            toolbar.setBackgroundResource(this.toolbarBackground);
        }
        return this;
    }

    /**
     * 设置返回键的图标
     */
    public AppBarWithMenuFragment setBackIcon(int backIconRes) {
        this.backIconRes = backIconRes;
        if (ivBack != null) {
            ivBack.setImageResource(backIconRes);
        }
        return this;
    }


    /**
     * 设置Title TextColor
     */
    public AppBarWithMenuFragment setTitleColor(int titleColor) {
        // After binding, the color goes to the view and titleColorSet stays unchanged.
        if (titleView != null) {
            this.titleView.setTextColor(titleColor);
        } else {
            this.titleColor = titleColor;
            this.titleColorSet = true;
        }
        return this;
    }

    public AppBarWithMenuFragment setVisibility(int visibility) {
        if (rootView != null) {
            rootView.setVisibility(visibility);
        } else {
            this.visibility = visibility;
        }

        return this;
    }

    @Override
    protected void initView() {
        setupView(TYPE_NORMAL);

        // Runs after setupView, so a background set before binding overrides the layout's. -1
        // means none was set.
        if (toolbarBackground != -1) {
            toolbar.setBackgroundResource(toolbarBackground);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.toolbar_actionbar_menu;
    }

    /**
     * Unlike most setters, this one both stores and applies the value, so it survives into
     * setupView.
     */
    public AppBarWithMenuFragment setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
        if (titleMenu != null) {
            this.titleMenu.setText(menuTitle);
        }
        return this;
    }

    public AppBarWithMenuFragment setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
        return this;
    }

    /**
     * Does nothing before ivBack is bound, and a later setupView would replace the drawable with
     * backIconRes.
     */
    public AppBarWithMenuFragment setBackIconDrawable(Drawable drawable) {
        if (ivBack != null) {
            ivBack.setImageDrawable(drawable);
        }
        return this;
    }
}
