// Stand-in for the StartApp SDK: no ad server can be had here, so showAd shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
