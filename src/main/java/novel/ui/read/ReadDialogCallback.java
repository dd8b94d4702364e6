/*
 * Answers the add-to-shelf dialog that checkAddShelf shows on exit.
 */
package novel.ui.read;

import novel.ui.dialog.CommitDialog;

class ReadDialogCallback implements CommitDialog.CommitDialogListener {


    final ReadPresenter presenter;

    ReadDialogCallback(ReadPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public boolean confirm() {

        // Passing true makes addToShelf close the reader once the request ends. Both handlers
        // return false.
        presenter.addToShelf(true);

        return false;
    }

    @Override
    public boolean onCancel() {
        presenter.view.finish();
        return false;
    }
}
