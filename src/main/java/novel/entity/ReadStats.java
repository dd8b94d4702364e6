/*
 * Plain int counters for reading progress and for page and chapter positions; all of them start at
 * zero.
 */
package novel.entity;

public class ReadStats {
    public int progress;
    public int pageCount;
    public int pageIndex;
    public int chapterCount;
    public int chapterIndex;
}
