/* Stand-in for the ad SDK's payload cipher used by ye: AES-128/CBC/PKCS5Padding from the JDK. */
package com.bytedance.sdk.openadsdk.api.plugin.ye;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class e {

    /**
     * Encrypts message with AES: the 16 characters of key are the 128-bit key and the first 16
     * characters of token the IV. Returns the cipher text as Base64 without line breaks. Throws
     * IllegalStateException if the key or token is too short, so ye falls back to plain text.
     */
    public static String e(String message, String key, String token) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(token.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
            byte[] out = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IndexOutOfBoundsException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
