package novel.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.x.mvp.R;
import com.x.mvp.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import novel.NovelTestServer;
import novel.ui.user.login.LoginActivity;
import novel.ui.user.login.LoginActivityTest;

import service.api.ApiClient;
import stubserver.NovelReadRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = NovelTestServer.start();
    }

    @Test
    public void logoutClearsTheUser() {
        LoginActivity login = LoginActivityTest.askForCode();
        LoginActivityTest.enterCode(login, NovelReadRoutes.issuedCode(server, LoginActivityTest.PHONE));
        NovelTestServer.waitFor(login::isFinishing);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = activity.findViewById(R.id.logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        NovelTestServer.waitFor(() -> logout.getVisibility() == View.GONE);
        assertNull(ApiClient.instance.getUser());
        assertTrue(TextUtils.isEmpty(PreferenceUtils.read(activity, "com.aikesi.app.DEFAULT_PREF", "KEY_USER")));
    }
}
