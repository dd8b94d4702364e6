/*
 * Plain mutable holder with a getter and setter for each field, filled in one field at a time by
 * whoever reports a book; nothing is checked or defaulted beyond Java's null and zero.
 */
package service.entity;

/** What BookTracker reports about a book: name, id, chapter, reading time, sex type, source. */
public class TrankBookBean {
    private String name;
    private String id;
    private String chapter;
    /**
     * Reading time kept as a long; this class fixes no unit or range.
     */
    private long duration;
    /**
     * Like sourceType, a plain int with no range check here, so any value set is reported as is.
     */
    private int type;
    private int sourceType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
