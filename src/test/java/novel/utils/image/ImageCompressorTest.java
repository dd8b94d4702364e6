/*
 * Checks that ImageCompressor goes on through a batch after one image fails. The batch holds a
 * path with no file behind it and an empty .gif, passed with the number 5. After the main looper
 * has run its queued work, the listener has received 5 exactly once, and both original files come
 * back, in order, as the compressed results.
 */
package novel.utils.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageCompressorTest {

    @Test
    public void aFailedImageDoesNotStopTheBatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File unreadable = new File(app.getCacheDir(), "missing.jpg");
        File gif = new File(app.getCacheDir(), "face.gif");
        gif.createNewFile();
        List<Integer> completed = new ArrayList<>();
        ImageCompressor compressor = new ImageCompressor();
        compressor.setListener(completed::add);

        compressor.compress(app, Arrays.asList(unreadable.getPath(), gif.getPath()), 5);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(5), completed);
        assertEquals(Arrays.asList(unreadable, gif), compressor.getCompressedFiles());
    }
}
