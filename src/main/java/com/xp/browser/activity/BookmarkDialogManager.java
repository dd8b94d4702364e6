/*
 * Creates and shows the new-folder and edit-folder dialogs for one Context and relays dismissal to
 * a single DismissListener. Each show method builds a dialog that receives this manager, shows it,
 * and posts a follow-up task to the main thread 100 ms later.
 */
package com.xp.browser.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xp.browser.R;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.dialog.BookmarkEditDialog;
import com.xp.browser.dialog.NewFolderDialog;

/**
 * Dialogs.
 */
public class BookmarkDialogManager {
    public static final int MODE_EDIT = 0;
    public static final int MODE_NEW = 1;

    private Handler handler = new Handler(Looper.getMainLooper());

    DismissListener listener;
    NewFolderDialog fileDialog;
    BookmarkEditDialog folderDialog;
    private Context context;

    private static BookmarkDialogManager instance;

    private BookmarkDialogManager(Context context) {
        this.context = context;
    }

    public static BookmarkDialogManager create(Context context) {
        // Each call makes a new manager and overwrites the static instance.
        instance = new BookmarkDialogManager(context);
        return instance;
    }

    public void showNewFileDialog() {
        fileDialog = new NewFolderDialog(context, this);
        fileDialog.setTitle(R.string.add_new_file);
        fileDialog.build().show();
        // The delayed task calls showKeyboard on fileDialog, so fileDialog must be set before
        // posting.
        handler.postDelayed(new DelayedNotifyTask(this), 100);
    }

    public void showEditFolderDialog(BookMarkBean bookmark) {
        folderDialog = new BookmarkEditDialog(context, bookmark, this);
        folderDialog.setTitle(R.string.bookmark_edite_folder);
        folderDialog.setInitialName(bookmark.getTitle());
        folderDialog.build().show();
        handler.postDelayed(new DismissCallbackTask(this), 100);
    }

    public void notifyListener() {
        // Does nothing when no listener has been set.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public interface DismissListener {
        void onDismissed();
    }
}
