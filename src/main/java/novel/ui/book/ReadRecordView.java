/*
 * Fragment that lists the reading history in a grid, fed through setBooks, which accepts an empty
 * list but ignores null. While attached it listens on RxBus: a SyncMarker reloads the data once
 * the adapter exists, and an ErrorMarker opens a ClearReadDialog with this fragment as its confirm
 * listener. onIntercept removes the READRECORDID entry from EventLogger, empties the rows in place
 * and posts a CountHolder(1) event.
 */
package novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import novel.di.NovelFragmentComponent;
import novel.entity.CountHolder;
import novel.entity.ErrorMarker;
import novel.entity.SyncMarker;
import novel.ui.adapter.GridSpacingItemDecoration;
import novel.ui.adapter.ReadRecordAdapter;
import novel.ui.dialog.ClearReadDialog;
import novel.ui.main.Refreshable;
import novel.utils.EventLogger;

import service.entity.BookListsBean;

public class ReadRecordView extends PullToRefreshRecyclerFragmentView<ReadRecordPresenter> implements ClearReadDialog.ConfirmListener, Refreshable {

    ReadRecordAdapter adapter;

    /**
     * The bundle is empty, but setting it means getArguments returns a non-null bundle later.
     */
    public static Fragment newInstance() {
        Fragment fragment = new ReadRecordView();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, ReadRecordView.class));
    }

    @Override
    protected void injectDependencies() {
        ((NovelFragmentComponent) getFragmentComponent()).inject(this);

    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        if (adapter == null) {
            // Built lazily and then reused; onRecordAdd checks this field to tell whether the list
            // has been set up yet.
            adapter = new ReadRecordAdapter(getRecyclerView(), getContext());
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Four columns per grid row.
        return new GridLayoutManager(getContext(), 4);
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    @Override
    protected void initView() {
        super.initView();

        // Spacing comes from the padding_18 dimension in pixels, and the decoration's second
        // argument is 0.
        getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_18), 0));
    }

    @Override
    public boolean onIntercept() {
        EventLogger.getInstance().remove("READRECORDID");
        // The adapter's own list is cleared in place and redrawn with notifyDataSetChanged, so the
        // grid empties without a reload.
        getAdapter().getData().clear();
        getAdapter().notifyDataSetChanged();
        // Subscribers to CountHolder learn of the clear through this event.
        RxBus.get().post(new CountHolder(1));
        return false;
    }

    public void setBooks(List<BookListsBean> books) {
        // Null keeps the current rows, while an empty list is passed on and empties the grid.
        if (books != null) {
            getAdapter().setData(books);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with unregister(this) in onDetach, so this call spans the fragment's attached
        // lifetime.
        RxBus.get().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        RxBus.get().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lst;
    }

    @Override
    public void onPtrRefresh(PtrFrameLayout frame) {
    }


    @Override
    public void refresh() {
        // Reloads through the base class loadData; both Refreshable callers and onRecordAdd come
        // through here.
        loadData();
    }

    private void emptyHook() {

    }

    /**
     * Delivered on the main thread, so the handler can touch the adapter and views directly.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD
    )
    public synchronized void onRecordAdd(SyncMarker marker) {
        // A SyncMarker that arrives before getAdapter has built the adapter is ignored, because
        // there is no list to refresh yet.
        if (adapter != null) {
            refresh();
        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD
    )
    public synchronized void onRecordClear(ErrorMarker errorMarker) {
        // Each ErrorMarker builds and shows a new dialog, with this fragment as its
        // ConfirmListener.
        ClearReadDialog readDialog = new ClearReadDialog(getContext());
        readDialog.setListener(this);
        readDialog.show();
    }
}
