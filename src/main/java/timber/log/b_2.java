/*
 * Fans out calls: every overload shown loops over Timber.c and invokes the matching overload on
 * each element with the arguments unchanged. The class holds no state and formats nothing itself.
 * Elements are called in the iteration order of Timber.c, and an empty collection makes every call
 * a no-op.
 */
package timber.log;

import timber.log.Timber.Tree;

// Forwards every call to each planted tree.
final class b_2 extends Tree {
    /**
     * If one element throws, the loop stops and later elements are not called. The same holds for
     * every forwarding method below.
     */
    @Override
    public void a(String message, Object... args) {
        // Timber.c is read on each call, so elements present at that moment are the ones reached.
        for (Tree tree : Timber.c) {
            tree.a(message, args);
        }
    }

    @Override
    public void b(String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.b(message, args);
        }
    }

    @Override
    public void c(String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.c(message, args);
        }
    }

    @Override
    public void d(String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.d(message, args);
        }
    }

    @Override
    public void e(String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.e(message, args);
        }
    }

    @Override
    public void f(String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.f(message, args);
        }
    }

    /**
     * The variants taking a Throwable and a message pass both through, so each element sees the
     * same exception object.
     */
    @Override
    public void a(Throwable t, String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.a(t, message, args);
        }
    }

    @Override
    public void b(Throwable t, String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.b(t, message, args);
        }
    }

    @Override
    public void c(Throwable t, String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.c(t, message, args);
        }
    }

    @Override
    public void d(Throwable t, String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.d(t, message, args);
        }
    }

    @Override
    public void e(Throwable t, String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.e(t, message, args);
        }
    }

    @Override
    public void f(Throwable t, String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.f(t, message, args);
        }
    }

    /**
     * Throwable-only overloads forward without a message.
     */
    @Override
    public void a(Throwable t) {
        for (Tree tree : Timber.c) {
            tree.a(t);
        }
    }

    @Override
    public void b(Throwable t) {
        for (Tree tree : Timber.c) {
            tree.b(t);
        }
    }

    @Override
    public void c(Throwable t) {
        for (Tree tree : Timber.c) {
            tree.c(t);
        }
    }

    @Override
    public void d(Throwable t) {
        for (Tree tree : Timber.c) {
            tree.d(t);
        }
    }

    @Override
    public void e(Throwable t) {
        for (Tree tree : Timber.c) {
            tree.e(t);
        }
    }

    @Override
    public void f(Throwable t) {
        for (Tree tree : Timber.c) {
            tree.f(t);
        }
    }

    /**
     * The priority overloads forward the priority value as given, without checking its range.
     */
    @Override
    public void log(int priority, String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.log(priority, message, args);
        }
    }

    @Override
    public void log(int priority, Throwable t, String message, Object... args) {
        for (Tree tree : Timber.c) {
            tree.log(priority, t, message, args);
        }
    }

    @Override
    public void log(int priority, Throwable t) {
        for (Tree tree : Timber.c) {
            tree.log(priority, t);
        }
    }

    /**
     * Every public method above forwards instead of reaching this four-argument hook. A call that
     * does reach it on this class fails with AssertionError rather than being dropped silently.
     */
    @Override protected void log(int priority, String tag, String message, Throwable t) {
        throw new AssertionError("Missing override for log method.");
    }
}
