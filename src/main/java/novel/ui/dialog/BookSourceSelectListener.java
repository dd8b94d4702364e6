/*
 * Handles a tap in the book-source list as a single choice. Every source in the dialog loses its
 * isCharge flag, and the tapped one gets it and becomes selectedSource. The list is then redrawn
 * and the dialog closes.
 */
package novel.ui.dialog;

import android.view.View;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import service.entity.BookSource;

class BookSourceSelectListener implements BaseRecyclerAdapter.OnItemClickListener<BookSource> {

  final BookSourceDialog dialog;

  BookSourceSelectListener(BookSourceDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onItemClick(View itemView, BookSource item, int position) {
    for (BookSource source : dialog.sources) {
      source.isCharge = false;
    }
    item.isCharge = true;
    dialog.selectedSource = item;
    dialog.getAdapter().notifyDataSetChanged();
    dialog.closeDialog();
  }
}
