/* Stand-in for the consent SDK (com.google.ads.consent), which no registry here serves and whose
 * consent service is not rebuilt (README, stubs/): only the members the app calls. */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's consent status across starts (SharedPreferences), with the provider list it was
 * given for. requestConsentInfoUpdate stands in for the consent server: its answer is the JSON file
 * that the system property consent.answer names ({"eea": true, "providers": [{"name": "...",
 * "url": "..."}]}, stubs/consent.json); with none it fails, as the real one does offline.
 */
public class ConsentInformation {
    private final SharedPreferences prefs;
    private final List<AdProvider> adProviders = new ArrayList<>();
    private boolean inEeaOrUnknown;

    private ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).putString("statusProviders", prefs.getString("providers", "")).apply();
    }

    /** UNKNOWN while the stored status was given for another provider list than the last answer's. */
    public ConsentStatus getConsentStatus() {
        if (!prefs.getString("statusProviders", "").equals(prefs.getString("providers", ""))) {
            return ConsentStatus.UNKNOWN;
        }
        return ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return inEeaOrUnknown;
    }

    public List<AdProvider> getAdProviders() {
        return adProviders;
    }

    /** Reads the answer and calls the listener back on the main thread. */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String answerFile = System.getProperty("consent.answer");
        try {
            JSONObject answer = new JSONObject(new String(Files.readAllBytes(Paths.get(answerFile)), StandardCharsets.UTF_8));
            JSONArray providers = answer.getJSONArray("providers");
            StringBuilder providerList = new StringBuilder();
            for (int i = 0; i < providers.length(); i++) {
                String name = providers.getJSONObject(i).getString("name");
                String url = providers.getJSONObject(i).getString("url");
                adProviders.add(new AdProvider(name, url));
                providerList.append(name).append(' ').append(url).append('\n');
            }
            inEeaOrUnknown = answer.getBoolean("eea");
            prefs.edit().putString("providers", providerList.toString()).apply();
            main.post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
        } catch (Exception e) {
            main.post(() -> listener.onFailedToUpdateConsentInfo("no consent answer: " + answerFile));
        }
    }
}
