/*
 * Process-wide static state that MainActivity, the JavaScript bridge and the ad code all read and
 * write: the current activity and web view, the banner container, ad and dialog flags, and the
 * server and ad identifier strings.
 */
package com.valmerio.mobrun;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

//Tum klasorler icin kullanilabilen statik degiskenler

public class CONSTANTS {

    /**
     * Assigned in MainActivity.init; the bridge methods use it for toasts, resources, package
     * queries and starting activities.
     */
    public static Activity activity;
    public static WebView myWebView;
    public  static boolean AD_RESULT = true , bannerAdEnabled , ADSHOW, DIYALOGSHOW;
    public  static FrameLayout adContainer;

    public static String serverLink = "" , appId = "ca-app-pub-0000000000000000~0000000000",bannerAdUnitId = "ca-app-pub-0000000000000000/0000000000"  ,interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000001" ,rewardAdUnitId ="ca-app-pub-0000000000000000/0000000002",GPDR= "pub-0000000000000000";

    public static void logCat(String text) {
    }
}
