/*
 * Mutable bean holding a chapter's title and text content through plain getters and setters.
 */
package novel.read.model.bean;

public class ChapterNote {
    private String content;
    private String title;
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
