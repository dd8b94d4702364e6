/*
 * Maps a loader id to its CursorLoader. Only LOADER_ID is known and yields a FileCursorLoader; any
 * other id throws IllegalArgumentException.
 */
package novel.utils.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.CursorLoader;

public class LoaderFactory {
    public static final int LOADER_ID = 1;

    public static CursorLoader createLoader(Context context, int type, Bundle args) {
        FileCursorLoader loader = null;

        switch (type) {
            case LOADER_ID: {
                loader = new FileCursorLoader(context);
                break;
            }

            default:
                break;
        }

        // The null check catches the default branch, turning an unknown id into an exception
        // rather than a null loader.
        if (loader == null) {
            throw new IllegalArgumentException("The id of Loader is invalid!");
        }

        return loader;
    }
}
