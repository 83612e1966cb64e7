/*
 * Drives the app's ads through static state. A consent check decides whether a custom consent
 * dialog must come first, then initializes the Mobile Ads SDK, and initialization starts loading
 * one interstitial and one rewarded ad. Loaded ads sit in the two static fields: the show methods
 * read them, and the full-screen callbacks clear and refill them by starting new loads. Most calls
 * read the current activity and the ad unit ids from CONSTANTS, so those must be set before
 * checkConsentInformation or initializeAdmob runs. A reward earned from a rewarded ad is passed on
 * to the page in MainActivity's web view.
 */
package com.valmerio.mobrun.Ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.valmerio.mobrun.CONSTANTS;
import com.valmerio.mobrun.MainActivity;
import com.valmerio.mobrun.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Utils {
/**
 * Holds the interstitial ready to show. It is null before the first load, after a failed load, and
 * after the ad is dismissed or fails to show; showAds and isLoaded test it.
 */
public static InterstitialAd mInterstitialAd;
/**
 * Holds the loaded rewarded ad, or null before the first load or after a failed load;
 * RewardAdsStatus and showRewardAds test it.
 */
public static RewardedAd mRewardedAd;

    /**
     * Shows a non-cancelable dialog whose one layout has two panes: the consent text with accept
     * and reject buttons, and a list of ad provider names. The list control and the back button
     * switch between the panes by visibility. Accepting or rejecting dismisses the dialog, stores
     * PERSONALIZED or NON_PERSONALIZED in consentInformation, and then calls callback with an
     * empty Message, so the caller's next step runs only after a choice is made.
     */
    public static void showConsentDialog(final Context ctx, final List<AdProvider> adProviders, final ConsentInformation consentInformation, final Handler.Callback callback) {


        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setCancelable(false);
        // The layout is inflated from CONSTANTS.activity rather than ctx, so that activity must be
        // set before this is called.
        View dialogView = CONSTANTS.activity.getLayoutInflater().inflate(R.layout.gdprcostumdialog, null);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();

      // The dialog's views are looked up only after show(), once the dialog has built its content
      // from the set view.
      alertDialog.show();


        final LinearLayout admobConsentForm = alertDialog.findViewById(R.id.gdprAciklamaLinear);
        final LinearLayout admobProviderLayout = alertDialog.findViewById(R.id.gdprListLinear);

        final ListView listView = alertDialog.findViewById(R.id.gdprListVoew);

        Button admobBackButton = alertDialog.findViewById(R.id.gdprBackButton);
        final Button admobListButton = alertDialog.findViewById(R.id.gdprListButton);
        Button admobAcceptButton = alertDialog.findViewById(R.id.gdprAcceptButton);
        Button admobRejectButton = alertDialog.findViewById(R.id.gdprRejectButton);
        TextView admobAciklama = alertDialog.findViewById(R.id.gdprAciklamaTxView);
        TextView admobMessage = alertDialog.findViewById(R.id.gdprmessage);

        // LinkMovementMethod makes ClickableSpans in these text views respond to taps.
        admobAciklama.setMovementMethod(LinkMovementMethod.getInstance());
        admobMessage.setMovementMethod(LinkMovementMethod.getInstance());


        // Characters 0 to 75 of this sentence become one clickable span; tapping it switches to
        // the provider pane, just as the list button does.
        SpannableString spannableString = new SpannableString("Learn how Admob interstitial sampleapp and our partners collect and use data.");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                admobProviderLayout.setVisibility(View.VISIBLE);
                admobConsentForm.setVisibility(View.GONE);
                // Names are collected in adProviders order, so a tapped list position indexes
                // straight back into adProviders to find that provider's privacy policy URL.
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < adProviders.size(); i++) {
                    strings.add(adProviders.get(i).getName());
                }


                // StableArrayAdapter colours each row blue. This path and the list button each
                // build their own adapter over the same names.
                final StableArrayAdapter adapter = new StableArrayAdapter(ctx, android.R.layout.simple_list_item_1, strings);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        CONSTANTS.logCat("internet sayfasina gidicek link = " + adProviders.get(position).getPrivacyPolicyUrlString());

                        // Opens the provider's privacy policy URL in whichever app handles
                        // ACTION_VIEW, started from ctx.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adProviders.get(position).getPrivacyPolicyUrlString()));
                        ctx.startActivity(browserIntent);
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour that ClickableSpan's default drawing applies but removes
                // its underline.
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickableSpan, 0, 75,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // append keeps any text the layout already put in this view and adds the span after it.
        admobAciklama.append(spannableString);

        admobAcceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The status is stored before the callback runs, so loadAd, reached through
                // initializeAdmob, already reads the new value when it builds its request.
                consentInformation.setConsentStatus(ConsentStatus.PERSONALIZED);
                Message msg = new Message();
                callback.handleMessage(msg);
            }
        });


        admobRejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // NON_PERSONALIZED is the one status that makes loadAd add the npa extra to the
                // interstitial request.
                consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                Message msg = new Message();
                callback.handleMessage(msg);
            }
        });

        // Builds the same provider list as the span's click handler, but with a plain ArrayAdapter
        // and the dropdown item layout, so rows keep their default colours.
        admobListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                admobProviderLayout.setVisibility(View.VISIBLE);
                admobConsentForm.setVisibility(View.GONE);

                ArrayList<String> strings = new ArrayList<>();

                for (int i = 0; i < adProviders.size(); i++) {
                    strings.add(adProviders.get(i).getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, strings);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        CONSTANTS.logCat("internet sayfasina gidicek link = " + adProviders.get(position).getPrivacyPolicyUrlString());

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adProviders.get(position).getPrivacyPolicyUrlString()));
                        ctx.startActivity(browserIntent);
                    }
                });


            }
        });

        // Back only swaps pane visibility; the adapter already set on listView stays in place for
        // the next visit.
        admobBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                admobProviderLayout.setVisibility(View.GONE);
                admobConsentForm.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Asks the consent SDK for this publisher's consent status and then initializes ads on every
     * path. Initialization runs directly when the status is known, when the request location is
     * neither in the EEA nor unknown, or when the update fails. Only an UNKNOWN status in that
     * region shows the consent dialog first and initializes from its callback. A null activity or
     * an empty publisherId skips everything, including initialization.
     */
    public static void checkConsentInformation(final Activity ctx, String publisherId) {
        if (ctx != null && !publisherId.equals("")) {

            CONSTANTS.logCat("baslangica geldi");
            final ConsentInformation consentInformation = ConsentInformation.getInstance(ctx);
            String[] publisherIds = {publisherId};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    CONSTANTS.logCat("consentStatus = " + consentStatus);

                    if (consentStatus == ConsentStatus.UNKNOWN) {


                        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                            List<AdProvider> adProviders = consentInformation.getAdProviders();
                            // showConsentDialog ignores the callback's return value; only the fact
                            // that the callback is called matters.
                            showConsentDialog(ctx, adProviders, consentInformation, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {

                                    initializeAdmob(ctx);
                                    Log.e(getClass().getName(), "reklam gostericek 1");
                                    return false;
                                }
                            });
                        } else {
                            initializeAdmob(ctx);

                            Log.e(getClass().getName(), "reklam gostericek 2");
                        }
                    } else {
                        initializeAdmob(ctx);
                        Log.e(getClass().getName(), "reklam gostericek 3");


                    }

                }

                @Override
                public void onFailedToUpdateConsentInfo(String s) {
                    // A failed update still initializes ads. loadAd then reads whatever status the
                    // consent SDK has stored, and only NON_PERSONALIZED changes the request.
                    initializeAdmob(ctx);
                    Log.e(getClass().getName(), "reklam gostericek 4");

                }
            });
        }
    }

    /**
     * Starts SDK initialization, registers the listed id as a test device, and starts loading both
     * ad types without waiting for the completion listener. It can run more than once: the
     * NullPointerException handlers in loadAd and isLoaded call it again, and each call starts new
     * loads of both ad types.
     */
    public static void initializeAdmob(final Context context) {
        CONSTANTS.logCat("admob = " + CONSTANTS.appId + "    " + CONSTANTS.interstitialAdUnitId + "    " + CONSTANTS.bannerAdUnitId);
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                CONSTANTS.logCat("reklamlar tanimlandi");

            }
        });

         List<String> testDeviceIds = Arrays.asList("339F6E7CCA009EE534B39AB1F2B7BDFF");

        // The configuration applies to requests built after it is set, including the two loads
        // started just below.
        RequestConfiguration configuration =  new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        loadAd(context);
        // loadReward takes no context and loads with CONSTANTS.activity, whatever context was
        // passed here.
        loadReward();
    }

    /**
     * ADSHOW marks a full-screen interstitial in progress and is cleared on click, dismiss or a show
     * failure. A dismissed interstitial, or one that fails to show, is dropped and a new one loaded.
     */
    public static void gecisListener() {
        // Must be called only while mInterstitialAd is non-null. loadAd calls it right after
        // storing a freshly loaded ad, so each ad gets this callback as soon as it is held.
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                Log.d("amk", "Ad was clicked.");
                CONSTANTS.ADSHOW=false;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("amk", "Ad dismissed fullscreen content.");
                // Clearing the reference first makes isLoaded and showAds report no ad until the
                // reload below succeeds.
                mInterstitialAd = null;
                CONSTANTS.ADSHOW=false;

                // The reload uses CONSTANTS.activity, not the context given to the first load.
                loadAd(CONSTANTS.activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.e("amk", "Ad failed to show fullscreen content.");

                mInterstitialAd = null;
                CONSTANTS.ADSHOW=false;

                loadAd(CONSTANTS.activity);
            }

            @Override
            public void onAdImpression() {
                Log.d("amk", "Ad recorded an impression.");

            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d("amk", "Ad showed fullscreen content.");

            }
        });
    }


    /**
     * Maps each name to its list index, so getItemId returns that index and hasStableIds can
     * report true. With duplicate names the map keeps the last index, so duplicate rows share one
     * id: for names [A, B, A], both A rows get id 2.
     */
    public static class StableArrayAdapter extends ArrayAdapter<String> {
        HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

        public StableArrayAdapter(Context context, int textViewResourceId,
                                  List<String> objects) {
            super(context, textViewResourceId, objects);
            for (int i = 0; i < objects.size(); ++i) {
                mIdMap.put(objects.get(i), i);
            }
        }

        @Override
        public long getItemId(int position) {
            String item = getItem(position);
            return mIdMap.get(item);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // User super class to create the View
            View v = super.getView(position, convertView, parent);
            // text1 is the TextView id in the simple_list_item_1 layout this adapter is given, so
            // the lookup relies on that layout.
            TextView tv = v.findViewById(android.R.id.text1);

            tv.setTextColor(Color.BLUE);

            return v;
        }

    }

    /**
     * Requests a rewarded ad and, through the callback, stores the loaded ad or null in
     * mRewardedAd. Unlike loadAd, this request carries no consent extras.
     */
    public static void loadReward() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(CONSTANTS.activity, CONSTANTS.rewardAdUnitId,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("amk", loadAdError.toString());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        // The content callback is attached as soon as the ad is stored, the same
                        // order loadAd uses for interstitials.
                        rewardListener();
                        Log.d("amk", "Ad was loaded.");
                    }
                });
    }

    public static void rewardListener() {
        // A shown ad stays in mRewardedAd until the reload started on impression replaces it; one
        // that fails to show is dropped and another loaded.
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d("amk", "Ad was clicked.");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d("amk", "Ad dismissed fullscreen content.");

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e("amk", "Ad failed to show fullscreen content.");
                mRewardedAd = null;
                loadReward();

            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d("amk", "Ad recorded an impression.");


                loadReward();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d("amk", "Ad showed fullscreen content.");

            }
        });
    }
    /**
     * Returns whether mRewardedAd currently holds an ad.
     */
    public static boolean RewardAdsStatus() {

        if (mRewardedAd != null) {
            return true;
        } else {
            return false;
        }


    }
    /**
     * Shows the held rewarded ad on CONSTANTS.activity and returns true, or returns false without
     * starting a load when none is held. Earning the reward sends 1 to the page through sendJSFun.
     * A true result only means show was called, not that a reward was earned.
     */
    public static boolean showRewardAds() {
        if (mRewardedAd != null) {
            final Activity activityContext = CONSTANTS.activity;
            mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Handle the reward.
                    Log.d("amk", "The user earned the reward.");
                    sendJSFun(1);


                }
            });
            return true;
        } else {

            return false;
        }

    }
    /**
     * Builds an interstitial request, adding the npa=1 extra through AdMobAdapter when the stored
     * consent is NON_PERSONALIZED, and loads it asynchronously. The load callback stores the ad
     * and attaches gecisListener, or sets mInterstitialAd to null on failure. A
     * NullPointerException while starting the load re-runs initializeAdmob, which calls loadAd
     * again and also starts another rewarded load.
     */
    public static void loadAd(Context ctx) {
        AdRequest adRequest;
        ConsentInformation consentInformation = ConsentInformation.getInstance(ctx);

        if (consentInformation.getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else adRequest = new AdRequest.Builder().build();

        try {
            // isTestDevice reports whether the current device is registered as a test device for
            // this request; the result is only logged.
            CONSTANTS.logCat("request status = " + adRequest.isTestDevice(CONSTANTS.activity));
            InterstitialAd.load(ctx, CONSTANTS.interstitialAdUnitId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            gecisListener();

                            Log.i("amk", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.d("amk", loadAdError.toString());
                            mInterstitialAd = null;
                        }
                    });
            CONSTANTS.logCat("gecis reklami sorunsuz");

        } catch (NullPointerException e) {
            initializeAdmob(CONSTANTS.activity);
            isLoaded();
        }


    }

    /**
     * Returns true only when mInterstitialAd holds a loaded ad that showAds can display.
     */
    public static boolean isLoaded() {
        try {
            if (mInterstitialAd != null) {

                return true;
            } else {

                return false;
            }
        } catch (NullPointerException e) {
            initializeAdmob(CONSTANTS.activity);
            isLoaded();
            loadAd(CONSTANTS.activity);
            return false;

        }
    }

    /**
     * Sets ADSHOW before showing, so the flag is up for the whole full-screen display until
     * gecisListener's callback clears it. When no ad is held it returns false and starts no new
     * load, leaving the caller to decide what to do instead.
     */
    public static boolean showAds() {
        if (mInterstitialAd != null) {
            CONSTANTS.ADSHOW = true;

            mInterstitialAd.show(CONSTANTS.activity);
            return true;
        } else {

            return false;
        }

    }
    /**
     * Calls the page function rewardAdsTest in MainActivity's static web view, with param inserted
     * as a number: param 1 gives "javascript:rewardAdsTest(1);". The result callback is null, so
     * any return value is discarded.
     */
    public static void sendJSFun(int param) {
        CONSTANTS.logCat(CONSTANTS.activity.getLocalClassName()+"sendJSFun tetiklendi");
        MainActivity.myWebView.evaluateJavascript("javascript:rewardAdsTest(" + param + ");", null);

    }

}
