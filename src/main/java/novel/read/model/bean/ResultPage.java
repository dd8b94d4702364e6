/*
 * Read-only holder for a result: a payload of any type plus recent and popular ReaderConfig lists.
 * All three are set once in the constructor and only read afterwards, and the lists are kept by
 * reference.
 */
package novel.read.model.bean;

import java.util.List;

public class ResultPage<T> {
    private T data;
    private List<ReaderConfig> recentBooks;
    private List<ReaderConfig> popularBooks;

    public ResultPage(T data, List<ReaderConfig> recentBooks, List<ReaderConfig> popularBooks) {
        this.data = data;
        this.recentBooks = recentBooks;
        this.popularBooks = popularBooks;
    }

    public List<ReaderConfig> getRecentBooks() {
        return recentBooks;
    }

    public List<ReaderConfig> getPopularBooks() {
        return popularBooks;
    }

    public T getData() {
        return data;
    }
}
