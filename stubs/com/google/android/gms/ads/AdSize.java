// Stand-in for Google Mobile Ads: only the banner size that the app names.
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
