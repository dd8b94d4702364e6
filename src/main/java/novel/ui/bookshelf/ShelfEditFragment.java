/*
 * Screen for tidying the bookshelf, launched as an activity through start(context), showing the
 * collection as a grid of book items with a cover, title and checkbox. ShelfEditPresenter owns the
 * book list and the selection. It pushes lists in through showBooks and selection changes through
 * updateSelection, which retitles the app bar menu and the bottom button. Cover taps go to
 * ShelfEditItemClickListener, app bar back and menu clicks go to ShelfEditBackListener and
 * ShelfEditDeleteListener, and the bottom button asks the presenter for the delete dialog.
 */
package novel.ui.bookshelf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbar.AppBarWithMenuFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.mvp.widget.transform.RoundedCornersTransformation;

import java.util.List;

import novel.di.NovelActivityComponent;
import novel.ui.adapter.GridSpacingItemDecoration;

import service.entity.BookListsBean;

public class ShelfEditFragment extends PullToRefreshRecyclerActivityView<ShelfEditPresenter> {

    /**
     * Created lazily and reused by createAdapter, so showBooks always feeds the same adapter
     * instance.
     */
    EditBookAdapter editAdapter;

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected void injectDependencies() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Later calls return the cached instance; edit mode is set to false only when the adapter
        // is created.
        if (editAdapter == null) {
            editAdapter = new EditBookAdapter(getRecyclerView());
            editAdapter.setEditMode(false);
        }
        return editAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Lays the items out four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
       return manager;
    }

    @Override
    protected void initView() {
        super.initView();
        // Builds the app bar with its title, a menu item initially titled select-all, and a back
        // icon; both click listeners receive this activity.
        appBar = new AppBarWithMenuFragment().setTitle("整理书架").
                setMenuTitle("全选").setBackIcon(R.drawable.ic_back_black).setBackClickListener(
                new ShelfEditBackListener(this)).setMenuClickListener(new ShelfEditDeleteListener(this));
        // appBar is first assigned in initView, so updateSelection depends on initView having run.
        appBar.setArguments(AppBarFragment.newArguments(1, ""));
        // Replaces whatever fragment sits in R.id.appbar_container with this app bar.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBar).commit();
        getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(0, 0));

    }

    private AppBarWithMenuFragment appBar;

    @Override
    protected int getLayoutResource() {
        return R.layout.book_edit_list;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ShelfEditFragment.class);
        context.startActivity(starter);
    }
    /**
     * With a non-empty selection, the menu reads deselect-all and the button shows a delete label
     * with the count; for example 3 selected gives "删除3本". A null or empty selection restores the
     * select-all title and the add-books label.
     */
    public void updateSelection(List selection) {
        if (selection != null && selection.size() > 0) {
            appBar.setMenuTitle("取消全选");
            delete.setText("删除" + selection.size() + "本");
        }   else {
            appBar.setMenuTitle("全选");
            delete.setText("添加书籍");
        }

    }

    @BindView(R.id.delete)
    TextView delete;
    @OnClick(R.id.delete)
    public void onClick() {
        // The presenter chooses between showing the confirmation dialog and closing the screen,
        // based on how many books are selected.
        presenter.showDeleteDialog();
    }
    /**
     * createAdapter returns the cached adapter, so this replaces the adapter's items rather than
     * building a new adapter.
     */
    public void showBooks(List books) {
        createAdapter().setItems(books);

    }
    /**
     * Single-type adapter: every position uses the item_edit_book_lst layout and a BookHolder.
     */
    class EditBookAdapter extends BaseRecyclerAdapter {



        public EditBookAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }



        @Override
        protected int getItemLayout(int itemType) {
            return R.layout.item_edit_book_lst;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        protected void bindHolder(BaseViewHolder holder, int position, int actualPosition, boolean isLastItem) {

            // position indexes getItems() directly; actualPosition and isLastItem are ignored
            // here.
            holder.bind(getItems().get(position));
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }
        @Override
        protected BaseViewHolder createViewHolder(View view, int viewType) {
            return new BookHolder(view);
        }
        public EditBookAdapter(RecyclerView recyclerView, List<BookListsBean> items) {
            super(recyclerView, items);
        }


    }

    /**
     * An inner class, so bind can reach the activity's context and presenter when it sets the
     * checkbox state.
     */
    class BookHolder extends BaseViewHolder<BookListsBean> {
        final ShelfEditFragment fragment = ShelfEditFragment.this;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.chk)
        CheckBox chk;
        public BookHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void bind(BookListsBean book) {
            title.setText(book.title);
            // Loads the cover center-cropped with rounded corners and a cross-fade into icon.
            Glide.with(getBaseContext()).load(book.cover)
                    .apply(((RequestOptions) new RequestOptions().centerCrop())
                    .transform(new RoundedCornersTransformation(getBaseContext(), 3))).transition(DrawableTransitionOptions.withCrossFade()).into(icon);
            // Checkbox state is read from the presenter on every bind, so re-showing the list
            // reflects selection changes.
            chk.setChecked(presenter.isSelected(book));
            // A new listener is made on each bind and captures the current book, so a recycled
            // view acts on the book it now shows.
            icon.setOnClickListener(new ShelfEditItemClickListener(this, book));


        }
    }
}
