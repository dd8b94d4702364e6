package novel.utils.appbrowser;

/**
 * Runs 5 s after a page opened for task 19: the page is loaded again so it shows the task done.
 */
class CurrencyInitTask implements Runnable {
    final CurrencyWebActivity activity;

    CurrencyInitTask(CurrencyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.loadUrl(activity.url);
        }
    }
}
