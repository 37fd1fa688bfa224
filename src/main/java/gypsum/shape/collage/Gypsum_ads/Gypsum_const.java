package gypsum.shape.collage.Gypsum_ads;

/**
 * Ad settings. The ids are placeholders: the ad SDKs in stubs/ are stand-ins that never load an
 * ad, whatever id they get.
 */
public class Gypsum_const {
    public static boolean isActive_adMob = true;

    public static final String FB_INTRESTITIAL_AD_PUB_ID1 = "YOUR_FB_INTERSTITIAL_ID";
    public static final String FB_BANNER_PUB_ID = "YOUR_FB_BANNER_ID";
    public static final String INTRESTITIAL_AD_PUB_ID1 = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String AD_MOB_BANNER_AD_PUB_ID = "YOUR_ADMOB_BANNER_ID";
}
