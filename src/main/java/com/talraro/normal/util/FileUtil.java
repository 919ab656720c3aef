package com.talraro.normal.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /** The folder "name" in the app's external files (or, lacking those, internal files), made if missing. */
    public static File createFoldersMp3(String name) {
        // Needs MainUtil.init to have run first; before that the context is null and the next line
        // throws NullPointerException.
        Context context = MainUtil.getInstance().getContext();
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is not available.
        if (root == null) root = context.getFilesDir();
        File dir = new File(root, name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** Glide's disk cache folder. */
    public static String getPicCacheDirectory(Context context) {
        File dir = new File(context.getCacheDir(), "pic_cache");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * A file path for uri: the path of a file uri, the media DATA column of a content uri, or else
     * a copy of the content in the cache folder. null when it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) return null;
        // A uri with no scheme is taken as a plain file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // A provider that throws here, or gives no readable DATA path, falls through to the copy
        // below.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    // canRead rules out a DATA path that this app is not allowed to open.
                    if (path != null && new File(path).canRead()) return path;
                }
            }
        } catch (RuntimeException ignored) {
        }
        // The copy goes in the cache folder, which the system may clear when storage runs low.
        File copy = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // The copy file was already created by the stream above, so it stays behind, empty.
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            // A read or write failure part-way leaves the partly written copy in place.
            return null;
        }
    }
}
