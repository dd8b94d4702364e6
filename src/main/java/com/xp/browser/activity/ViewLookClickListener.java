/*
 * Click handler for the image viewer. Tapping the background or the image toggles the toolbar,
 * back closes the screen, save hands the image URL to the download helper, and set-wallpaper asks
 * the activity to apply the image.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;
import com.xp.browser.extended.download.DownloadUiHelper;

class ViewLookClickListener implements View.OnClickListener {
    
    final ViewLookActivity activity;
    
    ViewLookClickListener(ViewLookActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 隐藏或显示顶部一栏
            case R.id.parent_layout:
            case R.id.view_look_imageview:
                activity.toggleToolbar( );
                break;
            case R.id.goback:
                // 退出
                activity.finish();
                break;
            case R.id.save:
                // 保存图片
                DownloadUiHelper.getInstance().startDownload(activity. imageUrl );
                break;
            case R.id.set_wallpaper:
                // 设置成壁纸
                activity.setAsWallpaper();
                break;
        }
    }
}
