/*
 * Holds base touch regions and overlay regions and resolves a point to one area code. hitTest
 * checks every region in both lists and keeps the smallest code that is not AREA_NONE. The order
 * in which regions were added has no effect on the result. clearOverlays drops only the overlay
 * list and keeps the base regions.
 */
package novel.widget.readview.page;

import java.util.ArrayList;
import java.util.List;

public class TouchRegionManager {
    List<TouchRegion> regions = new ArrayList<>();
    List<TouchRegion> overlays = new ArrayList<>();
    PageConfig pageConfig;
    public TouchRegionManager(PageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }

    public int hitTest(float x, float y) {
        int hit = TouchRegion.AREA_NONE;
        for (TouchRegion region : regions) {
            int code = region.codeAt(x, y);
            // A point inside both NEXT (2) and MENU (3) ends with hit 2. A point in no region
            // returns AREA_NONE.
            if (code != hit && code != TouchRegion.AREA_NONE && (hit == TouchRegion.AREA_NONE || hit > code)) {
                hit = code;
            }
        }
        for (TouchRegion region : overlays) {
            int code = region.codeAt(x, y);
            // Overlays do not win just by being checked second; they only replace a hit that has a
            // larger code.
            if (code != hit && code != TouchRegion.AREA_NONE && (hit == TouchRegion.AREA_NONE || hit > code)) {
                hit = code;
            }
        }
        return hit;
    }

    public void addRegion(TouchRegion region) {
        regions.add(region);
    }

    public void addOverlay(TouchRegion region) {
        overlays.add(region);
    }

    public void clearOverlays() {
        overlays.clear();
    }
}
