package novel;

import com.x.mvp.BaseApp;

/**
 * Intent and bundle keys of the novel screens, and where the novel keeps its cache files.
 */
public class ExtraKeys {
    public static final String SEX = "sex";
    public static final String TYPE = "type";
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_SOURCE_TYPE = "source_type";
    public static final String SOURCE_NAME = "source_name";
    /** Message what of the image compressor when every image is done. */
    public static final int COMPRESS_DONE = 1;

    /** The novel's cache directory (collection, last read book). */
    public static String getCachePath() {
        return BaseApp.getApplication().getCacheDir().getAbsolutePath() + "/novel";
    }
}
