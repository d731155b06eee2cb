// Stand-in for BiliShare's SocializeMedia (com.bilibili.socialize.share.core), which no registry serves:
// the places a share can go.
package com.bilibili.socialize.share.core;

public enum SocializeMedia {
    SINA, QZONE, QQ, WEIXIN, WEIXIN_MONMENT, GENERIC, COPY
}
