/* Stand-in for the Google Mobile Ads SDK, which no registry here serves and whose ad service is not
 * rebuilt (README, stubs/): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
