/*
 * Shows a full-screen sort popup at the bottom of the anchor's window, with update and read
 * checkboxes acting as a two-way choice. Clicking an option row saves the choice and posts a book
 * update at once through its listener. The ok view and ll_pop_sort only close the popup.
 */
package novel.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.x.mvp.R;

import novel.utils.EventLogger;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

//底部排序
public class SortPopup {

    public static void show(View anchor) {
        Context context = anchor.getContext();
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_sort, null);
        // Match-parent size makes the popup fill the window, and focusable true lets it take touch
        // and key input.
        final PopupWindow popupWindow = new PopupWindow(contentView, MATCH_PARENT, MATCH_PARENT, true);

        contentView.findViewById(R.id.ll_pop_sort).setOnClickListener(new SortPopupDismissListener(popupWindow));

        contentView.findViewById(R.id.tv_ok).setOnClickListener(new SortOkClickListener(popupWindow));

        CheckBox updateBox = contentView.findViewById(R.id.update);
        CheckBox readBox = contentView.findViewById(R.id.read);

        View orderByUpdateView = contentView.findViewById(R.id.orderByUpdate);
        View orderByReadView = contentView.findViewById(R.id.orderByRead);

        orderByUpdateView.setOnClickListener(new OrderByUpdateListener(updateBox, readBox));

        orderByReadView.setOnClickListener(new OrderByReadListener(updateBox, readBox));

        // Restores the saved choice. With nothing stored, the default false means the read box
        // starts checked.
        boolean isByUpdate = EventLogger.getInstance().getBoolean("isByUpdateSort", false);
        if (isByUpdate) {
            updateBox.setChecked(true);
            readBox.setChecked(false);
        } else {
            updateBox.setChecked(false);
            readBox.setChecked(true);
        }

        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
