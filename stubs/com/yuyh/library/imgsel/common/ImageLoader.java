// Stand-in for yuyh ImageSelector (com.yuyh.imgsel:library), common.ImageLoader: not served by any registry.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/** The app's image loading, handed to the picker with ISNav.init. */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
