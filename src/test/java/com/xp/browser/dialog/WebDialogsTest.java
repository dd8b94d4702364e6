/*
 * Builds the browser's JS prompt, SSL error and check-box quit dialogs directly on a plain
 * activity, shows them, and clicks their buttons through contentView. record returns a
 * DialogCallback that appends its name, or its name and checked state, to the shared calls list. A
 * test can then assert which callbacks ran and in what order. Answer receives a JsPromptResult's
 * completion and keeps the string that the dialog confirmed.
 */
package com.xp.browser.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.EditText;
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
 * The page's dialogs and the quit prompt, inflated from their layouts and clicked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebDialogsTest {

    private Activity activity;
    /**
     * Filled by record's callbacks. JUnit creates a new instance for each test, so the list starts
     * empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Button callbacks log the bare name. Check-box callbacks log name:checked, for example
     * exit:true.
     */
    private DialogCallback record(final String name) {
        return new DialogCallback() {
            @Override
            public void onButtonClick(View view) {
                calls.add(name);
            }

            @Override
            public void onCheckedButtonClick(View view, boolean checked) {
                calls.add(name + ":" + checked);
            }
        };
    }

    /** Remembers how the page's prompt was answered. */
    private static class Answer implements JsResult.ResultReceiver {
        /**
         * The result is constructed with this receiver, so confirming or cancelling it calls
         * onJsResultComplete below.
         */
        final JsPromptResult result = new JsPromptResult(this);
        String value;

        @Override
        public void onJsResultComplete(JsResult done) {
            // Keeps the string the prompt was confirmed with. A cancel is checked through the
            // result's shadow instead.
            value = result.getStringResult();
        }
    }

    @Test
    public void jsPromptHandsTheTrimmedTextToThePageOrCancels() {
        Answer answer = new Answer();
        JsPromptDialog dialog = new JsPromptDialog(activity, answer.result);
        dialog.setMessageText("Your name?");
        dialog.build().show();
        ((EditText) dialog.contentView.findViewById(R.id.js_prompt_edit)).setText("  Ann ");
        // The text was typed with leading and trailing spaces, so this confirm shows that the
        // dialog trims them.
        dialog.contentView.findViewById(R.id.positive).performClick();
        assertEquals("Ann", answer.value);
        assertFalse(dialog.isShowing());

        Answer refused = new Answer();
        JsPromptDialog second = new JsPromptDialog(activity, refused.result);
        second.build().show();
        // The negative button cancels the result, which the shadow reports through wasCancelled.
        second.contentView.findViewById(R.id.negative).performClick();
        assertTrue(Shadows.shadowOf(refused.result).wasCancelled());
        assertFalse(second.isShowing());
    }

    @Test
    public void sslErrorDialogButtonsRunTheirCallbacks() {
        SslErrorDialog dialog = new SslErrorDialog(activity);
        dialog.setTitle(R.string.ssl_error_title);
        dialog.showMessageRes(R.string.ssl_error_message);
        dialog.setPositiveButton(R.string.ssl_error_continue, record("continue"));
        dialog.setNeutralButton(R.string.ssl_error_view_certificate, record("certificate"));
        dialog.setNegativeButton(R.string.cancel, record("cancel"));
        dialog.build().show();
        // The label comes from the string resource passed to setPositiveButton.
        assertEquals("Continue", ((TextView) dialog.contentView.findViewById(R.id.positive)).getText().toString());

        // going on leaves closing the dialog to its callback
        dialog.contentView.findViewById(R.id.positive).performClick();
        assertTrue(dialog.isShowing());
        // Cancel both logs its name and closes the dialog, so calls holds continue then cancel.
        dialog.contentView.findViewById(R.id.negative).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[continue, cancel]", calls.toString());
    }

    @Test
    public void quitPromptReportsTheCheckBox() {
        CheckBoxDialog dialog = new CheckBoxDialog(activity);
        dialog.showCheckBox(R.string.quit_clear_record_checkbox_description);
        dialog.setNegativeAction(R.string.dialog_cancel, record("stay"));
        dialog.setPositiveAction(R.string.dialog_exit, record("exit"));
        dialog.build().show();
        // the label toggles the box as well
        dialog.contentView.findViewById(R.id.check_box_text).performClick();
        // After one click on the label, the positive action reports the box as checked.
        dialog.contentView.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        // Only the exit callback ran, because the negative action was never clicked.
        assertEquals("[exit:true]", calls.toString());
    }
}
