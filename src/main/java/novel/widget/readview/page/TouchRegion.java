/*
 * A rectangle tagged with an area code. codeAt returns the code for a point inside the rectangle
 * and AREA_NONE for a point outside it or when bounds is null. The codes also act as priorities,
 * smaller winning where regions overlap; the comparator sorts by that order and TouchRegionManager
 * resolves hits the same way.
 */
package novel.widget.readview.page;

import android.graphics.RectF;

import java.util.Comparator;

public class TouchRegion {
    RectF bounds;
    int code;
    public static final int AREA_NONE = 0;     // 无效区域
    public static final int AREA_PREV = 1;
    public static final int AREA_NEXT = 2;
    public static final int AREA_MENU = 3;
    public static final int AREA_CENTER = 4;
    public static final int AREA_BOTTOM = 5;


    public TouchRegion(RectF bounds,int code) {
        this.bounds = bounds;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int codeAt(float x, float y) {
        // RectF.contains includes the left and top edges, excludes the right and bottom edges, and
        // is false for an empty rectangle.
        return bounds == null || !bounds.contains(x, y) ?
                TouchRegion.AREA_NONE : code;
    }

    /**
     * 区域优先级与 AREA_CODE 的值对应，值越小优先级越高
     * 如果相交，则取优先级高的
     */
    static class RegionComparator implements Comparator<TouchRegion> {

        @Override
        public int compare(TouchRegion region1, TouchRegion region2) {
            // Subtraction sorts ascending, so higher-priority regions come first; it is safe for
            // these small codes.
            return region1.code - region2.code;
        }
    }
}
