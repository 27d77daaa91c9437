// Replaces com.umeng.socialize.bean.SHARE_MEDIA of Umeng share 7.x (not served): the platforms the
// app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ,
    QZONE
}
