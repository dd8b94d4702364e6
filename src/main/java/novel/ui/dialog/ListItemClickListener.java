/*
 * Handles a tap on a list row. The row's string goes to onSelect, and the dialog closes when there
 * is no listener or onSelect returns false; a true result keeps it open.
 */
package novel.ui.dialog;

import android.view.View;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

class ListItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<String> {
    final LstDialog lstDialog;

    ListItemClickListener(LstDialog lstDialog) {
        this.lstDialog = lstDialog;
    }

    @Override
    public void onItemClick(View view, String item, int position) {
        if (lstDialog.listener != null) {
            if (!lstDialog.listener.onSelect(item)) {
                lstDialog.dialog.dismiss();
            }
        } else {
            lstDialog.dialog.dismiss();
        }
    }
}
