// Stand-in for yuyh ImageSelector, com.yuyh.library.imgsel.ISNav: not served by any registry.
// toListActivity opens ISListActivity, which lets the user choose through Android's own picker.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        this.imageLoader = loader;
    }

    public void displayImage(Context context, String path, ImageView imageView) {
        if (imageLoader != null) {
            imageLoader.displayImage(context, path, imageView);
        }
    }

    /**
     * Opens the picker for a result. source is an Activity, an androidx Fragment or a platform
     * Fragment; the chosen paths come back in the "result" string-list extra.
     */
    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        if (source instanceof Activity) {
            Activity a = (Activity) source;
            a.startActivityForResult(intent(a, config), requestCode);
        } else if (source instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment f = (androidx.fragment.app.Fragment) source;
            f.startActivityForResult(intent(f.requireContext(), config), requestCode);
        } else if (source instanceof android.app.Fragment) {
            android.app.Fragment f = (android.app.Fragment) source;
            f.startActivityForResult(intent(f.getActivity(), config), requestCode);
        } else {
            throw new IllegalArgumentException("source must be an Activity or a Fragment");
        }
    }

    private static Intent intent(Context context, ISListConfig config) {
        Intent i = new Intent(context, ISListActivity.class);
        i.putExtra(ISListActivity.EXTRA_CONFIG, config);
        return i;
    }
}
