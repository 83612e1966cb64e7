/*
 * Covers the rules and error paths behind JobsTest's jobs: settings that fail to fetch or lack
 * keys, the maintenance dialog's fallbacks, consent outside the EEA and after an answer, the rate
 * prompt's one-day wait, and the offer when the other game is installed. Each test uses AppTest's
 * launch, fetch and page, so the settings file and the app's statics start afresh per test.
 */
package com.valmerio.mobrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valmerio.mobrun.Ads.Utils;
import com.valmerio.mobrun.Server.BakimdaDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends AppTest {
    @Test
    public void settingsThatAreNotTheJsonShowNoDialogAndKeepThePreviousAdsDecision() throws Exception {
        MainActivity activity = launch();
        // fetch(null) deletes the settings file, so the server answers 404; no dialog may show,
        // and the banner allowed by AppTest's AD_RESULT of true must still load.
        fetch(null);
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(((FrameLayout) activity.findViewById(R.id.adView)).getChildAt(0));
    }

    @Test
    public void aMissingDialogKeyShowsNoDialog() throws Exception {
        launch();
        // showDialog is true but link is dropped: a dialog needs every key, so none may show.
        fetch(settings("showDialog", true, "link", null));
        assertNull(ShadowDialog.getLatestDialog());
        // Building a jsonParser directly with showDialog dropped must show nothing either, once
        // the looper has idled.
        new jsonParser(settings("version", 3, "showDialog", null));
        idle(1);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void maintenanceDialogFallsBackToItsStringsHoldsOnBackAndWithNoLinkGoesHome() {
        MainActivity activity = launch();
        // Every text argument is empty, so each must fall back to the app's own strings.
        new BakimdaDialog(activity, "", "", "", "", "", false);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.bakimda_title), dialog.getTitleText());
        assertEquals(activity.getString(R.string.update_available), dialog.getContentText());
        assertEquals(activity.getString(R.string.update), dialog.getConfirmText());
        assertFalse(dialog.isShowCancelButton());
        // Back must not dismiss it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // With no link, confirm must send the user to the home screen and kill the app's process.
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void consentOutsideTheEeaStartsTheAdsWithoutAsking() throws Exception {
        Path answer = Files.createTempFile("consent", ".json");
        // An answer with eea false: the app must start the ads without asking for consent.
        Files.write(answer, "{\"eea\": false, \"providers\": [{\"name\": \"Example Ads\", \"url\": \"https://ads.example.com\"}]}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("consent.answer", answer.toString());
        launch();
        fetch(settings());
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(Utils.mInterstitialAd);
    }

    @Test
    public void learnHowListsTheProvidersInBlueAndAnAnswerHoldsAtTheNextStart() throws Exception {
        System.setProperty("consent.answer", "stubs/consent.json");
        launch();
        fetch(settings());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The explanatory text holds a clickable span; clicking its first span must open the
        // provider list.
        TextView learnHow = dialog.findViewById(R.id.gdprAciklamaTxView);
        ((Spanned) learnHow.getText()).getSpans(0, learnHow.length(), ClickableSpan.class)[0].onClick(learnHow);
        ListView providers = dialog.findViewById(R.id.gdprListVoew);
        TextView first = (TextView) providers.getAdapter().getView(0, null, providers);
        assertEquals("Example Ads", first.getText().toString());
        // Each provider row is drawn in blue.
        assertEquals(Color.BLUE, first.getCurrentTextColor());
        // Accepting stores the answer in SharedPreferences, which outlive the statics reset below.
        dialog.findViewById(R.id.gdprAcceptButton).performClick();

        // The next start is a new process, with the app's statics afresh.
        CONSTANTS.DIYALOGSHOW = false;
        launch();
        fetch(settings());
        // The latest AlertDialog is still this one: the next start must ask nothing.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratePromptWaitsADayAfterInstall() {
        // The clock never moves here, so even the fifth launch within the install day shows no
        // prompt.
        for (int launches = 1; launches <= 5; launches++) {
            launch();
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void installedBasketballAppIsLaunchedInsteadOfTheOffer() throws Exception {
        MainActivity activity = launch();
        String basketball = activity.getString(R.string.basketball_packagename);
        ComponentName game = new ComponentName(basketball, basketball + ".MainActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the basketball package makes it count as installed.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, launcher);
        page().showOfferDialog();
        // showOfferDialog must then start that game's launcher activity and show no dialog.
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
