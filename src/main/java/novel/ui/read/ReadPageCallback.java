/*
 * Receives page and chapter events from the reader's PageController and applies them to a
 * ReadActivityNew by writing straight into its fields. Loaded chapters are copied into the
 * activity's list and chapter index, and each chapter's text is converted in place. Refreshed
 * chapters go to the presenter for caching. Selecting a page moves the index highlight and the
 * seek bar. reportReadProgress sends the time read since the last report, then restarts the timer
 * and reloads data.
 */
package novel.ui.read;

import android.view.View;

import java.util.List;

import novel.ExtraKeys;
import novel.read.utils.ReadTextUtils;
import novel.read.widget.page.ChapterItem;
import novel.read.widget.page.PageController;
import novel.utils.BookTracker;

import service.entity.user.UserInfo;

class ReadPageCallback implements PageController.PageCallback {
    final ReadActivityNew activity;

    ReadPageCallback(ReadActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onPagesLoaded(List<ChapterItem> data) {
        activity.chapterItems.clear();

        // The list holds the same ChapterItem objects, so the text conversion below is also
        // visible through chapterItems.
        activity.chapterItems.addAll(data);

        for (ChapterItem chapterItem : data) {
            String content = chapterItem.getContent();

            content = ReadTextUtils.convertText(content, activity.mPvPage.getContext());
            chapterItem.setContent(content);
        }

        // 设置类别数据
        activity.categoryAdapter.setData(data);
        // Shows the total, "共 N 章" (N chapters).
        activity.tv_chapter_number.setText("共 " + data.size() + " 章");
    }

    @Override
    public void onPagesRefreshed(List<ChapterItem> data) {
        ((ReadPresenter) activity.presenter).cacheChapters(data);
        activity.uiHandler.sendEmptyMessage(1);
        activity.mTvPageTip.setVisibility(View.GONE);
    }

    @Override
    public void onPageIndexChanged(int index) {

    }

    @Override
    public void onPageIndexPreview(int index) {

    }

    @Override
    public void onPageSelected(int index) {
        // When the order is descending the index is mirrored: with 50 chapters, index 0 highlights
        // position 49. The seek bar always takes the unmirrored index.
        activity.categoryAdapter.setCurrentPosition((activity.ascendingOrder ? index : activity.chapterItems.size() - index - 1));
        activity.mSbChapterProgress.setProgress(index);
    }

    @Override
    public void onLoadPrevious() {
        activity.showLoading();
    }

    @Override
    public void onLoadNext() {
        activity.dismissLoading();
    }

    @Override
    public void onUserReady() {
        // firstShow is cleared here, so this block runs only on the first call.
        if (activity.firstShow) {
            activity.firstShow = false;
            System.currentTimeMillis();
            if (((ReadPresenter) activity.presenter).api != null && ((ReadPresenter) activity.presenter).api.getUser() != null) {
                UserInfo.User user = ((ReadPresenter) activity.presenter).api.getUser();
                if (user != null) {
                    String id = user.id;
                }
            }
        }

    }

    @Override
    public void reportReadProgress() {
        activity.registerAdListeners(0);
        long now = System.currentTimeMillis();
        UserInfo.User user;
        String id;
        // The user id falls back to an empty string when there is no api or no user.
        if (((ReadPresenter) activity.presenter).api != null && ((ReadPresenter) activity.presenter).api.getUser() != null
                && (user = ((ReadPresenter) activity.presenter).api.getUser()) != null) {
            id = user.id;
        } else {
            id = "";
        }
        // The chapter is reported counting from 1, and the duration is the milliseconds since
        // startTimeMillis.
        BookTracker.reportRead(activity,
                ((ReadPresenter) activity.presenter).getBook().title, (activity.pageController.currentPage.getChapterPosition() + 1) + "", now - activity.startTimeMillis, id,
                ((ReadPresenter) activity.presenter).getBook(), activity.getIntent().getStringExtra(ExtraKeys.EXTRA_SOURCE),
                activity.getIntent().getStringExtra(ExtraKeys.EXTRA_SOURCE_TYPE)
        );
        // Restarting the timer makes the next report cover only the time after this one.
        activity.startTimeMillis = now;
        ((ReadPresenter) activity.presenter).initData();
    }
}
