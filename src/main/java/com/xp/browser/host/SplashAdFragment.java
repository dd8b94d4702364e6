/*
 * Shows the splash ad and then hands off to the browser through the hosting BrowserActivity,
 * either when the ad's close callback reaches openTarget or when a new intent arrives. A
 * synchronized flag lets only one call navigate until the fragment is destroyed. Display mode 1
 * launches the ad target as a browsable intent; any other mode loads it in the browser.
 */
package com.xp.browser.host;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.xp.browser.BrowserActivity;
import com.xp.browser.R;
import com.xp.browser.activity.SplashAdController;
import com.xp.browser.activity.SplashBaseController;
import com.xp.browser.utils.Logger;
import com.xp.browser.view.ClosableView;

import java.net.URISyntaxException;

import novel.ui.book.BookDetialActivity;

/**
 * @ClassName SplashAdFragment
 */

public class SplashAdFragment extends BaseBrowserFragment {

    private boolean readyToOpen = true;
    private String logTag = "ADFragment";

    private ClosableView closeListener = new AdOpenListener(this);
    private SplashBaseController adPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.splash, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Built before super.onActivityCreated, with the host activity and the close listener that
        // leads back to openTarget.
        adPresenter = new SplashAdController(getActivity(), closeListener);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent opens the target right away, without waiting for the ad to close.
        openTarget();
    }

    final synchronized void openTarget() {
        if (!readyToOpen) {
            return;
        }
        // Returning here leaves readyToOpen true, so a later call can still open the target.
        if (activity == null) {
            return;
        }
        // Cleared before navigating, so a second call from close or onNewIntent returns early.
        readyToOpen = false;
        if(adPresenter.displayMode == 1) {
            //打开指定uri链接地址
            if(adPresenter != null && adPresenter.targetUri != null) {
                try {
                    Intent intent = Intent.parseUri(adPresenter.targetUri.toString(), 0);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector means the activity is resolved from the
                    // action, data and category, not from a class named in the URI.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Started only when some activity resolves it; openBrowser below runs either
                    // way.
                    ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
                    if(info != null) {
                        startActivity(intent);
                    }
                    if(intent.getData() != null && intent.getData().toString().contains("bsbrowser://novel/detail")){
                        // Removing the detail prefix leaves only the id, so a URI ending in id=42
                        // passes 42.
                        BookDetialActivity.startActivity(activity,intent.getData().toString().replace("bsbrowser://novel/detail?id=",""));
                    }
                    activity.openBrowser(intent);
                } catch (URISyntaxException e) {
                    // A malformed URI opens the browser without target data; the flag stays false.
                    e.printStackTrace();
                    activity.openBrowser(new Intent());
                }
            }
        } else {
            //默认内部网页显示
            Intent intent;
            // Without an attached activity a blank intent is used; otherwise the host's launch
            // intent is reused, and its data is replaced by the ad target when there is one.
            if (getActivity() == null) {
                intent = new Intent();
            } else {
                intent = getActivity().getIntent();
            }
            if(adPresenter != null && adPresenter.targetUri != null) {
                intent.setData(adPresenter.targetUri);
            }
            activity.openBrowser(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(logTag,"ADFragment onCreate ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(logTag,"ADFragment onDestroy ");
        readyToOpen = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(logTag,"ADFragment onPause ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(logTag,"ADFragment onResume ");
        // Sets the shared mode to 0, a value that BrowserFragment replaces with 2.
        BrowserActivity.mode = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(logTag,"ADFragment onStop ");
    }

}
