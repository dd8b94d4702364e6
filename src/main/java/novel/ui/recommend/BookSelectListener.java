/*
 * Callback that reports a chosen book by its id, name and tag.
 */
package novel.ui.recommend;

public interface BookSelectListener {
    void onSelect(String bookId,String bookName,String bookTag);
}
