package novel.manager;

import java.util.TimerTask;

/**
 * Each tick does nothing; it only keeps a reference to the AdFreeTimer that scheduled it.
 */
class IdleTimerTask extends TimerTask {

    final AdFreeTimer owner;

    IdleTimerTask(AdFreeTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Nothing to do on each tick.
    }
}
