/*
 * Connects the delete confirmation dialog to ShelfEditPresenter. Confirming runs
 * deleteSelectedBooks, cancelling does nothing, and both return false.
 */
package novel.ui.bookshelf;

import novel.ui.dialog.CommitDialog;

class DeleteConfirmListener implements CommitDialog.CommitDialogListener {
    final ShelfEditPresenter presenter;

    DeleteConfirmListener(ShelfEditPresenter shelfEditPresenter) {
        this.presenter = shelfEditPresenter;
    }

    @Override
    public boolean confirm() {
        this.presenter.deleteSelectedBooks();
        return false;
    }

    @Override
    public boolean onCancel() {
        return false;
    }
}
