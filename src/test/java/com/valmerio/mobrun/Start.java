/*
 * Runs MainActivity once under Robolectric, with the settings server serving the file that
 * -Dsettings names, and prints what a user would then see. The AsyncTask executor is paused first,
 * so the settings fetch queued during setup runs only at runAll; idling the main looper afterwards
 * lets its result reach the views. The output lists the loaded URL, the empty view's texts or
 * "content", the texts of each dialog still showing, and the banner container's first child.
 */
package com.valmerio.mobrun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Paths;
import java.time.Duration;

import settings.SettingsServer;

/**
 * The start (README): MainActivity in its host, Robolectric, with the settings stand-in serving the
 * file that -Dsettings names (stubs/settings.json by default). It lets the background fetch end and
 * prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        PausedExecutorService background = new PausedExecutorService();
        // Must come before the activity is built, so the fetch it starts is queued on this
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        HttpServer server = SettingsServer.start(Integer.getInteger("mobrun.port"),
                Paths.get(System.getProperty("settings", "stubs/settings.json")));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Runs the queued fetch, then idles one second so whatever it posts to the main thread
            // has run before anything is printed.
            background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            System.out.println("WebView loaded: " + shadowOf(MainActivity.myWebView).getLastLoadedUrl());
            System.out.println("Empty view: " + (MainActivity.myWebView.isShown() ? "content"
                    : texts(activity.findViewById(R.id.empty_view))));
            // Dismissed dialogs stay in the shown list, hence the isShowing check.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView()));
                }
            }
            FrameLayout banner = activity.findViewById(R.id.adView);
            System.out.println("Banner container: " + (banner.getChildCount() == 0 ? "empty"
                    : banner.getChildAt(0).getClass().getSimpleName()));
        } finally {
            // Stopped in finally so the port is freed even when the launch throws.
            server.stop(0);
        }
    }

    /** The texts of the shown TextViews (buttons too) in view, joined by " | ". */
    static String texts(View view) {
        // A hidden view and its children add nothing, so a gone error layout leaves no text.
        if (!view.isShown()) {
            return "";
        }
        // Buttons are TextViews too, so their labels come out here; a TextView's own children are
        // never walked.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder texts = new StringBuilder();
        // The instanceof test in the loop condition makes any view that is neither text nor group
        // give "". For example, a shown group holding TextViews "A" and "B" gives "A | B | ".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
