/*
 * Client-facing contract for the book service, in which most methods return Observables and many
 * mirror BookApi endpoints under an Async name. getUser, getTokenObj, getCachedUserInfo and
 * getBookLists return plain values instead. Several signatures differ from the matching BookApi
 * ones, for example by an extra token or a missing argument.
 */
package service.api;

import java.util.List;

import okhttp3.MultipartBody;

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
import service.entity.user.Token;
import service.entity.user.UserInfo;

public interface BookObservableApi {

    /**
     * Takes no refresh token, unlike BookApi.refreshToken, so the caller does not supply one.
     */
    Observable<Token> getRefreshedToken();

    Observable<Base> getRecommendBooksAsync(final int page, final int limit);

    Observable<Base<BookList.Books>> getMoreBooksAsync(final int type, final String key, final int page, final String limit);

    Observable<BookList> getBookListsByLevelAsync(int level, String cat_type,
                                          int sort_type, String cat_id, int page, int limit);

    Observable<Base> sendVerificationCodeAsync(String mobile);


    /**
     * Takes a position pos along with the book id, while BookApi's chapter endpoints take only
     * book_id.
     */
    Observable<ChaptersInfo> getChapterInfoAt(String book_id, int pos);

    /**
     * Adds a token argument that BookApi.searchBooks has no parameter for.
     */
    Observable<BookList> searchBooksAsync(final String keyword,
                                  final int page, final int limit,
                                  String token);

    Observable<Base<Version>> checkAppUpgradeAsync(String channelId, String packageName, int os,
                                           int versionCode, String versionName);


    /**
     * Has no avatar argument, unlike BookApi.updateUserInfo.
     */
    Observable<Base> updateUserInfoAsync(String token, String sex, String userName);

    Observable<Base> uploadFilesAsync(@Part List<MultipartBody.Part> imgUrlList);


    /**
     * These take a whole CatsList.Cat or TagList.Tag object rather than raw category ids.
     */
    Observable<BookList> getBookListsByCat(CatsList.Cat cat, int page, int limit);

    Observable<BookList> getBookListsByTag(TagList.Tag tag, int level, int page, int limit, String sort);


    Observable<UserInfo> loginByUserAsync(String mobile);


    /**
     * Returns its value directly rather than through an Observable, as do getTokenObj,
     * getCachedUserInfo and getBookLists.
     */
    UserInfo.User getUser();

    Observable<UserInfo> getUserInfo();

    Observable<ChaptersInfo> getChaptersInfoAsync(String bookId);

    Observable<BookDetail> getBookDetailAsync(String _id);

    Token.TokenObj getTokenObj();

    /**
     * Takes no token, unlike BookApi.signIn, which needs a token and a scoreType.
     */
    Observable<Base> checkIn();

    Observable<Base<HomeBookCity>> getHomeBookCityAsync(String channel_id);

    Observable<Base> getBookInfoAsync(String book_id);

    UserInfo getCachedUserInfo();

    Observable<UserInfo> getUserInfoByTokenAsync(String token);

    Observable<Chapter> getChapter(String fromChapter);

    Observable<TagList> getTagListAsync(String gender);

    Observable<ChaptersInfoNew> getChaptersInfoNewAsync(String bookId);

    /**
     * The books on the shelf, or null while it is empty.
     */
    List<BookListsBean> getBookLists();
}
