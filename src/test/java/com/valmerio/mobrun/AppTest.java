package com.valmerio.mobrun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valmerio.mobrun.Ads.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import settings.SettingsServer;

/**
 * Starts MainActivity as its users do, with the settings stand-in of stubs/ serving what a test
 * gives; the app's statics start afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final PausedExecutorService background = new PausedExecutorService();
    private Path settingsFile;
    private HttpServer server;

    @Before
    public void startSettingsServer() throws Exception {
        CONSTANTS.AD_RESULT = true;
        CONSTANTS.bannerAdEnabled = false;
        CONSTANTS.DIYALOGSHOW = false;
        Utils.mInterstitialAd = null;
        Utils.mRewardedAd = null;
        System.clearProperty("consent.answer");
        ShadowPausedAsyncTask.overrideExecutor(background);
        settingsFile = Files.createTempFile("settings", ".json");
        server = SettingsServer.start(Integer.getInteger("mobrun.port"), settingsFile);
    }

    @After
    public void stopSettingsServer() {
        server.stop(0);
    }

    /** The bridge that MainActivity registered on its WebView, as the page calls it. */
    static JavaScriptInterface page() {
        return (JavaScriptInterface) shadowOf(MainActivity.myWebView).getJavascriptInterface("AndroidFunction");
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The sample settings of stubs/ with the given keys and values put in (a null value drops the key). */
    static String settings(Object... keysAndValues) throws Exception {
        JSONObject flags = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/settings.json")),
                StandardCharsets.UTF_8)).getJSONObject(0);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            flags.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new JSONArray().put(flags).toString();
    }

    /** Serves body (none: the server answers 404), lets the background fetch end and the main thread follow. */
    void fetch(String body) throws Exception {
        if (body == null) {
            Files.delete(settingsFile);
        } else {
            Files.write(settingsFile, body.getBytes(StandardCharsets.UTF_8));
        }
        background.runAll();
        idle(1);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
