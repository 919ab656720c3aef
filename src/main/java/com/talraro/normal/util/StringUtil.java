/*
 * Small static string helpers for the app. Most return a fallback instead of throwing on bad
 * input: null URL-encodes to "", an unreadable asset gives "", and a null phone number is invalid.
 */
package com.talraro.normal.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public class StringUtil {

    /** Mainland mobile number: 11 digits starting with 1 and then 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String s) {
        // Only null or length 0 counts; a string of spaces such as " " is not empty.
        return s == null || s.length() == 0;
    }

    public static boolean isPhoneNumberValid(String phoneNumber) {
        // Trimming first lets " 13812345678 " pass, while "12812345678" fails because its second
        // digit is 2.
        return phoneNumber != null && PHONE.matcher(phoneNumber.trim()).matches();
    }

    /** URL-encodes s as UTF-8; null gives "". */
    public static String encode(String s) {
        if (s == null) return "";
        try {
            // URLEncoder uses form encoding, so a space becomes "+" rather than "%20".
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** The text of an assets file as UTF-8, or "" when it cannot be read. */
    public static String initAssets(Context context, String fileName) {
        // Try-with-resources closes the asset stream whether the read finishes or throws.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
