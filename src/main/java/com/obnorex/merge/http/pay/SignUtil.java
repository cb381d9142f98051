/*
 * Builds a request signature from a sorted parameter map as uppercase MD5 hex.
 */
package com.obnorex.merge.http.pay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.SortedMap;

public final class SignUtil {
    /** 非空参数按key排序拼成k=v&k=v，取MD5大写 */
    public static String createSign(SortedMap<String, Object> parameters) {
        StringBuilder sb = new StringBuilder();
        // A SortedMap's entries come in key order, so the joined string does not depend on
        // insertion order.
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            Object value = entry.getValue();
            // Null values and values whose toString is empty are skipped. For example, {b=2, a=1,
            // c=""} joins to "a=1&b=2".
            if (value == null || "".equals(value.toString())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(value);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two uppercase hex digits, so the result is 32 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If hashing throws, the exception is printed and an empty string is returned.
        return "";
    }
}
