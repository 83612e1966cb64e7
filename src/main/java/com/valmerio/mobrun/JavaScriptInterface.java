/*
 * Exposes methods to page JavaScript, which MainActivity registers under the name
 * "AndroidFunction". Bridge calls arrive off the UI thread, so the ad and banner-removal methods
 * post their work to the main looper with a 1 ms delay. State is shared through CONSTANTS:
 * showBanner builds a BannerOptions only while bannerAdEnabled is false, and hideBanner empties
 * adContainer and clears that flag so a later showBanner can build a new banner. showOfferDialog
 * opens the basketball app if it is installed and otherwise offers its store page.
 */
package com.valmerio.mobrun;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valmerio.mobrun.Ads.BannerOptions;
import com.valmerio.mobrun.Ads.Utils;

import java.util.List;
import java.util.Locale;

public class JavaScriptInterface{
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(CONSTANTS.activity, toast, Toast.LENGTH_SHORT).show();
    }


    /**
     * Returns true at once, before the posted work runs, so the value says nothing about whether
     * an ad was shown.
     */
    @JavascriptInterface
    public boolean showRewardsAds(){

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            public void run()
            {
                 // A false RewardAdsStatus only adds an error toast; rewardAdsStatus is still
                 // called on the next line.
                 if(!Utils.RewardAdsStatus())
                    showToast(CONSTANTS.activity.getResources().getString(R.string.rewardads_error_text));

                CONSTANTS.logCat("odullu reklam gosetrilicek = " + Utils.RewardAdsStatus());
                rewardAdsStatus();
            }
        }, 1);


        return true;
    }
    /**
     * Has no JavascriptInterface annotation, so page scripts cannot call it; in this class only
     * showRewardsAds calls it, and it always returns true.
     */
    public boolean rewardAdsStatus(){

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            public void run()
            {
                CONSTANTS.logCat(CONSTANTS.activity.getLocalClassName()+ "odullu reklamin gostericek" );
                Utils.showRewardAds();
            }
        }, 1);


        return true;
    }

    @JavascriptInterface
    public void hideBanner(){

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            public void run()
            {
                try {
                    // Clearing the container removes the banner view; resetting the flag
                    // afterwards lets the next showBanner build a new one.
                    CONSTANTS.adContainer.removeAllViews();
                    CONSTANTS.adContainer.removeAllViewsInLayout();
                    CONSTANTS.bannerAdEnabled = false;
                }
                catch (Exception e){
                    CONSTANTS.logCat("hide banner Exception = "+e.getMessage());
                }
            }
        }, 1);
    }

    @JavascriptInterface
    public void showBanner(){

        try {
            CONSTANTS.logCat("banner yuklicekmi");
            // The flag keeps repeated calls from stacking banners.
            if (!CONSTANTS.bannerAdEnabled) {
                CONSTANTS.logCat("banner yukluyor");

                new BannerOptions();
            }
        }
        catch (Exception e){
            CONSTANTS.logCat("show banner Exception = "+e.getMessage());
        }
    }

    @JavascriptInterface
    public void showOfferDialog(){

        // The package name comes from a string resource, and the same resource is read by
        // appIsInstalled and the store link.
        if(appIsInstalled()){
            Intent launchIntent = CONSTANTS.activity.getPackageManager().getLaunchIntentForPackage(CONSTANTS.activity.getResources().getString(R.string.basketball_packagename));
            CONSTANTS.activity.startActivity(launchIntent);
        }
        else {


            // The confirm button opens the Play Store details page for that package, and the
            // cancel button only closes the dialog.
            new SweetAlertDialog(CONSTANTS.activity, SweetAlertDialog.SUCCESS_TYPE)
                    .setCustomImage(R.drawable.basketball_img)
                    .setTitleText(CONSTANTS.activity.getResources().getString(R.string.basketball_title))
                    .setContentText(CONSTANTS.activity.getResources().getString(R.string.basketball_desc))
                    .setConfirmText(CONSTANTS.activity.getResources().getString(R.string.basketball_download))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(final SweetAlertDialog sweetAlertDialog) {

                            final String appPackageName = CONSTANTS.activity.getResources().getString(R.string.basketball_packagename);
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                            Intent viewIntent =
                                    new Intent(Intent.ACTION_VIEW,
                                            uri);

                            CONSTANTS.activity.startActivity(viewIntent);
                        }
                    })
                    .setCancelButton(CONSTANTS.activity.getResources().getString(R.string.basketball_later), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    })
                    .show();
        }

    }

      /**
       * Lists every activity that has a launcher entry and tests whether the string form of its
       * ResolveInfo contains the package name; an empty list gives false.
       */
      public boolean appIsInstalled(){


        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

          List<ResolveInfo> pkgPackages = CONSTANTS.activity.getPackageManager().queryIntentActivities(mainIntent, 0);

          for (int i = 0; i < pkgPackages.size(); i++) {

              if(pkgPackages.get(i).toString().contains(CONSTANTS.activity.getResources().getString(R.string.basketball_packagename))){
                  return true;
              }
          }
          /* chek installed package list completed.*/

        return false;
    }
/**
 * Returns only the language part of the device default locale, for example "en" for English
 * (United States).
 */
@JavascriptInterface
    public String getLanguageCode(){
       return Locale.getDefault().getLanguage();
    }


}
