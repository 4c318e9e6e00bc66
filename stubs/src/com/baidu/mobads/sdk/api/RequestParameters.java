// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api): a native request's size.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public int width;
    public int height;

    public static class Builder {
        private final RequestParameters parameters = new RequestParameters();

        public Builder setWidth(int width) {
            parameters.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            parameters.height = height;
            return this;
        }

        public RequestParameters build() {
            return parameters;
        }
    }
}
