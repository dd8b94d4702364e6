/*
 * Base for the app's contextual action bars. It inflates the menu that a subclass names, keeps
 * that menu for later use, and passes item clicks and the end of the mode to a MenuActionListener.
 * When the mode ends, it restores the orientation stored in SettingsStore before telling the
 * listener. Subclasses supply the menu resource, prepare its items, and can track selection and a
 * menu mode in the protected fields.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.xp.browser.utils.SettingsStore;

public abstract class ActionModeCallback implements ActionMode.Callback {

  protected boolean selectionMode;
  protected Menu menu;
  protected int menuMode;
  protected MenuActionListener callback;
  private Activity activity;

  public ActionModeCallback(Activity activity) {
    this.activity = activity;
  }

  /**
   * 恢复手机之前屏幕转向设置
   */
  private void restoreOrientation() {
    int currentOrientation = SettingsStore.getLockScreen();
    activity.setRequestedOrientation(currentOrientation);
  }

  protected void setCallback(MenuActionListener callback) {
    this.callback = callback;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    callback.onMenuItemClick(item);
    return true;
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    activity.getMenuInflater().inflate(getMenuResource(), menu);
    if (menu != null) {
      this.menu = menu;
    }
    return true;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
    restoreOrientation();
    callback.onActionFinished();
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    prepareMenu(menu);
    return true;
  }

  protected void setMenuMode(int mode) {
    this.menuMode = mode;
  }

  protected void setSelectionMode(boolean selectionMode) {
    this.selectionMode = selectionMode;
  }

  public abstract int getMenuResource();

  public abstract void prepareMenu(Menu menu);

  public abstract void updateActions();

  public interface MenuActionListener {

    public void onActionFinished();

    public void onMenuItemClick(MenuItem item);
  }


}
