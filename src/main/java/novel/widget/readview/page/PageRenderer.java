/*
 * Contract for drawing one page onto a canvas at x, y.
 */
package novel.widget.readview.page;

import android.graphics.Canvas;

/**
 *  绘制接口
 */
public interface PageRenderer {
    void draw(Canvas can, int x, int y);
}
