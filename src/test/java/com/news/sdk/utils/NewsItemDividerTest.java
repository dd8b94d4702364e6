/*
 * Puts a real RecyclerView in a Robolectric activity with a LinearLayoutManager, two 50-pixel rows
 * and a NewsItemDivider built from the divider drawable. It then measures and lays the list out at
 * 320 by 480. The checks are that the decoration leaves the row's width alone and pushes the
 * second row down by the drawable's intrinsic height, so the line gets space of its own instead of
 * being drawn over a row.
 */
package com.news.sdk.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.news.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The divider of the GDT feed's list, as NewsFragment adds it, on a vertical list of two rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewsItemDividerTest {

    @Test
    public void theLineUnderARowHasItsOwnSpace() {
        // setup() takes the activity through create, start and resume, so its resources and window
        // exist before the list is attached.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(new NewsItemDivider(activity, NewsItemDivider.VERTICAL_LIST,
                activity.getResources().getDrawable(R.drawable.divider)));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // A fixed 50-pixel height keeps both rows inside the 480-pixel list, so
                // getChildAt(1) exists after layout.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        activity.setContentView(list);
        // Measuring and laying out by hand with exact specs applies the decoration's offsets at
        // once, without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);

        View first = list.getChildAt(0);
        int lineHeight = activity.getResources().getDrawable(R.drawable.divider).getIntrinsicHeight();
        assertEquals(320, first.getRight());
        // For example, if the line were 2 pixels high and the first row ended at 50, the second
        // row would have to start at 52.
        assertEquals(first.getBottom() + lineHeight, list.getChildAt(1).getTop());
    }
}
