/*
 * Holds a name, a URL and an image URL for sharing; all three start as null.
 */
package novel.entity;

public class ShareInfo {
    public String name;
    public String url;
    public String imageUrl;
}
