/*
 * Shows adapter items as snapping horizontal pages in a RecyclerView, with a TextView laid over
 * the bottom end for the position. A main-thread handler runs the next runnable, which moves
 * current one page forward with wrap-around and smooth-scrolls there. schedule() is the one place
 * that cancels the pending tick and posts a new one, and it posts only while autoPlaying and
 * playing are both true. A scroll listener keeps current in step with manual swipes, so the next
 * tick continues from the page in view.
 */
package banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner: one page per adapter item in a horizontal list, moving to the next page every few
 * seconds while it is playing, with an "n/total" indicator.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Delay between automatic page moves, in milliseconds.
     */
    private static final long INTERVAL = 4000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final TextView indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both flags must be true for schedule() to post a tick.
     */
    private boolean autoPlaying;
    private boolean playing;
    /**
     * Index of the page taken as shown; it drives the indicator text and the next scroll target.
     */
    private int current;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // With one item or none the page stays put, but the tick is still posted again below,
            // so the timer keeps running.
            if (adapter != null && adapter.getItemCount() > 1) {
                // Wrap-around example: with 3 items, current 2 becomes (2 + 1) % 3 = 0, so the
                // banner scrolls back to the first page.
                current = (current + 1) % adapter.getItemCount();
                recyclerView.smoothScrollToPosition(current);
                updateIndicator();
            }
            // Reposting from inside the runnable makes the tick repeat; schedule() removes any
            // pending copy first, so ticks never pile up.
            schedule();
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper settles every fling or scroll on a single whole page.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Read only once scrolling stops; between pages no item is completely visible
                    // and NO_POSITION comes back, which is ignored.
                    int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (pos != RecyclerView.NO_POSITION && pos != current) {
                        current = pos;
                        updateIndicator();
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Reset before the adapter is set, so the indicator shows "1/n" for the new data and
        // playback continues from the first page.
        current = 0;
        recyclerView.setAdapter(adapter);
        updateIndicator();
        // Restarts the full interval for the new data.
        schedule();
    }

    public void setShowIndicator(boolean show) {
        indicator.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        schedule();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (autoPlaying && playing) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    private void updateIndicator() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // For example, current 0 with 5 items gives "1/5"; no adapter or no items gives empty
        // text.
        indicator.setText(count == 0 ? "" : (current + 1) + "/" + count);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The handler is bound to the main looper, not to this view, so without this the tick
        // would keep firing after the view is gone.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
