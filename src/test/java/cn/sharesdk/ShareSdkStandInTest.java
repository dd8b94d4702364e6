package cn.sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.mob.MobSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.robolectric.Shadows.shadowOf;

/** The ShareSDK stand-in hands a share to the platform's own app (ACTION_SEND), or reports it missing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareSdkStandInTest {

    static class Recorder implements PlatformActionListener {
        final List<String> events = new ArrayList<>();
        @Override public void onComplete(Platform p, int action, HashMap<String, Object> r) { events.add("complete"); }
        @Override public void onError(Platform p, int action, Throwable t) { events.add("error"); }
        @Override public void onCancel(Platform p, int action) { events.add("cancel"); }
    }

    private static Platform.ShareParams page() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("A page");
        sp.setText("Look at this");
        sp.setUrl("http://news.example/a");
        sp.setShareType(Platform.SHARE_WEBPAGE);
        return sp;
    }

    @Test
    public void withoutTheClientTheShareFails() {
        Application app = RuntimeEnvironment.getApplication();
        MobSDK.init(app);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Recorder r = new Recorder();
        wechat.setPlatformActionListener(r);
        wechat.share(page());
        assertEquals(1, r.events.size());
        assertEquals("error", r.events.get(0));
    }

    @Test
    public void withTheClientTheContentGoesToItsSendScreen() {
        Application app = RuntimeEnvironment.getApplication();
        MobSDK.init(app);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        pm.installPackage(info);
        ComponentName send = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        pm.addActivityIfNotPresent(send);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(send, filter);

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Recorder r = new Recorder();
        wechat.setPlatformActionListener(r);
        wechat.share(page());
        assertEquals("complete", r.events.get(0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals("com.tencent.mm", started.getPackage());
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT).contains("http://news.example/a"));
    }
}
