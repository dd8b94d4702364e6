/*
 * Forwards each of the nine abstract AdProvider calls unchanged to the provider given at
 * construction; NovelApp.setAdProvider keeps the wrapper in a static field. The six default
 * methods are not overridden. A call such as loadMediumAd therefore runs AdProvider's default on
 * the wrapper, which reaches the delegate's loadBanner rather than the delegate's own
 * loadMediumAd.
 */
package novel.ad;

import android.app.Activity;
import android.view.View;

public class AdProviderWrapper implements AdProvider {
    /**
     * Assigned once in the constructor with no null check; a null delegate shows up as a
     * NullPointerException on the first forwarded call.
     */
    private AdProvider delegate;

    public AdProviderWrapper(AdProvider delegate) {

        this.delegate = delegate;
    }

    @Override
    public View getBannerView(Activity activity) {
        return delegate.getBannerView(activity);
    }

    @Override
    public View getSplashView(Activity activity) {
        return delegate.getSplashView(activity);
    }

    @Override
    public View getInterstitialView(Activity activity) {
        return delegate.getInterstitialView(activity);
    }

    @Override
    public void loadBanner(Activity activity, AdListener listener) {
        delegate.loadBanner(activity, listener);
    }

    @Override
    public void loadSplash(Activity activity, AdListener listener) {
        delegate.loadSplash(activity, listener);
    }

    @Override
    public void loadInterstitial(Activity activity, AdListener listener) {
        delegate.loadInterstitial(activity, listener);
    }

    @Override
    public void attachBannerView(Activity activity, View adView) {
        delegate.attachBannerView(activity, adView);
    }

    @Override
    public void attachSplashView(Activity activity, View adView) {
        delegate.attachSplashView(activity, adView);
    }

    @Override
    public void attachInterstitialView(Activity activity, View adView) {
        delegate.attachInterstitialView(activity, adView);
    }
}
