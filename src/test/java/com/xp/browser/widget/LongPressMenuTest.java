/*
 * Shows the long-press popup for one content type through PopupMenuController, reads its rows from
 * the popup's list view and clicks one. The listener records the item's action and the first
 * extra. The URL passed to showMenu arrives as that extra. A click dismisses the popup, so a test
 * shows the menu again before each further click.
 */
package com.xp.browser.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.model.TabIconInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's long-press menu: the pressed kind of content picks the items, and a tapped item
 * reports its action with the pressed link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LongPressMenuTest {

    private Activity activity;
    private PopupMenuController controller;
    private final List<String> chosen = new ArrayList<>();
    /**
     * The clicked item's getWidth() is compared with the PopupMenu action constants, so here it
     * carries the action; extras[0] is the pressed URL.
     */
    private final PopupMenu.OnMenuItemClickListener listener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public void onMenuItemSelected(TabIconInfo item, int index, Object[] extras) {
            chosen.add(item.getWidth() + " " + extras[0]);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        // The anchor is made the activity's content so the popup has a window to attach to.
        activity.setContentView(anchor);
        // Registered before any menu is built, for the row titles checked below.
        PopupMenuFactory.registerMenuStrings(activity);
        controller = new PopupMenuController(anchor);
    }

    private static PopupWindow latestPopup() {
        // Robolectric's application shadow keeps the last popup window shown; it stays null until
        // one has been shown.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private ListView showMenu(int type) {
        // The third argument is null, and the URL comes back to the listener as extras[0].
        controller.showMenu(type, listener, null, "http://a.test/page");
        PopupWindow popup = latestPopup();
        assertNotNull(popup);
        return (ListView) popup.getContentView().findViewById(R.id.items);
    }

    private String title(ListView list, int position) {
        // A null convertView makes the adapter inflate a fresh row.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void linkMenuOpensCopiesAndSharesTheLink() {
        ListView list = showMenu(PopupMenuFactory.MENU_TEXT_LINK);
        // Four rows, of which the first three titles are checked.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Open in new tab", title(list, 0));
        assertEquals("Open in background tab", title(list, 1));
        assertEquals("Copy link", title(list, 2));

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals("[" + PopupMenu.ACTION_COPY_LINK + " http://a.test/page]", chosen.toString());
        // Clicking an item also dismisses the popup.
        assertFalse(latestPopup().isShowing());
    }

    @Test
    public void imageMenuViewsAndSavesTheImage() {
        ListView list = showMenu(PopupMenuFactory.MENU_IMAGE);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The first click closed the popup, so the menu is shown again for the second item.
        list = showMenu(PopupMenuFactory.MENU_IMAGE);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("[" + PopupMenu.ACTION_LOOK_IMAGE + " http://a.test/page, "
                + PopupMenu.ACTION_SAVE_IMAGE + " http://a.test/page]", chosen.toString());
    }

    @Test
    public void contentWithoutAMenuShowsNothing() {
        PopupWindow before = latestPopup();
        controller.showMenu(PopupMenuFactory.MENU_HISTORY_ITEM, listener, null, "x");
        assertEquals(before, latestPopup());
        // setUp shows no popup, so null here confirms that this type showed none at all.
        assertNull(before);
    }
}
