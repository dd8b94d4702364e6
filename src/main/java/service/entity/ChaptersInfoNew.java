/*
 * Base response typed by ChaptersData, which wraps a list of ChapterList.BookChapter entries.
 */
package service.entity;

import java.util.List;

public class ChaptersInfoNew extends Base<ChaptersInfoNew.ChaptersData>{
    public static class ChaptersData {
        public List<ChapterList.BookChapter> chapters;
    }
}
