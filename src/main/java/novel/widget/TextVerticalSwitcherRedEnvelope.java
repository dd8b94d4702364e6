/*
 * TextSwitcher that cycles through a list of strings, driven by WHAT_SWITCH messages on a
 * TextSwitchHandler. setTexts copies in a new list and restarts the cycle from index 0, and a
 * click reports clickedIndex to the registered OnItemClickListener. Both constructors create the
 * list and the handler before installing TextSwitcherViewFactory, which supplies the child views.
 */
package novel.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包 滚动条切换视图
 */
public class TextVerticalSwitcherRedEnvelope extends TextSwitcher implements View.OnClickListener {
    List<String> texts;
    private final static int WHAT_SWITCH = 0;
    private static final int INTERVAL_MS = 2800;
    Handler handler;
    /**
     * This index is reset to 0 whenever switching stops or restarts.
     */
    volatile int currentIndex;
    int clickedIndex;
    OnItemClickListener listener;

    public TextVerticalSwitcherRedEnvelope(Context context) {
        super(context);
        texts = new ArrayList<>();
        handler = new TextSwitchHandler(this);
        initFactory();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, clickedIndex);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

    public void setTextVerticalSwitcherClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void initFactory() {
        setFactory(new TextSwitcherViewFactory(this));
    }

    /**
     * Removes pending switch messages and rewinds to the first text; any exception is swallowed.
     */
    private void stopSwitching() {
        try {
            if (handler != null) {
                handler.removeMessages(WHAT_SWITCH);
                currentIndex = 0;
            }
        } catch (Exception ex) {
        }
    }

    public void setTexts(final List<String> texts) {
        try{
            // When a list was already showing, the first switch after a replacement waits 500 ms;
            // the very first non-empty list is sent at once. A null or empty new list leaves the
            // current texts and cycle untouched.
            if (this.texts != null && this.texts.size() > 0) {
                if (texts != null && texts.size() > 0) {
                    this.texts.clear();
                    // The strings are copied into the view's own list, so later changes to the
                    // caller's list do not affect it.
                    this.texts.addAll(texts);
                    stopSwitching();
                    if (handler != null) {
                        handler.removeMessages(WHAT_SWITCH);
                        currentIndex = 0;
                        // Messages are removed again before sending, so only one WHAT_SWITCH stays
                        // pending.
                        handler.sendEmptyMessageDelayed(WHAT_SWITCH, 500);
                    }
                }
            } else {
                if (texts != null && texts.size() > 0) {
                    this.texts.clear();
                    this.texts.addAll(texts);
                    stopSwitching();
                    if (handler != null) {
                        handler.removeMessages(WHAT_SWITCH);
                        currentIndex = 0;
                        handler.sendEmptyMessage(WHAT_SWITCH);
                    }

                }

            }
        }catch (Exception ex){

        }

    }

    public TextVerticalSwitcherRedEnvelope(Context context, AttributeSet attrs) {
        super(context, attrs);
        texts = new ArrayList<>();
        handler = new TextSwitchHandler(this);
        initFactory();
    }
}
