/*
 * Builds ten menu items from two string arrays and feeds them to a MainMenuAdapter, then inflates
 * single rows to read the label text, whether the label is selected and the icon's resource id.
 * Item flags are set before a row is built. Night mode is switched through the ThemeManager
 * singleton and switched back after each test.
 */
package com.xp.browser.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.LayoutConfig;
import com.xp.browser.view.adapter.MainMenuAdapter;

import org.junit.After;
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
 * The main menu's items as the grid draws them: the text and icon follow the item's state and
 * the day or night mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainMenuAdapterTest {

    private Activity activity;
    /**
     * Shared by every row; a test changes one item's flags and then builds the row, which reads
     * them.
     */
    private final List<LayoutConfig> items = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] off = activity.getResources().getStringArray(R.array.menu_custom_default_text);
        String[] on = activity.getResources().getStringArray(R.array.menu_custom_selected_text);
        // Each item takes the default text as its hint and the selected text as its text, and the
        // six drawable ids go into size and layout setters in the order plain, on, off, plain
        // dark, on dark, off dark; the icon assertions below read five of them back.
        for (int i = 0; i < off.length; i++) {
            LayoutConfig item = new LayoutConfig();
            item.setPageIndex(i);
            item.setHint(off[i]);
            item.setText(on[i]);
            item.setMinWidth(R.drawable.menu_item_icon);
            item.setMaxWidth(R.drawable.menu_item_icon_on);
            item.setPadding(R.drawable.menu_item_icon_off);
            item.setGravity(R.drawable.menu_item_icon_dark);
            item.setOffset(R.drawable.menu_item_icon_on_dark);
            item.setSpacing(R.drawable.menu_item_icon_off_dark);
            items.add(item);
        }
    }

    @After
    public void dayAgain() {
        // ThemeManager is a singleton, so night mode turned on in one test would otherwise carry
        // into the next.
        if (ThemeManager.getInstance().isNightMode()) {
            ThemeManager.getInstance().toggleNightMode(activity);
        }
    }

    private View row(int position) {
        // A new adapter and a null convertView each time, so the row is inflated fresh from the
        // current item states.
        MainMenuAdapter adapter = new MainMenuAdapter(activity, items);
        return adapter.getView(position, null, new FrameLayout(activity));
    }

    private static int icon(View row) {
        // Robolectric's drawable shadow keeps the resource id the drawable was loaded from, so
        // icons are compared by id instead of by pixels.
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.menu_item_icon)).getDrawable())
                .getCreatedFromResId();
    }

    private static TextView label(View row) {
        return row.findViewById(R.id.menu_item_text);
    }

    @Test
    public void tenItemsFromBookmarksToKeepScreenOn() {
        // One item per entry of the default-text array.
        assertEquals(10, items.size());
        assertEquals("Bookmarks", label(row(0)).getText().toString());
        assertEquals("Exit", label(row(7)).getText().toString());
        assertEquals("Keep screen on", label(row(9)).getText().toString());
    }

    @Test
    public void itemStatesPickTextAndIcon() {
        // a mode that is on shows its other text and the "on" icon
        items.get(4).setVisible(true);
        View noImages = row(4);
        assertEquals("No images", label(noImages).getText().toString());
        assertEquals(R.drawable.menu_item_icon_on, icon(noImages));

        // an item that can't be used now is drawn as such
        items.get(1).setEnabled(true);
        View addBookmark = row(1);
        // With enabled set to true, the label is selected and the icon comes from the padding
        // slot.
        assertTrue(label(addBookmark).isSelected());
        assertEquals(R.drawable.menu_item_icon_off, icon(addBookmark));

        View plain = row(2);
        assertEquals("Downloads", label(plain).getText().toString());
        assertFalse(label(plain).isSelected());
        // An item with no flags set gets an unselected label and the plain icon from the minWidth
        // slot.
        assertEquals(R.drawable.menu_item_icon, icon(plain));
    }

    @Test
    public void nightModeUsesTheDarkIcons() {
        ThemeManager.getInstance().toggleNightMode(activity);
        // In night mode the plain icon comes from the gravity slot, and the icon of the item with
        // enabled set comes from the spacing slot.
        assertEquals(R.drawable.menu_item_icon_dark, icon(row(2)));
        items.get(1).setEnabled(true);
        assertEquals(R.drawable.menu_item_icon_off_dark, icon(row(1)));
    }
}
