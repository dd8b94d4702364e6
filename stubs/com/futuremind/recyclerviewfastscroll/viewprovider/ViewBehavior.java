// Stand-in for futuremind recycler-fast-scroll, viewprovider.ViewBehavior: not served by any registry.
package com.futuremind.recyclerviewfastscroll.viewprovider;

public interface ViewBehavior {
    void onHandleGrabbed();

    void onHandleReleased();

    void onScrollStarted();

    void onScrollFinished();
}
