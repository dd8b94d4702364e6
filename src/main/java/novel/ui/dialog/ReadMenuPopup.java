/*
 * Menu popup offering four actions: arrange, sort, cache management and upload. The constructor
 * inflates the layout, sizes the window and measures the content up front. When isCollBook is
 * true, the sort and cache entries are hidden and the height is fixed at 110dp. Each tap calls the
 * matching ReadMenuListener method if one is set, then dismisses the popup. Passing a null
 * listener detaches all four click handlers and drops the content view reference.
 */
package novel.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.x.mvp.R;

import novel.utils.ScreenUtils;

public class ReadMenuPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    
    public interface ReadMenuListener {
        void onCacheManagement();

        void onSort();

        void onUpload();

        void onArrange();
    }

    public ReadMenuPopup(Context context, boolean isCollBook, String voice) {
        super(context);
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_read_title, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isCollBook) {
            setHeight(ScreenUtils.dpToPxInt(110));
        } else {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setContentView(contentView);
        // Focusable so the popup receives key events such as back. The background is a fully
        // transparent ColorDrawable (color 0).
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        initViews(isCollBook, voice);
    }

    private void initViews(boolean isCollBook, String voice) {
        contentView.findViewById(R.id.tv_arrangement_book).setOnClickListener(this);
        TextView tvSort = contentView.findViewById(R.id.tv_sort_book);
        TextView tvCache = contentView.findViewById(R.id.tv_cache_management);
        if (isCollBook) {
            tvSort.setVisibility(View.GONE);
            tvCache.setVisibility(View.GONE);
        }
        // Handlers are attached even to entries hidden for isCollBook; hidden views cannot be
        // tapped.
        tvSort.setOnClickListener(this);
        tvCache.setOnClickListener(this);
        contentView.findViewById(R.id.tv_upload).setOnClickListener(this);
        //获取contentView的宽高
        contentView.measure(toMeasureSpec(ReadMenuPopup.this.getWidth()), toMeasureSpec(ReadMenuPopup.this.getHeight()));
    }

    private ReadMenuListener listener;

    /**
     * Each branch notifies and then dismisses, so the popup closes even when no listener is set.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_arrangement_book) {
            if (listener != null) {
                listener.onArrange();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_sort_book) {
            if (listener != null) {
                listener.onSort();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_cache_management) {
            if (listener != null) {
                listener.onCacheManagement();
            }
            dismiss();
        } else if (view.getId() == R.id.tv_upload) {
            if (listener != null) {
                listener.onUpload();
            }
            dismiss();
        }
    }

    /**
     * A null listener tears down the menu: the four click handlers are removed and contentView is
     * cleared. A later null call finds contentView already null and does nothing more.
     */
    public void setListener(ReadMenuListener listener) {
        this.listener = listener;
        if (listener == null) {
            if (contentView != null) {
                contentView.findViewById(R.id.tv_arrangement_book).setOnClickListener(null);
                contentView.findViewById(R.id.tv_sort_book).setOnClickListener(null);
                contentView.findViewById(R.id.tv_cache_management).setOnClickListener(null);
                contentView.findViewById(R.id.tv_upload).setOnClickListener(null);
                contentView = null;
            }
        }
    }

    public void showAt(View parent) {
        // Shown at the top end of the parent's window, 10dp in from the edge and 80dp down, with
        // both values converted to pixels.
        showAtLocation(parent, Gravity.END | Gravity.TOP, (int) ScreenUtils.dpToPx(10), (int) ScreenUtils.dpToPx(80));
    }

    /**
     * Maps a PopupWindow size to a MeasureSpec. WRAP_CONTENT becomes UNSPECIFIED, so the content
     * picks its own size; a real size stays exact. For example, 110dp at density 2 gives 220 px
     * and EXACTLY 220.
     */
    private static int toMeasureSpec(int i) {
        int mode;
        if(i == ViewGroup.LayoutParams.WRAP_CONTENT){
            mode = View.MeasureSpec.UNSPECIFIED;
        }else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i), mode);
    }
}
