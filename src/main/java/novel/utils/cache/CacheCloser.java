/*
 * Callable that performs cache maintenance while holding the CacheStore's own lock.
 */
package novel.utils.cache;

import java.util.concurrent.Callable;

class CacheCloser implements Callable<Void> {
    final CacheStore cat;

    CacheCloser(CacheStore cat) {
        this.cat = cat;
    }

    @Override
    public Void call() throws Exception {
        // When journalWriter is null it does nothing. Otherwise it trims the cache to size, then
        // rebuilds the journal if needed and resets redundantOpCount to zero.
        synchronized (cat) {
            if (cat.journalWriter == null) {
                return null;
            }
            cat.trimToSize();
            if (cat.journalRebuildRequired()) {
                cat.rebuildJournal();
                cat.redundantOpCount = 0;
            }
            return null;
        }
    }
}
