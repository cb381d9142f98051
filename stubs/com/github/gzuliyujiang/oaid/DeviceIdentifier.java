// Stand-in for the OAID library (com.github.gzuliyujiang.oaid), which no registry serves: not the real library.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceIdentifier {
    // no vendor OAID service is reachable here: no OAID
    public static String getOAID(Context context) {
        return "";
    }
}
