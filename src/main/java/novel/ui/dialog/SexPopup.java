/*
 * Shows a small popup with boy and girl radio buttons and reports the choice as a mode number to a
 * SexSelectListener. Each showPopup call builds a fresh focusable PopupWindow and gives each
 * button a checked-change listener that dismisses the popup and reports 1 for boy or 2 for girl.
 * The popup then appears near the top start of the parent. setListener must be called before a
 * button is checked, because the handlers call the listener directly.
 */
package novel.ui.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.x.mvp.R;

import novel.utils.ScreenUtils;

public class SexPopup {

    public interface SexSelectListener {
        void onSelected(View view, int mode);
    }

    public void showPopup(View parent, int sex) {
        View contentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.popup_select_sex, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RadioButton girl = contentView.findViewById(R.id.tv_girl);
        girl.setOnCheckedChangeListener(new GirlCheckedListener(this, popupWindow));

        RadioButton boy = contentView.findViewById(R.id.tv_boy);
        boy.setOnCheckedChangeListener(new BoyCheckedListener(this, popupWindow));
        // 1: boy, 2: girl
        if (sex == 1) {
            // setSelected only marks the current value visually. It does not check the button, so
            // no checked listener fires and the popup stays open.
            boy.setSelected(true);
        } else if (sex == 2) {
            girl.setSelected(true);
        }
        // Both sizes are WRAP_CONTENT, so both measure specs come out UNSPECIFIED and the content
        // sizes itself.
        contentView.measure(toMeasureSpec(popupWindow.getWidth()), toMeasureSpec(popupWindow.getHeight()));
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(null);
        // Placed at the top start of the parent's window, 11dp across and 60dp down, converted to
        // pixels.
        popupWindow.showAtLocation(parent, Gravity.START | Gravity.TOP, (int) ScreenUtils.dpToPx(11), (int) ScreenUtils.dpToPx(60));
    }

    /**
     * Same mapping as in ReadMenuPopup: WRAP_CONTENT becomes UNSPECIFIED, and any other size is
     * measured EXACTLY.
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

    public void setListener(SexSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so BoyCheckedListener and GirlCheckedListener read it at the moment a button
     * is checked.
     */
    SexSelectListener listener;
}
