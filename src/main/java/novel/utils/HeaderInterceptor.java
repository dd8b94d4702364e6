/*
 * OkHttp interceptor that copies each outgoing request and adds authentication and channel headers
 * before passing it down the chain.
 */
package novel.utils;

import android.content.Context;

import com.x.mvp.BaseApp;
import com.x.mvp.utils.ChannelUtils;
import com.x.mvp.utils.PreferenceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class HeaderInterceptor implements Interceptor {

    final Context context;

    HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        // The token is read from preferences on every request, so a newly stored token applies to
        // the next call without rebuilding the client.
        String token = PreferenceUtils.read(context, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");

        Request original = chain.request();
        // The same token is sent under two header names.
        Request request = original
                .newBuilder()
                .addHeader("TOKEN", token)
                .addHeader("X-TOKEN", token)
                .addHeader("X-CHANNEL", ChannelUtils.getChannelCode(BaseApp.getApplication()))
                .build();
        return chain.proceed(request);
    }
}
