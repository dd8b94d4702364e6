/*
 * Handles taps on chapter rows. It marks the chosen chapter on the fragment, asks the presenter to
 * post the jump event, and redraws the list.
 */
package novel.ui.read;

import android.view.View;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import service.entity.ChapterList;

class ChapterItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<ChapterList.BookChapter> {
    final ChapterFragment fragment;

    ChapterItemClickListener(ChapterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, ChapterList.BookChapter bean, int position) {
        // currentChapter is one-based, the same number postChapterSelected posts for this
        // position.
        fragment.currentChapter = position + 1;


        ((ChapterFragmentPresenter) fragment.presenter).postChapterSelected(position);

        // Re-binds every row so the rows reflect the new currentChapter.
        fragment.chapterAdapter.notifyDataSetChanged();
    }
}
