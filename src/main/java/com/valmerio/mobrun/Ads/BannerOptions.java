package com.valmerio.mobrun.Ads;

import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.valmerio.mobrun.CONSTANTS;
import com.valmerio.mobrun.R;

/**
 * Creating an instance turns the banner on and starts loading it into the R.id.adView container.
 */
public class BannerOptions {
    AdView mAdView;

    public BannerOptions(){
        // Set before loading starts, so the flag is already true while the request is in flight.
        CONSTANTS.bannerAdEnabled=true;

        starthere();
    }

    private void starthere() {
        try{
            CONSTANTS.adContainer=CONSTANTS.activity.findViewById(R.id.adView);
            // Posting to the container queues the load on the UI thread. A missing container
            // throws here and is caught below.
            CONSTANTS.adContainer.post(new Runnable() {
                @Override
                public void run() {
                    CONSTANTS.logCat(getClass().getName()+"BannerOptions  banner reklamini yuklemeye basladi");
                    loadBanner();
                }
            });

        }catch (Exception e){
            CONSTANTS.logCat("BannerOptions banner hata verdi = "+e.getMessage());
        }
    }

    private void loadBanner() {
        CONSTANTS.logCat("BannerOptions yuklenicek banner kodu = "+CONSTANTS.bannerAdUnitId);
        mAdView = new AdView(CONSTANTS.activity);
        mAdView.setAdUnitId(CONSTANTS.bannerAdUnitId);
    // Clears any earlier banner so repeated loads don't stack views in the container.
    CONSTANTS.adContainer.removeAllViews();
        CONSTANTS.adContainer.addView(mAdView);

        mAdView.setAdSize(getAdSize());
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bannerListener();

    }

    /**
     * Adaptive width in dp is pixels divided by density, for example 1080 / 2.75 = 392 after
     * truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = CONSTANTS.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CONSTANTS.activity, adWidth);
    }

    public void bannerListener() {
        // A failed load is only logged, with no retry.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                CONSTANTS.logCat(getClass().getName() +"  banner yuklenmedi ");


            }

            @Override
            public void onAdImpression() {
                // Code to be executed when an impression is recorded
                // for an ad.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });
    }
}
