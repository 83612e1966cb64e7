/*
 * Drives MainActivity through the ways its users meet it, using AppTest's launch, fetch, page and
 * idle helpers. A test launches the activity, may serve settings with fetch, then plays WebView
 * client callbacks, bridge calls or dialog clicks, and checks views, dialogs, started intents and
 * the static ad fields in Utils. AppTest resets those statics before each test but not between
 * launches within one test, so tests that model a new process reset CONSTANTS.DIYALOGSHOW
 * themselves.
 */
package com.valmerio.mobrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valmerio.mobrun.Ads.Utils;
import com.valmerio.mobrun.databinding.ActivityMainBinding;
import com.valmerio.mobrun.databinding.GdprcostumdialogBinding;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** One test for each thing the app does for its users, but conectedIDS's requests (ConectedIDSTest). */
public class JobsTest extends AppTest {
    @Test
    public void startLoadsTheGameWithTheBridgeAndShowsItOnceThePageFinishes() {
        MainActivity activity = launch();
        WebView webView = activity.findViewById(R.id.gameWebView);
        ShadowWebView shadow = shadowOf(webView);
        // The mobrun.SL and mobrun.GL system properties carry the expected server link and game
        // URL, so the test and the app must be run with the same values.
        assertEquals(System.getProperty("mobrun.SL"), CONSTANTS.serverLink);
        assertEquals(System.getProperty("mobrun.GL"), shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(shadow.getWebChromeClient());
        assertNotNull(page());
        // Until the page finishes, the empty view shows the loading text and the app name;
        // Start.texts ends each TextView's text with " | ", hence the trailing separator.
        assertEquals(activity.getString(R.string.loading) + " " + activity.getString(R.string.app_name) + " | ",
                Start.texts(activity.findViewById(R.id.empty_view)));

        // Calling onPageFinished by hand plays the end of the page load, after which the WebView
        // must be visible.
        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertTrue(webView.isShown());
    }

    @Test
    public void offlineResourceShowsTheErrorStateAndTryAgainReloadsTheContent() {
        MainActivity activity = launch();
        WebView webView = activity.findViewById(R.id.gameWebView);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // A null active network models being offline, so the next resource load must swap the
        // WebView for the error state.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(webView).getWebViewClient().onLoadResource(webView, "http://localhost/game.js");
        assertFalse(webView.isShown());

        ArrayList<View> tryAgain = new ArrayList<>();
        // The button is found by its visible text, so this test depends on the English label "Try
        // again".
        activity.findViewById(R.id.empty_view).findViewsWithText(tryAgain, "Try again", View.FIND_VIEWS_WITH_TEXT);
        tryAgain.get(0).performClick();
        assertTrue(webView.isShown());
        // Exactly one reload: the click must reload the current content rather than load a new
        // URL.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void settingsWithAdsOffStartNoAds() throws Exception {
        MainActivity activity = launch();
        // fetch serves the settings, runs the background fetch and idles the main looper, so the
        // parsed flags have reached the UI before the checks.
        fetch(settings("AdsStatus", false));
        assertFalse(CONSTANTS.AD_RESULT);
        // With AdsStatus false neither a banner nor an interstitial may be loaded.
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.adView)).getChildCount());
        assertNull(Utils.mInterstitialAd);
    }

    @Test
    public void newVersionShowsTheServersUpdateDialogAndConfirmOpensTheLink() throws Exception {
        MainActivity activity = launch();
        // With version 3 the update dialog must appear and carry each of these texts from the
        // settings, not the app's own strings.
        fetch(settings("version", 3, "title", "New version", "text", "New levels are out", "button_text", "Update now",
                "close_button", "Not now", "link", "https://example.com/mobrun"));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version", dialog.getTitleText());
        assertEquals("New levels are out", dialog.getContentText());
        assertEquals("Update now", dialog.getConfirmText());
        assertEquals("Not now", dialog.getCancelText());

        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // Confirm must start an activity whose data is exactly the settings' link.
        assertEquals("https://example.com/mobrun", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratePromptShowsAtTheFifthLaunchADayAfterInstall() {
        launch();
        // The clock moves one day after the first launch; launches two to four must still show
        // nothing and only the fifth shows the rate AlertDialog.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        for (int launches = 2; launches <= 4; launches++) {
            launch();
        }
        assertNull(ShadowDialog.getLatestDialog());
        launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void consentInTheEeaAsksUntilAnsweredAndRejectStartsNonPersonalizedAds() throws Exception {
        // The consent answer read at launch comes from this file; the asserts below show it lists
        // Example Ads then Sample Analytics.
        System.setProperty("consent.answer", "stubs/consent.json");
        launch();
        fetch(settings());
        // This first dialog is left unanswered.
        AlertDialog unanswered = ShadowAlertDialog.getLatestAlertDialog();
        // The next start is a new process, with the app's statics afresh.
        CONSTANTS.DIYALOGSHOW = false;
        MainActivity activity = launch();
        fetch(settings());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A different dialog object proves an unanswered consent is asked again at the next start.
        assertNotSame(unanswered, dialog);
        dialog.findViewById(R.id.gdprListButton).performClick();
        ListView providers = dialog.findViewById(R.id.gdprListVoew);
        assertEquals("Example Ads", providers.getAdapter().getItem(0));
        assertEquals("Sample Analytics", providers.getAdapter().getItem(1));
        // Clicking row 1 must open that provider's privacy policy URL.
        providers.performItemClick(null, 1, 1);
        assertEquals("https://analytics.example.org/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
        // Back must return from the provider list to the message.
        dialog.findViewById(R.id.gdprBackButton).performClick();
        assertTrue(dialog.findViewById(R.id.gdprmessage).isShown());
        // While consent is unanswered no interstitial may be loaded.
        assertNull(Utils.mInterstitialAd);

        // Reject must store NON_PERSONALIZED and start the ads with npa "1" in the AdMob extras.
        dialog.findViewById(R.id.gdprRejectButton).performClick();
        idle(1);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        assertEquals("1", Utils.mInterstitialAd.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        assertNotNull(Utils.mRewardedAd);

        // At a third start the stored answer must hold: the provider list is unchanged, so
        // ConsentInformation keeps NON_PERSONALIZED instead of UNKNOWN.
        CONSTANTS.DIYALOGSHOW = false;
        launch();
        fetch(settings());
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(activity).getConsentStatus());
        assertEquals("1", Utils.mInterstitialAd.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void bannerLoadsIntoItsContainerAndThePageHidesAndShowsIt() throws Exception {
        MainActivity activity = launch();
        fetch(settings());
        FrameLayout container = activity.findViewById(R.id.adView);
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof AdView);
        // showBanner while a banner is already there must keep the same AdView, not add a second
        // one.
        page().showBanner();
        // Each bridge call is followed by a second of idling, so any work it posts to the main
        // looper has run before the container is checked.
        idle(1);
        assertSame(banner, container.getChildAt(0));

        // hideBanner must empty the container, and a later showBanner must put an AdView back.
        page().hideBanner();
        idle(1);
        assertEquals(0, container.getChildCount());
        page().showBanner();
        idle(1);
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void consoleCueShowsTheInterstitialOnceTheTimerAllows() throws Exception {
        launch();
        fetch(settings());
        InterstitialAd first = Utils.mInterstitialAd;
        WebChromeClient console = shadowOf(MainActivity.myWebView).getWebChromeClient();
        // This exact console text is the cue the chrome client reacts to.
        ConsoleMessage cue = new ConsoleMessage("reklam_goster", "game.js", 1, ConsoleMessage.MessageLevel.LOG);
        // Right after the load the timer holds the cue back: the interstitial field keeps the same
        // ad, so nothing was shown.
        console.onConsoleMessage(cue);
        assertSame(first, Utils.mInterstitialAd);

        // After three seconds the cue is let through; showing the ad must leave a freshly loaded
        // one in the field.
        idle(3);
        console.onConsoleMessage(cue);
        idle(1);
        InterstitialAd next = Utils.mInterstitialAd;
        assertNotNull(next);
        assertNotSame(first, next);
        // A cue right after a shown ad is held back again.
        console.onConsoleMessage(cue);
        assertSame(next, Utils.mInterstitialAd);
    }

    @Test
    public void rewardedAdFromThePageRewardsItOrToastsWithoutOne() throws Exception {
        MainActivity activity = launch();
        // Before any fetch there is no rewarded ad, so the bridge must only toast the error
        // string.
        page().showRewardsAds();
        idle(1);
        assertEquals(activity.getString(R.string.rewardads_error_text), ShadowToast.getTextOfLatestToast());

        fetch(settings());
        RewardedAd first = Utils.mRewardedAd;
        page().showRewardsAds();
        idle(1);
        // The reward reaches the page as rewardAdsTest(1), and a new rewarded ad must be loaded
        // for the next time.
        assertEquals("javascript:rewardAdsTest(1);", shadowOf(MainActivity.myWebView).getLastEvaluatedJavascript());
        assertNotNull(Utils.mRewardedAd);
        assertNotSame(first, Utils.mRewardedAd);
    }

    @Test
    public void pageToastShowsItsText() {
        launch();
        page().showToast("Level 2");
        assertEquals("Level 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerDialogDownloadOpensTheStorePageAndLaterClosesIt() {
        MainActivity activity = launch();
        // No basketball app is installed here, so the offer dialog shows; RulesTest covers the
        // installed case.
        page().showOfferDialog();
        SweetAlertDialog offer = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.basketball_title), offer.getTitleText());
        assertEquals(activity.getString(R.string.basketball_desc), offer.getContentText());
        offer.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // The store URL is built from the package name string.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getString(R.string.basketball_packagename),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Cancel must dismiss the offer once the looper has idled.
        offer.getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        idle(1);
        assertFalse(offer.isShowing());
    }

    @Test
    public void pageGetsTheDeviceLanguage() {
        launch();
        Locale device = Locale.getDefault();
        // The default locale is changed for this check and restored in finally, so later tests in
        // the same JVM keep the device's.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            // Only the language part is expected: "tr", not "tr_TR".
            assertEquals("tr", page().getLanguageCode());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void bindingsBindTheirLayoutsAndNameAMissingView() {
        // Bindings are inflated from the application context, with no activity.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        assertSame(main.getRoot().findViewById(R.id.gameWebView), main.gameWebView);
        GdprcostumdialogBinding consent = GdprcostumdialogBinding.inflate(inflater);
        assertSame(consent.getRoot().findViewById(R.id.gdprListVoew), consent.gdprListVoew);

        // Taking away a required view makes bind fail with a NullPointerException whose message
        // names the full resource name of the missing ID.
        consent.gdprAciklamaLinear.removeView(consent.gdprmessage);
        try {
            GdprcostumdialogBinding.bind(consent.getRoot());
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.valmerio.mobrun:id/gdprmessage", e.getMessage());
        }
    }
}
