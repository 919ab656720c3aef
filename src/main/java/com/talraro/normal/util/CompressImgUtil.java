package com.talraro.normal.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressImgUtil {

    /**
     * Scales the picture at path down to fit maxWidth x maxHeight (never up) and writes it as a
     * JPEG of the given quality (0-100) into the cache folder. Returns the new file's path, or ""
     * when the picture cannot be read or written.
     */
    public static String compressImg(Context context, String path, int maxWidth, int maxHeight, int quality) {
        // maxWidth and maxHeight must be positive.
        if (path == null || !new File(path).canRead()) return "";
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size, so a large picture is never decoded in
        // full here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return "";

        // Decode at the largest power-of-two reduction that still covers the target size.
        int sample = 1;
        // e.g. 4000x3000 into 1000x1000: sample 2 gives 2000, sample 4 gives 1000 (still ≥ 1000),
        // sample 8 would give 500, so the loop stops at sample 4.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return "";

        // Sampling only gets near the target; this scale makes the fit exact. e.g. 1000x750 into
        // 800x800 scales by 0.8 to 800x600.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
            // createScaledBitmap may return the same bitmap, so only a different one is recycled.
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }

        // The name is the current time in milliseconds, so it differs only between calls made in
        // different milliseconds.
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            // Quality is clamped to 0-100, so 120 is written as 100.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), os)) {
                return "";
            }
        } catch (IOException e) {
            return "";
        } finally {
            // The bitmap is recycled on every path, failures included.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
