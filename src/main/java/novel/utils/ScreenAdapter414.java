/*
 * Scales sizes given on a 414-unit-wide design canvas to device pixels. In portrait it uses the
 * screen width; in landscape it uses the height, which is the portrait-width edge. designToPx is
 * the core conversion. The layoutWith* helpers wrap it to build WRAP_CONTENT LinearLayout params
 * with scaled margins, setViewSize applies it to a view's width and height, and designToSp also
 * divides by scaledDensity. All members are static and hold no state.
 */
package novel.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ScreenAdapter414 {

    /**
     * Width of the design canvas in design units; a design size of 414 maps to the full portrait
     * width.
     */
    protected static final int DESIGN_WIDTH = 414;

    /**
     * px = designSize × screenWidth / 414, then divided by scaledDensity and truncated. Example:
     * width 1080, scaledDensity 3, designSize 14 gives 14 × 2.6087 ≈ 36.52 px, then / 3 ≈ 12.17,
     * so it returns 12.
     */
    public static int designToSp(Context context, int designSize) {
        Resources resources = context.getResources();
        int scrWidth;
        scrWidth = resources.getDisplayMetrics().widthPixels;
        Configuration configuration = resources.getConfiguration();
        // In landscape the height is the edge that was the width in portrait, so the scale stays
        // the same in both orientations.
        if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scrWidth = resources.getDisplayMetrics().heightPixels;
        }
        float auxiliary = scrWidth * 1.0f / DESIGN_WIDTH;
        float canvasSize = designSize * auxiliary;
        return (int) (canvasSize / resources.getDisplayMetrics().scaledDensity);
    }

    /**
     * Only the bottom margin is set; the single-edge helpers below do the same for left, right and
     * top.
     */
    public static LinearLayout.LayoutParams layoutWithBottomMargin(Context context, int bottomDesignSize) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = designToPx(context, bottomDesignSize);
        return params;
    }

    public static LinearLayout.LayoutParams layoutWithLeftMargin(Context context, int leftDesignSize) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = designToPx(context, leftDesignSize);
        return params;
    }

    public static LinearLayout.LayoutParams layoutWithRightMargin(Context context, int rightDesignSize) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = designToPx(context, rightDesignSize);
        return params;
    }

    public static LinearLayout.LayoutParams layoutWithTopMargin(Context context, int topDesignSize) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = designToPx(context, topDesignSize);
        return params;
    }

    /**
     * The result truncates toward zero. At width 1080, designSize 20 gives 20 × 2.6087 ≈ 52.17, so
     * it returns 52. Zero gives 0.
     */
    public static int designToPx(Context context, int designSize) {
        Resources resources = context.getResources();
        int scrWidth = resources.getDisplayMetrics().widthPixels;

        Configuration configuration = resources.getConfiguration();
        if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            scrWidth = resources.getDisplayMetrics().heightPixels;
        }
        float auxiliary = scrWidth * 1.0f / DESIGN_WIDTH;
        return (int) (designSize * auxiliary);
    }

    /**
     * Converts each of the four margins separately, in left, top, right, bottom order, so
     * truncation never carries from one edge to another.
     */
    public static LinearLayout.LayoutParams layoutWithMargins(Context context, int leftDesignSize, int topDesignSize, int rightDesignSize, int bottomDesignSize) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = designToPx(context, leftDesignSize);
        params.topMargin = designToPx(context, topDesignSize);
        params.rightMargin = designToPx(context, rightDesignSize);
        params.bottomMargin = designToPx(context, bottomDesignSize);
        return params;
    }

    /**
     * For either dimension, a design size of -1 means MATCH_PARENT; any other value is scaled by
     * designToPx. A null view is ignored.
     */
    public static void setViewSize(Context context, View view, final int widthDesignSize, final int heightDesignSize) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no params yet gets new LinearLayout params. Otherwise the existing params
        // object keeps its type and other fields, and only its width and height change.
        if (params == null) {

            int width = widthDesignSize == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : designToPx(context, widthDesignSize);
            int height = heightDesignSize == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : designToPx(context, heightDesignSize);

            params = new LinearLayout.LayoutParams(width, height);
        } else {
            params = view.getLayoutParams();
            int width = widthDesignSize == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : designToPx(context, widthDesignSize);
            int height = heightDesignSize == -1 ? ViewGroup.LayoutParams.MATCH_PARENT : designToPx(context, heightDesignSize);

            params.width = width;
            params.height = height;
        }
        // Setting the params again makes the view request a new layout with the changed size.
        view.setLayoutParams(params);
    }

}
