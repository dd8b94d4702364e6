// Stand-in for Tencent GDT ads SDK, com.qq.e.ads.contentad.ContentAD: not served by any registry.
// An ad stand-in loads nothing: every loadAD answers onNoContentAD on the main thread, so the
// caller's own no-content path runs.
package com.qq.e.ads.contentad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.BrowserType;

import java.util.List;

public class ContentAD {
    /** The GDT error code for "no ad / no content filled". */
    public static final int NO_CONTENT = 501;

    private final ContentADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BrowserType browserType = BrowserType.Default;

    public ContentAD(Context context, String appId, String posId, ContentADListener listener) {
        this.listener = listener;
    }

    public void setBrowserType(BrowserType type) {
        this.browserType = type;
    }

    public BrowserType getBrowserType() {
        return browserType;
    }

    /** Asks for one page; the answer, always "no content", arrives on the main thread. */
    public void loadAD(int page, int count, boolean useCache) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoContentAD(NO_CONTENT);
                }
            }
        });
    }

    public interface ContentADListener {
        void onContentADLoaded(List<ContentAdData> list);

        void onNoContentAD(int errorCode);

        void onContentADStatusChanged(ContentAdData data);

        void onContentADError(ContentAdData data, int errorCode);

        void onADVideoLoaded(ContentAdData data);
    }
}
