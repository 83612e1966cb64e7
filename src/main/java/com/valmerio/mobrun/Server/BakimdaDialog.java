/*
 * Shows a dialog with a custom image. Its confirm button either opens a link or, when the link is
 * empty, sends the user to the home screen and ends the process. The constructor fills in any
 * empty text, button label or title from string resources read through CONSTANTS.activity. It then
 * builds the dialog and shows it at once. buttonListener runs on confirm and uses the activity and
 * url stored by the constructor.
 */
package com.valmerio.mobrun.Server;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.valmerio.mobrun.CONSTANTS;
import com.valmerio.mobrun.R;

public class BakimdaDialog {
    Activity activity;
    String url;


    public BakimdaDialog(final Activity activity, String contenText, String buttonTxt, String link, String dialogtitle, String cancelTxt, boolean cancelable) {
        this.activity = activity;
        url = link;
        // contenText, buttonTxt and dialogtitle must be non-null, because isEmpty is called on
        // them directly; only cancelTxt is null-checked.
        if (contenText.isEmpty()) {
            contenText = CONSTANTS.activity.getResources().getString(R.string.update_available);
        }

        if (buttonTxt.isEmpty()) {
            buttonTxt = CONSTANTS.activity.getResources().getString(R.string.update);
        }
        if (dialogtitle.isEmpty()) {
            dialogtitle = CONSTANTS.activity.getResources().getString(R.string.bakimda_title);
        }
        final SweetAlertDialog sDialog = new SweetAlertDialog(CONSTANTS.activity, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.outline_catching_pokemon_black_48)
                .setTitleText(dialogtitle)
                .setContentText(contenText)
                .setConfirmText(buttonTxt)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        buttonListener();
                    }
                });
        // The cancel button is added only when cancelTxt has text, so a null or empty cancelTxt
        // leaves a confirm-only dialog.
        if (cancelTxt != null && !cancelTxt.isEmpty()) {
            sDialog.setCancelButton(cancelTxt, new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sDialog.cancel();
                }
            });

        }
        // cancelable decides whether the back key or a touch outside the dialog can dismiss it,
        // which matters when confirm is the only button.
        sDialog.setCancelable(cancelable);
        sDialog.show();
    }

    public void buttonListener() {
        // url must be non-null; an empty link is the signal to leave the app instead of opening
        // something.
        if (url.isEmpty()) {
            // No link: go to the home screen and end the app
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            Process.killProcess(Process.myPid());
            activity.finish();
        } else {
            // A non-empty link goes to whichever app handles ACTION_VIEW for that URI, started in
            // its own task because of FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }
}
