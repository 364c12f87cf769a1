// Stand-in for the Baidu ad SDK: options of a native request.
package com.baidu.mobad.feeds;

public class RequestParameters {

    public static class Builder {
        /** The stand-in never downloads, so the setting is not kept. */
        public Builder confirmDownloading(boolean confirm) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
