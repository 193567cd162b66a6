// Stand-in for the Umeng share SDK's UMImage: an image resource shown with a share (no platform shows it here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
