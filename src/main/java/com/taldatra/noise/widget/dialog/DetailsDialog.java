package com.taldatra.noise.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.taldatra.noise.R;

/**
 * Tells the user that a permission was refused and offers the app's settings page.
 */
public class DetailsDialog {

    public static void showDetailsDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog(activity).builder();
        dialog.setTitle(activity.getString(R.string.notifyTitle));
        dialog.setMsg(activity.getString(R.string.notifyMsg));
        dialog.setNegativeButton(activity.getString(R.string.cancel), v -> dialog.dismiss());
        // The dialog closes first, then the settings page opens.
        dialog.setPositiveButton(activity.getString(R.string.notifyMsg_do), v -> {
            dialog.dismiss();
            openDetails(activity);
        });
        dialog.show();
    }

    /**
     * Opens the system's details page of this app, where its permissions are set.
     */
    public static void openDetails(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI names this app, so the settings page opens on this app's own details.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
