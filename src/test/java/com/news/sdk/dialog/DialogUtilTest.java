/*
 * Shows the download confirm dialog twice on a Robolectric activity, clicking the negative button
 * the first time and the positive one the second. It checks that both buttons dismiss the dialog
 * but only the positive one runs the listener.
 */
package com.news.sdk.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.news.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/** The confirm dialog before a download item starts on a mobile network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogUtilTest {

    @Test
    public void confirmingADownloadRunsTheListenerAndCancellingDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean confirmed = new AtomicBoolean();
        // The listener only records that it ran. An AtomicBoolean lets the anonymous class set a
        // value the test reads afterwards.
        LYDialogListener listener = new LYDialogListener() {
            @Override
            public void onClick(View v) {
                confirmed.set(true);
            }
        };

        DialogUtil.showDownloadAdNativeDialog(activity, listener);
        // getLatestDialog returns the most recently shown dialog, so each lookup gets the dialog
        // from the show call just before it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.negative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(confirmed.get());

        // The same listener is reused and confirmed is still false here, so a true value
        // afterwards can only come from the positive click.
        DialogUtil.showDownloadAdNativeDialog(activity, listener);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(confirmed.get());
    }
}
