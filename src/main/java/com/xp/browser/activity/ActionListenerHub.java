/*
 * Fans one refresh request out to up to two registered Refreshable listeners through a single
 * shared hub. Callers get the hub from getInstance, fill the primary and secondary slots with the
 * setters, and clear them with the clear methods. refresh() calls whichever slots are filled at
 * that moment.
 */
package com.xp.browser.activity;

public class ActionListenerHub implements Refreshable {

  private static ActionListenerHub instance;
  private Refreshable primaryListener;
  private Refreshable secondaryListener;

  public static ActionListenerHub getInstance() {
    // The hub is created on the first call, and every later call returns that same object, so all
    // callers share the two slots.
    if (instance == null) {
      instance = new ActionListenerHub();
    }
    return instance;
  }

  public void setSecondaryListener(Refreshable secondaryListener) {
    this.secondaryListener = secondaryListener;
  }

  public void clearSecondaryListener() {
    secondaryListener = null;
  }

  public void clearPrimaryListener() {
    primaryListener = null;
  }

  @Override
  public void refresh() {
    if (primaryListener != null) {
      primaryListener.refresh();
    }
    if (secondaryListener != null) {
      secondaryListener.refresh();
    }
  }

  public void setPrimaryListener(Refreshable primaryListener) {
    this.primaryListener = primaryListener;
  }
}
