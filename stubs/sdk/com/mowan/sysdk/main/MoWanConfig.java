// Stand-in for the MoWan sign-in and billing SDK (com.mowan.sysdk): not the real SDK.
package com.mowan.sysdk.main;

public class MoWanConfig {
    String appId;
    String clientKey;

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private final MoWanConfig config = new MoWanConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setClientKey(String clientKey) {
            config.clientKey = clientKey;
            return this;
        }

        public Builder setLogEnable(boolean logEnable) {
            return this;
        }

        public Builder setScreenType(int screenType) {
            return this;
        }

        public MoWanConfig build() {
            return config;
        }
    }
}
