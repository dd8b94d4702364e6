/*
 * Turns one blocking GET of a url, made with the ApiClient's OkHttp client, into an RxJava source
 * that emits the body text once and completes, or signals an error.
 */
package service.api;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * Fetches a url's text through the client's authorised http client.
 */
class TextFetcher implements Observable.OnSubscribe<String> {
    final ApiClient apiClient;
    final String url;

    TextFetcher(ApiClient apiClient, String url) {
        this.apiClient = apiClient;
        this.url = url;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // The call runs synchronously on the subscribing thread; try-with-resources closes the
        // response on every path.
        try (Response response = apiClient.httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // A non-2xx status or a missing body becomes an APIException carrying the HTTP
                // status code and reason phrase.
                subscriber.onError(new APIException(response.code(), response.message()));
                return;
            }
            subscriber.onNext(response.body().string());
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }
}
