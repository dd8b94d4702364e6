/*
 * Maps bookmark beans to and from rows of the bookmark table through the content resolver.
 * toContentValues and fromCursor convert single rows. Every read goes through the private query
 * helper, which returns folders first and then newest first, and the public lookups are selections
 * over it. insert merges a bookmark into an existing row with the same url. delete removes a
 * folder together with its direct contents. importBrowserBookmarks copies the system browser's
 * bookmarks in through insert.
 */
package com.xp.browser.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.xp.browser.model.data.BookMarkBean;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Bookmarks and bookmark folders in tb_bookmark. A folder has is_folder 1 (the bean's type); a
 * bookmark's parent is its folder's _id, 0 at the top level.
 */
public class BookmarkDao extends BaseDao<BookMarkBean> {

    private static BookmarkDao instance;

    private BookmarkDao(Context context) {
        super(context);
    }

    /**
     * The first context is kept; later calls get the same instance whatever context they pass.
     */
    public static BookmarkDao getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarkDao(context);
        }
        return instance;
    }

    @Override
    public int getSaveAction(BookMarkBean item) {
        return ACTION_INSERT;
    }

    @Override
    public ContentValues toContentValues(BookMarkBean item) {
        if (item == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        // A new bean with no id leaves _id out, so the database assigns one; only a positive id is
        // written.
        if (item.getId() > 0) {
            values.put(DbContract.COLUMN_ID, item.getId());
        }
        // Like the other DAOs, empty text is left out, so an update (a move) keeps the stored url.
        if (!TextUtils.isEmpty(item.getTitle())) {
            values.put(DbContract.COLUMN_TITLE, item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getUrl())) {
            values.put(DbContract.COLUMN_URL, item.getUrl());
        }
        values.put(DbContract.COLUMN_IS_FOLDER, item.getKind());
        values.put(DbContract.COLUMN_PARENT, item.getParent());
        values.put(DbContract.COLUMN_DISPLAY_PRIORITY, item.getOrder());
        long time = item.getLastVisited();
        // A bean with no visit time is stamped with the current time, so every saved row has a
        // modify time and sorts among the newest.
        values.put(DbContract.COLUMN_LAST_MODIFY_TIME, time > 0 ? time : System.currentTimeMillis());
        Bitmap icon = item.getIcon();
        if (icon != null) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The icon is stored as PNG bytes; fromCursor decodes them back, and an empty or null
            // blob leaves the icon unset.
            icon.compress(Bitmap.CompressFormat.PNG, 100, os);
            values.put(DbContract.COLUMN_ICON, os.toByteArray());
        }
        return values;
    }

    @Override
    public BookMarkBean fromCursor(Cursor cursor) {
        BookMarkBean item = new BookMarkBean();
        // getColumnIndexOrThrow makes a cursor that lacks any of these columns fail with
        // IllegalArgumentException instead of reading a wrong column.
        item.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_ID)));
        item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_TITLE)));
        item.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_URL)));
        item.setType(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_IS_FOLDER)));
        item.setParentId(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_PARENT)));
        item.setOrder(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.COLUMN_DISPLAY_PRIORITY)));
        item.setLastVisited(cursor.getLong(cursor.getColumnIndexOrThrow(DbContract.COLUMN_LAST_MODIFY_TIME)));
        byte[] icon = cursor.getBlob(cursor.getColumnIndexOrThrow(DbContract.COLUMN_ICON));
        if (icon != null && icon.length > 0) {
            item.setIcon(BitmapFactory.decodeByteArray(icon, 0, icon.length));
        }
        return item;
    }

    private List<BookMarkBean> query(String selection, String[] args) {
        List<BookMarkBean> list = new ArrayList<>();
        // is_folder descending puts folders (1) before bookmarks (0); within each group the most
        // recently modified row comes first.
        Cursor cursor = resolver.query(DbContract.CONTENT_URI_BOOKMARK, null, selection, args,
                DbContract.COLUMN_IS_FOLDER + DbContract.SORT_DESC + ", "
                        + DbContract.COLUMN_LAST_MODIFY_TIME + DbContract.SORT_DESC);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            list.add(fromCursor(cursor));
        }
        close(cursor);
        return list;
    }

    /**
     * A bookmark whose url is stored already replaces that row (an edit keeps its row); the uri of
     * the row is returned either way.
     */
    @Override
    public Uri insert(BookMarkBean item) {
        if (item == null) {
            return null;
        }
        // Folders are never merged by url. A bookmark whose url is already stored takes that row's
        // id and is written over it. Example: saving a url already held by row 7 updates row 7 and
        // returns the bookmark uri ending in /7, with no new row added.
        BookMarkBean stored = item.getKind() == 1 ? null : findByUrl(item.getUrl());
        if (stored != null) {
            item.setId(stored.getId());
            update(item);
            return ContentUris.withAppendedId(DbContract.CONTENT_URI_BOOKMARK, stored.getId());
        }
        return resolver.insert(DbContract.CONTENT_URI_BOOKMARK, toContentValues(item));
    }

    @Override
    public int update(BookMarkBean item) {
        ContentValues values = toContentValues(item);
        if (values == null) {
            return -1;
        }
        return resolver.update(DbContract.CONTENT_URI_BOOKMARK, values, DbContract.COLUMN_ID + "=?",
                new String[]{String.valueOf(item.getId())});
    }

    /**
     * Deletes the row with the bean's id; a folder takes its bookmarks with it.
     */
    @Override
    public int delete(BookMarkBean item) {
        if (item == null) {
            return 0;
        }
        // The children go first, then the folder row; only rows whose parent is this folder's id
        // are removed.
        if (item.getKind() == 1) {
            deleteFolder(item.getId());
        }
        return resolver.delete(DbContract.CONTENT_URI_BOOKMARK, DbContract.COLUMN_ID + "=?",
                new String[]{String.valueOf(item.getId())});
    }

    /**
     * Deletes the bookmarks (not folders) with this url.
     */
    @Override
    public int delete(String url) {
        // The is_folder=0 condition keeps a folder whose url column happens to match from being
        // removed.
        return resolver.delete(DbContract.CONTENT_URI_BOOKMARK, DbContract.COLUMN_URL + "=? AND "
                + DbContract.COLUMN_IS_FOLDER + "=0", new String[]{String.valueOf(url)});
    }

    /**
     * Deletes the contents of a folder; the folder row itself stays.
     */
    public int deleteFolder(int folderId) {
        return resolver.delete(DbContract.CONTENT_URI_BOOKMARK, DbContract.COLUMN_PARENT + "=?",
                new String[]{String.valueOf(folderId)});
    }

    /**
     * Removes the rows marked as deleted.
     */
    public int clear(Context context) {
        // Removes only rows whose deleted column holds 1; rows with any other value stay.
        return resolver.delete(DbContract.CONTENT_URI_BOOKMARK, DbContract.COLUMN_DELETED + "=?",
                new String[]{"1"});
    }

    @Override
    public List<BookMarkBean> queryAll() {
        return query(null, null);
    }

    /**
     * The top level: folders and the bookmarks in no folder.
     */
    public List<BookMarkBean> getAllBookmarks() {
        // IFNULL counts a row with a null parent as top level, alongside parent 0.
        return query("IFNULL(" + DbContract.COLUMN_PARENT + ",0)=0", null);
    }

    public List<BookMarkBean> getBookmarks() {
        return getAllBookmarks();
    }

    public List<BookMarkBean> getBookmarksByFolder(int folderId) {
        // Direct children only: a folder inside this folder is listed, but its own contents are
        // not.
        return query(DbContract.COLUMN_PARENT + "=?", new String[]{String.valueOf(folderId)});
    }

    public List<BookMarkBean> getChildBookmarks(int folderId) {
        return getBookmarksByFolder(folderId);
    }

    public List<BookMarkBean> getFolders() {
        // Returns folders at every level, not only the top one.
        return query(DbContract.COLUMN_IS_FOLDER + "=1", null);
    }

    public List<BookMarkBean> queryFolders() {
        return getFolders();
    }

    public BookMarkBean getFolderByName(String name) {
        List<BookMarkBean> list = query(DbContract.COLUMN_IS_FOLDER + "=1 AND "
                + DbContract.COLUMN_TITLE + "=?", new String[]{String.valueOf(name)});
        // With several folders of that name, the query's ordering makes the most recently modified
        // one the result.
        return list.isEmpty() ? null : list.get(0);
    }

    public BookMarkBean findByUrl(String url) {
        List<BookMarkBean> list = query(DbContract.COLUMN_IS_FOLDER + "=0 AND "
                + DbContract.COLUMN_URL + "=?", new String[]{String.valueOf(url)});
        // Folders are excluded; with duplicate urls the most recently modified bookmark wins.
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean isBookmarked(String url) {
        // An empty or null url is never bookmarked and runs no query.
        return !TextUtils.isEmpty(url) && findByUrl(url) != null;
    }

    public boolean exists(String url) {
        return isBookmarked(url);
    }

    /**
     * Copies the system browser's bookmarks that are not here yet into the top level.
     */
    public void importBrowserBookmarks() {
        // Only the system browser's non-folder rows are read, and its title and url columns are
        // read under this table's column names.
        Cursor cursor = resolver.query(BookmarkUris.CONTENT_URI, null,
                BookmarkUris.FOLDER + "=0", null, null);
        if (cursor == null) {
            return;
        }
        List<BookMarkBean> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            BookMarkBean item = new BookMarkBean();
            item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_TITLE)));
            item.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.COLUMN_URL)));
            byte[] icon = cursor.getBlob(cursor.getColumnIndexOrThrow(BookmarkUris.FAVICON));
            if (icon != null && icon.length > 0) {
                item.setIcon(BitmapFactory.decodeByteArray(icon, 0, icon.length));
            }
            items.add(item);
        }
        // The cursor is fully read and closed before any insert, so no read cursor stays open
        // during the writes.
        close(cursor);
        for (BookMarkBean item : items) {
            // Checked per item, so two system rows with the same url add one bookmark: after the
            // first insert, the second already looks bookmarked.
            if (!isBookmarked(item.getUrl())) {
                insert(item);
            }
        }
    }
}
