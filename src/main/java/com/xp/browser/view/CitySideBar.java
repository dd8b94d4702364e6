/*
 * Draws a vertical index bar of letters and lets a finger slide along it to choose one. Each
 * letter gets an equal horizontal band, and touches map their y position to a band index. A newly
 * entered band notifies the listener, shows its letter in the optional preview TextView and
 * highlights it on redraw. Lifting or cancelling clears the highlight and hides the preview.
 * setIndexText swaps in another letter list but ignores null or empty input.
 */
package com.xp.browser.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 城市选择的右侧导航锚点栏
 */
public class CitySideBar extends View {

    // 触摸事件
    private OnTouchingLetterChangedListener listener;
    // 26个字母
    public static String[] LETTERS = new String[]{"A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z",};
    /**
     * Starts as a list backed by LETTERS until setIndexText replaces it.
     */
    private List<String> indexList;
    /**
     * -1 means no letter is highlighted.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();

    /**
     * Optional preview view. When it is null, touches only notify the listener and redraw.
     */
    private TextView textView;

    public CitySideBar(Context context) {
        this(context, null);
    }

    /**
     * 初始化索引列
     */
    private void initIndexList() {
        indexList = Arrays.asList(LETTERS);
    }

    private boolean isNightMode(){
        return ThemeManager.getInstance().isNightMode();
    }

    public CitySideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitySideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIndexList();
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        final float y = event.getY();
        int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener listener = CitySideBar.this.listener;
        // With a height of 520 and 26 letters, y = 130 gives 130 / 520 * 26 = 6.5, which truncates
        // to 6, the letter "G". Small negative y values above the bar also truncate to 0, so they
        // select "A".
        final int touchedIndex = (int) (y / getHeight() * indexList.size());

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger, or a cancelled gesture, clears the highlight and hides the
                // preview text; the listener is not told.
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                break;
            default:
                // Moving within the same band fires nothing, so each letter is reported once per
                // entry.
                if (oldChoose != touchedIndex) {
                    // Touches below the bar give an index of the list size or more, and those far
                    // above give negative indexes. Both leave the selection as it was.
                    if (touchedIndex >= 0 && touchedIndex < indexList.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(indexList.get(touchedIndex));
                        }
                        if (textView != null) {
                            textView.setText(indexList.get(touchedIndex));
                            updateTextColor(textView);
                            textView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = touchedIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true without calling super consumes every event here, so onTouchEvent and any
        // OnTouchListener never run.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();// 获取对应高度
        final int width = getWidth(); // 获取对应宽度
        // Guards the division by the list size below.
        if (indexList.size() == 0) {
            return;
        }
        // Integer division can leave spare pixels at the bottom; a height of 530 gives bands of 20
        // with 10 unused. Touch mapping divides in floating point, so y = 525 still selects index
        // 25, "Z", drawn at baseline 510.
        final int singleHeight = height / indexList.size();// 获取每一个letter的高度

        int textColor = R.color.choose_side_bar_text_color;
        int textPressColor = R.color.text_press;
        if (isNightMode()) {
            textColor = R.color.content_text_color_dark;
            textPressColor = R.color.text_press_dark;
        }

        for (int i = 0; i < indexList.size(); i++) {
            // Color, typeface and size are set again for every letter because reset at the end of
            // the loop clears them.
            paint.setColor(getResources().getColor(textColor));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x_small));

            // 选中的状态
            if (i == selectedIndex) {
                // Only the selected letter gets the pressed color and fake bold.
                paint.setColor(getResources().getColor(textPressColor));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(indexList.get(i)) / 2;
            // yPos is the text baseline at the band's middle, so the glyphs rise above the center;
            // with 20-pixel bands, index 2 sits at 50.
            float yPos = singleHeight * i + singleHeight / 2;
            canvas.drawText(indexList.get(i), xPos, yPos, paint);
            paint.reset();// 重置画笔
        }
    }

    public void setIndexText(ArrayList<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // The caller's list is kept by reference rather than copied.
        indexList = list;

        invalidate();
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    private void updateTextColor(TextView textView) {
        int color = getThemeColor(R.color.content_text_color_dark);
        // By day the preview uses content_text_color_dark, at night secondry_text_color_dark. Both
        // are resolved through the controller's context, not this view's.
        textView.setTextColor(isNightMode() ? getThemeColor(R.color.secondry_text_color_dark) : color);
    }

    private int getThemeColor(int id) {
        return BrowserController.getInstance().getContextOrApplication().getResources().getColor(id);
    }
}
