/*
 * Lookup table from ETabCellType ordinal to a small case number: NEWS gives 1, NAV 2, ONLINEAPPS 3
 * and NOVEL 4, and every other constant stays 0. Each entry is filled in its own try block, so a
 * NoSuchFieldError for one constant skips only that entry.
 */
package com.xp.browser.view;

import com.xp.browser.model.ETabCellType;

class TabCellTypeSwitchMap {
    
    static final int[] $SwitchMap$com$xp$browser$model$ETabCellType;

    static {
        // The array is sized by values().length, so every ordinal is a valid index.
        $SwitchMap$com$xp$browser$model$ETabCellType = new int[ETabCellType.values().length];
        try {
            $SwitchMap$com$xp$browser$model$ETabCellType[ETabCellType.TABPAGE_TYPE_NEWS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$xp$browser$model$ETabCellType[ETabCellType.TABPAGE_TYPE_NAV.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$xp$browser$model$ETabCellType[ETabCellType.TABPAGE_TYPE_ONLINEAPPS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$xp$browser$model$ETabCellType[ETabCellType.TABPAGE_TYPE_NOVEL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
