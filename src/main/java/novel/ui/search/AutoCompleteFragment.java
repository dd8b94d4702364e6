/*
 * Shows a vertical list of autocomplete suggestions for the search screen. getAdapter creates the
 * adapter lazily and attaches an AutoCompleteClickListener, and initView gives that same instance
 * to the RecyclerView. New data enters through updateSuggestions, which removes duplicate strings
 * and replaces the adapter's data. setQuery only records the current text in the fragment's
 * arguments under ARG_QUERY. Each row is a QueryHolder that writes its string into a single
 * TextView.
 */
package novel.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseRecyclerFragment;
import com.x.mvp.base.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import novel.di.NovelFragmentComponent;

public class AutoCompleteFragment extends BaseRecyclerFragment<AutoCompletePresenter> {

    public static final String ARG_QUERY = "query";

    AutoCompleteAdapter adapter;

    /**
     * Arguments are always set here, so setQuery can write into getArguments() for fragments built
     * this way; an empty string is an accepted starting query.
     */
    public static AutoCompleteFragment newInstance(String query) {
        AutoCompleteFragment fragment = new AutoCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_QUERY, query);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected void injectDependencies() {
        ((NovelFragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Created once and then reused, so the click listener is attached a single time and
        // initView and updateSuggestions work on the same adapter.
        if (adapter == null) {
            adapter = new AutoCompleteAdapter(getRecyclerView(), new ArrayList<>());
            adapter.setOnItemClickListener(new AutoCompleteClickListener(this));
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    void updateSuggestions(List<String> suggestions) {
        // Duplicates are removed through a HashSet and the passed list is rewritten in place, so
        // the caller's list changes too and its new order follows the set's iteration order; for
        // example [a, b, a] becomes two entries, a and b.
        Set<String> sets = new HashSet<>(suggestions);
        suggestions.clear();
        suggestions.addAll(sets);
        // When the deduplicated list is empty, the adapter keeps its previous suggestions instead
        // of being cleared.
        if (suggestions != null && suggestions.size() > 0) {
            getAdapter().setData(suggestions);
        }
    }

    public void setQuery(String query) {
        // Only stores the text; nothing in this method reloads or filters suggestions.
        getArguments().putString(ARG_QUERY, query);
    }

    @Override
    protected void initView() {
        super.initView();
        getRecyclerView().setAdapter(getAdapter());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.recyclerview_verticalscroll;
    }

    /**
     * Single-type adapter: each position is a String bound into a QueryHolder inflated from
     * item_seach_text.
     */
    class AutoCompleteAdapter extends BaseRecyclerAdapter<String, QueryHolder> {

        public AutoCompleteAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        public AutoCompleteAdapter(RecyclerView recyclerView, List<String> data) {
            super(recyclerView, data);
        }

        @Override
        protected QueryHolder createViewHolder(View view, int viewType) {
            return new QueryHolder(view);
        }

        @Override
        protected void bindViewHolder(QueryHolder holder, int listPosition, int viewType, boolean isItem) {
            holder.bind(getData().get(listPosition));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_seach_text;
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }
    }

    class QueryHolder extends BaseViewHolder<String> {

        @BindView(R.id.query)
        TextView query;

        public QueryHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(String t) {
            query.setText(t);
        }
    }
}
