/*
 * Declares how ads are fetched. For each of three kinds (banner, splash and interstitial) there is
 * a view getter, an asynchronous load that reports to an AdListener, and an attach method. Six
 * default methods serve further slots.
 */
package novel.ad;

import android.app.Activity;
import android.view.View;

public interface AdProvider {
    View getBannerView(final Activity activity);

    View getSplashView(final Activity activity);

    View getInterstitialView(final Activity activity);

    void loadBanner(final Activity activity, final AdListener adListener);

    void loadSplash(final Activity activity, final AdListener adListener);

    void loadInterstitial(final Activity activity, final AdListener adListener);

    void attachBannerView(final Activity activity, final View view);

    void attachSplashView(final Activity activity, final View view);

    void attachInterstitialView(final Activity activity, final View view);

    /** The reader's ad slots: native ads in the banner's place. */
    default void loadMediumAd(final Activity activity, final AdListener adListener) {
        // Unless overridden, each load default here issues a plain banner load, so the given
        // listener receives banner results.
        loadBanner(activity, adListener);
    }

    default void loadOnlineAd(final Activity activity, final AdListener adListener) {
        loadBanner(activity, adListener);
    }

    default void loadSmallAd(final Activity activity, final AdListener adListener) {
        loadBanner(activity, adListener);
    }

    /**
     * Likewise, each create default returns whatever getBannerView gives for the activity.
     */
    default View createMiddleAdView(final Activity activity) {
        return getBannerView(activity);
    }

    default View createSmallAdView(final Activity activity) {
        return getBannerView(activity);
    }

    default View createBigAdView(final Activity activity) {
        return getBannerView(activity);
    }
}
