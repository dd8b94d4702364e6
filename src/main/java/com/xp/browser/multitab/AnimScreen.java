/*
 * Builds a full-screen overlay from a layout and paints view snapshots into bitmaps for the
 * tab-switch animation. AnimScreen inflates the overlay once. captureScreen draws a view group
 * into a bitmap it keeps and reuses while the view's size stays the same, then shows it in the
 * bottom image. The nested CaptureView is the image that actually scales: drawGroup paints the web
 * content area without its top and bottom bars, and setSnapshot shows a ready thumbnail instead.
 * Each bitmap comes from createBitmap, which fills it with the background color first.
 */
package com.xp.browser.multitab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.multitab.metrics.ThumbnailSizes;
import com.xp.browser.utils.AppUiUtils;

public class AnimScreen {
    private Context context;
    private Bitmap screenBitmap;
    private Bitmap overlayBitmap;
    public ImageView bottomImage;
    public ImageView topImage;
    public ImageView imageView;
    public ViewGroup rootView;
    public ViewGroup contentView;

    public AnimScreen(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with a null parent, so the root has no layout params until a caller adds it to
        // a container, as ScaleTransition does with match-parent params.
        this.rootView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.anim_screen_layout, null);
        this.contentView = this.rootView.findViewById(R.id.anim_screen_content);
        this.bottomImage = this.rootView.findViewById(R.id.anim_screen_bottom);
        this.topImage = this.rootView.findViewById(R.id.anim_screen_top);
        this.imageView = this.rootView.findViewById(R.id.anim_screen_image);
        // Matrix scale type with the default matrix draws the bitmap at its pixel size from the
        // top-left corner instead of fitting it to the view.
        this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * Does nothing when bottomView is null or has zero width or height, so a view that is not laid
     * out yet leaves the bottom image as it was.
     */
    public void captureScreen(ViewGroup bottomView, ViewGroup topView) {
        if (bottomView != null) {
            int w = bottomView.getWidth();
            int h = bottomView.getHeight();
            if (w > 0 && h > 0) {
                // Reuses the cached bitmap while its size matches the view; for example a
                // 1080x2000 bitmap is kept for a 1080x2000 view but replaced when the view becomes
                // 2000x1080.
                if (this.screenBitmap == null || isSizeChanged(bottomView)) {
                    this.screenBitmap = createBitmap(w, h);
                }
                if (this.screenBitmap != null) {
                    Canvas canvas = new Canvas(this.screenBitmap);
                    bottomView.draw(canvas);
                    // Detaches the bitmap so the short-lived canvas holds no reference to it after
                    // drawing.
                    canvas.setBitmap(null);
                } else {
                    this.screenBitmap = null;
                }
                this.bottomImage.setImageBitmap(this.screenBitmap);
                this.bottomImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns null for a non-positive size. RGB_565 stores no alpha, so the background fill
     * decides what shows wherever the drawn view leaves pixels unpainted.
     */
    private static Bitmap createBitmap(int w, int h) {
        Bitmap bmp = null;
        if (w > 0 && h > 0) {
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            bmp.eraseColor(getBackgroundColor());
        }
        return bmp;
    }

    private boolean isSizeChanged(ViewGroup viewGroup) {
        int w = viewGroup.getWidth();
        int h = viewGroup.getHeight();
        return this.screenBitmap.getWidth() != w || this.screenBitmap.getHeight() != h;
    }

    /**
     * isDarkMode returns false, so this yields the white app color.
     */
    private static int getBackgroundColor() {
        int bgColor = AppUiUtils.getAppColor(R.color.white);
        if (isDarkMode()) {
            return AppUiUtils.getAppColor(R.color.multi_tab_background_dark);
        }
        return bgColor;
    }

    private static boolean isDarkMode() {
        return false;
    }

    static class CaptureView extends AppCompatImageView {
        private Bitmap contentBitmap;
        private Bitmap snapshot;

        public CaptureView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            setWillNotDraw(false);
        }

        /**
         * Height of the web content between the bars: view height minus top bar height minus
         * toolbar height, truncated to int; e.g. 2000 - 150 - 140 = 1710.
         */
        private int contentHeight(View contentView) {
            return (int) ((((float) contentView.getHeight()) - ThumbnailSizes.getTopBarHeight()) - ((float) BrowserApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.toolbar_height)));
        }

        /**
         * Requires contentBitmap to be non-null; true when its size differs from the content area
         * that drawGroup would paint now.
         */
        private boolean isContentStale(View dst) {
            return this.contentBitmap.getHeight() != contentHeight(dst) || this.contentBitmap.getWidth() != dst.getWidth();
        }

        private boolean isSnapshotStale(View view) {
            int h = view.getHeight();
            int w = view.getWidth();
            return this.snapshot.getWidth() != w || this.snapshot.getHeight() != h;
        }

        public void setSnapshot(Bitmap bmp) {
            setImageBitmap(bmp);
        }

        /**
         * Recycles and replaces the bitmap only when it is missing or the content area changed
         * size, but redraws src into it on every call. The translation shifts drawing up by the
         * scroll offset plus the top bar height, so the bitmap's first row is the first row below
         * the top bar; with scrollY 0 and a 150 px bar, row 150 of src lands at row 0.
         */
        public void drawGroup(ViewGroup src) {
            int h = (int) contentHeight(src);
            if (this.contentBitmap == null || isContentStale(src)) {
                if (this.contentBitmap != null) {
                    this.contentBitmap.recycle();
                    this.contentBitmap = null;
                }
                this.contentBitmap = AnimScreen.createBitmap(src.getWidth(), h);
            }
            if (this.contentBitmap != null) {
                Canvas canvas = new Canvas(this.contentBitmap);
                canvas.translate((float) (-src.getScrollX()), (float) (-((int) (((float) src.getScrollY()) + ThumbnailSizes.getTopBarHeight()))));
                src.draw(canvas);
                canvas.setBitmap(null);
            }
            // Also runs when createBitmap returned null, which clears the image.
            setImageBitmap(this.contentBitmap);
        }

        /**
         * Enables the view's drawing cache just long enough to build it and make a Bitmap from it,
         * then disables the cache again.
         */
        public Bitmap snapshotView(View view) {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            return bitmap;
        }
    }
}
