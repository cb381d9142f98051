/*
 * Base64-encodes bytes as one line, with no line breaks.
 */
package com.obnorex.merge.util;

import android.util.Base64;

public final class EncodeUtil {
    /** Base64，不换行 */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
