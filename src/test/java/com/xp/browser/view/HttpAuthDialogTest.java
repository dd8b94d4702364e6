/*
 * Shows an HttpAuthDialog for host intranet.test and realm Staff and records what its two
 * listeners report in one list, so each test checks both the order and the number of callbacks.
 * Sign-in sends host, realm, user name and password; the cancel button and a cancel of the
 * underlying dialog each report a cancel.
 */
package com.xp.browser.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.xp.browser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in dialog a page's HTTP authentication asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpAuthDialogTest {

    /**
     * Filled by the listeners in call order; its toString gives the bracketed, comma-separated
     * text the tests compare against.
     */
    private final List<String> events = new ArrayList<>();
    private HttpAuthDialog authDialog;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        authDialog = new HttpAuthDialog(activity, "intranet.test", "Staff");
        authDialog.setCredentialsListener(new HttpAuthDialog.CredentialsListener() {
            @Override
            public void onCredentials(String host, String realm, String username, String password) {
                events.add(host + "/" + realm + "/" + username + "/" + password);
            }
        });
        authDialog.setCancelListener(new HttpAuthDialog.CancelListener() {
            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });
        authDialog.show();
    }

    /**
     * Looks fields up in the dialog's own view tree, which the alert dialog builds when show()
     * runs in setUp.
     */
    private TextView field(int id) {
        return (TextView) authDialog.dialog.findViewById(id);
    }

    @Test
    public void signInHandsTheTypedCredentialsOn() {
        assertEquals("Sign in to intranet.test (Staff)",
                Shadows.shadowOf(authDialog.dialog).getTitle().toString());
        field(R.id.username_edit).setText("ann");
        field(R.id.password_edit).setText("s3cret");
        // The positive click delivers the first event and the done action below delivers the
        // second, both with the same text.
        authDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the keyboard's done key on the password signs in as well
        field(R.id.password_edit).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Runs anything the dialog posted to the main thread before the list is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[intranet.test/Staff/ann/s3cret, intranet.test/Staff/ann/s3cret]", events.toString());
    }

    @Test
    public void cancelButtonAndBackBothCancel() {
        authDialog.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The same HttpAuthDialog is shown a second time, so the second cancel must still reach
        // the listener.
        authDialog.show();
        // Dialog.cancel() is the path the back key takes; it posts its cancel message, hence the
        // idle below.
        authDialog.dialog.cancel();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel, cancel]", events.toString());
    }
}
