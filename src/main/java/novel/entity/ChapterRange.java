/*
 * Mutable record of a titled span from start to end, with a tag and an enabled flag.
 */
package novel.entity;

public class ChapterRange {
    public String title;
    public int start;
    public int end;
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public String tag;
    public boolean enabled=false;
    public ChapterRange(String title,int start, int end,boolean enabled){
        this.title=title;
        this.start=start;
        this.end=end;
        this.enabled=enabled;
    }
}
