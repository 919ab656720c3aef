/*
 * Builds random strings from SecureRandom and wraps a JSON payload for sending. e(JSONObject)
 * passes the payload text to e(String), which makes a 32-character token, swaps its halves, makes
 * a 16-character key, and hands all three to e.e. The result is "3" followed by the token, the key
 * and the cipher output. The wrapper stores it under "message" with "cypher" 3, or stores the
 * plain text with "cypher" 0 when that result is empty or anything throws.
 */
package com.bytedance.sdk.openadsdk.api.plugin.ye;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.JProtect;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

public class ye {
    /**
     * 生成 token
     */
    public static String e() {
        // Asks for 16 random bytes and accepts only a 32-character result, so a null from a
        // failure or any other length gives null.
        String token = e(16);
        if (token == null || token.length() != 32) {
            return null;
        }
        return token;
    }

    /**
     * 生成随机字符串
     *
     * @param byteCount 随机字节数
     */
    public static String e(int byteCount) {
        // A new SecureRandom is taken from i() on every call, so no generator state is shared
        // between calls.
        Random rand = i();
        try {
            byte[] bytes = new byte[byteCount];
            rand.nextBytes(bytes);
            return i.e(bytes);
        } catch (Exception ex) {
            return null;
        }
    }

    @JProtect
    public static String e(String message) {
        // Null or empty input comes back unchanged.
        if (TextUtils.isEmpty(message)) {
            return message;
        }

        // token
        String token = e();
        // Swaps the token's two 16-character halves; a null token gives a null swap.
        String swappedToken = e(token, 32);

        // key
        String key = ye();

        // 加密
        String cypher = (swappedToken != null && key != null) ? e.e(message, key, swappedToken) : null;

        // When token and key are non-null they have fixed lengths, so the parts start at offsets
        // 1, 33 and 49.
        return 3 + token + key + cypher;
    }

    public static String e(String token, int len) {
        // Null or a length other than len gives null.
        if (token == null || token.length() != len) {
            return null;
        }
        // Integer division puts the middle character of an odd length into the moved part: "abcde"
        // with len 5 gives half 2 and returns "cde" + "ab" = "cdeab".
        int half = len / 2;
        return token.substring(half, len) + token.substring(0, half);
    }

    @JProtect
    public static JSONObject e(JSONObject payload) {
        JSONObject newObj = new JSONObject();
        // A null payload yields an empty object with neither field set.
        if (payload == null) {
            return newObj;
        }
        try {
            String message = e(payload.toString());
            if (!TextUtils.isEmpty(message)) {
                newObj.put("message", message);
                newObj.put("cypher", 3);
            } else {
                newObj.put("message", payload.toString());
                newObj.put("cypher", 0);
            }
        } catch (Throwable ignore) {
            try {
                newObj.put("message", payload.toString());
                newObj.put("cypher", 0);
            } catch (Throwable ignore2) {
            }
        }
        return newObj;
    }

    private static SecureRandom i() {
        SecureRandom rand;
        // getInstanceStrong is used only on API 26 and later, and any Throwable from it drops back
        // to the default SecureRandom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                rand = SecureRandom.getInstanceStrong();
            } catch (Throwable ex) {
                rand = new SecureRandom();
            }
        } else {
            rand = new SecureRandom();
        }
        return rand;
    }

    public static String ye() {
        // 8 random bytes must give exactly 16 characters, otherwise null.
        String key = e(8);
        if (key == null || key.length() != 16) {
            return null;
        }
        return key;
    }
}
