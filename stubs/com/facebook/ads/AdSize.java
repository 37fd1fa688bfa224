// Stand-in for the Facebook Audience Network SDK: only the banner size that the app names.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
