/*
 * Binds a holder to the second of two cards and taps its delete button twice before any rebind,
 * then checks that exactly one card is gone and that the first card is still at position 0.
 */
package com.xp.browser.view.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.xp.browser.R;
import com.xp.browser.ScreensTestApplication;
import com.xp.browser.model.data.NewsCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class OnlineAppAdapterTest {

    /** The last row's delete button tapped twice before the grid rebinds removes that row once. */
    @Test
    public void aSecondTapOnTheLastRowsDeleteDoesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OnlineAppAdapter adapter = new OnlineAppAdapter(new RecyclerView(activity), activity, null);
        NewsCard first = new NewsCard();
        first.setTitle("First");
        NewsCard last = new NewsCard();
        last.setTitle("Last");
        // Cards go straight into the backing list, with no change notification and no rebind of
        // the holder.
        adapter.getItems().add(first);
        adapter.getItems().add(last);
        OnlineAppAdapter.OnlineAppViewHolder holder =
                (OnlineAppAdapter.OnlineAppViewHolder) adapter.onCreateItemViewHolder(new FrameLayout(activity), 1);
        // The holder is bound only once, to position 1, so the second tap below runs with that
        // same binding.
        adapter.onBindItemViewHolder(holder, 1, last);

        holder.icon.findViewById(R.id.online_app_gridview_item_delete).performClick();
        holder.icon.findViewById(R.id.online_app_gridview_item_delete).performClick();

        assertEquals(1, adapter.getCardCount());
        // First is still at position 0, so the second tap removed nothing.
        assertEquals(first, adapter.getItemAt(0));
    }
}
