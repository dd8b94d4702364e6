/*
 * Opens the category tab screen as another screen would: it calls CatTabActivity.start and replays
 * the intent that call records. It then checks the tab count, that the female page shows first
 * with its two categories, and that tapping the first tab switches to the male page with its own
 * two categories. Category names are read in order from each TagsFragment's adapter.
 */
package novel.ui.bookstack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import novel.NovelTestServer;

import service.entity.TagList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CatTabActivityTest {

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
    }

    @Test
    public void theCategoryTabsOpenOnTheFemaleCategoriesAndSwitchToMale() {
        // opened from another screen, as the store's category banner does
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CatTabActivity.start(host);
        // Replaying the recorded intent keeps whatever extras start() puts on it, which a bare
        // buildActivity(CatTabActivity.class) would not carry.
        Intent intent = shadowOf(host).getNextStartedActivity();
        CatTabActivity activity = Robolectric.buildActivity(CatTabActivity.class, intent).setup().get();

        assertEquals(3, activity.tablayout.getTabCount());
        // with no sex chosen the female page is shown
        assertEquals(1, activity.viewPager.getCurrentItem());
        TagsFragment female = (TagsFragment) activity.fragments.get(1);
        // Waiting for exactly two items also checks the count; if it never reaches two, waitFor
        // throws an AssertionError after 30 seconds.
        NovelTestServer.waitFor(() -> female.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Romance", "Mystery"), names(female));

        // the first tab of the bar (its tabs sit in the bar's first child)
        ((ViewGroup) activity.tablayout.getChildAt(0)).getChildAt(0).performClick();
        TagsFragment male = (TagsFragment) activity.fragments.get(0);
        // The male fragment loads only after its tab is tapped, so its count is awaited separately
        // before the pager position is checked.
        NovelTestServer.waitFor(() -> male.getAdapter().getItemCount() == 2);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(List.of("Fantasy", "Adventure"), names(male));
    }

    /**
     * Casts every adapter item to TagList.Tag and keeps adapter order, so the list equality also
     * checks ordering.
     */
    private static List<String> names(TagsFragment fragment) {
        List<String> names = new ArrayList<>();
        for (Object tag : fragment.getAdapter().getData()) {
            names.add(((TagList.Tag) tag).cat_name);
        }
        return names;
    }
}
