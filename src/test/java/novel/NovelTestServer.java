package novel;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.hwangjr.rxbus.RxBus;
import com.xp.browser.config.ServerHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import service.api.ApiClient;
import stubserver.StubServer;

/**
 * The stand-in server on loopback for the novel tests (one per test JVM, as the app's API client
 * keeps its base URL), the ServerHost setting pointing at it and the novel part started.
 */
public final class NovelTestServer {
    private static StubServer server;
    private static boolean started;

    private NovelTestServer() {
    }

    private static int port;

    public static synchronized StubServer start() throws IOException {
        if (server == null) {
            server = new StubServer(port, new File("stubs/data"));
            server.start();
            port = server.port();
        }
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ServerHost.PREF, server.baseUrl()).commit();
        ServerHost.init(app);
        // the novel part starts again for each test, with an API client on this server
        if (started) {
            RxBus.get().unregister(NovelApp.getInstance());
        }
        started = true;
        com.xp.browser.BrowserStarter.tapsTakenAgain();
        ApiClient.instance = null;
        NovelApp.getInstance().setApplication(app).init();
        return server;
    }

    /** Stops the server; the next start() brings it back on the same port. */
    public static synchronized void stop() {
        server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds (background requests answer on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
