/*
 * Drives OffLineEditActivity under Robolectric: it starts the screen with a title, a URL and a
 * list position in the intent, then presses save twice, first with an empty title and then with a
 * new one. It reads the result the activity leaves through its shadow.
 */
package com.xp.browser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Renaming an offline page: an empty title is refused, a new one goes back with its position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class OffLineEditActivityTest {
    @Test
    public void renames() {
        // These extras are what the activity reads at start; position 3 must come back unchanged
        // in the result intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffLineEditActivity.class)
                .putExtra(OffLineEditActivity.titleExtra, "Saved page")
                .putExtra(OffLineEditActivity.urlExtra, "http://p.example/")
                .putExtra(OffLineEditActivity.positionExtra, 3);
        OffLineEditActivity activity = Robolectric.buildActivity(OffLineEditActivity.class, intent).setup().get();
        EditText title = activity.findViewById(R.id.offline_title_ed);
        assertEquals("Saved page", title.getText().toString());

        // With an empty title, a save press must leave the screen open, so isFinishing stays false
        // and no result is checked yet.
        title.setText("");
        activity.findViewById(R.id.save).performClick();
        assertFalse(activity.isFinishing());

        title.setText("Renamed");
        activity.findViewById(R.id.save).performClick();
        assertTrue(activity.isFinishing());
        // The result code is compared with the activity's own resultOk constant, not with
        // Activity.RESULT_OK.
        assertEquals(OffLineEditActivity.resultOk, shadowOf(activity).getResultCode());
        assertEquals("Renamed", shadowOf(activity).getResultIntent().getStringExtra(OffLineEditActivity.titleExtra));
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra(OffLineEditActivity.positionExtra, -1));
    }
}
