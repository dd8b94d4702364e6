/*
 * Backs a ListView of one book's chapters: setChapters, or its alias setData, replaces the held
 * list with the given items and notifies the view, and getView binds each row to the platform
 * one-line text item, coloured by whether the chapter cache has it.
 */
package novel.view.adapter.list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import novel.data.local.db.ChapterCacheDb;

import service.entity.ChapterList;

/**
 * A book's chapter list; chapters in the chapter cache show dark, the others grey.
 */
public class ChapterListAdapter extends BaseAdapter {
    private final String bookId;
    private final List<ChapterList.BookChapter> chapters = new ArrayList<>();

    public ChapterListAdapter(String bookId) {
        this.bookId = bookId;
    }

    public void setChapters(List<ChapterList.BookChapter> data) {
        chapters.clear();
        // A null list empties the adapter instead of failing.
        if (data != null) {
            chapters.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setData(List<ChapterList.BookChapter> data) {
        setChapters(data);
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public ChapterList.BookChapter getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order and change when setChapters
        // reorders the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given; it must be a TextView inflated by this method.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        ChapterList.BookChapter chapter = getItem(position);
        view.setText(chapter.title);
        // Queries ChapterCacheDb by book id and chapter title for every bound row on the calling
        // thread; a non-null entry marks the chapter as cached.
        boolean cached = ChapterCacheDb.getInstance().getChapter(bookId, chapter.title) != null;
        view.setTextColor(cached ? Color.DKGRAY : Color.LTGRAY);
        return view;
    }
}
