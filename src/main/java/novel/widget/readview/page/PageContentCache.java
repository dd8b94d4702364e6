/*
 * Holds a chapter's pages in reading order and indexes them by their begin position. Each page
 * gets its list position as its index when added, so pages must be added in order. Lookups start
 * from a begin position and step to neighbouring pages by index.
 */
package novel.widget.readview.page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class PageContentCache {
    ArrayList<PageContent> pages = new ArrayList<>();
    /**
     * A repeated begin position replaces the map entry, but the earlier page stays in the list.
     */
    HashMap<Integer, PageContent> pageByStart = new HashMap<>();

    public void clear() {
        pages.clear();
        pageByStart.clear();
    }

    public PageContent getPreviousPage(int beginPos) {
        PageContent cur = pageByStart.get(beginPos);
        // Returns null when the start position is unknown or the page is the first one.
        if (cur != null && cur.index - 1 >= 0) {
            return pages.get(cur.index - 1);
        } else {
            return null;
        }
    }

    public void addPage(Vector<String> lines, int beginPos, int end) {
        PageContent page = new PageContent(beginPos, end, lines);
        page.index = pages.size();
        pages.add(page);
        pageByStart.put(beginPos, page);
    }

    public PageContent getLastPage() {
        // Throws IndexOutOfBoundsException when the cache is empty.
        return pages.get(pages.size() - 1);
    }

    public PageContent getPageByStart(int beginPos) {
        return pageByStart.get(beginPos);
    }

    /**
     * 获取滑动页和当前相差的页面
     */
    public PageContent getPageByOffset(int start, int offset) {
        PageContent curPage = pageByStart.get(start);
        // A start position that is not cached makes curPage null, and this line then throws a
        // NullPointerException. From index 4, an offset of -1 gives page 3, and a result outside
        // the list gives null.
        int targetIndex = curPage.index + offset;
        if (targetIndex < 0 || targetIndex >= pages.size()) {
            return null;
        }
        return pages.get(targetIndex);
    }


    public static class PageContent {
        public int beginPos;
        public int endPos;
        public int index;
        public Vector<String> lines;
        public PageContent(int beginPos, int endPos, Vector<String> lines) {
            this.beginPos = beginPos;
            this.endPos = endPos;
            this.lines = lines;
        }

        @Override
        public String toString() {
            return "PageContent{" +
                    "curBeginPos=" + beginPos +
                    ", curEnd=" + endPos +
                    ", ind=" + index +
                    '}';
        }
    }
}
