/*
 * An AppBarConfig whose center slot is a tab strip built from the stored tab entries, with
 * optional left and right layouts chosen by resource id. The tab layout reference is captured when
 * the center view is built, so selectTab needs apply to have run first. Tab events go through a
 * TabSelectListenerAdapter that reads this object's listener on each event, so
 * setTabSelectListener works before or after the views exist.
 */
package com.x.mvp.appbar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.x.mvp.R;

import java.util.ArrayList;

public class TabAppBarConfig extends AppBarConfig {
  private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
  OnTabSelectListener tabSelectListener;
  CommonTabLayout tabLayout;
  private int rightLayoutRes;
  private int leftLayoutRes;

  @Override protected View createLeftView(LayoutInflater layoutInflater) {
    // 0 means no left layout, so apply keeps that slot's existing content.
    if (leftLayoutRes != 0) {
      return layoutInflater.inflate(leftLayoutRes, null);
    }
    return null;
  }

  @Override protected View createRightView(LayoutInflater inflater) {
    if (rightLayoutRes != 0) {
      View view = inflater.inflate(rightLayoutRes, null);
      // Both icons are optional in the inflated layout; each one that is found gets a fixed
      // drawable.
      ImageView menuIcon = view.findViewById(R.id.toolbar_menu_icon);
      if (menuIcon != null) {
        menuIcon.setImageResource(R.drawable.ic_nav_btn_menu);
      }
      ImageView searchView = view.findViewById(R.id.toolbar_menu_search);
      if (searchView != null) {
        searchView.setImageResource(R.drawable.btn_serch);
      }
      return view;
    }
    return null;
  }

  /**
   * tabLayout stays null until createCenterView runs inside apply, so calling this earlier throws.
   */
  public void selectTab(int position) {
    tabLayout.setCurrentTab(position);
  }

  public TabAppBarConfig setLeftLayoutRes(int leftLayoutRes) {
    this.leftLayoutRes = leftLayoutRes;
    return this;
  }

  public TabAppBarConfig setRightLayoutRes(int rightLayoutRes) {
    this.rightLayoutRes = rightLayoutRes;
    return this;
  }

  @Override protected View createCenterView(LayoutInflater layoutInflater) {
    View view = layoutInflater.inflate(R.layout.tab_layout, null);
    // apply calls this twice, so tabLayout ends up pointing at the strip in the second view, the
    // one that is attached.
    tabLayout = view.findViewById(R.id.tablayout);
    tabLayout.setTabData(tabs);
    tabLayout.setOnTabSelectListener(new TabSelectListenerAdapter(this));
    return view;
  }

  public TabAppBarConfig setTabs(ArrayList<CustomTabEntity> tabs) {
    // The list is kept by reference and read when the center view is built.
    this.tabs = tabs;
    return this;
  }

  public TabAppBarConfig setTabSelectListener(OnTabSelectListener listener) {
    this.tabSelectListener = listener;
    return this;
  }
}
