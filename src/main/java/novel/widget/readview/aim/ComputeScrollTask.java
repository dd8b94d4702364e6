/*
 * Runnable that calls the read view's refreshSmallAd each time it runs.
 */
package novel.widget.readview.aim;

class ComputeScrollTask implements Runnable {
    final ReadView view;

    ComputeScrollTask(ReadView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refreshSmallAd();
    }
}
