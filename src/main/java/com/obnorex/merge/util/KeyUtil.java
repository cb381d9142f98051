/*
 * Generates random 16-character keys and RSA-encrypts them under a fixed server public key. The
 * two methods share no state. A key from createKey has 16 ASCII characters, which are 16 UTF-8
 * bytes, so it fits DataCipher.encrypt as an AES-128 key. encryptKey lets only the holder of the
 * matching private key recover that key.
 */
package com.obnorex.merge.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class KeyUtil {
    // 服务器的RSA公钥
    public static final String SERVER_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4cpA5KZEpzTpwQC9NY8QHT5peIbXW1WTLNrXhOJIbfTOLPo0+tFMeHcn"
            + "3wKxRcjQ0UlD94TOdM+G+xAWu+MF4hAA3C9kTqXOvs679WJ1VPI90X7PxiPu5HpbEtqJGSAgENapD+WWgTzCn87Edg3NyMGcevQ9"
            + "Ph0WQNXQlxDiG0/KoEbd7FcwCrUG5nbGn1feEoRAXqKWyDCc2sxc6XD60UMtsZEx4N/pp1P3+BUth35nb3zrX6YNidw7esRD0KTr"
            + "f3aleodu28Klch1zbEADUoNLMz44Y8Jfb73Af+pyFX7GFxtHEgJ7qrP1zrS7ipzdpSsZSymHvnfrA/QEUZnulQIDAQAB";

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** 随机生成16位密钥 */
    public static String createKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // Each of the 16 characters is drawn uniformly from the 62 letters and digits, giving
            // 62^16 possible keys.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** 用服务器公钥RSA加密密钥 */
    public static byte[] encryptKey(String key) throws Exception {
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(SERVER_PUBLIC_KEY, Base64.DEFAULT)));
        // PKCS#1 v1.5 padding takes at most the modulus size minus 11 bytes per block, far more
        // than a 16-byte key.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(key.getBytes(StandardCharsets.UTF_8));
    }
}
