package com.ironsource.mediationsdk;

/** Stand-in for the IronSource SDK's banner sizes; the app asks only for the standard banner. */
public class ISBannerSize {
    /**
     * Only BANNER exists here, unlike IronSource, which also offers LARGE, RECTANGLE, SMART and
     * custom sizes.
     */
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
