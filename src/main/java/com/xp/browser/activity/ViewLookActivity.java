/*
 * Full-screen image viewer that takes the image URL from the launching intent's data. On create it
 * applies the dark no-title theme, wires one click listener to the layout, the image and three
 * toolbar buttons, then loads the image. The image is either downloaded and decoded here or handed
 * to ImageLoader with a callback. toolbarVisible tracks toolbar visibility and toggleToolbar flips
 * it. setAsWallpaper hands the URL to a CrashRecoveryTask that reports to a
 * WallpaperResultListener.
 */
package com.xp.browser.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.utils.ImageLoader;
import com.xp.browser.utils.UrlDownloader;
import com.xp.browser.view.CrashRecoveryTask;
import com.xp.browser.view.ZoomImageView;

import java.net.MalformedURLException;

/**
 * 查看大图Activity
 */
public class ViewLookActivity extends LYActivity {

    private View parentLayout;
    ZoomImageView imageView;
    String imageUrl;
    Context context;
    /**
     * Starts false; toggleToolbar relies on this flag rather than reading the view, so both must
     * change together.
     */
    private boolean toolbarVisible = false;
    private View toolbar;
    private ImageView goBackView;
    private ImageView saveView;
    private ImageView setWallpaperView;
    private View statusBarView;

    /**
     * One listener is shared by the five clickable views that initView sets up.
     */
    View.OnClickListener clickListener = new ViewLookClickListener(this);

    ImageLoader.ImageLoadCallback loadCallback = new ViewLookBitmapCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        // context is set before initView and initData and is later used by setAsWallpaper.
        context = this;
        initView();
        initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_look_layout;
    }

    /**
     * 初始化
     */
    private void initView() {
        // The placeholder height is forced to statusBarHeight so the content starts below the
        // status bar.
        statusBarView = findViewById(R.id.status_bar_view_layout);
        ViewGroup.LayoutParams vlp = statusBarView.getLayoutParams();
        vlp.height = statusBarHeight;
        statusBarView.setLayoutParams(vlp);
        parentLayout = findViewById(R.id.parent_layout);
        imageView = findViewById(R.id.view_look_imageview);
        toolbar = findViewById(R.id.view_look_toolbar);
        goBackView = toolbar.findViewById(R.id.goback);
        saveView = toolbar.findViewById(R.id.save);
        setWallpaperView = toolbar.findViewById(R.id.set_wallpaper);

        parentLayout.setOnClickListener(clickListener);
        imageView.setOnClickListener(clickListener);
        goBackView.setOnClickListener(clickListener);
        saveView.setOnClickListener(clickListener);
        setWallpaperView.setOnClickListener(clickListener);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The launching intent must carry a data URI; its full string form becomes the image URL.
        imageUrl = getIntent().getData().toString();
        // URLs that UrlDownloader accepts are downloaded and decoded synchronously during
        // onCreate. All other URLs go to ImageLoader with the callback.
        if (UrlDownloader.canDownload(imageUrl)) {
            loadImageFromUrl();
        } else {
            // The callback gets the load result, and the image view is passed along as the target.
            ImageLoader.getInstance().loadImageWithContextAndCallback(this, imageUrl, imageView, loadCallback);
        }
    }

    /**
     * 根据url加载图片
     */
    private void loadImageFromUrl() {
        try {
            UrlDownloader down = new UrlDownloader(imageUrl);
            // The bytes are fetched on the calling thread, which during onCreate is the main
            // thread.
            byte[] bt = down.download();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bt, 0, bt.length);
            // decodeByteArray returns null for bytes that are not a decodable image, and then the
            // view is left unchanged.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    /**
     * 设置为壁纸
     */
    final void setAsWallpaper() {
        String errorNotice = context.getResources().getString(R.string.view_look_set_error);
        try {
            // If the platform check refuses, or anything in this block throws, the same error
            // toast is shown.
            if (com.news.sdk.utils.support.PlatformUtils.canSetWallPaper()) {
                CrashRecoveryTask crTask = new CrashRecoveryTask(context, imageUrl);
                crTask.setListener(new WallpaperResultListener(this));
                crTask.start();
            } else {
                Toast.makeText(context, errorNotice, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, errorNotice, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 切换工具栏的显示
     */
    final void toggleToolbar() {

        // Example: when the flag is false the toolbar is made visible and the flag becomes true;
        // the next call hides it again.
        if (this.toolbarVisible) {
            this.toolbar.setVisibility(View.GONE);
        } else {
            this.toolbar.setVisibility(View.VISIBLE);
        }
        this.toolbarVisible = !this.toolbarVisible;

    }

}
