package libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.qq.e.ads.contentad.ContentAD;
import com.qq.e.ads.contentad.ContentAdData;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;
import org.askerov.dynamicgrid.DynamicGridView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkStandInTest {

    static class Recorder implements BDLocationListener {
        final List<BDLocation> got = new ArrayList<>();
        @Override public void onReceiveLocation(BDLocation location) { got.add(location); }
        @Override public void onConnectHotSpotMessage(String s, int i) { }
    }

    private LocationClient client(Recorder r) {
        LocationClient c = new LocationClient(RuntimeEnvironment.getApplication());
        LocationClientOption o = new LocationClientOption();
        o.setIsNeedAddress(true);
        c.setLocOption(o);
        c.registerLocationListener(r);
        return c;
    }

    @Test
    public void baiduLocationReportsTheLastKnownFix() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Recorder r = new Recorder();
        client(r).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, r.got.size());
        assertEquals(BDLocation.TypeNetWorkLocation, r.got.get(0).getLocType());
        assertEquals(39.9, r.got.get(0).getLatitude(), 1e-9);
        assertEquals(116.4, r.got.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void baiduLocationReportsAFailureWithoutAFix() {
        Recorder r = new Recorder();
        client(r).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, r.got.size());
        assertEquals(BDLocation.TypeCriteriaException, r.got.get(0).getLocType());
        assertEquals(0.0, r.got.get(0).getLatitude(), 0.0);
    }

    @Test
    public void gdtContentFeedAnswersNoContent() {
        final List<Integer> codes = new ArrayList<>();
        ContentAD ad = new ContentAD(RuntimeEnvironment.getApplication(), "app", "pos", new ContentAD.ContentADListener() {
            @Override public void onContentADLoaded(List<ContentAdData> list) { codes.add(0); }
            @Override public void onNoContentAD(int errorCode) { codes.add(errorCode); }
            @Override public void onContentADStatusChanged(ContentAdData data) { }
            @Override public void onContentADError(ContentAdData data, int errorCode) { codes.add(-1); }
            @Override public void onADVideoLoaded(ContentAdData data) { }
        });
        ad.loadAD(1, 8, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(ContentAD.NO_CONTENT), codes);
    }

    @Test
    public void oaidHasNoId() {
        final boolean[] support = {true};
        final String[] oaid = {null};
        MdidSdkHelper.InitSdk(RuntimeEnvironment.getApplication(), true, (isSupport, supplier) -> {
            support[0] = isSupport;
            oaid[0] = supplier.getOAID();
        });
        assertFalse(support[0]);
        assertEquals("", oaid[0]);
    }

    static class Holder extends BGARefreshViewHolder {
        final List<String> states = new ArrayList<>();
        Holder(Context c) { super(c, true); }
        @Override public View getRefreshHeaderView() {
            if (mRefreshHeaderView == null) { TextView t = new TextView(mContext); t.setText("pull"); mRefreshHeaderView = t; }
            return mRefreshHeaderView;
        }
        @Override public void handleScale(float scale, int moveYDistance) { }
        @Override public void changeToIdle() { states.add("idle"); }
        @Override public void changeToPullDown() { states.add("pull"); }
        @Override public void changeToReleaseRefresh() { states.add("release"); }
        @Override public void changeToRefreshing() { states.add("refreshing"); }
        @Override public void onEndRefreshing() { states.add("end"); }
    }

    @Test
    public void refreshLayoutCallsItsDelegate() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        BGARefreshLayout layout = new BGARefreshLayout(a);
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        layout.addView(list);
        final List<String> calls = new ArrayList<>();
        layout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout l) { calls.add("refresh"); }
            @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout l) { calls.add("more"); return true; }
        });
        Holder holder = new Holder(a);
        layout.setRefreshViewHolder(holder);
        layout.beginRefreshing();
        layout.beginRefreshing();
        layout.endRefreshing();
        layout.beginLoadingMore();
        assertTrue(layout.isLoadingMore());
        layout.endLoadingMore();
        assertEquals(Arrays.asList("refresh", "more"), calls);
        assertEquals(Arrays.asList("refreshing", "end", "idle"), holder.states);
    }

    static class GridAdapter extends BaseDynamicGridAdapter {
        GridAdapter(Context c, List<?> items) { super(c, items, 3); }
        @Override public View getView(int position, View convertView, android.view.ViewGroup parent) {
            TextView t = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            t.setText(String.valueOf(getItem(position)));
            return t;
        }
    }

    @Test
    public void dynamicGridShowsAndReordersItsItems() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        DynamicGridView grid = new DynamicGridView(a);
        GridAdapter adapter = new GridAdapter(a, Arrays.asList("a", "b", "c", "d"));
        grid.setAdapter(adapter);
        a.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, grid.getCount());
        grid.startEditMode(0);
        assertTrue(grid.isEditMode());
        grid.moveDraggedTo(2);
        assertEquals(Arrays.asList("b", "c", "a", "d"), adapter.getItems());
        assertEquals(2, grid.getNewPostion());
        grid.drop();
        grid.stopEditMode();
        assertFalse(grid.isEditMode());
    }
}
