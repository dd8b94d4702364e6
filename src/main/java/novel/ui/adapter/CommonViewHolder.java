/*
 * Wraps one RecyclerView row view and caches its child views by id, so repeated lookups for the
 * same id skip findViewById after the first hit. The static create methods inflate a layout into a
 * new holder without attaching it to the parent. The setText and setTextRes methods all go through
 * findView and return the holder, so calls can be chained. The isHeader, isFooter and
 * isRegularItem flags are plain public fields that HeaderFooterAdapter sets when it builds the
 * holder.
 */
package novel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import support.collection.IntSparseArray;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views of itemView keyed by resource id, filled lazily by findView.
     */
    private IntSparseArray<View> viewCache;

    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
        viewCache = new IntSparseArray<>();
    }

    public static CommonViewHolder create(Context context, int layoutId, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);

        return new CommonViewHolder(itemView);
    }

    public static CommonViewHolder create(Context context, LayoutInflater layoutInflater, int id, ViewGroup parent) {
        View itemView = layoutInflater.inflate(id, parent, false);

        return new CommonViewHolder(itemView);
    }

    /**
     * Checks the cache first. On a miss it searches itemView and stores the result, even when that
     * result is null. The unchecked cast means a wrong target type fails with a ClassCastException
     * where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            viewCache.put(id, view);
        }
        return (T) view;
    }

    public TextView getTextView(int id) {
        return findView(id);
    }

    public ImageView getImageView(int id) {
        return findView(id);
    }

    public boolean isHeader;
    public boolean isFooter;
    public boolean isRegularItem;

    /**
     * The id must name a TextView or a subclass of it. If the id is missing, findView returns null
     * and the setText call then throws a NullPointerException; the same holds for every setter
     * below.
     */
    public CommonViewHolder setTextRes(int id, @StringRes int strRes) {
        final TextView textView = findView(id);
        textView.setText(strRes);
        return this;
    }

    public CommonViewHolder setTextRes(int id, @StringRes int strRes, TextView.BufferType bufferType) {
        final TextView textView = findView(id);
        textView.setText(strRes, bufferType);
        return this;
    }

    public CommonViewHolder setText(int id, String txt) {
        final TextView textView = findView(id);
        textView.setText(txt);
        return this;
    }

    public CommonViewHolder setText(int id, char[] text, int start, int len) {
        final TextView textView = findView(id);
        textView.setText(text, start, len);
        return this;
    }

    public CommonViewHolder setText(int id, CharSequence text, TextView.BufferType bufferType) {
        final TextView textView = findView(id);
        textView.setText(text, bufferType);
        return this;
    }

    public CommonViewHolder setText(int id, CharSequence text) {
        final TextView textView = findView(id);
        textView.setText(text);
        return this;
    }
}
