/*
 * Handles taps on navigation bar tabs by reading the view id as a tab index and the view tag as
 * that tab's path.
 */
package com.lorlenix.browser.downloadtrace;

import android.view.View;

import com.xp.browser.utils.Logger;

class NavigationClickListener
    implements android.view.View.OnClickListener {
    final FileViewInteractionHub interactionHub;
    NavigationClickListener(FileViewInteractionHub fileviewinteractionhub) {
        interactionHub = fileviewinteractionhub;
    }

    @Override
    public void onClick(View view) {
        Logger.verbose("FileManager_FileViewInteractionHub", "onClick, navigationBtnClick.");
        int id = view.getId();
        String tag = (String) view.getTag();
        Logger.verbose("FileManager_FileViewInteractionHub", "id = " + id + " ,mTabScounter = " + interactionHub.tabCounter);
        // Only an id below the hub's tab count switches currentPath and reloads the list. The bar
        // is updated for every id.
        if (id < interactionHub.tabCounter) {
            interactionHub.currentPath = tag;
            interactionHub.refreshFileList();
        }
        interactionHub.updateNavigationBar(id);
    }

}
