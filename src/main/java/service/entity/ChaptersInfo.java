/*
 * Base response wrapping one ChapterList in chapterInfo.
 */
package service.entity;

public class ChaptersInfo extends Base {
    public ChapterList chapterInfo;
}
