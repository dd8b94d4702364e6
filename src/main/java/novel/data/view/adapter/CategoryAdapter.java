/*
 * Shows the reader's chapter list as plain one-line text rows, keeping its own copy of the
 * chapters and one selected index. Only the selected row is drawn in red and the others in gray. A
 * change through setChapters or setSelectedPosition redraws the list, but reverseSelection does
 * not.
 */
package novel.data.view.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import novel.read.widget.page.ChapterItem;

/**
 * The reader's table of contents: one row per chapter, the current one marked.
 */
public class CategoryAdapter extends BaseAdapter {
    private final List<ChapterItem> chapters = new ArrayList<>();
    /**
     * Index of the highlighted row; -1 means no row is highlighted, since no position equals -1.
     */
    private int selected = -1;

    public void setData(List<ChapterItem> data) {
        setChapters(data);
    }

    public void setChapters(List<ChapterItem> data) {
        // copied, as the reader reverses and refills its own list
        chapters.clear();
        chapters.addAll(data);
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int position) {
        setSelectedPosition(position);
    }

    public void setSelectedPosition(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    /** Mirrors the selection for a list of size about to be reversed. */
    public void reverseSelection(int size) {
        if (selected >= 0) {
            // For example, with size 10, index 2 becomes 7, which is the same chapter once the
            // list is reversed. Nothing is redrawn here, so the next setChapters or
            // setSelectedPosition call shows the change.
            selected = size - selected - 1;
        }
    }

    @Override
    public int getCount() {
        return chapters.size();
    }

    @Override
    public ChapterItem getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; otherwise a platform single-line row is inflated. Either
        // way the view is taken to be a TextView.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).getTitle());
        view.setTextColor(position == selected ? 0xFFDF2333 : Color.GRAY);
        return view;
    }
}
