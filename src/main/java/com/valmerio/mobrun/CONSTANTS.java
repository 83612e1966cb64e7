package com.valmerio.mobrun;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

//Tum klasorler icin kullanilabilen statik degiskenler

public class CONSTANTS {

    public static Activity activity;
    public static WebView myWebView;
    public  static boolean AD_RESULT = true , AD , ADSHOW, DIYALOGSHOW;
    public  static FrameLayout adContainer;

    public static String SL = "" , AA = "ca-app-pub-0000000000000000~0000000000",AB = "ca-app-pub-0000000000000000/0000000000"  ,AI = "ca-app-pub-0000000000000000/0000000001" ,AR ="ca-app-pub-0000000000000000/0000000002",GPDR= "pub-0000000000000000";

    public static void logCat(String text) {
    }
}
