/*
 * Plain holder pairing a display label with a key and an on/off flag.
 */
package novel.entity;

public class BookTag {
    public String label;
    public String key;
    public boolean enabled=false;
    public BookTag(String label, String key, boolean enabled){
        this.label=label;
        this.key=key;
        this.enabled=enabled;
    }
}
