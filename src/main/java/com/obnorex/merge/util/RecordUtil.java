/*
 * Keeps the last reward-video show as "ecpm_millis" in a static field and mirrors it to shared
 * preferences, so the memory copy and the stored copy can be compared.
 */
package com.obnorex.merge.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnorex.merge.data.AppPrefs;

/**
 * 最近一次激励视频展示的记录（ecpm和时间），内存和本地各存一份
 */
public final class RecordUtil {
    static String currentRecord = "";

    public static void saveRecord(Context context, double ecpm) {
        // Example: ecpm 120.0 gives "120.0_" followed by the current epoch milliseconds.
        currentRecord = ecpm + "_" + System.currentTimeMillis();
        // A null context updates only the memory copy and leaves the stored record as it was.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(AppPrefs.adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("reward_video_record", currentRecord);
            // commit writes synchronously, so getSavedRecord sees the new value at once.
            editor.commit();
        }
    }

    public static String getCurrentRecord() {
        return currentRecord;
    }

    public static String getSavedRecord(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(AppPrefs.adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("reward_video_record", "");
        }
        return "";
    }
}
