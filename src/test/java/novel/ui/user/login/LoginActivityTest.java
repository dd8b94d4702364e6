/*
 * Tests login with a phone code and the "mine" fragment, and provides the login helpers that other
 * test classes use. askForCode enters a phone, taps next and waits for the code page; enterCode
 * types a code and commits it, and the tests take the valid code from the server through
 * NovelReadRoutes.issuedCode. Login state lives in the ApiClient.instance singleton, which the
 * assertions read for the user and the token.
 */
package novel.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.x.mvp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import novel.NovelTestServer;
import novel.ui.main.UserFragment;

import service.api.ApiClient;
import service.entity.user.UserInfo;
import stubserver.NovelReadRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {
    /**
     * The default phone number; the server's default nickname for it ends in the same last four
     * digits, giving reader1234.
     */
    public static final String PHONE = "13800001234";

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = NovelTestServer.start();
    }

    /** Asks for a code for the phone and waits for the code page. */
    public static LoginActivity askForCode() {
        return askForCode(PHONE);
    }

    /**
     * The wait needs both the switch to smsFragment and its view, because enterCode looks up views
     * inside that fragment.
     */
    public static LoginActivity askForCode(String phone) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.loginFragment.getView().findViewById(R.id.phone)).setText(phone);
        activity.loginFragment.getView().findViewById(R.id.next).performClick();
        NovelTestServer.waitFor(() -> activity.currentFragment == activity.smsFragment
                && activity.smsFragment.getView() != null);
        return activity;
    }

    /**
     * Does not wait; callers wait afterwards for isFinishing or for a toast.
     */
    public static void enterCode(LoginActivity activity, String code) {
        ((EditText) activity.smsFragment.getView().findViewById(R.id.sms)).setText(code);
        activity.smsFragment.getView().findViewById(R.id.commit).performClick();
    }

    @Test
    public void theIssuedCodeLogsInAndMineShowsTheUser() {
        LoginActivity activity = askForCode();
        enterCode(activity, NovelReadRoutes.issuedCode(server, PHONE));
        NovelTestServer.waitFor(activity::isFinishing);
        assertEquals(PHONE, ApiClient.instance.getUser().phoneNumber);

        // Hosts UserFragment in a bare FragmentActivity. commitNow attaches it at once, but its
        // view is still awaited before use.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment mine = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(mine, "mine").commitNow();
        NovelTestServer.waitFor(() -> mine.getView() != null);
        assertEquals("reader1234", ((TextView) mine.getView().findViewById(R.id.tvNickName)).getText().toString());
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.rlLogined).getVisibility());
    }

    @Test
    public void theSignButtonSignsInForTheDay() {
        LoginActivity activity = askForCode();
        enterCode(activity, NovelReadRoutes.issuedCode(server, PHONE));
        NovelTestServer.waitFor(activity::isFinishing);
        // The token is read once and used to fetch the day count both before and after signing in.
        String token = ApiClient.instance.getTokenObj().accessToken;
        int days = ApiClient.instance.getUserInfoByTokenAsync(token).toBlocking().first().data.days;

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment mine = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(mine, "mine").commitNow();
        NovelTestServer.waitFor(() -> mine.getView() != null);
        assertTrue(mine.getView().findViewById(R.id.tv_btn_sign).isEnabled());
        mine.getView().findViewById(R.id.tv_btn_sign).performClick();
        // The user must still be present straight after the sign-in click.
        assertNotNull(ApiClient.instance.getUser());
        // The day count must rise by exactly one; each poll makes a blocking request to the
        // server.
        NovelTestServer.waitFor(() -> ApiClient.instance.getUserInfoByTokenAsync(token).toBlocking().first().data.days == days + 1);
    }

    @Test
    public void theTokenGetsTheUser() {
        LoginActivity activity = askForCode();
        enterCode(activity, NovelReadRoutes.issuedCode(server, PHONE));
        NovelTestServer.waitFor(activity::isFinishing);
        String token = ApiClient.instance.getTokenObj().accessToken;
        assertEquals(PHONE, ApiClient.instance.getUserInfoByTokenAsync(token).toBlocking().first().data.phoneNumber);
    }

    @Test
    public void mineShowsReadTimeInHoursAndMinutes() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment mine = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(mine, "mine").commitNow();
        NovelTestServer.waitFor(() -> mine.getView() != null);
        TextView readTime = mine.getView().findViewById(R.id.tvReadTime);
        UserInfo.User user = new UserInfo.User();
        // read_time is in seconds: 3600 shows 1 hour 0 minutes, and 3660 shows 1 hour 1 minute.
        user.read_time = 3600;
        mine.showUserInfo(user);
        assertEquals("1时0分", readTime.getText().toString());
        user.read_time = 3660;
        mine.showUserInfo(user);
        assertEquals("1时1分", readTime.getText().toString());
    }

    @Test
    public void aWrongCodeIsRefused() {
        LoginActivity activity = askForCode();
        // ApiClient.instance is shared between tests, so any user left from an earlier login is
        // cleared first; otherwise the final null check could not show that this code was refused.
        ApiClient.instance.clearLoginInfo();
        // Chooses a code that must differ from the issued one: "111111" if the issued code is
        // "000000", otherwise "000000".
        String wrong = "000000".equals(NovelReadRoutes.issuedCode(server, PHONE)) ? "111111" : "000000";
        enterCode(activity, wrong);
        NovelTestServer.waitFor(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the login screen open.
        assertTrue(!activity.isFinishing());
        assertNull(ApiClient.instance.getUser());
    }
}
