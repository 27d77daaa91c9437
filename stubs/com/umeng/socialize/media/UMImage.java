// Stands in for com.umeng.socialize.media.UMImage of Umeng share 7.x (not served): a share
// thumbnail given by URL; with no share platform rebuilt, nothing loads it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
