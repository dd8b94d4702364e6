/*
 * Retrofit service definition in which each method's annotation gives the HTTP verb and path.
 * Parameters become query strings, form fields, multipart parts or a JSON body. Responses are
 * parsed into the declared entity and delivered as RxJava Observables, and no request is sent
 * until a returned Observable is subscribed.
 */
package service.api;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

import service.entity.Base;
import service.entity.BookCityEventBean;
import service.entity.BookDetail;
import service.entity.BookList;
import service.entity.ChaptersInfo;
import service.entity.ChaptersInfoNew;
import service.entity.HomeBookCity;
import service.entity.ReadEventBean;
import service.entity.SearchEventBean;
import service.entity.TagList;
import service.entity.TrackBean;
import service.entity.Version;
import service.entity.user.Token;
import service.entity.user.UserInfo;

import zssqservice.bean.ChapterRead;

public interface BookApi {
    @GET("/bookApi/interfaces/Book/recommend")
    Observable<Base> getRecommendBooks(@Query("page") final int page, @Query("limit") final int limit);


    /**
     * limit is typed String here, unlike the int limits elsewhere; Retrofit writes either form as
     * plain query text.
     */
    @GET("/bookApi/interfaces/Book/moreBook")
    Observable<Base<BookList.Books>> getMoreBooks(@Query("type") final int type, @Query("key") final String key, @Query("page") final int page, @Query("limit") final String limit);


    @GET("/bookApi/interfaces/Book/lists")
    Observable<BookList> getBookListsByLevel(@Query("level") int level, @Query("cat_type") String cat_type,
                                     @Query("sort_type") int sort_type, @Query("cat_id") String cat_id, @Query("page") int page, @Query("limit") int limit);

    @POST("/bookApi/user/sendVerificationCode")
    Observable<Base> sendVerificationCode(@Query("bookUser") String mobile);


    @GET("/bookApi/interfaces/Search/query")
    Observable<BookList> searchBooks(@Query("keyword") final String keyword,
                             @Query("page") final int page, @Query("limit") final int limit);

    @GET("/bookApi/interfaces/Book/home")
    Observable<Base<HomeBookCity>> getHomeBookCity(@Query("type") String type, @Query("channel_id") String channelId);


    @GET("/bookApi/interfaces/Book/lists")
    Observable<BookList> getBookListsByCategory(@Query("cat_type") String catType, @Query("cat_id") String category, @Query("page") final int page, @Query("limit") final int limit);

    @GET("/bookApi/app/upgrade")
    Observable<Base<Version>> checkAppUpgrade(@Query("channelId") String channelId, @Query("packageName") String packageName, @Query("os") int os,
                                      @Query("versionCode") int versionCode, @Query("versionName") String versionName);

    /**
     * As with sendVerificationCode, every value goes in the query string, and a null argument is
     * left out rather than sent empty.
     */
    @POST("/bookApi/user/updateUserInfo")
    Observable<Base> updateUserInfo(@Query("token") String token, @Query("sex") String sex, @Query("userName") String userName, @Query("avatar") String avatar);


    /**
     * Each MultipartBody.Part in the list is sent as its own part of one multipart request.
     */
    @Multipart
    @POST("/bookApi/interfaces/upload")
    Observable<Base> uploadFiles(@Part List<MultipartBody.Part> imgUrlList);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/bookApi/interfaces/event/homeClick")
    Observable<TrackBean> trackHomeClick(@Body BookCityEventBean eventBean);


    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/bookApi/interfaces/event/read")
    Observable<TrackBean> trackRead(@Body ReadEventBean eventBean);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/bookApi/interfaces/event/search")
    Observable<TrackBean> trackSearch(@Body SearchEventBean eventBean);


    /**
     * Sends a form-encoded body with a single bookUser field, and the response is parsed as
     * UserInfo.
     */
    @FormUrlEncoded
    @POST("/bookApi/user/login")
    Observable<UserInfo> loginByUser(@Field("bookUser") String mobile);

    @GET("/bookApi/user/sign")
    Observable<Base> signIn(@Query("token") String token, @Query("scoreType") String signType);

    /**
     * Uses the same endpoint as getChaptersInfo; the two differ only in the entity the response is
     * parsed into.
     */
    @GET("/bookApi/interfaces/Book/chapter")
    Observable<ChaptersInfoNew> getChaptersInfoNew(@Query("book_id") String bookId);

    @GET("/bookApi/interfaces/Book/info")
    Observable<Base> getBookInfo(@Query("book_id") String bookId);

    @GET("/bookApi/interfaces/Book/detail")
    Observable<BookDetail> getBookDetail(@Query("book_id") String bookId);

    @GET("/bookApi/user/getBookUserByToken")
    Observable<UserInfo> getUserInfoByToken(@Query("token") String token);

    @GET("/bookApi/interfaces/Book/category")
    Observable<TagList> getTagList(@Query("type") String gender);

    @GET("/bookApi/user/refreshToken")
    Observable<Token> refreshToken(@Query("refreshToken") String refreshToken);

    @GET
    Observable<ChapterRead> getChapterRead(@Url String link);


    @GET("/bookApi/interfaces/Book/chapter")
    Observable<ChaptersInfo> getChaptersInfo(@Query("book_id") String bookId);
}
