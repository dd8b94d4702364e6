/*
 * Shows the bookshelf menu as a focusable wrap-content PopupWindow near the top end of the
 * anchor's window. Each of the four entries dismisses the window and also opens the sort popup,
 * opens the shelf editor, opens the download screen or posts an ErrorMarker on RxBus. Before
 * showing, the content is measured and a SHOW_MASK event with enabled true is posted.
 * DismissMaskListener is attached for the dismiss.
 */
package novel.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.hwangjr.rxbus.RxBus;
import com.x.mvp.R;

import novel.entity.ErrorMarker;
import novel.manager.BusEvents;
import novel.ui.bookshelf.ShelfEditFragment;
import novel.ui.download.DownloadActivity;
import novel.utils.ScreenUtils;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class ShelfMenuPopup {

    public static void show(final View anchor) {
        Context context = anchor.getContext();
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_shelf, null);
        final PopupWindow window = new PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0x0));
        window.setAnimationStyle(R.style.home_menu_style);

        contentView.findViewById(R.id.tv_sort_book).setOnClickListener(view -> {
            window.dismiss();
            SortPopup.show(anchor);
        });
        contentView.findViewById(R.id.tv_arrangement_book).setOnClickListener(view -> {
            window.dismiss();
            ShelfEditFragment.start(anchor.getContext());
        });
        contentView.findViewById(R.id.tv_cache_management).setOnClickListener(view -> {

            DownloadActivity.start(anchor.getContext());
            window.dismiss();
        });
        contentView.findViewById(R.id.tv_upload).setOnClickListener(view -> {

            RxBus.get().post(new ErrorMarker());

            window.dismiss();
        });
        // getWidth and getHeight return the WRAP_CONTENT passed to the constructor, so both specs
        // come out UNSPECIFIED and the content measures at its own size.
        int widthSpec = toMeasureSpec(window.getWidth());
        int heightSpec = toMeasureSpec(window.getHeight());
        contentView.measure(widthSpec, heightSpec);
        window.setTouchable(true);
        //显示遮罩层
        RxBus.get().post("SHOW_MASK", new BusEvents.EnabledEvent(true));
        // Places the popup 12 dp from the end edge and 70 dp from the top, converted to pixels and
        // truncated to int.
        window.showAtLocation(anchor, Gravity.TOP | Gravity.END, (int) ScreenUtils.dpToPx(12), (int) ScreenUtils.dpToPx(70));
        window.setOnDismissListener(new DismissMaskListener());
    }

    private static int toMeasureSpec(int spec) {
        // WRAP_CONTENT maps to UNSPECIFIED so the view picks its own size; any other value, such
        // as 300 px, becomes an EXACTLY spec of that size.
        final int mode = spec == WRAP_CONTENT ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(spec), mode);
    }

}
