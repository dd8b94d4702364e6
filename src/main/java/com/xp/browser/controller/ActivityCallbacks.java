/*
 * Forwards the host's input, menu, lifecycle and intent events to one receiver. Most methods have
 * the name and parameters of an Android Activity callback, so the host can pass each call straight
 * through. Four have no Activity counterpart: onSaveState, onPageLoaded, initFromIntent and
 * onFullscreenChanged.
 */
package com.xp.browser.controller;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * What the browser's host (activity and fragment) hands on to the controller.
 */
public interface ActivityCallbacks {
    /**
     * These are named after Activity's dispatch hooks, which see each event before the window's
     * views do; in the framework a true result ends the event's dispatch.
     */
    boolean dispatchGenericMotionEvent(MotionEvent ev);
    boolean dispatchKeyEvent(KeyEvent event);
    boolean dispatchKeyShortcutEvent(KeyEvent event);
    boolean dispatchTouchEvent(MotionEvent ev);
    boolean dispatchTrackballEvent(MotionEvent ev);
    boolean onCreateOptionsMenu(Menu menu);
    void onActionModeFinished(ActionMode mode);
    void onActionModeStarted(ActionMode mode);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onContextMenuClosed(Menu menu);
    boolean onContextItemSelected(MenuItem item);
    void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo);
    void onDestroy();
    boolean onKeyDown(int keyCode, KeyEvent event);
    boolean onKeyUp(int keyCode, KeyEvent event);
    boolean onKeyLongPress(int keyCode, KeyEvent event);
    void onLowMemory();
    boolean onMenuOpened(int featureId, Menu menu);
    boolean onOptionsItemSelected(MenuItem item);
    void onOptionsMenuClosed(Menu menu);
    void onPause();
    void onSaveState(Bundle lastPaused);
    void onPageLoaded(WebView view, String url, boolean isOnline);
    boolean onPrepareOptionsMenu(Menu menu);
    void onResume();
    boolean onSearchRequested();
    /**
     * initFromIntent is not a framework callback, while onNewIntent is the framework's hook for an
     * intent delivered to an activity that is already running.
     */
    void initFromIntent(Intent intent);
    void onStop();
    void onNewIntent(Intent intent);
    void onConfigurationChanged(Configuration newConfig);
    void onFullscreenChanged(boolean isFullscreen);
}
