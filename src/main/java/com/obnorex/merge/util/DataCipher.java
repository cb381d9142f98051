/*
 * Encrypts UTF-8 text with AES in ECB mode with PKCS5 padding under a caller-given key, and
 * returns the ciphertext as one-line Base64.
 */
package com.obnorex.merge.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class DataCipher {
    /** 用密钥AES加密，结果Base64 */
    public static String encrypt(String key, String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return EncodeUtil.encode(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
