/*
 * A toolbar fragment driven by an AppBarConfig. setAppBarConfig stores the config and writes its
 * type into the arguments. getLayoutResource uses that type to choose the centered or plain
 * layout, and initView passes the bound toolbar and slot layouts to the config's apply. Because
 * the type is also in the arguments, getType can still answer when no config object is held.
 */
package com.x.mvp.appbar;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.base.contract.fragment.MvpFragment;

public class TransAppBarFragment extends MvpFragment<AppBarPresenter> {
  @BindView(R.id.toolbar_actionbar)
  protected Toolbar toolbar;
  @BindView(R.id.center_space)
  protected LinearLayout centerSpace;
  @BindView(R.id.right_space)
  protected LinearLayout rightSpace;

  @BindView(R.id.left_space)
  protected LinearLayout leftSpace;

  int navigationIconRes = R.drawable.ic_back;

  @Override protected void setupComponent() {
    getFragmentComponent().injectTransAppBar(this);
  }

  public LinearLayout getLeftSpace() {
    return leftSpace;
  }

  public LinearLayout getRightSpace() {
    return rightSpace;
  }

  AppBarConfig appBarConfig;

  /**
   * The live config comes first; without it, the "type" argument is used, and 0 (typeDefault) when
   * there are no arguments.
   */
  public int getType() {
    if (appBarConfig == null) {
      Bundle args = getArguments();
      if (args != null) {
        return args.getInt("type");
      }
      return 0;
    }
    return appBarConfig.getType();
  }

  public void setAppBarConfig(AppBarConfig appBarConfig) {
    this.appBarConfig = appBarConfig;
    // Replaces any existing arguments with a bundle that holds only the type.
    Bundle args = new Bundle();
    args.putInt("type", appBarConfig.getType());
    setArguments(args);
  }

  public TransAppBarFragment setNavigationIconRes(int navigationIconRes) {
    this.navigationIconRes = navigationIconRes;
    if (toolbar != null) {
      toolbar.setNavigationIcon(navigationIconRes);
    }
    return this;
  }

  @Override protected void initView() {
    if (appBarConfig != null) {
      appBarConfig.apply(toolbar, centerSpace, rightSpace, leftSpace);
    }
    // Runs after apply, so any navigation icon that apply set is removed again.
    toolbar.setNavigationIcon(null);
  }

  @Override protected int getLayoutResource() {
    // Only typeCenter gets the centered layout; every other type uses the plain one.
    if (getType() == AppBarConfig.typeCenter) {
      return R.layout.toolbar_appbar_center;
    }
    return R.layout.toolbar_appbar;
  }
}
