/*
 * Hosts the game in a full-screen WebView and shows ads when the page asks for them. onCreate runs
 * four steps in a fixed order. ndkParser reads a JSON string from the native library to set the
 * server link and the game URL. init stores this activity in CONSTANTS and looks up the views, and
 * webviewOpt then configures and loads the page, so both steps must come before it. An
 * interstitial is shown when a console message contains "reklam_goster", but only if the adsShow
 * flag, set by a 3-second timer in adsControl, is true.
 */
package com.valmerio.mobrun;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.valmerio.mobrun.Ads.Utils;
import com.valmerio.mobrun.Server.arkaPlanIsleri;
import com.santalu.emptyview.EmptyView;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    // Used to load the 'native-lib' library on application startup.
    static {
        // Runs when the class loads, so the library is loaded before onCreate calls stringFromJNI.
        System.loadLibrary("native-lib");
    }

    /**
     * Separate from CONSTANTS.myWebView, which this class never assigns.
     */
    public static WebView myWebView;
    EmptyView emptyView;
    String gameLink;
    /**
     * Stays false for 3 seconds after onCreate and again after each ad trigger, which limits how
     * often ads can be shown.
     */
    private boolean adsShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ndkParser();
        init();
        webviewOpt();
        adsControl();


    }
    private void init() {
        CONSTANTS.activity=MainActivity.this;
        new arkaPlanIsleri(this).execute();
        emptyView =findViewById(R.id.empty_view);
        // The retry handler hides the error view and reloads the current page.
        emptyView.error().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CONSTANTS.logCat("error page butona tikladi");
                emptyView.showContent();
                myWebView.reload();

            }
        });

        myWebView = findViewById(R.id.gameWebView);
    }

    private void webviewOpt() {
        CONSTANTS.logCat("playgame = webviewOpt geldi");
        emptyView.loading()
                .setLoadingTitle(getString(R.string.loading)+" "+getString(R.string.app_name))
                .show();

        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        myWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        myWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Trace: if an ad is shown at t=0 and another trigger arrives at t=1 s, adsShow is
                // false, so no ad is shown and another 3-second timer starts. Each rejected
                // trigger adds a timer, so several can be pending at once.
                if(cm.message().contains("reklam_goster")){


                   if (adsShow){
                       CONSTANTS.logCat("reklam gostericek");
                       Utils.showAds();
                       adsShow = false;
                       adsControl();

                   }
                   else
                       adsControl();

                }

                // Returning true for every message marks each one as handled, including messages
                // unrelated to ads.
                return true;
            }
        });
        myWebView.addJavascriptInterface(new JavaScriptInterface(), "AndroidFunction");

        myWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Runs for every resource the page loads, so the error view appears as soon as any
                // load happens while the device is offline.
                if(!new DetectConnection().checkInternetConnection(CONSTANTS.activity))
                    emptyView.error().show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                    // Content is revealed only if the device is connected when loading finishes;
                    // otherwise the loading or error view stays on screen.
                    if(new DetectConnection().checkInternetConnection(CONSTANTS.activity))
                        emptyView.showContent();

            }
        });
        // gameLink is null here if ndkParser failed to read the "GL" key.
        myWebView.loadUrl(gameLink);



    }

    private void adsControl() {
        // The no-argument Handler uses the looper of the calling thread. Here that is the UI
        // thread, both from onCreate and from the WebChromeClient callback.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                adsShow = true;
            }
        }, 3000);
    }


    public void ndkParser() {

        try {
            // Any parse failure is caught and ignored, which leaves serverLink as "" and gameLink
            // as null.
            JSONObject jsonObject = new JSONObject(stringFromJNI());

            CONSTANTS.serverLink   = jsonObject.getString("SL");
            gameLink   = jsonObject.getString("GL");

        } catch (Exception e) {
        }

    }



    /**
     * A native method that is implemented by the 'native-lib' native library,
     * which is packaged with this application.
     */
    public native String stringFromJNI();
}
