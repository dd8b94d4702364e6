/*
 * Receives select and cancel events from the list dialog that ReadPresenter.showSourceList opens;
 * both handlers return false.
 */
package novel.ui.read;

import novel.ui.dialog.LstDialog;

class ChapterListDialogCallback implements LstDialog.ListDialogListener {
    final ReadPresenter presenter;

    ChapterListDialogCallback(ReadPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public boolean onSelect(String item) {
        return false;
    }

    @Override
    public boolean onCancel() {
        return false;
    }
}
