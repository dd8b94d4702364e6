/*
 * Robolectric tests that start the browser at its home page and leave it three ways: the back key
 * with the quit prompt on, the back key with it off, and the main menu's Exit item. pressBack
 * sends one full back press and then blocks until one of three outcomes is visible: the activity
 * finishing, a new toast, or a showing dialog. Each test then asserts which of those outcomes
 * happened.
 */
package com.xp.browser.running;

import android.app.Dialog;
import android.view.KeyEvent;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.utils.SettingsStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Leaving the browser: the back key at the home page (with or without the quit prompt), the menu's exit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class ExitTest {

    // JUnit runs this after every test, whether it passed or failed.
    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    /** Presses and releases the back key; waits for its effect (a prompt, a hint or the exit). */
    private static void pressBack(BrowserActivity activity) throws Exception {
        // The toast count is taken before the press, so a toast left over from an earlier press
        // cannot end the wait below.
        int toasts = ShadowToast.shownToastCount();
        // A complete press is sent, down then up, as a device delivers it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The && clauses bind tighter than the || clauses, so the dialog outcome needs a latest
        // dialog that is also showing; the null check comes first so isShowing is never called on
        // no dialog.
        BrowserStarter.waitFor(() -> activity.isFinishing() || ShadowToast.shownToastCount() > toasts
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withTheQuitPromptBackAsksFirstAndExitFinishes() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        // The setting is changed after the start and before the press, so the press sees the new
        // value.
        SettingsStore.setQuitPrompt(true);
        pressBack(activity);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(BrowserStarter.visibleTexts(activity).contains(activity.getString(R.string.quit_clear_record_dialog_title)));

        // Confirming the prompt is what finishes the activity; the wait on the next line covers a
        // finish that comes after the click returns.
        prompt.findViewById(R.id.positive).performClick();
        BrowserStarter.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutThePromptASecondBackExits() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        SettingsStore.setQuitPrompt(false);
        // With no prompt, the first press only shows the double-click hint and leaves the activity
        // running.
        pressBack(activity);
        assertEquals(activity.getString(R.string.double_click_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMenusExitFinishesAtOnce() throws Exception {
        BrowserActivity activity = AddressBarTest.startAtHome();
        // choose fails the test if no menu item carries the label "Exit".
        MainMenuTest.choose(activity, "Exit");
        assertTrue(activity.isFinishing());
    }
}
