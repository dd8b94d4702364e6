/*
 * Describes an app bar and applies that description to a toolbar and three slot layouts. Callers
 * chain the setters to record a type, listeners, a menu, a background and a navigation icon, then
 * call createFragment; the resulting TransAppBarFragment later calls apply with its bound views.
 * Subclasses supply the center, left and right views, and apply places each non-null one in its
 * slot. The type also decides which toolbar layout the fragment inflates.
 */
package com.x.mvp.appbar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.x.mvp.R;

public abstract class AppBarConfig {
  /**
   * Type values read by apply and by TransAppBarFragment.getLayoutResource; typeCenter selects the
   * centered layout, and apply changes no navigation settings for it.
   */
  public final static int typeDefault = 0;
  public final static int typeNavigation = 1;
  public final static int typeCenter = 2;
  private int type;
  private Toolbar.OnMenuItemClickListener menuItemClickListener;

  protected View.OnClickListener navigationClickListener;
  protected View.OnClickListener rightClickListener;
  protected View.OnClickListener leftClickListener;

  private int menuResId;
  /**
   * -1 means no background was given, so apply leaves the layout's own background; 0 is not
   * treated as unset and would be passed to setBackgroundResource.
   */
  private int backgroundRes = -1;

  /**
   * the drawable res
   */
  private int navigationIconRes;

  /**
   * A slot is replaced only when its create method returns a view, so a null keeps that layout's
   * existing children and listener.
   */
  protected void apply(Toolbar toolbar, LinearLayout centerSpace, LinearLayout rightSpace,
      LinearLayout leftSpace) {

    LayoutInflater inflater = LayoutInflater.from(centerSpace.getContext());
    // Each create method runs twice, once for the null test and once for the view that is added,
    // so a subclass that builds a fresh view per call ends up showing the second one.
    if (createCenterView(inflater) != null) {
      centerSpace.removeAllViews();
      centerSpace.addView(createCenterView(inflater));
    }
    if (createRightView(inflater) != null) {
      rightSpace.removeAllViews();
      rightSpace.addView(createRightView(inflater));
      // The listener goes on the whole slot layout, not on the inflated child.
      if (rightClickListener != null) {
        rightSpace.setOnClickListener(rightClickListener);
      }
    }

    if (createLeftView(inflater) != null) {
      leftSpace.removeAllViews();
      leftSpace.addView(createLeftView(inflater));
      if (leftClickListener != null) {
        leftSpace.setOnClickListener(leftClickListener);
      }
    }
    // typeDefault and typeNavigation both set the icon and listener; typeCenter and any other
    // value leave navigation as it is.
    switch (type) {
      case typeDefault:
        // A positive res id wins; 0, the field's default, falls back to the back arrow.
        if (navigationIconRes > 0) {
          toolbar.setNavigationIcon(navigationIconRes);
        } else {
          toolbar.setNavigationIcon(R.drawable.ic_back);
        }
        toolbar.setNavigationOnClickListener(navigationClickListener);
        break;
      case typeNavigation:
        if (navigationIconRes > 0) {
          toolbar.setNavigationIcon(navigationIconRes);
        } else {
          toolbar.setNavigationIcon(R.drawable.ic_back);
        }
        toolbar.setNavigationOnClickListener(navigationClickListener);
        break;
    }

    if (menuResId > 0) {
      toolbar.inflateMenu(menuResId);
      toolbar.setOnMenuItemClickListener(menuItemClickListener);
    }

    // Any value other than -1, including 0, is applied.
    if (backgroundRes != -1) {
      toolbar.setBackgroundResource(backgroundRes);
    }
  }

  /**
   * set Navigation icon
   */
  public AppBarConfig setNavigationIconRes(int resId) {
    this.navigationIconRes = resId;
    return this;
  }

  public AppBarConfig setMenuResId(int menuResId) {
    this.menuResId = menuResId;
    return this;
  }

  public AppBarConfig setType(int type) {
    this.type = type;
    return this;
  }

  protected abstract View createCenterView(LayoutInflater layoutInflater);

  protected abstract View createLeftView(LayoutInflater layoutInflater);

  protected abstract View createRightView(LayoutInflater layoutInflater);

  public int getType() {
    return type;
  }

  public AppBarConfig setLeftClickListener(View.OnClickListener leftClickListener) {
    this.leftClickListener = leftClickListener;
    return this;
  }

  public AppBarConfig setRightClickListener(View.OnClickListener rightClickListener) {
    this.rightClickListener = rightClickListener;
    return this;
  }

  public AppBarConfig setMenuItemClickListener(
      Toolbar.OnMenuItemClickListener menuItemClickListener) {
    this.menuItemClickListener = menuItemClickListener;
    return this;
  }

  public AppBarConfig setNavigationClickListener(View.OnClickListener navigationClickListener) {
    this.navigationClickListener = navigationClickListener;
    return this;
  }

  public AppBarConfig setBackgroundRes(int backgroundRes) {
    this.backgroundRes = backgroundRes;
    return this;
  }

  /**
   * The fragment keeps this same object, so setters called afterwards still take effect if apply
   * has not run yet.
   */
  public TransAppBarFragment createFragment() {
    TransAppBarFragment fragment = new TransAppBarFragment();
    fragment.setAppBarConfig(this);
    return fragment;
  }
}
