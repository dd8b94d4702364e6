package novel.read.widget.page;

import service.entity.ChapterList;

/**
 * One chapter as the page controller sees it: its position in the book's list, title, link and,
 * once loaded, its text.
 */
public class ChapterItem {
    public int index;
    String title;
    String link;
    String content;

    public ChapterItem(int index, ChapterList.BookChapter chapter) {
        this.index = index;
        this.title = chapter.title;
        this.link = chapter.link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
