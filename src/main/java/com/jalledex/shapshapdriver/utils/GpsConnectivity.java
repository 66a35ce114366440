package com.jalledex.shapshapdriver.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.jalledex.shapshapdriver.R;

/**
 * Checks the device location setting with the framework LocationManager. When GPS is off, the
 * screen asks the driver to turn it on; accepting opens the system location settings with
 * startActivityForResult and the caller's request code, so the screen gets an onActivityResult
 * when the driver comes back. A screen shows at most one such prompt at a time.
 */
public class GpsConnectivity {

    private static AlertDialog settingsDialog;

    /**
     * Does nothing when GPS is already on or when context is not a live Activity (there is no
     * screen to ask from).
     */
    public static void displayLocationSettingsRequest(Context context, final int requestCode) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final Activity activity = (Activity) context;
        if (settingsDialog != null && settingsDialog.isShowing() && settingsDialog.getOwnerActivity() == activity) {
            return;
        }
        settingsDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.gps_turn_on_message)
                .setCancelable(false)
                .setPositiveButton(R.string.gps_turn_on, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.startActivityForResult(
                                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
                    }
                })
                .setNegativeButton(R.string.gps_no_thanks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        settingsDialog.setOwnerActivity(activity);
        settingsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (settingsDialog == dialog) {
                    settingsDialog = null;
                }
            }
        });
        settingsDialog.show();
    }
}
