/*
 * Adapts a title and two icon resource ids to CustomTabEntity so that CommonTabLayout can read
 * them through the getters. The fields are public and can change after construction.
 */
package com.x.mvp.entity.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a CommonTabLayout: title and its two icons.
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    /**
     * The unselected icon comes before the selected one, the reverse of the field order. For
     * example, new TabEntity("Home", a, b) shows b when the tab is selected.
     */
    public TabEntity(String title, int unSelectedIcon, int selectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
