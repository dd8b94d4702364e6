/*
 * Starts a cursor-based file query through the activity's LoaderManager. init registers
 * CursorLoaderCallbacks under LoaderFactory.LOADER_ID, and the factory builds the loader for that
 * id. onLoadFinished casts the loader back to FileCursorLoader and hands it the cursor and the
 * OnFilesLoadedListener.
 */
package novel.utils.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class CursorLoaderHelper {
    public static void init(FragmentActivity activity, OnFilesLoadedListener listener) {
        // If a loader with this id already exists, initLoader reuses it and sends its last result
        // to the new callbacks instead of creating a fresh loader.
        activity.getSupportLoaderManager().initLoader(LoaderFactory.LOADER_ID, null,
                new CursorLoaderCallbacks(activity, listener));
    }

    public interface OnFilesLoadedListener {
        void onFilesLoaded(List<File> files);
    }

    static class CursorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        /**
         * The context is held weakly so the callbacks do not keep the activity alive; if it has
         * been collected, the factory receives null.
         */
        protected WeakReference<Context> contextRef;
        protected OnFilesLoadedListener listener;

        public CursorLoaderCallbacks(Context context, OnFilesLoadedListener listener) {
            contextRef = new WeakReference<>(context);
            this.listener = listener;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return LoaderFactory.createLoader(contextRef.get(), id, args);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            ((FileCursorLoader) loader).loadFiles(data, listener);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }
}
