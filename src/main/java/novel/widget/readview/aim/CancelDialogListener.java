/*
 * When the auto-read dialog is cancelled, restarts the curl animation unless skipNext is set, then
 * clears skipNext so it covers one cancel only.
 */
package novel.widget.readview.aim;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {

    final CurlPageAnimation pageTurn;

    CancelDialogListener(CurlPageAnimation pageAnimImpl) {
        this.pageTurn = pageAnimImpl;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (!pageTurn.skipNext) {
            pageTurn.startAnimation();
        }
        pageTurn.skipNext = false;
    }
}
