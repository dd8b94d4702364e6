/*
 * Abstract base for the pages a tabbed list screen shows. It covers lifecycle (pause, destroy,
 * configuration), editing and batch selection, item access, and the action-mode callback each page
 * offers. The constructor prepares a LayoutInflater for subclasses, and hosts can attach a title
 * and a Handler.
 */
package com.xp.browser.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BasePage {
  protected LayoutInflater inflater;
  protected String title;
  protected Handler handler;

  public BasePage(Context context) {
    // The inflater is built once from the constructor's context, and subclasses use it to inflate
    // their layouts.
    inflater = LayoutInflater.from(context);
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public void setHandler(Handler handler) {
    this.handler = handler;
  }

  public abstract View getView();

  public abstract void refresh();

  /**
   * This defaults to a no-op, so a page only overrides it when resuming needs work. onItemSelected
   * below follows the same pattern.
   */
  public void onResume() {

  }

  public abstract void onPause();

  public abstract void onDestroy();

  public abstract void onConfigurationChanged(Configuration config);

  public abstract void setBatchMode(boolean batchMode);

  public abstract void setEditing(boolean editing);

  public abstract int getCount();

  public abstract ActionModeCallback getActionMode();

  public abstract void setSelectAll(boolean isSelectAll);

  public abstract boolean isSelectAllChecked();

  public abstract boolean isEditing();

  public abstract List<WebItem> getItems();

  public void onItemSelected(WebItem item) {

  }
}
