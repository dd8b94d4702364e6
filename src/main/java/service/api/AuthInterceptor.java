package service.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's access token to every request of the client's text fetcher.
 */
class AuthInterceptor implements Interceptor {
    final ApiClient apiClient;

    AuthInterceptor(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (apiClient.token != null && apiClient.token.accessToken != null) {
            request = request.newBuilder().header("TOKEN", apiClient.token.accessToken).build();
        }
        return chain.proceed(request);
    }
}
