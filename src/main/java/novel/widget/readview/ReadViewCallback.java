/*
 * Hooks a read view calls on its host to draw pages, a page at a position, and the background, and
 * to report loading, chapter edges, errors, lifecycle changes, page selection and progress.
 */
package novel.widget.readview;

import android.graphics.Canvas;

public interface ReadViewCallback {
    void drawPage(Canvas canvas);
    void onLoadSuccess();
    void onChapterStart();
    void onChapterEnd();
    void onError(String message);
    void onPause();
    void onResume();
    void onAttached();
    void onDetached();
    void onRefresh();
    void onDestroy();
    void drawPageAt(Canvas canvas, int pos);
    void onPageSelected(int position);
    void onPageRangeChanged(int cur, int total);
    void drawBackground(Canvas canvas);

    void onProgressChanged(int progress);
}
