/*
 * Implements BookObservableApi over a Retrofit service built from BookApi, with RxJava call
 * adapters and Gson conversion on the supplied OkHttpClient. Login state lives in token and user,
 * which are read from the default preference file at construction and written back by setToken and
 * setUser. Requests that need credentials send the access or refresh token, or EMPTY_TOKEN when
 * none is loaded. Most responses pass through handleApiError, which checks the result's error code
 * and may change that login state before the error reaches the subscriber.
 */
package service.api;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.x.mvp.entity.common.DeviceInfo;
import com.xp.browser.config.ServerHost;
import com.x.mvp.utils.DeviceUtils;
import com.x.mvp.utils.GsonUtil;
import com.x.mvp.utils.PreferenceUtils;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import novel.manager.BusEvents;
import novel.manager.CollectionManager;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Part;

import rx.Observable;

import service.entity.Base;
import service.entity.BookDetail;
import service.entity.BookList;
import service.entity.BookListsBean;
import service.entity.CatsList;
import service.entity.Chapter;
import service.entity.ChaptersInfo;
import service.entity.ChaptersInfoNew;
import service.entity.HomeBookCity;
import service.entity.TagList;
import service.entity.Version;
import service.entity.map.ChapterReadToChapter;
import service.entity.map.MfxsBookSourceMap;
import service.entity.user.Token;
import service.entity.user.UserInfo;

public class ApiClient implements BookObservableApi {
    public static final String EMPTY_TOKEN = "00000000000000000000000000000000";
    public static final String APP_SECRET = "waibaozssqmixsouce";
    public static ApiClient instance;
    public static final String TOKEN_KEY = "KEY_TOKEN";
    public static final String USER_KEY = "KEY_USER";
    public static final String BASE_URL = "http://novel.api.example/";
    public static final String H5_BASE_URL = "https://h5.app.example/";
    public static final String APP_CHANNEL = "1hocang";      //平台渠道码
    public static final String APP_CODE = "haowu";          //产品渠道码
    /***************h5积分各个页面path****************/
    public static final String INTEGRAL_PAGE_PATH = "Public/view/apph5/#/MyIntegral";//我的积分页面
    public static final String FREE_ADVERT_PATH = "Public/view/apph5/#/FreeAdvert";//免费赚积分页面
    public static final String BUY_VIP_PATH = "Public/view/apph5/#/BuyVip";//购买vip页面
    public static final String EXCHANGE_RECORD_PATH = "Public/view/apph5/#/ExchangeRecord";//兑换VIP记录页面
    /***************h5积分各个页面path****************/
    public static final String BOOK_SHARE_URL = "https://m.share.example?active=app&id=";//h5分享书籍链接
    /**
     * Built once in the constructor. Its Observables perform the HTTP call when subscribed.
     */
    private BookApi service;
    Application application;
    public Token.TokenObj token;
    /**
     * The last UserInfo recorded by handleApiError for code 3, returned by getCachedUserInfo. It
     * is not persisted.
     */
    private UserInfo userInfo;
    private UserInfo.User user;
    /**
     * Held softly so the device info can be reclaimed under memory pressure and rebuilt on the
     * next getDeviceInfo call.
     */
    private SoftReference<DeviceInfo> deviceInfoRef;
    ChapterReadToChapter chapterMapper = new ChapterReadToChapter();
    MfxsBookSourceMap bookSourceMapper = new MfxsBookSourceMap();
    /**
     * A second client, separate from the one given to Retrofit, with an AuthInterceptor bound to
     * this instance and a one-minute connect, write and read timeout.
     */
    OkHttpClient httpClient;


    public ApiClient(OkHttpClient okHttpClient, Application application) {
        this.application = application;
        service = new Retrofit.Builder()
                .baseUrl(ServerHost.resolve(BASE_URL))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(BookApi.class);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        httpClient = builder
                .addInterceptor(new AuthInterceptor(this))
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .build();
        // Restores login state saved earlier. A missing or empty stored value leaves the field
        // null.
        loadToken();
        loadUser();
    }

    private void loadToken() {
        String json = PreferenceUtils.read(application, "com.aikesi.app.DEFAULT_PREF", TOKEN_KEY);
        if (!TextUtils.isEmpty(json) && !json.equals(token))
            token = GsonUtil.getGsonWithoutExpose().fromJson(json, Token.TokenObj.class);
    }

    private void loadUser() {
        String json = PreferenceUtils.read(application, "com.aikesi.app.DEFAULT_PREF", USER_KEY);
        if (!TextUtils.isEmpty(json)) user = GsonUtil.getGsonWithoutExpose().fromJson(json, UserInfo.User.class);
    }

    private Observable<String> fetchText(String url) {
        // Observable.create defers the work, so each subscription runs the fetcher again.
        return Observable.create(new TextFetcher(this, url));
    }

    private Observable<String> fetchUrlContent(String url) {
        // Follows the same pattern with UrlContentFetcher, which emits the body as Base64.
        return Observable.create(new UrlContentFetcher(this, url));
    }

    public void setToken(Token.TokenObj token) {
        this.token = token;
        // Token JSON is written only while a user is set. Otherwise an empty string is stored,
        // which loadToken reads back as no token.
        String json = "";
        if (user != null) json = GsonUtil.getGsonWithoutExpose().toJson(token);
        PreferenceUtils.write(application, "com.aikesi.app.DEFAULT_PREF", TOKEN_KEY, json);
    }

    @Override
    public Token.TokenObj getTokenObj() {
        return token;
    }

    public DeviceInfo getDeviceInfo() {
        // On the first call, or after the reference was cleared, this falls through to
        // DeviceUtils. A null result is returned without caching, so the next call tries again.
        DeviceInfo deviceInfo = deviceInfoRef != null ? deviceInfoRef.get() : null;
        if (deviceInfo == null) {
            if ((deviceInfo = DeviceUtils.getDeviceInfo(application)) == null) {
                return null;
            }
            deviceInfoRef = new SoftReference<>(deviceInfo);
        }
        return deviceInfo;
    }

    public void clearLoginInfo() {
        // Clears only the in-memory fields. The preference entries are untouched, so a new
        // ApiClient would load them again.
        user = null;
        token = null;
    }

    private void setCurrentUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public Observable<UserInfo> getUserInfo() {
        // Falls back to EMPTY_TOKEN when no token is loaded, so the request is still sent.
        return service.getUserInfoByToken(token != null ? token.accessToken : EMPTY_TOKEN).flatMap(this::handleApiError);
    }

    @Override
    public Observable<Base> checkIn() {
        return service.signIn(token != null ? token.accessToken : EMPTY_TOKEN, "3").flatMap(this::handleApiError);
    }

    @Override
    public UserInfo getCachedUserInfo() {
        return userInfo;
    }

    @Override
    public Observable<BookDetail> getBookDetailAsync(String bookId) {
        // BookDetailOnSubscribe, given this client, wraps each BookDetail before the shared error
        // check.
        return service.getBookDetail(bookId).flatMap(bookDetail -> Observable.create(new BookDetailOnSubscribe(this, bookDetail)))
                .flatMap(this::handleApiError);
    }

    @Override
    public Observable<Base<HomeBookCity>> getHomeBookCityAsync(String type) {
        return service.getHomeBookCity(type, "browser").flatMap(this::handleApiError);
    }

    @Override
    public Observable<Base> getBookInfoAsync(String type) {
        return service.getBookInfo(type).flatMap(this::handleApiError);
    }

    @Override
    public Observable<ChaptersInfoNew> getChaptersInfoNewAsync(String bookId) {
        // The id is parsed as a double and truncated to an int before sending, so "123.0" becomes
        // "123" and "12.9" becomes "12". A non-numeric id throws NumberFormatException here,
        // before any Observable exists.
        String updatedTime = "" + (int) Double.parseDouble(bookId);
        return service.getChaptersInfoNew(updatedTime).flatMap(this::handleApiError);
    }

    @Override
    public Observable<Chapter> getChapter(String chapterId) {
        // Chapters skip handleApiError. ChapterReadMapper turns each ChapterRead into an
        // Observable of Chapter.
        return service.getChapterRead(chapterId).flatMap(new ChapterReadMapper(this));
    }

    @Override
    public Observable<TagList> getTagListAsync(String upType) {
        return service.getTagList(upType).flatMap(this::handleApiError);
    }

    public void setUser(UserInfo.User user) {
        this.user = user;
        String json = "";
        // Passing null clears the stored entry by writing an empty string, which loadUser skips.
        if (user != null) json = GsonUtil.getGsonWithoutExpose().toJson(user);
        PreferenceUtils.write(application, "com.aikesi.app.DEFAULT_PREF", USER_KEY, json);
    }

    @Override
    public Observable<UserInfo> loginByUserAsync(String phone) {
        return service.loginByUser(phone).flatMap(this::handleApiError);
    }

    <R extends Base> Observable<R> handleApiError(final R result) {
        // Subscribes BaseResultOnSubscribe for the result, then maps whatever it emits back to the
        // result object itself. On error, the retryWhen handler applies side effects for
        // APIException codes: 3 stores the result as the cached UserInfo, 401 posts the
        // reader-loaded bus event, and 5 clears the saved user and then the token. For every error
        // the handler returns Observable.error(error), so the error ends the retry signal and
        // reaches the subscriber. The zip with range(1, 5) pairs each signal with an attempt
        // number.
        return Observable.create(new BaseResultOnSubscribe(this, result)).map(base -> result)
                .retryWhen(o -> o.flatMap(
                        error -> {
                            if(error instanceof APIException){
                                APIException exception = (APIException) error;
                                if (exception.getCode() == 3) {
                                    setCurrentUserInfo((UserInfo) result);
                                }else if(exception.getCode() == 401){
                                    BusEvents.postReaderLoaded();
                                }else if(exception.getCode() == 5){//用户身份token失效
                                    // Clearing the user first makes setToken write an empty token
                                    // entry.
                                    setUser((UserInfo.User) null);
                                    setToken((Token.TokenObj) null);
                                }
                            }
                            return Observable.error(error);
                        }).zipWith(Observable.range(1, 5), (throwable, attempt) -> attempt));
    }

    @Override
    public UserInfo.User getUser() {
        return user;
    }

    @Override
    public Observable<UserInfo> getUserInfoByTokenAsync(String token) {
        return service.getUserInfoByToken(token).flatMap(this::handleApiError);
    }

    public static ApiClient getInstance(OkHttpClient okHttpClient, Application application) {
        // Created on the first call. Later calls return the same instance and ignore their
        // arguments.
        if (instance == null) return instance = new ApiClient(okHttpClient, application);
        return instance;
    }

    @Override
    public Observable<Base> getRecommendBooksAsync(int gender, int page) {
        return service.getRecommendBooks(gender, page).flatMap(this::handleApiError);
    }

    @Override
    public Observable<BookList> getBookListsByTag(TagList.Tag tag, int level, int page, int pageSize, String sortBy) {
        return service.getBookListsByCategory(tag.cat_type, tag.cat_id, page, pageSize).flatMap(this::handleApiError);
    }

    @Override
    public Observable<BookList> getBookListsByLevelAsync(int level, String upType, int genre,
                                                 String upLevel, int age, int page) {
        return service.getBookListsByLevel(level, upType, genre, upLevel, age, page)
                .flatMap(this::handleApiError);
    }

    @Override
    public Observable<BookList> searchBooksAsync(String type, int page, int age, String sortBy) {
        return service.searchBooks(type, page, age).flatMap(this::handleApiError);
    }


    @Override
    public Observable<ChaptersInfo> getChaptersInfoAsync(String bookId) {
        return null;
    }

    @Override
    public Observable<Base<BookList.Books>> getMoreBooksAsync(int cat1, String cat0, int sortType, String crumb) {
        // Returned without handleApiError, so subscribers get the raw Base wrapper whatever its
        // code.
        return service.getMoreBooks(cat1, cat0, sortType, crumb);
    }

    @Override
    public Observable<ChaptersInfo> getChapterInfoAt(String bookId, int window) {
        return service.getChaptersInfo(bookId).flatMap(this::handleApiError);
    }

    @Override
    public Observable<BookList> getBookListsByCat(CatsList.Cat cat, int page, int gender) {
        return service.getBookListsByCategory(cat.name, cat._id, page, gender).flatMap(this::handleApiError);
    }

    @Override
    public Observable<Base> sendVerificationCodeAsync(String type) {
        return service.sendVerificationCode(type).flatMap(this::handleApiError);
    }

    @Override
    public Observable<Token> getRefreshedToken() {
        // Sends the refresh token rather than the access token, with EMPTY_TOKEN when none is
        // loaded.
        return service.refreshToken(token != null ? token.refreshToken : EMPTY_TOKEN).flatMap(this::handleApiError);
    }

    @Override
    public Observable<Base> updateUserInfoAsync(String nickName, String portrait, String birthday) {
        // Like getMoreBooksAsync, this is not passed through handleApiError.
        return service.updateUserInfo(token != null ? token.accessToken : EMPTY_TOKEN, nickName, portrait, birthday);
    }

    @Override
    public Observable<Base> uploadFilesAsync(@Part List<MultipartBody.Part> list) {
        return service.uploadFiles(list);
    }

    @Override
    public Observable<Base<Version>> checkAppUpgradeAsync(String channel, String app_code, int app_num, int app_term,String app_id) {
        return service.checkAppUpgrade(channel, app_code, app_num, app_term,app_id)
                .flatMap(this::handleApiError);
    }

    public static int getVersionCode(Context ctx) {
        // Stays 0 when the package is not found, after the stack trace is printed.
        int versionCode = 0;
        try {
            PackageManager packageManager = ctx.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public List<BookListsBean> getBookLists() {
        List<BookListsBean> books = CollectionManager.getInstance().getCollection();
        // An empty collection is reported as null, so callers only need to test for null.
        return books == null || books.isEmpty() ? null : books;
    }

    public static class Constants {
        public static final int CODE_ONE = 1;
        public static final int CODE_TWO = 2;
    }
}
