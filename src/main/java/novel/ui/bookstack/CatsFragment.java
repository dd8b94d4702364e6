/*
 * Lists categories in a vertical RecyclerView, each row showing a name and a book count.
 * Pull-to-refresh asks the CatListPresenter to load the list, and showCats hands the result to the
 * adapter as its new data. Row clicks go to a CatsItemClickListener that is given this fragment.
 */
package novel.ui.bookstack;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseRecyclerFragment;
import com.x.mvp.base.recycler.BaseViewHolder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import novel.di.NovelFragmentComponent;
import service.entity.CatsList;

public class CatsFragment extends BaseRecyclerFragment<CatListPresenter> {
    CatsAdapter adapter;

    @Override
    protected void setupComponent() {
        ((NovelFragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.recyclerview_verticalscroll;
    }

    @Override
    protected int getEmptyLayoutId() {
        return 0;
    }

    /**
     * Created on the first call and reused afterwards, so showCats and the base class share one
     * adapter and the click listener is attached once.
     */
    @Override
    protected BaseRecyclerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new CatsAdapter(getRecyclerView());
            adapter.setOnItemClickListener(new CatsItemClickListener(this));
        }
        return adapter;
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Only starts the load; the rows change when showCats receives data.
        presenter.loadCatList();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void showCats(List<CatsList.Cat> cats) {
        // Replaces the adapter's items with cats through the same lazily created adapter.
        getAdapter().setData(cats);
    }



   class CatsAdapter extends BaseRecyclerAdapter<CatsList.Cat, CatsHolder> {
        public CatsAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_cat;
        }

        @Override
        protected int getViewType(int position) {
            // Every row uses one view type, so item_cat is the only item layout.
            return 0;
        }

        @Override
        protected CatsHolder createViewHolder(View view, int viewType) {
            return new CatsHolder(view);
        }

        @Override
        protected void bindViewHolder(CatsHolder holder, int position, int viewType,
                boolean selected) {
            // Binds the item at this position from the adapter's current list.
            holder.bind(getItems().get(position));
        }


    }

    class CatsHolder extends BaseViewHolder<CatsList.Cat> {
        @BindView(R.id.name) TextView name;
        @BindView(R.id.book_count) TextView bookCount;

        public CatsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(CatsList.Cat cat) {
            name.setText(cat.name);
            // Concatenation turns the count into a String, so setText shows it as text; for
            // example, 120 shows as "120".
            bookCount.setText("" + cat.bookCount);
        }
    }
}
