package com.lorlenix.download.core;

/** Something that holds resources until it is destroyed. */
public interface Disposable {
    void onDestroy();
}
