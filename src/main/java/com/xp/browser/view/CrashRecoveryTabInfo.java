/*
 * Serializable holder of a list of tab entries, each an URL and an active flag. CrashRecoveryTab
 * is a non-static inner class, so each entry needs an enclosing instance to create and drags it
 * into Java serialization.
 */
package com.xp.browser.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CrashRecoveryTabInfo implements Serializable{

    private List<CrashRecoveryTab> crashRecoveryTabs = new ArrayList<>();

    public List<CrashRecoveryTab> getCrashRecoveryTabs() {
        return crashRecoveryTabs;
    }

    public void setCrashRecoveryTabs(List<CrashRecoveryTab> crashRecoveryTabs) {
        // Stores the given list itself, null included.
        this.crashRecoveryTabs = crashRecoveryTabs;
    }

    public class CrashRecoveryTab implements Serializable{
        private String url;
        private boolean active;

        public boolean getActive() {
            return active;
        }

        public String getUrl() {
            return url;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
