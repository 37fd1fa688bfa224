// Stand-in for Google Mobile Ads: a request carries nothing, since no ad server can be had here.
package com.google.android.gms.ads;

public class AdRequest {
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
