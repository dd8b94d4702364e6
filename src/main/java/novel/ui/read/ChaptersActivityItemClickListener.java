/*
 * Turns a tap on a chapter row into a chapter selection on the activity's presenter, keyed by
 * adapter position; the tapped view and item are ignored.
 */
package novel.ui.read;

import android.view.View;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import service.entity.ChapterList;

class ChaptersActivityItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<ChapterList.BookChapter> {
  final ChaptersActivity activity;

  ChaptersActivityItemClickListener(ChaptersActivity activity) {
    this.activity = activity;
  }

  /**
   * The cast requires the activity's presenter to be a ChaptersPresenter.
   */
  @Override
  public void onItemClick(View view, ChapterList.BookChapter item, int position) {
    ((ChaptersPresenter) activity.presenter).postChapterSelected(position);
  }
}
