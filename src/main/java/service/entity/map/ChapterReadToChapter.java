/*
 * Reduces a ChapterRead response to a Chapter built from its inner chapter's title and content and
 * keeps the ok flag. chapterRead.chapter must be non-null.
 */
package service.entity.map;

import service.entity.Chapter;

import zssqservice.bean.ChapterRead;

/**
 * <p/>
 * tags : 精简数据
 */
public class ChapterReadToChapter implements IMap< ChapterRead, Chapter> {
    @Override
    public Chapter map(ChapterRead chapterRead) {

        Chapter target = new Chapter(chapterRead.chapter.title,chapterRead.chapter.content,chapterRead.chapter.content);
        target.ok =chapterRead.ok;
        return target;
    }
}
