/*
 * Holds the list of search suggestions. Filtering with a query asks SuggestManager for suggestions
 * and passes two callbacks that post results to SuggestHandler, which edits the list and rebinds
 * or notifies on the handler's thread. performFiltering stores the query and returns null, so
 * publishResults gets nothing and every update comes through the handler. getView builds rows
 * through SuggestionViewFactory, with one layout for app suggestions and another for the rest. It
 * wires each holder to itemListener and the data-change callback. Deletion runs on a new thread
 * and then re-filters with an empty query.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookmarkRecord;
import com.xp.browser.model.data.SuggestBean;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SuggestManager;
import com.xp.browser.utils.SuggestProvider;
import com.xp.browser.utils.SuggestRepository;
import com.xp.browser.view.SuggestListView;

import java.util.ArrayList;
import java.util.List;

public class SuggestionAdapter extends BaseAdapter implements Filterable {
    private static final String TAG = "SuggestionAdapter";
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_APP = 1;
    /**
     * This evaluates to 3 (1 + 2), while getItemViewType returns 0 or 1 for positions inside the
     * list.
     */
    private static final int VIEW_TYPE_COUNT = VIEW_TYPE_APP + 2;

    public static final int MODE_DEFAULT = 4;

    /**
     * Message codes shared by MatchWordsListener, SugListener and SuggestHandler. Each pair
     * separates a result from an empty or failed lookup.
     */
    static final int MSG_MATCH_COMPLETE = 300;
    static final int MSG_MATCH_EMPTY = 301;
    static final int MSG_SUG_COMPLETE = 302;
    static final int MSG_SUG_EMPTY = 303;

    /**
     * Action codes given to SuggestActionListener.onSuggestAction: ACTION_OPEN for a row tap and
     * ACTION_REMOVE for the action button in SuggestItemViewHolder.
     */
    public static final int ACTION_REMOVE = 5;
    public static final int ACTION_OPEN = 6;

    private int displayMode = MODE_DEFAULT;

    private Context context;
    private Filter filter;
    /**
     * Package-visible so SuggestHandler can read its size. It is assigned only in init, so it is
     * non-null once the constructor ends.
     */
    List<SuggestBean> suggestions;
    private SuggestListView listView;
    /**
     * The last filter query. It is written on the Filter's worker thread and read by
     * SuggestHandler to decide on the history fallback.
     */
    String lastQuery;
    private boolean showIcons = false;
    SuggestActionListener itemListener;

    private SuggestionItemBase.DataChangeCallback dataChangeListener = new DataChangeAdapterNotifier(this);

    public SuggestionAdapter(Context context) {
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.filter = new SuggestFilter();
        this.suggestions = new ArrayList<SuggestBean>();
    }

    SuggestProvider.SuggestCallback matchWordsCallback = new MatchWordsListener(this);

    SuggestProvider.SuggestItemCallback suggestCallback = new SugListener(this);

    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the adapter must be
     * built on a thread that has one. Every list edit that comes from a lookup runs there.
     */
    Handler handler = new SuggestHandler(this);

    /**
     * Setting this adapter on the list view again makes it rebuild every row. Nothing happens
     * until setListView has been called.
     */
    final void refreshListView() {
        if (this.listView != null) {
            this.listView.setAdapter(this);
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gets a fresh empty SuggestBean instead of an exception.
        if (position >= suggestions.size()) {
            return new SuggestBean();
        }
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= suggestions.size()) {
            return super.getItemViewType(position);
        }
        SuggestBean bean = suggestions.get(position);
        if(bean.getType() == SuggestBean.SuggestType.TYPE_KEY_APP) {
            return VIEW_TYPE_APP;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SuggestBean suggest = suggestions.get(position);
        SuggestionItemBase holder = null;
        if (convertView == null) {
            // New rows get a layout chosen by type: app suggestions use the basic holder, and all
            // others use the detail holder, which honors showIcons. For recycled rows the factory
            // finds the holder from the view.
            if(suggest.getType() == SuggestBean.SuggestType.TYPE_KEY_APP) {
                convertView = SuggestionViewFactory.getInstance(context).inflateAppView(suggest);
                holder = SuggestionViewFactory.getInstance(context).createBasicHolder(suggest, convertView);
            }
            else {
                convertView = SuggestionViewFactory.getInstance(context).inflateNormalView(suggest , showIcons);
                holder = SuggestionViewFactory.getInstance(context).createDetailHolder(suggest, convertView, showIcons);
            }
            convertView.setTag(holder);
        } else {
            holder = SuggestionViewFactory.getInstance(context).getHolder(suggest, convertView);
        }

        if(position < suggestions.size() && holder != null) {
            // The display mode is passed only to non-app holders; app rows keep their own display.
            if(suggest.getType() != SuggestBean.SuggestType.TYPE_KEY_APP) {
                holder.setDisplayType(displayMode);
            }
            // The action listener and the data-change callback are set on either side of bind.
            holder.setActionListener(itemListener);
            holder.bind(suggest);
            holder.setCallback(dataChangeListener);
            holder.applyBackground(convertView);
        }

        // The adapter's day or night selector is set on the row after the holder's own step,
        // including rows whose holder is null.
        applyBackground(convertView);
        return convertView;
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    public void setDisplayMode(int displayStyle) {
        displayMode = displayStyle;
        notifyDataSetChanged();
    }

    public void clearAndNotify() {
        clearList();
        notifyDataSetChanged();
    }

    /**
     * The history record is matched by label, taken from the suggestion's subtitle. deleteAsync
     * runs this off the UI thread.
     */
    final void deleteSuggest(SuggestBean bean) {
        BookmarkRecord record = new BookmarkRecord();
        record.setLabel(bean.getSubtitle());
        DaoManager.getInstance(context).getSearchHistoryDao().delete(record);
    }

    public void setItemListener(SuggestActionListener listener) {
        this.itemListener = listener;
    }

    public void deleteAsync(SuggestBean suggest) {
        // Each call starts its own thread; DeleteSuggestTask then filters with "" so the list
        // reloads after the delete.
        Thread action = new Thread(new DeleteSuggestTask(SuggestionAdapter.this, suggest));
        action.start();
    }

    private class SuggestFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Logger.verbose(TAG, "performFiltering--------constraint = "+constraint);
            // Runs on the Filter's worker thread. fetchSuggestions answers through
            // matchWordsCallback and suggestCallback, which post to handler.
            lastQuery = constraint.toString();
            SuggestManager.getInstance().fetchSuggestions(constraint.toString(), matchWordsCallback, suggestCallback);
            // With null results, publishResults has nothing to apply; the handler messages are the
            // only path that updates the list.
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
        }
    }

    public void removeSuggestions(List<SuggestBean> list) {
        // Matching uses SuggestBean.equals, and the list view is not notified here.
        this.suggestions.removeAll(list);
    }

    public int indexOfSuggest(SuggestBean bean) {
        if (this.suggestions == null) {
            return -1;
        }
        // Found by equals; -1 means the suggestion is not in the list.
        return this.suggestions.indexOf(bean);
    }

    /**
     * Clearing first leaves exactly the entries of items, which must be non-null. The view is then
     * rebound and notified.
     */
    public void replaceSuggestions(List<SuggestBean> items) {
        clearList();
        addAllSuggestions(items);
        refreshListView();
        notifyDataSetChanged();
    }

    private void applyBackground(View view) {
        view.setBackgroundResource(isNightMode() ? R.drawable.app_bar_selector_dark : R.drawable.app_bar_selector);
    }

    public void clearHistory() {
        SuggestRepository manager = SuggestRepository.getInstance();
        // Only the repository's keyword suggestions are reset. The adapter's own list stays until
        // the next update.
        manager.setKeywordSuggestions(null);
    }

    public void clearList() {
        this.suggestions.clear();
    }

    public void addSuggestion(SuggestBean sug) {
        this.suggestions.add(sug);
    }

    public void insertSuggestion(int index, SuggestBean sug) {
        // index must be between 0 and size; SuggestHandler always passes 0.
        this.suggestions.add(index, sug);
    }

    public void addAllSuggestions(List<SuggestBean> sugs) {
        this.suggestions.addAll(sugs);
    }

    public void setListView(SuggestListView listView) {
        this.listView = listView;
    }

    public void setShowIcons(boolean show) {
        showIcons = show;
    }

    /**
     * Implemented by the adapter's owner. onSuggestAction receives ACTION_OPEN or ACTION_REMOVE
     * from row holders. onEmptyChanged receives true when a no-match lookup leaves the list empty,
     * and false otherwise.
     */
    public interface SuggestActionListener {
        void onSuggestAction(SuggestBean bean, int action);

        void onEmptyChanged(boolean visible);
    }
}
