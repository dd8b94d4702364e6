/*
 * Keeps a process-wide list of open dialogs so they can be closed together. Callers add a dialog
 * when they show it and remove it when done. dismissAll dismisses every dialog still showing and
 * drops it from the list.
 */
package com.xp.browser.utils;

import com.xp.browser.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The dialog manager.
 */
public class DialogManager {
    private static DialogManager instance;
    /**
     * Duplicates are allowed; removeDialog drops only the first equal entry.
     */
    private List<BaseDialog> dialogs = new ArrayList<BaseDialog>();

    /**
     * There should has at least one dialog.
     */
    private static final int minDialogCount = 1;

    /**
     * Get the single instance of this class.
     * 
     * @return the instance.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public void addDialog(BaseDialog dialog) {
        dialogs.add(dialog);
    }

    public void removeDialog(BaseDialog dialog) {
        if (dialogs.contains(dialog)) {
            dialogs.remove(dialog);
        }
    }

    public void dismissAll() {
        try {
            // With minDialogCount at 1, an empty list returns at once.
            if (dialogs.size() < minDialogCount) {
                return;
            }
            Iterator<BaseDialog> iterator = dialogs.iterator();
            while (iterator.hasNext()) {
                BaseDialog dialog = iterator.next();
                // Null entries and dialogs that are not showing stay in the list.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Removal goes through the iterator, so the loop keeps going, and it also
                    // happens when dismiss throws.
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
