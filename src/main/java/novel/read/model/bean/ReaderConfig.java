/*
 * Mutable bean grouping a name, label, size, count, path and a BookSource, exposed through plain
 * getters and setters with no checks and no derived values.
 */
package novel.read.model.bean;

public class ReaderConfig {
    private String name;
    private String label;
    private int size;
    private int count;
    private String path;
    /**
     * Held by reference, so changes made to the BookSource object show through getSource.
     */
    private BookSource source;

    public String getLabel() {
        return label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public BookSource getSource() {
        return source;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSource(BookSource source) {
        this.source = source;
    }
}
