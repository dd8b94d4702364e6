/*
 * Toggles a chapter row's checkbox on click and copies the new checked state into the presenter's
 * selection. A checked chapter is added to the selection and an unchecked one is removed.
 */
package novel.ui.download;

import android.view.View;

import service.entity.ChapterList;

class ChapterCheckClickListener implements View.OnClickListener {
    final ChapterDownloadActivity.ChapterHolder holder;
    final ChapterList.BookChapter chapter;

    ChapterCheckClickListener(ChapterDownloadActivity.ChapterHolder holder, ChapterList.BookChapter chapter) {
        this.holder = holder;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View view) {
        // The checkbox is flipped first, so the test below reads the new state.
        holder.chk.setChecked(!holder.chk.isChecked());
        if (holder.chk.isChecked()) {
            holder.activity.presenter.select(chapter);
        } else {
            holder.activity.presenter.deselect(chapter);
        }
    }
}
