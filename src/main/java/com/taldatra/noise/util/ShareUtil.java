package com.taldatra.noise.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taldatra.noise.base.MyFileProvider;

import java.io.File;

public class ShareUtil {

    /**
     * Offers the recording to other apps through the system chooser, as a content Uri of the app's
     * file provider with read permission granted.
     */
    public static void shareMP3(Context context, String path) {
        // The authority must match the manifest's provider, and the file must lie in a path that
        // provider exposes, or getUriForFile throws IllegalArgumentException.
        Uri uri = MyFileProvider.getUriForFile(context, "com.taldatra.noise.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // From a non-Activity context, this start needs FLAG_ACTIVITY_NEW_TASK or it throws.
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
