/*
 * Glide target that shows a loaded drawable as the background of UserFragment's avater view,
 * rather than as its image content.
 */
package novel.ui.main;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 设置头像背景的Glide Target
 */

class AvatarTarget extends CustomTarget<Drawable> {
    final UserFragment fragment;

    AvatarTarget(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        fragment.avater.setBackgroundDrawable(drawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide expects the view to let go of the loaded resource here; the placeholder, which may
        // be null, takes its place as the background.
        fragment.avater.setBackgroundDrawable(placeholder);
    }


}
