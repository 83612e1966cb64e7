/* Stand-in for the Google Mobile Ads SDK, which no registry here serves and whose ad service is not
 * rebuilt (README, stubs/): only the members the app calls. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    /** Hands an ad, or a LoadAdError for an empty unit id, to the callback on the main thread. */
    public static void load(Context context, final String adUnitId, AdRequest adRequest,
                            final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("no ad unit id"));
            } else {
                callback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Runs the callback as a watched ad does: shown, impression, the reward, dismissed. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        listener.onUserEarnedReward(new RewardItem());
        callback.onAdDismissedFullScreenContent();
    }
}
