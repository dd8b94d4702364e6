package novel.common;

import com.hwangjr.rxbus.RxBus;

/**
 * The events the novel's main view listens for on RxBus.
 */
public class RxEvents {

    /** The access token has expired and must be refreshed. */
    public static class RefreshTokenEvent {
    }

    /** The back bar of the novel view was tapped. */
    public static class BackBarClickEvent {
    }

    /** Show another main page (0 shelf, 1 store, 2 categories, 3 mine). */
    public static class ChangeMainPageEvent {
        public int position;

        public ChangeMainPageEvent(int position) {
            this.position = position;
        }
    }

    /** Show or hide the user's side menu. */
    public static class ShowUserMenuEvent {
        public boolean show;

        public ShowUserMenuEvent(boolean show) {
            this.show = show;
        }
    }

    /** The ad configuration changed. */
    public static class AdConfigChangedEvent {
    }

    /** The network is back. */
    public static class NetworkConnectedEvent {
    }

    public static void onAdConfigChanged() {
        RxBus.get().post(new AdConfigChangedEvent());
    }

    public static void onNetworkConnected() {
        RxBus.get().post(new NetworkConnectedEvent());
    }
}
