/*
 * Redraws the page view's ad and reposts itself with a growing delay while the manager's
 * refreshCount stays below 5.
 */
package novel.ui.read;

class AdRefreshRunnable implements Runnable {
    final ReadAdManager manager;
    AdRefreshRunnable(ReadAdManager manager){
        this.manager = manager;
    }
    @Override
    public void run() {
        if (manager.refreshCount < 5) {
            manager.readView.redrawAd();
            manager.refreshCount++;
            // Starting from a count of 1, the reposts wait 1000, 1500, 2000 and 2500 ms, and then
            // the chain stops.
            manager.readView.postDelayed(manager.refreshRunnable, 500*manager.refreshCount);
        }
    }
}
