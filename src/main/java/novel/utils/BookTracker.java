/*
 * Sends reading, book-open and search tracking events over the network. Each public report method
 * fills a TrankBookBean and hands it to sendEvent with a tag ("readBook", "openAction" or
 * "searchBook"). sendEvent builds a new HTTP client and Retrofit instance on every call, and the
 * tag picks which builder turns the bean into a request body. The request runs on the IO
 * scheduler, and its result is delivered to a ResultSubscriber on the Android main thread.
 */
package novel.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.xp.browser.config.ServerHost;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

import service.api.BookApi;
import service.entity.BookCityEventBean;
import service.entity.BookListsBean;
import service.entity.ReadEventBean;
import service.entity.SearchEventBean;
import service.entity.TrackBean;
import service.entity.TrankBookBean;

public class BookTracker {

    /**
     * The duration string is parsed as a double and truncated, so "12.7" is sent as 12; an empty
     * string is sent as 0.
     */
    public static void reportSearch(Context context, String searchName, String duration) {
        TrankBookBean bean = new TrankBookBean();
        bean.setName(searchName);
        sendEvent(context, bean, duration, "searchBook", "", "");

    }

    // 上报阅读事件
    private static Observable<TrackBean> buildReadEvent(Context context, TrankBookBean bean, String duration, String des1, String des2, String des3, int logLevel, String des5, final Retrofit retrofit) {
        // The book id is parsed through double and cast, so "1234.0" becomes 1234. The chapter
        // must be plain integer text, because Integer.parseInt("3.0") throws. The bean's own long
        // duration goes in as text, and the duration argument is parsed separately into the last
        // field.
        ReadEventBean readEventBean = new ReadEventBean("" + bean.getDuration(),
                (int) Double.parseDouble(bean.getId()), Integer.parseInt(bean.getChapter()), "Android", Build.BRAND, Build.DEVICE,
                DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceInfo(), DeviceInfo.getAppVersion(context), bean.getSourceType(), "" + Build.VERSION.SDK_INT, TextUtils.isEmpty(duration) ? 0 : (long) Double.parseDouble(duration));
        BookApi b = retrofit.create(BookApi.class);
        return b.trackRead(readEventBean);
    }

    // 上报搜索事件
    private static Observable<TrackBean> buildSearchEvent(Context context, TrankBookBean bean, String duration, String des1, String des2, String des3, int logLevel, String des5, final Retrofit retrofit) {
        BookApi b = retrofit.create(BookApi.class);
        SearchEventBean eventBean = new SearchEventBean(bean.getName(), "Android", Build.BRAND, Build.DEVICE,
                DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceInfo(), DeviceInfo.getAppVersion(context), bean.getSourceType(), "" + Build.VERSION.SDK_INT, TextUtils.isEmpty(duration) ? 0 : (long) Double.parseDouble(duration));
        return b.trackSearch(eventBean);
    }

    // 上报打开书籍
    public static void reportOpen(Context context, int type, String name, String bookId) {
        TrankBookBean bean = new TrankBookBean();
        bean.setType(type);
        bean.setId(bookId);
        bean.setName(name);
        sendEvent(context, bean, bookId, "openAction", "" + name, bookId);
    }

    // 上报阅读时长
    public static void reportRead(Context context, String name, String chapter, long duration, String value, BookListsBean info, String des5, String des6) {
        // Zero or negative durations are dropped and no request is made; info must be non-null
        // because its fields are read next.
        if (duration <= 0)
            return;
        TrankBookBean bean = new TrankBookBean();
        bean.setName(name);
        bean.setChapter(chapter);
        bean.setDuration(duration);
        bean.setType(info.type);
        bean.setId(info._id);
        bean.setSourceType(info.source_type);
        Log.i("ubai-----", "ubai---" + des5 + "----" + des6);
        sendEvent(context, bean, value, "readBook", des5, des6);
    }


    private static void sendEvent(final Context context, final TrankBookBean bean, String duration, String des1, String des2, String des3) {
        // logLevel comes from the "SEX" setting with a default of 1, and des5 is the bean
        // serialized to JSON; both are passed on to the chosen builder.
        final int logLevel = EventLogger.getInstance().getInt("SEX", 1);
        final String des5 = new Gson().toJson(bean);
        // Connect, write and read timeouts are each 60 000 ms, which is 60 seconds.
        OkHttpClient client = new OkHttpClient.Builder().
                addInterceptor(new HeaderInterceptor(context))
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS).build();
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerHost.resolve("http://novel.example/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        rx.Observable<TrackBean> track = null;
        // Each public caller passes one of these three tags, so exactly one builder runs for each
        // of them.
        if (des1.equals("readBook")) {
            track = buildReadEvent(context, bean, duration, des1, des2, des3, logLevel, des5, retrofit);
        } else if (des1.equals("openAction")) {
            track = buildBookCityEvent(context, bean, duration, des1, des2, des3, logLevel, des5, retrofit);
        } else if (des1.equals("searchBook")) {
            track = buildSearchEvent(context, bean, duration, des1, des2, des3, logLevel, des5, retrofit);
        }
        track.subscribeOn(Schedulers.io()) //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) //回调到主线程
                .subscribe(new ResultSubscriber());
    }


    // 上报点击事件
    private static Observable<TrackBean> buildBookCityEvent(Context context, TrankBookBean bean, String duration, String des1, String des2, String des3, int logLevel, String des5, final Retrofit retrofit) {
        BookApi b = retrofit.create(BookApi.class);
        // A type of exactly 2 maps to "female"; any other value, including 0, maps to "male".
        String type = bean.getType() == 2 ? "female" : "male";
        Integer tabId = null;
        // Only one of itemId and tabId is set: for the name "banner", des3 "42" gives itemId 42
        // and tabId null, and for any other name it gives tabId 42 and itemId null.
        Integer itemId = "banner".equals(bean.getName()) ? (int) Double.parseDouble(des3) : null;
        if (!"banner".equals(bean.getName())) {
            tabId = (int) Double.parseDouble(des3);
        }
        BookCityEventBean eventBean = new BookCityEventBean(type, bean.getName(), itemId, tabId, "Android", Build.BRAND, Build.DEVICE,
                DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceInfo(), DeviceInfo.getAppVersion(context), bean.getSourceType(), "" + Build.VERSION.SDK_INT, TextUtils.isEmpty(duration) ? 0 : (long) Double.parseDouble(duration));
        return b.trackHomeClick(eventBean);
    }
}
