/*
 * Serializable record of one book source: host, name, link, latest chapter, chapter count and
 * update time.
 */
package service.entity;

import java.io.Serializable;

public class BookSource implements Serializable {

    public String lastChapter;
    public boolean isCharge;
    public String _id;
    public String source;
    public boolean starting;
    public String host;
    public String name;
    public String updated;
    public int chaptersCount;
    public String link;
    public int type;
}
