package service.entity;

/**
 * One chapter's text: its title and body (cpContent is the body as the source gave it).
 */
public class Chapter extends Base {
    public String title;
    public String body;
    public String cpContent;

    public Chapter() {
    }

    public Chapter(String title, String body, String cpContent) {
        this.title = title;
        this.body = body;
        this.cpContent = cpContent;
    }
}
