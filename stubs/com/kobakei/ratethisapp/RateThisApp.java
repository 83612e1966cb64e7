/* Replacement for the RateThisApp library (com.kobakei.ratethisapp), which no registry here serves
 * (README, stubs/): only the members the app calls, written from its callers. */
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches from the install date (SharedPreferences) and asks for a rating once the app is
 * installed for Config's days and launched Config's times: rate opens the app's store page, later
 * counts again from then, no thanks never asks again.
 */
public class RateThisApp {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static Config config = new Config(7, 10);

    /** Call at each launch: stores the install date at the first one and counts them. */
    public static void onCreate(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("installDate")) {
            editor.putLong("installDate", System.currentTimeMillis());
        }
        editor.putInt("launchTimes", prefs.getInt("launchTimes", 0) + 1).apply();
    }

    public static void init(Config config) {
        RateThisApp.config = config;
    }

    public static void showRateDialogIfNeeded(final Context context) {
        final SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean("optOut", false)
                || System.currentTimeMillis() - prefs.getLong("installDate", 0) < config.days * DAY_MILLIS
                || prefs.getInt("launchTimes", 0) < config.launches) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy the game, please take a moment to rate it.")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    prefs.edit().putBoolean("optOut", true).apply();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                })
                .setNeutralButton("Later", (dialog, which) -> prefs.edit()
                        .putLong("installDate", System.currentTimeMillis()).putInt("launchTimes", 0).apply())
                .setNegativeButton("No, thanks", (dialog, which) -> prefs.edit().putBoolean("optOut", true).apply())
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("rate_this_app", Context.MODE_PRIVATE);
    }

    public static class Config {
        final int days, launches;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }
}
