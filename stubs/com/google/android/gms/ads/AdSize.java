// Stand-in for Google's Mobile Ads SDK (an ad service, not served here): the size of a banner.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    /**
     * The width is ignored here, unlike the SDK, which works out a banner height for it.
     */
    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new AdSize();
    }
}
