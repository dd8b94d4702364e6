/*
 * A dialog fragment, anchored to the bottom and filling the screen, that lists book sources in a
 * RecyclerView and marks the one matching schemeId as current. show() builds it through
 * newInstance, attaches the listener, then shows it through the activity's fragment manager.
 * onCreateView binds the views, puts the lazily created adapter on the list, fills it when sources
 * is non-empty, and sets an item click listener. Each TagsHolder reads schemeId from the enclosing
 * dialog, so the ids must be set before any row is bound.
 */
package novel.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.view.activity.ActivityView;

import java.util.List;

import novel.utils.TimeUtils;
import service.entity.BookSource;

public class BookSourceDialog extends DialogFragment {


    @BindView(R.id.listView)
    RecyclerView listView;

    /**
     * getAdapter creates this on first use and passes in listView, so that first call belongs
     * after ButterKnife.bind has set listView.
     */
    SourceAdapter adapter;
    /**
     * Set only through setSources and kept as the caller's list. A null or empty list leaves the
     * adapter without data.
     */
    List<BookSource> sources;
    private SourceSelectListener listener;
    /**
     * This value is handed to onSourceSelected when left_space is tapped.
     */
    BookSource selectedSource;
    /**
     * These are the argument bundle keys. newInstance writes both, but the rows read the bookId
     * and schemeId fields, not the bundle.
     */
    static final String BOOK_ID_ARG = "KEY_BOOKID";
    static final String SCHEME_ID_ARG = "KEY_ZSSQID";
    String bookId;
    String schemeId;

    private WindowManager.LayoutParams params;

    /**
     * The host's callbacks. Within this class only onSourceSelected is called, from closeDialog.
     */
    public interface SourceSelectListener {
        boolean onCancel();

        boolean onSourceSelected(BookSource source);
    }

    /**
     * Builds the dialog with its data and listener, then calls show() with the activity's support
     * fragment manager and a fixed tag.
     */
    public static void show(ActivityView activityView, String bookId,
                            String schemeId,
                            List<BookSource> sources,
                            SourceSelectListener listener) {
        FragmentManager fm = activityView.getSupportFragmentManager();
        BookSourceDialog dialog = BookSourceDialog.newInstance(bookId, schemeId, sources);
        dialog.setListener(listener);
        dialog.show(fm, "SchemeDetialDialog");
    }

    /**
     * Tapping left_space reports the current selection through onSourceSelected rather than
     * onCancel. With no listener, dismiss() is always called.
     */
    @OnClick(R.id.left_space)
    void closeDialog() {
        // a listener returning true keeps the dialog open
        if (listener != null) {
            if (!listener.onSourceSelected(selectedSource)) {
                dismiss();
            }
        } else dismiss();
    }

    /**
     * The window of getDialog() gets a transparent background, full width and height, and bottom
     * gravity, so the layout supplies all visible framing.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this comes
        // before the content view is built.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.booksource_dialog, container, false);
        ButterKnife.bind(this, view);
        listView.setAdapter(getAdapter());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setData is skipped for a null or empty list, so the adapter keeps whatever data it
        // already had.
        if (sources != null && sources.size() > 0)
            getAdapter().setData(sources);
        getAdapter().setOnItemClickListener(new BookSourceSelectListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public SourceAdapter getAdapter() {
        // The first call creates the adapter around the current listView, and every later call
        // returns that same instance.
        if (adapter == null) adapter = new SourceAdapter(listView);
        return adapter;
    }

    /**
     * The bundle keeps bookId and zssqId across recreation. sources and the listener live only in
     * fields set here and in show().
     */
    public static BookSourceDialog newInstance(String bookId, String zssqId,
                                               List<BookSource> sources) {
        Bundle args = new Bundle();
        args.putString(BOOK_ID_ARG, bookId);
        args.putString(SCHEME_ID_ARG, zssqId);
        BookSourceDialog dialog = new BookSourceDialog();
        dialog.setSources(sources);
        dialog.schemeId = zssqId;
        dialog.bookId = bookId;
        dialog.setArguments(args);
        return dialog;
    }

    public void setSources(List<BookSource> sources) {
        this.sources = sources;
    }

    public void setListener(SourceSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A single-view-type adapter that inflates item_source rows and binds each BookSource by its
     * position through TagsHolder.
     */
    class SourceAdapter extends BaseRecyclerAdapter<BookSource, TagsHolder> {


        public SourceAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }


        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_source;
        }

        @Override
        protected TagsHolder createViewHolder(View v, int viewType) {
            return new TagsHolder(v);
        }


        @Override
        protected void bindViewHolder(TagsHolder holder, int position, int type, boolean isScrolling) {
            BookSource item = getData().get(position);
            holder.bind(item);
        }

        @Override
        protected int getViewType(int position) {
            return 0;
        }
    }


    /**
     * A row holder whose view fields are filled by BookSourceDialog$TagsHolder_ViewBinding. bind
     * picks the checked state and the current marker by comparing the item with schemeId.
     */
    class TagsHolder extends BaseViewHolder<BookSource> {


        @BindView(R.id.sourceCb)
        CheckBox sourceCb;
        @BindView(R.id.dec)
        TextView dec;
        @BindView(R.id.listRow)
        LinearLayout listRow;
        @BindView(R.id.update)
        TextView update;
        @BindView(R.id.current)
        TextView current;

        public TagsHolder(View itemView) {
            super(itemView);

        }


        @Override
        public void bind(BookSource itemData) {
            dec.setText(itemData.name);
            // A source with a nonzero type is matched by type: type 3 matches a schemeId of "3". A
            // type 0 source is matched by _id instead and shows the update line.
            if (itemData.type != 0) {
                update.setVisibility(View.GONE);
                // schemeId.equals needs a non-null schemeId whenever a typed source is bound.
                if (schemeId.equals("" + itemData.type)) {
                    current.setVisibility(View.VISIBLE);
                    sourceCb.setChecked(true);
                } else {
                    current.setVisibility(View.GONE);
                    sourceCb.setChecked(false);
                }
            } else {
                update.setVisibility(View.VISIBLE);
                // In this branch _id must be non-null. A null schemeId simply gives no match.
                if (itemData._id.equals(schemeId)) {
                    current.setVisibility(View.VISIBLE);
                    sourceCb.setChecked(true);
                } else {
                    current.setVisibility(View.GONE);
                    sourceCb.setChecked(false);
                }
            }
            // The update text is set on every row, but only type 0 rows show it. It joins the
            // formatted updated time and lastChapter with a colon.
            update.setText(TimeUtils.formatTime(itemData.updated) + ":" + itemData.lastChapter);
        }
    }
}
