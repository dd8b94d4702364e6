/*
 * Fades the detail screen's header in as the page scrolls: the fraction scrollY divided by
 * scrollRange becomes the alpha of the top bar, the book title and the dark back icon, while the
 * white back icon gets one minus that fraction.
 */
package novel.ui.book;

import androidx.core.widget.NestedScrollView;

class ScrollAlphaListener implements NestedScrollView.OnScrollChangeListener {

    final BookDetialActivity activity;
    final float scrollRange;

    ScrollAlphaListener(BookDetialActivity activity, float scrollRange) {
        this.activity = activity;
        this.scrollRange = scrollRange;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example: with a range of 300 and scrollY 150 the fraction is 0.5; at scrollY 0 the
        // header is clear and the white icon fully opaque.
        float percent = scrollY / scrollRange;
        activity.rlTopView.setAlpha(percent);
        activity.tvBookName.setAlpha(percent);
        activity.ivBack.setAlpha(percent);
        activity.ivBackWhite.setAlpha(1 - percent);
    }
}
