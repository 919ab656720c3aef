/*
 * Reads a whole file into memory and turns bytes into single-line Base64 text using Android's
 * Base64 class.
 */
package com.talraro.normal.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64Util {

    /**
     * A null path is reported as an IOException, so callers handle it like any other read failure.
     */
    public static byte[] readFileByBytes(String path) throws IOException {
        if (path == null) throw new IOException("no file");
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Copies up to 8192 bytes per read until read returns -1. The try-with-resources
            // closes the stream even when a read throws.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Standard Base64 on one line. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
