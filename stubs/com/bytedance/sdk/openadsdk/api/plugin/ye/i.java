/* Stand-in for the ad SDK's hex helper used by ye: bytes to a lower-case hex string. */
package com.bytedance.sdk.openadsdk.api.plugin.ye;

public class i {

    /**
     * Two lower-case hex digits per byte, so 16 bytes give 32 characters.
     */
    public static String e(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
