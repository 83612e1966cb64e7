/*
 * An AsyncTask that, when constructed, sets up RateThisApp and shows its rating prompt if one is
 * due. When executed, it fetches CONSTANTS.serverLink with a GET through conectedIDS and passes
 * the body to jsonParser on the background thread.
 */
package com.valmerio.mobrun.Server;

import android.app.Activity;
import android.os.AsyncTask;

import com.kobakei.ratethisapp.RateThisApp;
import com.valmerio.mobrun.CONSTANTS;
import com.valmerio.mobrun.jsonParser;

public class arkaPlanIsleri extends AsyncTask<Void, Void, String> {
    public arkaPlanIsleri(Activity activity) {
        // The constructor runs on the caller's thread, so this rating setup happens before execute
        // starts the background work.
        RateThisApp.onCreate(activity);
        RateThisApp.Config config = new RateThisApp.Config(1, 5);
        RateThisApp.init(config);
        RateThisApp.showRateDialogIfNeeded(activity);
    }

    @Override
    protected String doInBackground(Void... voids) {
        String link = CONSTANTS.serverLink;
        // A null postData makes this a GET; on failure or a non-200 status s is "error", and that
        // string is still logged and handed to jsonParser.
        String s = new conectedIDS().getRequest(link, null, null, null);
        CONSTANTS.logCat("==" + s + "     " + link);
        new jsonParser(s);
        return null;
    }

    @Override
    protected void onPostExecute(String data) {
    }
}
