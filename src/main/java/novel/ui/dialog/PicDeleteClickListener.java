/*
 * Removes one picture from a CommentMsgPopWindow list when its delete icon is tapped. It reaches
 * the window and the adapter through the holder's owner accessors.
 */
package novel.ui.dialog;

import android.view.View;

class PicDeleteClickListener implements View.OnClickListener {
    final CommentMsgPopWindow.PicAdapter.ViewHolder holder;
    final String item;
    PicDeleteClickListener(CommentMsgPopWindow.PicAdapter.ViewHolder adapter, String item) {
        this.holder = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The count is read before removal, so a count of 1 means the last picture is going.
        // Commit is disabled as the list becomes empty.
        if(holder.getOwnerAdapter().getOwnerWindow().picAdapter.getItemCount()==1){
            holder.getOwnerAdapter().getOwnerWindow().setCommitEnabled(false);
        }
        holder.getOwnerAdapter().remove(item);
        holder.getOwnerAdapter().notifyDataSetChanged();
    }
}
