/*
 * Loads the selected and unselected channels from ChannleManager into two lists, each shown in its
 * own GridView. The adapters wrap these same list objects, so the click handlers change the lists
 * and notifyChanged then redraws both grids. Both the hardware back key and the on-screen back
 * view go through onBackPressed. That method calls clean on ChannleManager, saves both lists in
 * their current order and sets the result before the activity finishes.
 */
package com.hp.news.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.hp.news.R;
import com.hp.news.sdk.db.manager.ChannleManager;
import com.hp.news.sdk.net.bean.ChannelItem;
import com.hp.news.sdk.view.SdkNewsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel management: the user's channels in their order (tap removes one, long press moves it one
 * place forward) and the other channels (tap adds one at the end). Leaving stores both lists and
 * returns the user's channels as "user_select" with result SdkNewsView.CHANNEL_RESULT.
 */
public class ChannelActivity extends BaseActivity {
    /**
     * Result-extra key whose value is the user's channel list, sent as a Serializable ArrayList.
     */
    public static final String USER_SELECT = "user_select";

    /**
     * The order of these lists is the order that gets saved and returned.
     */
    private final ArrayList<ChannelItem> mUserList = new ArrayList<ChannelItem>();
    private final ArrayList<ChannelItem> mOtherList = new ArrayList<ChannelItem>();
    private ChannelAdapter mUserAdapter;
    private ChannelAdapter mOtherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsdk_activity_channel);
        mUserList.addAll(ChannleManager.getInstance().selectSelectedChannels());
        mOtherList.addAll(ChannleManager.getInstance().selectUnSelectedChannels());
        // The adapters hold the lists themselves, not copies, so any list change shows once
        // notifyChanged runs.
        mUserAdapter = new ChannelAdapter(this, mUserList);
        mOtherAdapter = new ChannelAdapter(this, mOtherList);

        GridView userGrid = findViewById(R.id.user_channel_grid);
        GridView otherGrid = findViewById(R.id.other_channel_grid);
        userGrid.setAdapter(mUserAdapter);
        otherGrid.setAdapter(mOtherAdapter);
        userGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the feed needs one channel at least
                if (mUserList.size() > 1) {
                    // A removed channel goes to the front of the other list, where it is easy to
                    // add back. For example, the user list [A, B, C] with B tapped becomes [A, C];
                    // a list holding only [A] ignores the tap.
                    mOtherList.add(0, mUserList.remove(position));
                    notifyChanged();
                }
            }
        });
        userGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    // Swaps the item with the one before it. For example, long-pressing C
                    // (position 2) in [A, B, C] removes C and inserts it at 1, giving [A, C, B];
                    // position 0 has nowhere to move.
                    mUserList.add(position - 1, mUserList.remove(position));
                    notifyChanged();
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A channel added from the other grid goes to the end of the user's list.
                mUserList.add(mOtherList.remove(position));
                notifyChanged();
            }
        });
        findViewById(R.id.channel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void notifyChanged() {
        // Both grids are redrawn because a tap moves a channel from one list to the other.
        mUserAdapter.notifyDataSetChanged();
        mOtherAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // clean runs before the two saves, which then write both lists in their on-screen order.
        ChannleManager.getInstance().clean();
        ChannleManager.getInstance().saveUserChannel(mUserList);
        ChannleManager.getInstance().saveOtherChannel(mOtherList);
        // The result is set before super.onBackPressed finishes the activity; a result set after
        // finishing is not delivered.
        setResult(SdkNewsView.CHANNEL_RESULT, new Intent().putExtra(USER_SELECT, mUserList));
        super.onBackPressed();
        // Called after finishing, so the slide animation applies to this exit.
        overridePendingTransition(R.anim.newsdk_slide_in_left, R.anim.newsdk_slide_out_right);
    }

    private static class ChannelAdapter extends BaseAdapter {
        private final Context mContext;
        private final List<ChannelItem> mList;

        ChannelAdapter(Context context, List<ChannelItem> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ChannelItem getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is the channel's server id.
            return mList.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is a TextView, so the newsdk_channel_item
            // layout must have a TextView as its root or this cast fails.
            TextView view = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) View.inflate(mContext, R.layout.newsdk_channel_item, null);
            view.setText(mList.get(position).getName());
            view.setGravity(Gravity.CENTER);
            return view;
        }
    }
}
