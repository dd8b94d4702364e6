package com.lorlenix.download.core;

// Clears the owner's pending flag and runs its task.
class DelayedRunnable implements Runnable {
    final DelayedTask owner;
    DelayedRunnable(DelayedTask owner) { this.owner = owner; }
    @Override
    public void run() {
        // Cleared before execute so that execute can schedule again, and so that runNow sees
        // nothing pending.
        this.owner.pending = false;
        this.owner.execute();
    }
}
