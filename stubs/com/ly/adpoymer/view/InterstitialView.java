// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ly.adpoymer.interfaces.InsertListener;
import com.ly.adpoymer.model.AdConfig2;

/** An interstitial: prepared when loaded, shown in a dialog. */
public class InterstitialView extends AdStubView {
    protected final InsertListener listener;
    private Dialog dialog;

    public InterstitialView(Context context, AdConfig2.AdConfig config, String platform, Object ads,
                            final InsertListener listener, int retry, int layout) {
        super(context, config, ads);
        this.listener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick("");
            }
        });
    }

    public void load() {
        prepare();
    }

    public void prepare() {
        listener.onAdReceived("");
    }

    public void show() {
        display();
    }

    public void display() {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.setContentView(this);
            dialog.setOnDismissListener(d -> listener.onAdDismiss(""));
        }
        dialog.show();
        listener.onAdDisplay("");
    }

    public void release() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void destroy() {
        release();
        super.destroy();
    }
}
