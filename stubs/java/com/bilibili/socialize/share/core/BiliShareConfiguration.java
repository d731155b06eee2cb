// Stand-in for BiliShare's BiliShareConfiguration (com.bilibili.socialize.share.core), which no registry serves:
// the app's ids on the share platforms. The stand-in shares through Android's share sheet, which needs none.
package com.bilibili.socialize.share.core;

import android.content.Context;

public final class BiliShareConfiguration {
    private BiliShareConfiguration() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder qq(String appId) {
            return this;
        }

        public Builder weixin(String appId) {
            return this;
        }

        public Builder sina(String appKey, String redirectUrl, String scope) {
            return this;
        }

        public BiliShareConfiguration build() {
            return new BiliShareConfiguration();
        }
    }
}
