/*
 * Handles taps in the scanner's top bar. The back area finishes CaptureActivity, and the album
 * area opens the image picker, whose result comes back to onActivityResult as REQUEST_PICK_IMAGE.
 * The flash button calls startCameraPreview, which flips the flash between off and torch. Opening
 * the picker targets a specific gallery activity when the platform check and availability check
 * both pass, and falls back to the default picker if anything throws.
 */
package com.android.zxing.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.xp.browser.R;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.utils.StatisticsUtils;

/**
 * 点击事件的监听
 */

class CaptureClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    CaptureClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_bar_title_parent) {
            activity.finish();
        } else if (id == R.id.app_bar_sub_parent) {
            try {
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // 在支持时直接指定相册的选图页面
                if (PlatformHelper.isBlackshark() && CaptureActivity.isGalleryPickerAvailable(v.getContext())) {
                    pickIntent.setClassName("com.miui.gallery",
                            "com.miui.gallery.picker.PickGalleryActivity");
                }
                activity.startActivityForResult(pickIntent, CaptureActivity.REQUEST_PICK_IMAGE);
                //扫码后打开相册事件
                StatisticsUtils.trackEvent(activity, "scan_open_album");
            } catch (Exception e) {
                e.printStackTrace();
                // If starting the explicit activity throws, the plain ACTION_PICK intent is
                // started instead, and the same album-open event is tracked.
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(pickIntent, CaptureActivity.REQUEST_PICK_IMAGE);
                //扫码后打开相册事件
                StatisticsUtils.trackEvent(activity, "scan_open_album");
            }
        } else if (id == R.id.light) {
            activity.startCameraPreview();
            StatisticsUtils.trackEvent(activity, "san_open_lights");
        }
    }
}
