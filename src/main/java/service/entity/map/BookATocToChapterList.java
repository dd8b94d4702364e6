/*
 * Converts a BookAtoc table of contents into a ChaptersInfo that wraps one ChapterList. It copies
 * the id and update time, and copies each chapter's link, title and unreadble flag in source
 * order.
 */
package service.entity.map;

import java.util.ArrayList;

import service.entity.ChapterList;
import service.entity.ChaptersInfo;

import zssqservice.bean.BookAtoc;

/**
 * <p/>
 * tags : 书籍列表章节数据适配
 */
public class BookATocToChapterList implements IMap<BookAtoc, ChaptersInfo> {
    @Override
    public ChaptersInfo map(BookAtoc source) {

        ChaptersInfo target = new ChaptersInfo();
        // ok is always set to true here rather than taken from the source.
        target.ok = true;

        ChapterList bookChapter = new ChapterList();
        bookChapter._id = source._id;
        bookChapter.updated = source.updated;
        bookChapter.chapters = new ArrayList<ChapterList.BookChapter>();
        // A null source.chapters throws NullPointerException, while an empty one yields an empty
        // chapters list.
        for (BookAtoc.ChaptersBean chaptersBean : source.chapters) {
            ChapterList.BookChapter chapter = new ChapterList.BookChapter();
            chapter.link = chaptersBean.link;
            chapter.title = chaptersBean.title;
            chapter.unreadble = chaptersBean.unreadble;
            bookChapter.chapters.add(chapter);
        }
        target.chapterInfo = bookChapter;
        return target;

    }
}
