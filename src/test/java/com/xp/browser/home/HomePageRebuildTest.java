package com.xp.browser.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.model.data.AdCard;
import com.xp.browser.utils.AdCardManager;
import com.xp.browser.view.BackgroundRelativeLayout;
import com.xp.browser.view.NavigationPageManager;
import com.xp.browser.viewobserver.StreamViewChangedObservable;
import com.xp.browser.viewobserver.ViewChangedObservableManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * In the running browser: the home page built again (as the next start of the launcher asks,
 * prepareExit) leaves the old page's views alone. Native graphics gives these tests a Robolectric
 * sandbox of their own, as the other tests of the running browser have.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class HomePageRebuildTest {

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    /** The old home page, after the home page has been built again. */
    private static View rebuild(BrowserActivity activity) {
        View old = NavigationPageManager.getInstance(activity).getPage().getView();
        BrowserController.getInstance().prepareExit();
        NavigationPageManager.getInstance(activity);
        return old;
    }

    @Test
    public void theOldHomePageNoLongerFollowsTheSlide() throws Exception {
        BrowserActivity activity = BrowserStarter.start(null);
        View old = rebuild(activity);
        View oldTitle = old.findViewById(R.id.channel_layout);
        assertEquals(View.VISIBLE, oldTitle.getVisibility());
        // the stream slid back down: the page's own title bar hides at 0
        ViewChangedObservableManager.getInstance(StreamViewChangedObservable.class).setLastProcess(0f);
        assertEquals(View.VISIBLE, oldTitle.getVisibility());
        // halfway up: the hot sites panel fades
        ViewChangedObservableManager.getInstance(StreamViewChangedObservable.class).setLastProcess(0.5f);
        assertEquals(1f, old.findViewById(R.id.LayoutCenter).getAlpha(), 0f);
    }

    @Test
    public void theSearchBoxOfARebuiltHomePageNoLongerTakesTheSceneryCard() throws Exception {
        BrowserActivity activity = BrowserStarter.start(null);
        ImageView oldBackground = rebuild(activity).findViewById(R.id.search_root_view);
        AdCard card = new AdCard();
        card.setImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        AdCardManager.getInstance().update(card);
        Drawable shown = oldBackground.getDrawable();
        assertFalse(shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() == card.getImage());
    }

    @Test
    public void theBackgroundOfABrowserTheSystemDestroyedNoLongerFollowsTheSlide() throws Exception {
        BrowserActivity activity = BrowserStarter.start(null);
        BackgroundRelativeLayout old = BrowserController.getInstance().getContentController().getRootView();
        // destroyed without finishing, as for a recreation; then the browser is started anew
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnDestroy(activity);
        BrowserStarter.start(null);
        // the news stream pulled up
        ViewChangedObservableManager.getInstance(StreamViewChangedObservable.class).setLastProcess(1f);
        assertTrue(old.isNormalMode());
    }
}
