/*
 * Describes a book source by name and version, with an optional key/value tag that can supply its
 * id.
 */
package novel.read.model.bean;

public class BookSource {
    private String name;
    private int version;
    private SourceTag tag;

    public void setName(String name) {
        this.name = name;
    }

    public int getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses the tag's key as the id when a tag is set and falls back to name otherwise. A tag whose
     * key is null still takes priority and yields null.
     */
    public String getSourceId() {
        return tag != null ? tag.getKey() : name;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public SourceTag getTag() {
        return tag;
    }

    public void setTag(SourceTag tag) {
        this.tag = tag;
    }

    /**
     * Key/value pair attached to a source; getSourceId reads only the key.
     */
    public static class SourceTag{
        private String key;
        private String value;

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
