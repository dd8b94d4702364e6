/*
 * Flattens a BookMixAToc into a ChaptersInfo. The nested mixToc supplies the chapter list's id,
 * book and update time, and each of its chapters becomes a BookChapter with id, link, title and
 * unreadble copied, in source order.
 */
package service.entity.map;

import java.util.ArrayList;

import service.entity.ChapterList;
import service.entity.ChaptersInfo;

import zssqservice.bean.BookMixAToc;

public class BookMixATocToChapterList implements IMap<BookMixAToc, ChaptersInfo> {
    @Override
    public ChaptersInfo map(BookMixAToc bookMixAToc) {

        ChaptersInfo target =new ChaptersInfo();

        // Unlike BookATocToChapterList, this mapper passes ok through from the source.
        target.ok = bookMixAToc.ok;

        ChapterList bookChapter = new ChapterList();
        // mixToc must be non-null, or this line throws NullPointerException.
        bookChapter._id = bookMixAToc.mixToc._id;
        bookChapter.book = bookMixAToc.mixToc.book;
        // The list's updated time comes from chaptersUpdated.
        bookChapter.updated = bookMixAToc.mixToc.chaptersUpdated;
        bookChapter.chapters = new ArrayList<ChapterList.BookChapter>();
        for (BookMixAToc.mixToc.Chapters chapters : bookMixAToc.mixToc.chapters) {
            ChapterList.BookChapter chapter = new ChapterList.BookChapter();
            chapter.id = chapters.id;
            chapter.link = chapters.link;
            chapter.title = chapters.title;
            chapter.unreadble = chapters.unreadble;
            bookChapter.chapters.add(chapter);
        }

        target.chapterInfo = bookChapter;

        return target;
    }
}
