/*
 * Reading event that adds book_id, chapter_id and read_time to the fields held by BaseEventBean.
 */
package service.entity;

public class ReadEventBean extends BaseEventBean{
    /**
     * Private with getters and setters, unlike the public fields of the other entity classes.
     */
    private int book_id;
    private int chapter_id;
    private String read_time;

    /**
     * read_time, book_id and chapter_id come first; the remaining event values are forwarded to
     * BaseEventBean before these three are stored.
     */
    public ReadEventBean(String read_time, int book_id, int chapter_id, String eventId, String eventName, String eventType, String eventSource, String eventTime, String eventExtra, int eventCount, String eventDesc, long eventDuration) {
        super(eventId, eventName, eventType, eventSource, eventExtra, eventTime, eventCount, eventDesc, eventDuration);
        this.read_time = read_time;
        this.book_id = book_id;
        this.chapter_id = chapter_id;
    }

    public int getBook_id() {
        return book_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public String getRead_time() {
        return read_time;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }
}
