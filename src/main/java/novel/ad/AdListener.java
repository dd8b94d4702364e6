/*
 * Declares the callbacks passed to AdProvider's load methods, which take an ad list, a list of
 * views, an error message or a closed view.
 */
package novel.ad;

import android.view.View;

import java.util.List;

public interface AdListener {
    void onADClosed(View view);

    void onAdReceived(final List adList);

    void OnAdViewReceived(final List<? extends View> adList);

    void onAdFailed(final String errorMsg);

    void onAdDisplay();

    void onAdClick();
}
