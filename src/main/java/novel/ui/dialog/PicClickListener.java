/*
 * A click listener attached to each picture in a CommentMsgPopWindow row. It keeps that row's
 * ViewHolder in holder.
 */
package novel.ui.dialog;

import android.view.View;

class PicClickListener implements View.OnClickListener {


    final CommentMsgPopWindow.PicAdapter.ViewHolder holder;

    PicClickListener(CommentMsgPopWindow.PicAdapter.ViewHolder adapter) {
        this.holder = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
