/*
 * Logs in with a second phone number using the LoginActivityTest helpers, opens the profile
 * screen, edits the nickname in UpdateInfoActivity and checks that the new name reaches both the
 * cached user and the server. The result handoff is done by hand: the edit intent is captured from
 * the profile, run as its own activity, and its result intent fed back to the profile.
 */
package novel.ui.user.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.x.mvp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import novel.NovelTestServer;
import novel.ui.user.login.LoginActivity;
import novel.ui.user.login.LoginActivityTest;

import service.api.ApiClient;
import stubserver.NovelReadRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonDataActivityTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = NovelTestServer.start();
    }

    @Test
    public void aNewNicknameIsSavedOnTheServer() {
        // A phone number of its own gives this test its own default nickname, made from the last
        // four digits: a number ending 5678 gives reader5678.
        LoginActivity login = LoginActivityTest.askForCode("13800005678");
        LoginActivityTest.enterCode(login, NovelReadRoutes.issuedCode(server, "13800005678"));
        NovelTestServer.waitFor(login::isFinishing);

        PersonDataActivity profile = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        assertEquals("reader5678", ((TextView) profile.findViewById(R.id.tvNickName)).getText().toString());

        profile.findViewById(R.id.rlNickName).performClick();
        // Captures the intent the profile started for a result, so it can be launched here as a
        // separate activity.
        Intent edit = shadowOf(profile).getNextStartedActivityForResult().intent;
        UpdateInfoActivity update = Robolectric.buildActivity(UpdateInfoActivity.class, edit).setup().get();
        EditText name = update.findViewById(R.id.etInputText);
        // only letters, digits, underscore and Chinese characters are taken
        name.setText("Night Owl");
        // The space is a refused character, so the whole input is dropped rather than just the
        // space, and a toast explains why.
        assertEquals("", name.getText().toString());
        assertEquals("只能输入汉字,英文，数字", ShadowToast.getTextOfLatestToast());
        name.setText("NightOwl");
        update.findViewById(R.id.tv_update_user_nickname).performClick();
        // Delivers the edit screen's result intent to the profile, as would happen when the edit
        // screen closes, so the profile sends the new name on.
        shadowOf(profile).receiveResult(edit, Activity.RESULT_OK, shadowOf(update).getResultIntent());

        // Waits until the cached user carries the new name.
        NovelTestServer.waitFor(() -> "NightOwl".equals(ApiClient.instance.getUser().userName));
        // A blocking fetch of the user info from the server then proves the name was saved there
        // too.
        assertEquals("NightOwl", ApiClient.instance.getUserInfo().toBlocking().first().data.userName);
    }
}
