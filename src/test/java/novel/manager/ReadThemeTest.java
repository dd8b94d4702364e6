/*
 * Applying a second reading theme to a view must replace the background the first one set.
 * Robolectric's drawable shadow reports which resource that background was created from.
 */
package novel.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.x.mvp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadThemeTest {

    @Test
    public void theBlueThemeReplacesTheWhiteBackground() {
        View page = new View(RuntimeEnvironment.getApplication());
        // White is applied first so the test only passes if the blue call overwrites an existing
        // background rather than filling an empty one.
        ReadTheme.setThemeBackground(ReadTheme.THEME_WHITE, page);
        ReadTheme.setThemeBackground(ReadTheme.THEME_BLUE, page);
        // blue has gray's background color
        assertEquals(R.drawable.theme_gray_bg, shadowOf(page.getBackground()).getCreatedFromResId());
    }
}
