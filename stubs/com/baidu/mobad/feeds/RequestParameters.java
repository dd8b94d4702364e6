// Stand-in for Baidu Mobads SDK, com.baidu.mobad.feeds.RequestParameters: not served by any registry.
package com.baidu.mobad.feeds;

public class RequestParameters {
    private final int downloadAppConfirmPolicy;
    private final int width;
    private final int height;

    private RequestParameters(Builder b) {
        this.downloadAppConfirmPolicy = b.downloadAppConfirmPolicy;
        this.width = b.width;
        this.height = b.height;
    }

    public int getAPPConfirmPolicy() { return downloadAppConfirmPolicy; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public static class Builder {
        int downloadAppConfirmPolicy;
        int width;
        int height;

        public Builder downloadAppConfirmPolicy(int policy) {
            this.downloadAppConfirmPolicy = policy;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
