/*
 * Initializes the Mobile Ads SDK when constructed with true and, once per shared flag, runs the
 * consent check and the banner setup.
 */
package com.valmerio.mobrun.Ads

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.valmerio.mobrun.CONSTANTS

class ads_options(result: Boolean) {
    init {
        if (result) {
            installAds()
        }
    }

    private fun installAds() {
        MobileAds.initialize(CONSTANTS.activity) { initializationStatus: InitializationStatus -> }
        if (!CONSTANTS.DIYALOGSHOW) {
            // Set before the consent check so that later instances skip this block.
            CONSTANTS.DIYALOGSHOW=true
            //If consent alert is not shown, show it
            Utils.checkConsentInformation(CONSTANTS.activity, CONSTANTS.GPDR)
            BannerOptions()
        }
    }
}
