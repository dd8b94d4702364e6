/*
 * Runnable that calls the app's initPreferences, so that init can run it through AsyncTask.execute
 * off the main thread.
 */
package novel;

class PreferenceInitTask implements Runnable {
    final NovelApp app;

    PreferenceInitTask(NovelApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.initPreferences();
    }
}
