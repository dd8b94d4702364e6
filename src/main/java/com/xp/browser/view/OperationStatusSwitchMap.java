/*
 * Holds a lookup table for switching on EOperationStatus. Slot i is filled by the constant whose
 * ordinal is i, with a case number from 1 to 5, and any slot left alone stays 0.
 */
package com.xp.browser.view;

import com.xp.browser.model.EOperationStatus;

/**
 * Maps EOperationStatus ordinals to switch case indexes.
 */
class OperationStatusSwitchMap {
    static final int[] $SwitchMap$com$xp$browser$model$EOperationStatus = new int[EOperationStatus.values().length];

    static {
        // Each store is guarded on its own, so a constant missing at run time throws
        // NoSuchFieldError and leaves only its own slot at 0, while the rest still fill.
        try {
            $SwitchMap$com$xp$browser$model$EOperationStatus[EOperationStatus.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xp$browser$model$EOperationStatus[EOperationStatus.HIGHLIGHTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xp$browser$model$EOperationStatus[EOperationStatus.EDIT_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xp$browser$model$EOperationStatus[EOperationStatus.EDIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xp$browser$model$EOperationStatus[EOperationStatus.ON_LOAD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
