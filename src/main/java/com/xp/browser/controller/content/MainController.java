/*
 * Contract for the main content controller: opening and closing tabs, back navigation and offline
 * checks, refresh, running an operation, page indicators such as security, bookmark and progress,
 * and theme changes.
 */
package com.xp.browser.controller.content;

import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.ThemeAware;
import com.xp.browser.model.EOperationStatus;
import com.xp.browser.view.PageState;

public interface MainController extends ThemeAware {
    void onNewTab();

    void onCloseTab();

    boolean canGoBack();
    
    boolean isOffline();

    void refresh();

    void runOperation(EOperationStatus status, CacheHelper.OperationCallback callback);


    void setSecurityState(PageState.SecurityState securityState);

    void setBookmarkChecked(boolean value);

    void setProgressVisible(boolean visible);

    @Override
    void changeTheme();
}
