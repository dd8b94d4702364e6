/*
 * Thread whose only job is to run the worker's startup tasks off the calling thread.
 */
package com.xp.browser;

class DataInitThread extends Thread {

    final DataInitialiseWorker worker;

    DataInitThread(final DataInitialiseWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        worker.runStartupTasks();
    }
}
