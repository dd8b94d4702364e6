/*
 * Reads and clears the signed-in user on the app-wide API, which is looked up from the app
 * component on every call.
 */
package novel.ui.main;

import com.x.mvp.BaseApp;

import novel.di.NovelAppComponent;

import service.api.ApiClient;
import service.api.BookObservableApi;

/** Whether a user is signed in, and signing out. */
public class UserManager {

    private static BookObservableApi api() {
        return ((NovelAppComponent) BaseApp.getAppComponent()).getApi();
    }

    public static boolean isLoggedIn() {
        return api().getUser() != null;
    }

    public static void logout() {
        BookObservableApi api = api();
        // Only an ApiClient has its user and token cleared; any other API type is left as it is.
        if (api instanceof ApiClient) {
            ((ApiClient) api).setUser(null);
            ((ApiClient) api).setToken(null);
        }
    }
}
