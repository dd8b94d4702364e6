/*
 * A toolbar fragment with a title TextView, configured from arguments that hold a type and a
 * title, and from chained setters. Setters called before the views are bound only store their
 * value. initView then runs setupToolbar, which applies the stored navigation, title, title color,
 * menu, title click listener and visibility, and afterwards applies the stored background color.
 * After binding, most setters write straight to the views, and setTitleColor and setVisibility
 * then skip storing. Only typeNavigation touches the navigation icon.
 */
package com.x.mvp.appbar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.base.contract.fragment.MvpFragment;

public class LAppBarFragment extends MvpFragment<AppBarPresenter> {
  public final static int typeDefault = 0;
  public final static int typeNavigation = 1;
  /**
   * Bundle keys shared by newArguments and the reads in setupToolbar and initView.
   */
  private final static String keyType = "key_type";
  private final static String keyTitle = "key_title";

  @BindView(R.id.toolbar_actionbar)
  protected Toolbar toolbar;
  @BindView(R.id.toolbar_title)
  protected TextView titleView;
  private View.OnClickListener navigationClickListener;
  private View.OnClickListener titleClickListener;
  private Toolbar.OnMenuItemClickListener menuItemClickListener;
  private String title;
  /**
   * Applied in initView only when backgroundColorSet is true.
   */
  private int backgroundColor = -1;
  /**
   * Set by setBackgroundColor so that initView knows to apply the color; the -1 default is never
   * checked as a marker.
   */
  private boolean backgroundColorSet;
  /**
   * Used only for typeNavigation; it is the back arrow unless it has been replaced.
   */
  int navigationIconRes = R.drawable.ic_back;
  private int titleColor = -1;
  private boolean titleColorSet;
  private int menuResId;
  /**
   * Kept until setupToolbar, because setVisibility before binding has no rootView to act on.
   */
  private int visibility = View.VISIBLE;

  /**
   * Builds the arguments this fragment reads; the title is only a fallback for an empty setTitle
   * value.
   */
  public static Bundle newArguments(int type, String title) {
    Bundle bundle = new Bundle();
    bundle.putInt(keyType, type);
    bundle.putString(keyTitle, title);
    return bundle;
  }

  /**
   * typeDefault, like any value other than typeNavigation, leaves the toolbar's navigation
   * untouched.
   */
  private void setupToolbar(int type) {
    switch (type) {
      case typeNavigation:
        toolbar.setNavigationIcon(navigationIconRes);
        toolbar.setNavigationOnClickListener(navigationClickListener);
        break;
    }
    // A title from setTitle wins; null or "" falls back to the argument, so arguments must be set,
    // for example from newArguments, or getArguments returns null here.
    if (TextUtils.isEmpty(title)) {
      title = getArguments().getString(keyTitle);
    }
    // titleColorSet tells whether a color was stored; any int, including -1, is a valid color
    if (titleColorSet) {
      titleView.setTextColor(titleColor);
    }
    setTitle(title);

    // Only a positive id inflates a menu, and the item listener, which may be null, is attached
    // with it.
    if (menuResId > 0) {
      toolbar.inflateMenu(menuResId);
      toolbar.setOnMenuItemClickListener(menuItemClickListener);
    }

    if (titleClickListener != null) {
      titleView.setOnClickListener(titleClickListener);
    }
    // Applies the stored visibility, which is View.VISIBLE unless setVisibility ran before
    // binding.
    rootView.setVisibility(visibility);
  }

  @Override
  protected void setupComponent() {
    getFragmentComponent().injectLAppBar(this);
  }

  public LAppBarFragment setTitleClickListener(View.OnClickListener titleClickListener) {
    this.titleClickListener = titleClickListener;
    return this;
  }

  /**
   * The text is always stored, and once the views are bound it also goes to the view.
   */
  public LAppBarFragment setTitle(String title) {
    this.title = title;
    if (titleView != null) {
      titleView.setText(title);
    }
    return this;
  }

  public LAppBarFragment setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
    this.backgroundColorSet = true;
    if (toolbar != null) {
      toolbar.setBackgroundColor(this.backgroundColor);
    }
    return this;
  }

  public LAppBarFragment setMenuResId(int menuResId) {
    this.menuResId = menuResId;
    return this;
  }

  public LAppBarFragment setNavigationIconRes(int navigationIconRes) {
    this.navigationIconRes = navigationIconRes;
    if (toolbar != null) {
      toolbar.setNavigationIcon(navigationIconRes);
    }
    return this;
  }

  /**
   * Before binding, the color is stored for setupToolbar. After binding, it reaches only the view,
   * so a later setupToolbar reapplies the last color stored before binding.
   */
  public LAppBarFragment setTitleColor(int titleColor) {
    if (titleView != null) {
      titleView.setTextColor(titleColor);
    } else {
      this.titleColor = titleColor;
      this.titleColorSet = true;
    }
    return this;
  }

  /**
   * Split the same way as setTitleColor: after binding, only rootView changes and the field keeps
   * its earlier value.
   */
  public LAppBarFragment setVisibility(int visibility) {
    if (rootView != null) {
      rootView.setVisibility(visibility);
    } else {
      this.visibility = visibility;
    }
    return this;
  }

  @Override protected void initView() {
    // The type falls back to typeDefault when the key is missing; the background is applied only
    // if setBackgroundColor ran.
    setupToolbar(getArguments().getInt(keyType, typeDefault));
    if (backgroundColorSet) {
      toolbar.setBackgroundColor(backgroundColor);
    }
  }

  @Override protected int getLayoutResource() {
    return R.layout.toolbar_actionbar_l;
  }

  public LAppBarFragment setNavigationClickListener(View.OnClickListener navigationClickListener) {
    this.navigationClickListener = navigationClickListener;
    return this;
  }

  /**
   * Acts only on a bound toolbar and stores nothing, so a drawable passed before binding is
   * dropped; setNavigationIconRes stores its value instead.
   */
  public LAppBarFragment setNavigationIcon(Drawable drawable) {
    if (toolbar != null) {
      toolbar.setNavigationIcon(drawable);
    }
    return this;
  }

  public LAppBarFragment setMenuItemClickListener(
      Toolbar.OnMenuItemClickListener menuItemClickListener) {
    this.menuItemClickListener = menuItemClickListener;
    return this;
  }
}
