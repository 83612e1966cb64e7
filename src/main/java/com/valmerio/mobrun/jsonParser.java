/*
 * Reads the first object of a JSON array and stores its AdsStatus flag in CONSTANTS.AD_RESULT.
 * When showDialog is true or the version field exceeds the app's version code, it posts a
 * BakimdaDialog built from that same object to the main thread. ads_options is then built from
 * AD_RESULT.
 */
package com.valmerio.mobrun;

import android.os.Handler;
import android.os.Looper;

import com.valmerio.mobrun.Ads.ads_options;
import com.valmerio.mobrun.Server.BakimdaDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class jsonParser {
    private JSONObject jsonObject;

    public jsonParser(String json) {
        try {
            jsonObject = new JSONArray(json).getJSONObject(0);
            CONSTANTS.AD_RESULT = jsonObject.getBoolean("AdsStatus");
                if (jsonObject.getBoolean("showDialog") || jsonObject.getInt("version") > BuildConfig.VERSION_CODE) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new BakimdaDialog(CONSTANTS.activity, jsonObject.getString("text"), jsonObject.getString("button_text"), jsonObject.getString("link"), jsonObject.getString("title"), jsonObject.getString("close_button"), jsonObject.getBoolean("dialogCancelable"));
                            } catch (JSONException e) {
                                CONSTANTS.logCat("hata mi ee=" + e.getMessage());
                            }
                        }
                    }, 1);

            }
        } catch (JSONException e) {
            CONSTANTS.logCat("hata mi ee=" + e.getMessage());
            e.printStackTrace();
        }
        // This runs after the try block, so a parse failure still builds ads_options from whatever
        // value AD_RESULT held before.
        new ads_options(CONSTANTS.AD_RESULT);
    }

}
