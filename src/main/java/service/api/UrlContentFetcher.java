/*
 * Downloads a URL when subscribed and emits its bytes as one Base64 string without line breaks,
 * then completes.
 */
package service.api;

import android.util.Base64;

import net.util.UrlReader;

import java.io.IOException;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;

class UrlContentFetcher implements Observable.OnSubscribe<String> {

    final ApiClient apiClient;
    final String url;

    UrlContentFetcher(ApiClient apiClient, String url) {
        this.apiClient = apiClient;
        this.url = url;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        try {
            byte[] data = UrlReader.readBytes(new URL(url), Integer.MAX_VALUE);
            subscriber.onNext(Base64.encodeToString(data, Base64.NO_WRAP));
            subscriber.onCompleted();
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(new APIException(0, "书籍暂时不能阅读"));
        }
    }
}
