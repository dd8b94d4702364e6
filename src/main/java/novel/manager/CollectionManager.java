/*
 * Manages the user's bookshelf collection, with the list kept by the app's database helper and the
 * last-read book and a collection snapshot kept in a FileStore under the cache path. Each mutating
 * method follows one pattern: read the whole list, change the matching entry and write the whole
 * list back through saveCollection. Additions and removals also post the resulting comma-joined id
 * string through BusEvents. Some updates move the entry to the end of the stored list, while
 * getSortedCollection orders the list by update time or reading time, depending on a stored
 * preference.
 */
package novel.manager;

import android.text.TextUtils;

import com.x.mvp.BaseApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import novel.ExtraKeys;
import novel.NovelApp;
import novel.utils.DateFormatUtils;
import novel.utils.EventLogger;
import novel.utils.FileStore;
import novel.utils.FileUtils;
import novel.utils.TimeFormatUtils;

import service.entity.BookListsBean;
import service.entity.BookSource;

import timber.log.Timber;

public class CollectionManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile CollectionManager instance;

    private CollectionManager() {
    }

    public static CollectionManager getInstance() {
        if (instance == null) {
            synchronized (CollectionManager.class) {
                if (instance == null) {
                    instance = new CollectionManager();
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the stored list wholesale; every other write in this class ends up here.
     */
    public void saveCollection(List<BookListsBean> bookListsBeens) {
        NovelApp.getInstance().getDatabaseHelper().putCollectionList(bookListsBeens);
    }

    /**
     * Scans a fresh read of the collection and compares with the stored _id's equals, so a null
     * bookId simply matches nothing.
     */
    public boolean isInCollection(String bookId) {
        List<BookListsBean> collectionBooks = getCollection();
        if (collectionBooks == null || collectionBooks.isEmpty()) return false;

        for (BookListsBean book : collectionBooks) {
            if (book._id.equals(bookId)) {
                return true;
            }
        }
        return false;
    }

    public List<BookListsBean> getCollection() {
        return NovelApp.getInstance().getDatabaseHelper().getCollectionList();
    }

    /**
     * Example: books "A" updated "x" and "B" updated "y" give "A x B y " with a trailing space; an
     * empty list gives the empty string.
     */
    public String describeList(List<BookListsBean> books) {
        String description = "";
        for (BookListsBean book : books) {
            description += book.title + " " + book.updated + " ";
        }
        return description;
    }

    public List<BookListsBean> readCollectionFile() {
        // Returns null when nothing is stored under "collection"; the cast requires the stored
        // object to be an ArrayList.
        ArrayList<BookListsBean> listsBeans = (ArrayList<BookListsBean>) FileStore.get(new File(ExtraKeys.getCachePath())).getAsObject("collection");
        if (listsBeans == null){
            return null;
        }else {
            return listsBeans;
        }
    }

    public BookListsBean readLastReadBook() {
        BookListsBean lastReadBook = (BookListsBean) FileStore.get(new File(ExtraKeys.getCachePath())).getAsObject("addLastReadBook");
        if (lastReadBook == null){
            return null;
        }else {
            return lastReadBook;
        }
    }

    public boolean addToCollection(BookListsBean book) {
        // A duplicate id returns false without posting or saving anything.
        if (isInCollection(book._id)) return false;
        List<BookListsBean> collectionBooks = getCollection();
        if (collectionBooks == null) {
            collectionBooks = new ArrayList<>();
        }
        collectionBooks.add(book);


        // The posted id string covers the whole collection including the new book, not just the
        // added one.
        persistCollectionIds(collectionBooks);
        CollectionManager.getInstance().saveCollection(collectionBooks);
        return true;
    }

    public void updateBook(BookListsBean book) {
        List<BookListsBean> collection = getCollection();
        if (collection == null) return;
        for (BookListsBean bookListsBean : collection) {
            if (TextUtils.equals(bookListsBean._id, book._id)) {
                // Chapter data only moves forward: with 120 chapters stored and 118 incoming,
                // lastChapter and chaptersCount stay unchanged, while the fields below are copied
                // in every case.
                if (bookListsBean.chaptersCount < book.chaptersCount) {
                    bookListsBean.lastChapter = book.lastChapter;
                    bookListsBean.chaptersCount = book.chaptersCount;
                }

                bookListsBean.updated = book.updated;
                bookListsBean.recentUpdate = book.recentUpdate;
                bookListsBean.type = book.type;
                bookListsBean.defSource = book.defSource;
                bookListsBean.defSourceName = book.defSourceName;
                bookListsBean.setZssqBookId(book.getZssqBookId());
                bookListsBean.setZssqBookSource(book.getZssqBookSource());
                // Unlike mergeBook, the entry keeps its place in the stored list.
                saveCollection(collection);
                break;
            }
        }
    }

    /**
     * synchronized serializes this method with the other synchronized read-modify-write methods on
     * the singleton; updateBook, addToCollection, markRecentlyRead and the remove methods do not
     * take that lock.
     */
    public synchronized void markChaptersSaved(String bookId) {
        List<BookListsBean> collection = getCollection();
        if (collection == null) return;
        for (BookListsBean bookInfo : collection) {
            if (TextUtils.equals(bookInfo._id, bookId)) {
                bookInfo.isSaveChapterLst = true;
                saveCollection(collection);
                break;
            }
        }
    }

    public synchronized List<BookListsBean> getSortedCollection() {
        List<BookListsBean> collection = getCollection();
        if (collection == null) return null;
        // The stored flag isByUpdateSort picks the comparator, and both comparators put the newest
        // first.
        boolean isSortedByUpdate = EventLogger.getInstance().getBoolean("isByUpdateSort", false);

        if (isSortedByUpdate) {
            Collections.sort(collection, new UpdateSortComparator());
        } else {
            Collections.sort(collection, new ReadSortComparator());

        }

        // The list is sorted in place and returned without being saved back.
        return collection;
    }

    /**
     * Joins ids with commas, e.g. ids a, b and c give "a,b,c", and posts them through postSysBooks
     * after removals; persistCollectionIds builds the same string for postSysBooksAdd.
     */
    public void persistBookIds(List<BookListsBean> collectionBooks) {
        String bookIds = "";
        for (int index = 0; index < collectionBooks.size(); index++) {
            if (index != 0) {
                bookIds += ",";
            }
            bookIds += collectionBooks.get(index)._id;
        }
        BusEvents.postSysBooks(bookIds);
    }


    public void markRecentlyRead(String bookId) {
        List<BookListsBean> collection = getCollection();
        if (collection == null) {
            return;
        }
        for (BookListsBean bookInfo : collection)
            if (TextUtils.equals(bookInfo._id, bookId)) {
                // ReadSortComparator orders books by parsing this field.
                bookInfo.recentReadingTime = DateFormatUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss.SSS");
                // Remove-then-add moves the entry to the end of the list; the break right after
                // stops the for-each loop from continuing over a modified list, which would throw
                // ConcurrentModificationException.
                collection.remove(bookInfo);
                collection.add(bookInfo);
                CollectionManager.getInstance().saveCollection(collection);
                break;
            }
    }

    public BookListsBean findBook(String bookId) {
        List<BookListsBean> collectionBooks = getCollection();
        if (collectionBooks == null || collectionBooks.isEmpty()) {
            return null;
        }
        for (BookListsBean book : collectionBooks) {
            if (book._id.equals(bookId)) {
                return book;
            }
        }
        return null;
    }

    public String getIdsString() {
        List<BookListsBean> collection = getCollection();
        // A missing collection yields the empty string.
        if (collection == null) collection = new ArrayList<BookListsBean>();
        String ids = "";
        for (int index = 0; index < collection.size(); index++) {
            if (index != 0) {
                ids += ",";
            }
            ids += collection.get(index)._id;
        }
        return ids;
    }

    public void removeFromCollection(String bookId) {
        List<BookListsBean> collectionBooks = getCollection();
        if (collectionBooks == null) {
            return;
        }
        for (BookListsBean book : collectionBooks) {
            if (TextUtils.equals(book._id, bookId)) {
                // The break after removal is what keeps the for-each iterator from failing on the
                // modified list.
                collectionBooks.remove(book);
                persistBookIds(collectionBooks);
                CollectionManager.getInstance().saveCollection(collectionBooks);
                break;
            }
        }
    }

    public void removeBooks(List<BookListsBean> removeList, boolean isChecked) {
        List<BookListsBean> collection = getCollection();
        if (collection == null) return;

        // When isChecked is set, each book's directory, saved reading state and cache are cleared
        // as well; an IOException for one book is logged and the loop moves on.
        if (isChecked) {
            for (BookListsBean book : removeList) {
                try {
                    File file = FileUtils.getBookDir(book._id);
                    FileUtils.deleteFile(file);
                    BookStateManager.getInstance().clearState(BaseApp.getApplication(), book._id);
                    BookCache.getInstance().clearCache(book._id);
                } catch (IOException e) {
                    Timber.d(e.toString());
                }
            }
        }
        // The list is pruned and saved whether or not isChecked was set.
        collection.removeAll(removeList);
        persistBookIds(collection);
        CollectionManager.getInstance().saveCollection(collection);
    }

    public boolean saveLastReadBook(BookListsBean book) {
        // Stored under addLastReadBook in the FileStore, separate from the database list; the
        // method returns true in every case.
        FileStore.get(new File(ExtraKeys.getCachePath())).put("addLastReadBook", book);
        return true;
    }


    /**
     * Applies the same field merge as updateBook, but also moves the entry to the end of the list.
     */
    public synchronized void mergeBook(BookListsBean book) {
        List<BookListsBean> collection = getCollection();
        if (collection == null) return;
        for (BookListsBean bookInfo : collection)
            if (TextUtils.equals(bookInfo._id, book._id)) {
                if (bookInfo.chaptersCount < book.chaptersCount) {
                    bookInfo.lastChapter = book.lastChapter;
                    bookInfo.chaptersCount = book.chaptersCount;
                }
                bookInfo.updated = book.updated;
                bookInfo.recentUpdate = book.recentUpdate;
                bookInfo.type = book.type;
                bookInfo.defSource = book.defSource;
                bookInfo.defSourceName = book.defSourceName;
                bookInfo.setZssqBookId(book.getZssqBookId());
                bookInfo.setZssqBookSource(book.getZssqBookSource());
                collection.remove(bookInfo);
                collection.add(bookInfo);
                CollectionManager.getInstance().saveCollection(collection);
                break;
            }
    }

    public void persistCollectionIds(List<BookListsBean> collectionBooks) {
        String bookIds = "";
        for (int index = 0; index < collectionBooks.size(); index++) {
            if (index != 0) {
                bookIds += ",";
            }
            bookIds += collectionBooks.get(index)._id;
        }
        BusEvents.postSysBooksAdd(bookIds);
    }

    public boolean isLastReadBook(String id) {
        BookListsBean bean = readLastReadBook();
        // An empty or null id never matches.
        return bean != null && !TextUtils.isEmpty(id) && bean._id.equals(id);
    }

    /**
     * Changes only the source id and name, then moves the entry to the end of the list.
     */
    public synchronized void updateSource(String bookId, BookSource source) {
        List<BookListsBean> collection = getCollection();
        if (collection == null) return;
        for (BookListsBean bookInfo : collection)
            if (TextUtils.equals(bookInfo._id, bookId)) {
                bookInfo.setZssqBookSource(source._id);
                bookInfo.sourceName = source.name;
                collection.remove(bookInfo);
                collection.add(bookInfo);
                CollectionManager.getInstance().saveCollection(collection);
                break;
            }
    }


    /**
     * Puts the newest update first: with parsed times 100 and 200, lhs is older, so it returns +1
     * and lhs sorts after rhs.
     */
    static class UpdateSortComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            BookListsBean lhsBook = (BookListsBean) lhs;
            BookListsBean rhsBook = (BookListsBean) rhs;

            long lhsUpdate = TimeFormatUtils.parseIsoToMillis(lhsBook.updated);
            long rhsUpdate = TimeFormatUtils.parseIsoToMillis(rhsBook.updated);

            if (lhsUpdate < rhsUpdate) {
                return +1;
            } else if (lhsUpdate > rhsUpdate) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * The same newest-first rule as UpdateSortComparator, applied to recentReadingTime.
     */
    static class ReadSortComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            BookListsBean lhsBook = (BookListsBean) lhs;
            BookListsBean rhsBook = (BookListsBean) rhs;

            long lhsRead = TimeFormatUtils.parseDateTimeToMillis(lhsBook.recentReadingTime);
            long rhsRead = TimeFormatUtils.parseDateTimeToMillis(rhsBook.recentReadingTime);

            if (lhsRead < rhsRead) {
                return +1;
            } else if (lhsRead > rhsRead) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Deletes the cache path that the FileStore uses; the list held by the database helper is not
     * touched here.
     */
    public void clearCollection(){
        try {
            FileUtils.deleteFile( new File(ExtraKeys.getCachePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
