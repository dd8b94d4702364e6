/*
 * Relays browser fragment events to the host activity: page titles go to its app bar, and finish
 * closes it.
 */
package com.x.mvp.appbrowser;

class ActivityFragmentCallback implements AppBrowserFragment.FragmentCallback {

  final AppBrowserActivity activity;

  ActivityFragmentCallback(AppBrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTitleReceived(String title) {
    activity.appBarFragment.setTitle(title);
  }

  @Override
  public void finish() {
    activity.finish();
  }
}
