/*
 * Binds a NavPagerTopContainer's view fields to children of a source view using ButterKnife
 * helpers. The constructor resolves each field by ID, and unbind later nulls them all so the views
 * can be released. The two calls form a one-time pair, because after unbind the binding refuses to
 * run again.
 */
package com.xp.browser.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xp.browser.R;

public class NavPagerTopContainer_ViewBinding implements Unbinder {
  private NavPagerTopContainer target;

  @UiThread
  public NavPagerTopContainer_ViewBinding(NavPagerTopContainer target, View source) {
    this.target = target;

    // findRequiredView throws if the ID is absent from source; the quoted description names the
    // field in that error message.
    target.mSearchRootView = Utils.findRequiredView(source, R.id.search_root_view, "field 'mSearchRootView'");
    target.mWhite_bg = Utils.findRequiredView(source, R.id.white_bg, "field 'mWhite_bg'");
    target.searchLayout = Utils.findRequiredView(source, R.id.title_blue_layout, "field 'searchLayout'");
    target.mBlueTop = Utils.findRequiredView(source, R.id.title_top, "field 'mBlueTop'");
    target.mInputLayout = Utils.findRequiredView(source, R.id.title_search_layout, "field 'mInputLayout'");
    target.mInputSearchLayout = Utils.findRequiredView(source, R.id.search_input_layout, "field 'mInputSearchLayout'");
    target.mInputSearchLayoutBgView = Utils.findRequiredView(source, R.id.search_input_layout_bg, "field 'mInputSearchLayoutBgView'");
    target.mBlueLayoutBg = Utils.findRequiredView(source, R.id.title_blue_bg, "field 'mBlueLayoutBg'");
    target.mSearchLayoutBg = Utils.findRequiredView(source, R.id.title_search_bg, "field 'mSearchLayoutBg'");
    target.mNewsTitleLayout = Utils.findRequiredView(source, R.id.title_stream_top, "field 'mNewsTitleLayout'");
    target.mTitleDarkShadow = Utils.findRequiredView(source, R.id.title_dark_shadow, "field 'mTitleDarkShadow'");
    target.mTitleShadowTop = Utils.findRequiredView(source, R.id.title_shadow_top, "field 'mTitleShadowTop'");
    target.mTitleShadowBottom = Utils.findRequiredView(source, R.id.title_shadow_bottom, "field 'mTitleShadowBottom'");
    // This field is also cast to SearchLayout, which fails if the found view is another type.
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", SearchLayout.class);
    target.searchBottomDivider = Utils.findRequiredView(source, R.id.search_bottom_divider, "field 'searchBottomDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NavPagerTopContainer target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first marks the binding as cleared for any later call.
    this.target = null;

    target.mSearchRootView = null;
    target.mWhite_bg = null;
    target.searchLayout = null;
    target.mBlueTop = null;
    target.mInputLayout = null;
    target.mInputSearchLayout = null;
    target.mInputSearchLayoutBgView = null;
    target.mBlueLayoutBg = null;
    target.mSearchLayoutBg = null;
    target.mNewsTitleLayout = null;
    target.mTitleDarkShadow = null;
    target.mTitleShadowTop = null;
    target.mTitleShadowBottom = null;
    target.mSearchLayout = null;
    target.searchBottomDivider = null;
  }
}
