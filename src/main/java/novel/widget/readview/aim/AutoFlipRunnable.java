/*
 * Runnable that calls the read view's refreshAd each time it runs.
 */
package novel.widget.readview.aim;

class AutoFlipRunnable implements Runnable {
    final ReadView view;

    AutoFlipRunnable(ReadView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refreshAd();
    }
}
