// Stand-in for the ad aggregator library (com.ly.adpoymer), whose classes other than its five adapters
// are missing from the tree: an ad stand-in, it loads no ad and reports "no ad" (README "Stand-ins").
package com.ly.adpoymer.request;

/** Callbacks of an ad-server request (older library version). */
public final class HttpHelper {
    private HttpHelper() {
    }

    public interface ResponseListener {
        void onResponse(String json);
    }

    public interface FailureListener {
        void onFailure(String error);
    }
}
