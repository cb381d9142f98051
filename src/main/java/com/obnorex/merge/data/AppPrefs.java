/*
 * Persists the SDK's ad counters, revenue sums, account details, one-way event flags and
 * young-model settings in four private SharedPreferences files, one named by each static name
 * field, through static getter and setter pairs keyed by fixed strings. Counters and running sums
 * read the stored value and write back the new total. Several daily counters keep a yyyy-MM-dd
 * stamp, formatted in the device's default time zone, next to their value, so a day change zeroes
 * them on the next read or increment. Three list accessors turn ArrayLists into JSON array strings
 * and back. Every write ends in Editor.commit, which writes synchronously, and clearAll empties
 * all four files.
 */
package com.obnorex.merge.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.obnorex.merge.entity.AdRecord;
import com.obnorex.merge.entity.AdSourceOperate;
import com.obnorex.merge.entity.ItemStats;
import com.obnorex.merge.util.LogInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述: SharedPreferences读写封装
 */
public final class AppPrefs {

    /**
     * Lazily created singleton. Every member apart from getInstance is static, so the instance
     * holds no state of its own.
     */
    public static AppPrefs appPrefs;

    /**
     * These names are not final and choose the preference files. Reassigning one redirects every
     * later read, write and clearAll call for that store, while data already in the old file stays
     * there.
     */
    public static String reyRulePrefsName = "sdk_rey_rule";
    public static String freqPrefsName = "sdk_freq_data_limit";
    public static String adListPrefsName = "adListInfoData";

    /**
     * The young-model store holds the certification state, real name, ID number, password and
     * daily-prompt stamp, kept apart from adListPrefsName. Clearing one file through the editor
     * leaves the other alone, but clearAll wipes both.
     */
    public static String youngModelPrefsName = "young_model_ue";

    /**
     * Private, so the only instance is the one handed out by getInstance.
     */
    private AppPrefs() {
    }

    /**
     * Synchronized on the class, so two threads making the first call cannot each build an
     * instance. Later calls return the stored one.
     */
    public static synchronized AppPrefs getInstance() {
        if (appPrefs == null)
            appPrefs = new AppPrefs();

        return appPrefs;
    }

    // 每天一开始就清空
    public static void clearExpiredFreqData(Context context) {
        // Formats today in the default time zone and compares it with the stamp saved by the
        // previous run. On a mismatch it wipes every key in the frequency store and then records
        // today. Example: with a stamp for day D, a call on D+1 clears the store and writes D+1,
        // and a second call that same day changes nothing. Counters from incrementFreqCount
        // therefore hold only one calendar day's counts, as long as this method runs before them
        // each day.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(freqPrefsName, Context.MODE_PRIVATE);

            // The empty default makes a first run, or a run after clearAll, look like a new day,
            // so the wipe-and-stamp branch runs.
            String c = sp.getString("current_save_datetime", "");

            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String s = formatter.format(currentTime);
            if (!c.equals(s)) {
                LogInfo.info("隔日清空 s:" + s + " c:" + c);

                // The clear is committed before the new stamp is put, so the stamp written next
                // survives the wipe. The same editor is reused for the second commit.
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();

                editor.putString("current_save_datetime", s);
                editor.commit();
            }
        }
    }

    /**
     * Adds one to the int stored under the caller's key v in the frequency store. A missing key
     * reads as 0, so the first call stores 1. Only clearExpiredFreqData or clearAll resets these
     * counters.
     */
    public static void incrementFreqCount(Context context, String v) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(freqPrefsName, Context.MODE_PRIVATE);

            int c = sp.getInt(v, 0);

            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(v, c + 1);
            editor.commit();
        }
    }

    /**
     * Performs the same read-plus-one write on the same store as incrementFreqCount, so the two
     * methods bump one shared counter when given the same key.
     */
    public static void incrementFreqCountRecord(Context context, String v) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(freqPrefsName, Context.MODE_PRIVATE);

            int c = sp.getInt(v, 0);

            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(v, c + 1);
            editor.commit();
        }
    }

    /**
     * Returns the stored millis, or 0 when never set. A null context yields 1 rather than the
     * unset default 0.
     */
    public static long getLastCacheAdStartTime(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getLong("last_cache_ad_start_time", 0);
        }
        return 1;
    }

    /**
     * Overwrites the stored start time. A null context is ignored and nothing is written.
     */
    public static void setLastCacheAdStartTime(Context context, long time) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("last_cache_ad_start_time", time);
            editor.commit();
        }
    }

    /**
     * Returns 0 when unset. Like getLastCacheAdStartTime, a null context yields 1 instead of 0.
     */
    public static int getCacheAdTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("cache_ad_times", 0);
        }
        return 1;
    }

    /**
     * Stores the absolute count given. It does not add to the old value.
     */
    public static void setCacheAdTimes(Context context, int times) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("cache_ad_times", times);
            editor.commit();
        }
    }

    /**
     * No null check here, so the context must be non-null. Returns the empty string when nothing
     * was stored.
     */
    public static String getAdDataSource(Context context) {
        SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
        return sp.getString("AdDataSource", "");
    }

    /**
     * Context must be non-null. The string is stored exactly as passed.
     */
    public static void setAdDataSource(Context context, String adDataSource) {
        SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("AdDataSource", adDataSource);
        editor.commit();
    }

    /**
     * Parses the JSON array string written by setAdSourceOperates into new AdSourceOperate
     * objects. It returns null, not an empty list, when nothing is stored, when the array is
     * empty, or when any step throws, and that Throwable is swallowed silently. Absent fields fall
     * back to the opt getters' defaults: an empty sourceName and zero counts. Context must be
     * non-null.
     */
    public static ArrayList<AdSourceOperate> getAdSourceOperates(Context context){
        SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
        String obj_t = sp.getString("AdSourceOperates","");
        try{
            if(obj_t.length()>0) {
                JSONArray array = new JSONArray(obj_t);
                if (array.length() > 0) {
                    ArrayList<AdSourceOperate> lst = new ArrayList<>();
                    for(int i=0; i<array.length(); ++i) {
                        // An element that is not a JSON object throws ClassCastException, which is
                        // caught below. One bad element therefore discards the whole list and the
                        // method returns null.
                        JSONObject obj = (JSONObject) array.get(i);
                        AdSourceOperate s = new AdSourceOperate();
                        s.sourceName = obj.optString("sourceName");
                        s.requestTimes = obj.optInt("requestTimes");
                        s.fillTimes = obj.optInt("fillTimes");
                        s.showTimes = obj.optInt("showTimes");
                        s.clickTimes = obj.optInt("clickTimes");
                        lst.add(s);
                    }

                    return lst;
                }
            }
        }catch (Throwable t){

        }

        return null;
    }

    /**
     * Turns each element into JSON through toJson and stores the array's string form, replacing
     * the previous value. The getter reads back only sourceName, requestTimes, fillTimes,
     * showTimes and clickTimes, so only those keys in toJson's output survive a round trip. If
     * anything throws before commit, such as a null list failing on size(), nothing is written and
     * the old value stays.
     */
    public static void setAdSourceOperates(Context context, ArrayList<AdSourceOperate> lst){
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < lst.size(); i++) {
                AdSourceOperate obj = lst.get(i);
                array.put(obj.toJson());
            }
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("AdSourceOperates", array.toString());
            editor.commit();
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * Same parse pattern as getAdSourceOperates, for AdRecord under AdPositionOperates. It reads
     * positionName, sourceName, showTimes and clickTimes, and returns null when the data is empty
     * or cannot be parsed.
     */
    public static ArrayList<AdRecord> getAdPositionOperates(Context context){
        SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
        String obj_t = sp.getString("AdPositionOperates","");
        try{
            if(obj_t.length()>0) {
                JSONArray array = new JSONArray(obj_t);
                if (array.length() > 0) {
                    ArrayList<AdRecord> lst = new ArrayList<>();
                    for(int i=0; i<array.length(); ++i) {
                        JSONObject obj = (JSONObject) array.get(i);
                        AdRecord s = new AdRecord();
                        s.positionName = obj.optString("positionName");
                        s.sourceName = obj.optString("sourceName");
                        s.showTimes = obj.optInt("showTimes");
                        s.clickTimes = obj.optInt("clickTimes");
                        lst.add(s);
                    }

                    return lst;
                }
            }
        }catch (Throwable t){

        }

        return null;
    }

    /**
     * Write side of getAdPositionOperates, with the same rule: any exception before commit leaves
     * the stored string unchanged.
     */
    public static void setAdPositionOperates(Context context, ArrayList<AdRecord> lst){
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < lst.size(); i++) {
                AdRecord obj = lst.get(i);
                array.put(obj.toJson());
            }
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("AdPositionOperates", array.toString());
            editor.commit();
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * Stores ItemStats under RecommendLogs. getRecommendLogs reads moduleId, itemId, views, clicks
     * and impressions back as ints, so toJson's keys must match those names.
     */
    public static void setRecommendLogs(Context context, ArrayList<ItemStats> lst){
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < lst.size(); i++) {
                ItemStats obj = lst.get(i);
                array.put(obj.toJson());
            }
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("RecommendLogs", array.toString());
            editor.commit();
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * Same null-on-empty and null-on-error rules as the other list getters, except that a parse
     * failure here is printed before null is returned.
     */
    public static ArrayList<ItemStats> getRecommendLogs(Context context){
        SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
        String obj_t = sp.getString("RecommendLogs","");
        try{
            if(obj_t.length()>0) {
                JSONArray array = new JSONArray(obj_t);
                if (array.length() > 0) {
                    ArrayList<ItemStats> lst = new ArrayList<>();
                    for(int i=0; i<array.length(); ++i) {
                        JSONObject obj = (JSONObject) array.get(i);
                        ItemStats s = new ItemStats();
                        s.moduleId = obj.optInt("moduleId");
                        s.itemId = obj.optInt("itemId");
                        s.views = obj.optInt("views");
                        s.clicks = obj.optInt("clicks");
                        s.impressions = obj.optInt("impressions");
                        lst.add(s);
                    }

                    return lst;
                }
            }
        }catch (Throwable t){
            t.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the empty string both when nothing is stored and when the context is null.
     */
    public static String getTestFlag(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("test_flag", "");
        }
        return "";
    }

    /**
     * The parameter named adDataSource is stored as the test flag. There is no null check, so the
     * context must be non-null.
     */
    public static void setTestFlag(Context context, String adDataSource) {
        SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("test_flag", adDataSource);
        editor.commit();
    }

    /**
     * Returns the empty string when unset but null when the context is null, so callers comparing
     * the result must handle both. Most string getters below follow this same pair of defaults.
     */
    public static String getCurrentDate(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("current_date", "");
        }
        return null;
    }

    public static void setCurrentDate(Context context, String d) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("current_date", d);
            editor.commit();
        }
    }

    /**
     * Lifetime total with no date stamp. It grows only through addGameTime and is reset only by
     * clearAll.
     */
    public static int getGameTime(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("gameTime_value", 0);
        }
        return 0;
    }

    /**
     * Adds time to the stored total. Example: stored 120, add 30, stored 150. A negative argument
     * lowers the total, and int overflow wraps silently as Java int addition does.
     */
    public static void addGameTime(Context context, int time) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("gameTime_value", 0);

            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("gameTime_value", c + time);
            editor.commit();
        }
    }

    /**
     * Returns the running count kept by incrementActiveDays, 0 when unset or when the context is
     * null.
     */
    public static int getActiveDays(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);

            return sp.getInt("activeDays_value", 0);
        }

        return 0;
    }

    /**
     * Adds one each call with no date check, so two calls on the same day count two days.
     */
    public static void incrementActiveDays(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("activeDays_value", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("activeDays_value", c + 1);
            editor.commit();
        }
    }

    /**
     * Lifetime click count, 0 when unset.
     */
    public static int getAdsClickValue(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("adsClick_value", 0);
        }
        return 0;
    }

    /**
     * Read, add one, commit. No daily reset applies to this key.
     */
    public static void incrementAdsClick(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("adsClick_value", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("adsClick_value", c + 1);
            editor.commit();
        }
    }

    /**
     * Lifetime int sum built by addHbAmount.
     */
    public static int getHbAmount(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("hbAmount_value", 0);
        }
        return 0;
    }

    /**
     * Adds a to the stored int. Example: stored 50, a = 25, stored 75.
     */
    public static void addHbAmount(Context context, int a) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("hbAmount_value", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("hbAmount_value", c + a);
            editor.commit();
        }
    }

    /**
     * Lifetime count, 0 when unset or when the context is null.
     */
    public static int getTxCount(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("txcount_times", 0);
        }
        return 0;
    }

    /**
     * One per call, with no date stamp and no upper bound.
     */
    public static void incrementTxCount(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("txcount_times", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("txcount_times", c + 1);
            editor.commit();
        }
    }

    /**
     * Float total from addTxAmount, 0 when unset.
     */
    public static float getTxAmount(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getFloat("txamount_value", 0);
        }
        return 0f;
    }

    /**
     * Adds in float precision, so many small amounts collect rounding error. Example: adding 0.1
     * ten times stores about 1.0000001 rather than exactly 1.0.
     */
    public static void addTxAmount(Context context, float txAmount) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            float c = sp.getFloat("txamount_value", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat("txamount_value", c + txAmount);
            editor.commit();
        }
    }

    /**
     * Lifetime interstitial count. It is kept separate from the daily count in
     * getInterstitialTimesToday.
     */
    public static int getInterstitialTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("interstitial_times", 0);
        }
        return 0;
    }

    /**
     * Increments only the lifetime count; the daily counter has its own
     * incrementInterstitialTimesToday.
     */
    public static void incrementInterstitialTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("interstitial_times", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("interstitial_times", c + 1);
            editor.commit();
        }
    }

    /**
     * Float sum that is independent of getInterstitialTimes. Neither method updates the other, so
     * an average needs both values kept in step by the caller.
     */
    public static float getInterstitialTotalEcpm(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getFloat("interstitial_total_ecpm", 0);
        }
        return 0f;
    }

    /**
     * Adds value to the float total. Example: 4.5 stored plus 2.0 gives 6.5.
     */
    public static void addInterstitialTotalEcpm(Context context, float value) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            float c = sp.getFloat("interstitial_total_ecpm", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat("interstitial_total_ecpm", c + value);
            editor.commit();
        }
    }

    /**
     * Lifetime count for half-screen interstitials, kept apart from the full interstitial keys.
     */
    public static int getHalfInterstitialTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("half_interstitial_times", 0);
        }
        return 0;
    }

    /**
     * One per call, with no date stamp.
     */
    public static void incrementHalfInterstitialTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("half_interstitial_times", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("half_interstitial_times", c + 1);
            editor.commit();
        }
    }

    /**
     * Float sum paired only by name with getHalfInterstitialTimes.
     */
    public static float getHalfInterstitialTotalEcpm(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getFloat("half_interstitial_total_ecpm", 0);
        }
        return 0f;
    }

    /**
     * Same float accumulation as addInterstitialTotalEcpm, on its own key.
     */
    public static void addHalfInterstitialTotalEcpm(Context context, float value) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            float c = sp.getFloat("half_interstitial_total_ecpm", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat("half_interstitial_total_ecpm", c + value);
            editor.commit();
        }
    }

    /**
     * 0 until setCanReyunInitStatus runs, 1 afterwards.
     */
    public static int getCanReyunInitStatus(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("can_reyun_init_status", 0);
        }
        return 0;
    }

    /**
     * Always stores the fixed value 1. Only clearAll brings the status back to 0.
     */
    public static void setCanReyunInitStatus(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("can_reyun_init_status", 1);
            editor.commit();
        }
    }

    /**
     * Empties the ad-list, frequency, rule and young-model stores in that order, each with its own
     * commit. Afterwards every counter and flag reads as its default, getCouponUid creates a new
     * id, consumeCouponFirstJoin returns true once more, getOaid fetches the identifier again, and
     * the next clearExpiredFreqData sees an empty stamp and records today.
     */
    public static void clearAll(Context context){
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        }

        if (context != null){
            SharedPreferences sp = context.getSharedPreferences(freqPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        }

        if (context != null){
            SharedPreferences sp = context.getSharedPreferences(reyRulePrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        }

        if (context != null){
            SharedPreferences sp = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        }
    }

    /**
     * Daily counter. If the stored stamp is not today, the count restarts at 1 and today's stamp
     * is written in the same commit; otherwise it adds one. Example: 5 stored yesterday, so
     * today's first call stores 1 and the second stores 2. The reset happens only here, so reading
     * the raw key on a new day before any increment shows yesterday's count.
     */
    public static void incrementSkeya(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int act_user = sp.getInt("skeya", 0);
            String tdy = sp.getString("skeya_datetime", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            SharedPreferences.Editor editor = sp.edit();
            if (!tdy.equals(tdymd)) {
                act_user = 1;
                editor.putString("skeya_datetime", tdymd);
            }else{
                act_user++;
            }

            editor.putInt("skeya", act_user);
            editor.commit();
        }
    }

    /**
     * Same restart-at-one daily pattern as incrementSkeya, on its own count and stamp keys.
     */
    public static void incrementSkeyb(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int act_user = sp.getInt("skeyb", 0);
            String tdy = sp.getString("skeyb_datetime", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            SharedPreferences.Editor editor = sp.edit();
            if (!tdy.equals(tdymd)) {
                act_user = 1;
                editor.putString("skeyb_datetime", tdymd);
            }else{
                act_user++;
            }

            editor.putInt("skeyb", act_user);
            editor.commit();
        }
    }

    /**
     * Same daily pattern again. getSkeyc reads this pair and hides yesterday's value.
     */
    public static void incrementSkeyc(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int act_user = sp.getInt("skeyc", 0);
            String tdy = sp.getString("skeyc_datetime", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            SharedPreferences.Editor editor = sp.edit();
            if (!tdy.equals(tdymd)) {
                act_user = 1;
                editor.putString("skeyc_datetime", tdymd);
            }else{
                act_user++;
            }

            editor.putInt("skeyc", act_user);
            editor.commit();
        }
    }

    /**
     * Returns the count only when its stamp equals today's date. Otherwise it returns 0 without
     * writing, so the stale count stays stored until the next incrementSkeyc restarts it. Both
     * stamps are logged before the comparison.
     */
    public static int getSkeyc(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            String tdy = sp.getString("skeyc_datetime", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);

            LogInfo.info("a time:" + tdy);
            LogInfo.info("a ymd:" + tdymd);
            if (tdy.equals(tdymd)) {
                return sp.getInt("skeyc", 0);
            }
        }
        return 0;
    }

    /**
     * The account-profile getters from here on, covering head URLs, user ids, nicknames and
     * openid, share one rule: the empty string when unset and null when the context is null. Their
     * setters overwrite without any check on the value.
     */
    public static String getAlipayHeadUrl(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("alipay_head_url", "");
        }
        return null;
    }

    public static void setAlipayHeadUrl(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("alipay_head_url", s);
            editor.commit();
        }
    }

    /**
     * Read-only accessor, with the same empty-string and null defaults.
     */
    public static String getPayNotifyUrl(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("pay_notify_url", "");
        }
        return null;
    }

    /**
     * Returns the stored id, or the empty string when it was never set.
     */
    public static String getAlipayUserId(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("alipay_userid", "");
        }
        return null;
    }

    public static void setAlipayUserId(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("alipay_userid", s);
            editor.commit();
        }
    }

    public static String getMasterWeixinUserId(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("master_weixin_userid", "");
        }
        return null;
    }

    /**
     * Separate key from the weixin_userid and master_weixin_userid entries, so each of the three
     * holds its own value.
     */
    public static String getWechatUserId(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("wechat_userid", "");
        }
        return null;
    }

    public static void setWechatUserId(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("wechat_userid", s);
            editor.commit();
        }
    }

    public static String getQmhdUserId(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("qmhd_userid", "");
        }
        return null;
    }

    public static void setQmhdUserId(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("qmhd_userid", s);
            editor.commit();
        }
    }

    /**
     * Own key, independent of getWechatUserId and getMasterWeixinUserId.
     */
    public static String getWeixinUserId(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("weixin_userid", "");
        }
        return null;
    }

    public static void setWeixinUserId(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("weixin_userid", s);
            editor.commit();
        }
    }

    public static String getWeixinNickname(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("weixin_nickname", "");
        }
        return null;
    }

    public static void setWeixinNickname(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("weixin_nickname", s);
            editor.commit();
        }
    }

    /**
     * Stored and returned exactly as set.
     */
    public static String getWeixinOpenid(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("weixin_openid", "");
        }
        return null;
    }

    public static void setWeixinOpenid(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("weixin_openid", s);
            editor.commit();
        }
    }

    public static String getWeixinHeadUrl(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("weixin_headurl", "");
        }
        return null;
    }

    public static void setWeixinHeadUrl(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("weixin_headurl", s);
            editor.commit();
        }
    }

    public static String getAlipayNickName(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("alipay_nick_name", "");
        }
        return null;
    }

    public static void setAlipayNickName(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("alipay_nick_name", s);
            editor.commit();
        }
    }

    /**
     * Lazily creates the id. A random UUID has its four dashes removed, leaving 32 hex characters,
     * and is then saved and returned unchanged on later calls. A stored empty string counts as
     * missing, so clearAll or writing the empty string produces a new id. A null context returns
     * null without generating one.
     */
    public static String getCouponUid(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            String u = sp.getString("coupon_uid", "");
            if (TextUtils.isEmpty(u)) {
                u = UUID.randomUUID().toString().replace("-", "");
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("coupon_uid", u);
                editor.commit();
            }
            return u;
        }
        return null;
    }


    /**
     * Returns true exactly once per store lifetime. The missing key reads as true, is flipped to
     * false and committed, and every later call returns false. A null context returns true without
     * recording anything, so it does not use up the first-join result.
     */
    public static boolean consumeCouponFirstJoin(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            boolean b = true;
            b = sp.getBoolean("coupon_first_join", b);
            if (b) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("coupon_first_join", false);
                editor.commit();
            }
            return b;
        }
        return true;
    }

    /**
     * The date string stored by setFirstShowAdDate, in whatever format the caller used.
     */
    public static String getFirstShowAdDate(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("first_showad_date", "");
        }
        return null;
    }

    /**
     * Overwrites on every call. This setter does not protect a first value.
     */
    public static void setFirstShowAdDate(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("first_showad_date", s);
            editor.commit();
        }
    }

    public static void setChannelUserId(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("channel_userid", s);
            editor.commit();
        }
    }

    /**
     * Empty string when unset, null when the context is null.
     */
    public static String getChannelUserId(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("channel_userid", "");
        }
        return null;
    }

    /**
     * 0 means unset; setNewUserFirstTimestampIfAbsent relies on that.
     */
    public static long getNewUserFirstTimestamp(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getLong("new_user_first_timestamp", 0);
        }
        return 0;
    }

    /**
     * Writes only while the stored value is 0, so the first non-zero time wins. Example: calls
     * with 1000 and then 2000 leave 1000. Passing 0 stores 0, which still counts as unset, so a
     * later call can write.
     */
    public static void setNewUserFirstTimestampIfAbsent(Context context, long time) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            long firstLoginTime = sp.getLong("new_user_first_timestamp", 0);
            if (firstLoginTime == 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putLong("new_user_first_timestamp", time);
                editor.commit();
            }
        }
    }

    /**
     * Forces first_active to 0 by overwriting it whatever its current value.
     */
    public static void resetFirstActive(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("first_active", 0);
            editor.commit();
        }
    }

    /**
     * Single stored value rather than a sum, 0 when unset.
     */
    public static float getRewardVideoFirstEcpm(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            float ecpm = sp.getFloat("reward_video_first_ecpm", 0);
            return ecpm;
        }
        return 0f;
    }

    /**
     * Overwrites the value, unlike addRewardVideoTotalEcpm, which accumulates.
     */
    public static void setRewardVideoFirstEcpm(Context context, float f) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat("reward_video_first_ecpm", f);
            editor.commit();
        }
    }

    /**
     * Lifetime show count, 0 when unset.
     */
    public static int getOppoAdShowTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("oppo_ad_show_times", 0);
        }
        return 0;
    }

    /**
     * One per call, with no daily reset.
     */
    public static void incrementOppoAdShowTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("oppo_ad_show_times", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("oppo_ad_show_times", c + 1);
            editor.commit();
        }
    }

    /**
     * Lifetime click count, paired by name with the show count above.
     */
    public static int getOppoAdClickTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("oppo_ad_click_times", 0);
        }
        return 0;
    }

    public static void incrementOppoAdClickTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("oppo_ad_click_times", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("oppo_ad_click_times", c + 1);
            editor.commit();
        }
    }

    /**
     * Lifetime reward-video count, separate from the daily count under reward_video_times_today.
     */
    public static int getRewardVideoTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("reward_video_times", 0);
        }
        return 0;
    }

    /**
     * Updates only the lifetime key; the daily and four-hour counters have their own increment
     * methods.
     */
    public static void incrementRewardVideoTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("reward_video_times", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("reward_video_times", c + 1);
            editor.commit();
        }
    }

    /**
     * Plain lifetime counter, 0 when unset.
     */
    public static int getKey14Ipu(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("key14_ipu", 0);
        }
        return 0;
    }

    public static void incrementKey14Ipu(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("key14_ipu", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("key14_ipu", c + 1);
            editor.commit();
        }
    }

    /**
     * Separate counter from key14_ipu, so incrementing one never changes the other.
     */
    public static int getKey14IpuKuaishou(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("key14_ipu_kuaishou", 0);
        }
        return 0;
    }

    public static void incrementKey14IpuKuaishou(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("key14_ipu_kuaishou", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("key14_ipu_kuaishou", c + 1);
            editor.commit();
        }
    }

    /**
     * Lifetime float sum, never reset by date.
     */
    public static float getRewardVideoTotalEcpm(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            float ecpm = sp.getFloat("reward_video_total_ecpm", 0);
            return ecpm;
        }
        return 0f;
    }

    /**
     * Adds f to the lifetime sum. The daily sum is updated separately through
     * addRewardVideoTotalEcpmToday.
     */
    public static void addRewardVideoTotalEcpm(Context context, float f) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            float ecpm = sp.getFloat("reward_video_total_ecpm", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat("reward_video_total_ecpm", ecpm + f);
            editor.commit();
        }
    }

    /**
     * Returns the stored sum only when its stamp is today and 0 otherwise. It does not write, so
     * the old sum remains stored until the next add resets it.
     */
    public static float getRewardVideoTotalEcpmToday(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            float ecpm = sp.getFloat("reward_video_total_ecpm_today", 0);
            String tdy = sp.getString("reward_video_total_ecpm_today_datetime", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            if (!tdy.equals(tdymd)) {
                ecpm = 0f;
            }
            return ecpm;
        }
        return 0f;
    }

    /**
     * On a new day, or with no stamp yet, the old sum is discarded before adding, and the new
     * stamp goes out in the same commit. Example: 12.5 stored yesterday, add 3 today and 3.0 is
     * stored; add 2 and 5.0 is stored.
     */
    public static void addRewardVideoTotalEcpmToday(Context context, float f) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            float ecpm = sp.getFloat("reward_video_total_ecpm_today", 0);
            String tdy = sp.getString("reward_video_total_ecpm_today_datetime", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            SharedPreferences.Editor editor = sp.edit();
            if (!tdy.equals(tdymd)) {
                ecpm = 0f;
                editor.putString("reward_video_total_ecpm_today_datetime", tdymd);
            }

            editor.putFloat("reward_video_total_ecpm_today", ecpm + f);
            editor.commit();
        }
    }

    // 每天
    public static int getRewardVideoTimesToday(Context context) {
        // Returns the stored count only when its stamp is today, without writing anything. A stale
        // count stays until the next increment.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            String tdy = sp.getString("reward_video_times_today_datetime", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            if (tdy.equals(tdymd)) {
                return sp.getInt("reward_video_times_today", 0);
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Starts from 0 when the stamp is not today. Example: 7 stored yesterday, so the first call
     * today stores 1 and a new stamp.
     */
    public static void incrementRewardVideoTimesToday(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("reward_video_times_today", 0);
            String tdy = sp.getString("reward_video_times_today_datetime", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            SharedPreferences.Editor editor = sp.edit();
            if (!tdy.equals(tdymd)) {
                c = 0;
                editor.putString("reward_video_times_today_datetime", tdymd);
            }

            editor.putInt("reward_video_times_today", c + 1);
            editor.commit();
        }
    }

    // 每天
    public static int getInterstitialTimesToday(Context context) {
        // Same read rule as getRewardVideoTimesToday, using the interstitial keys.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            String tdy = sp.getString("interstitial_times_today_datetime", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            if (tdy.equals(tdymd)) {
                return sp.getInt("interstitial_times_today", 0);
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Restarts from 0 on a day change, otherwise adds one, and writes the count and any new stamp
     * in one commit.
     */
    public static void incrementInterstitialTimesToday(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("interstitial_times_today", 0);
            String tdy = sp.getString("interstitial_times_today_datetime", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            SharedPreferences.Editor editor = sp.edit();
            if (!tdy.equals(tdymd)) {
                c = 0;
                editor.putString("interstitial_times_today_datetime", tdymd);
            }

            editor.putInt("interstitial_times_today", c + 1);
            editor.commit();
        }
    }

    /**
     * Lifetime float sum for message ads.
     */
    public static float getMessageTotalEcpm(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            float ecpm = sp.getFloat("message_total_ecpm", 0);
            return ecpm;
        }
        return 0f;
    }

    /**
     * Adds f with no date check.
     */
    public static void addMessageTotalEcpm(Context context, float f) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            float ecpm = sp.getFloat("message_total_ecpm", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat("message_total_ecpm", ecpm + f);
            editor.commit();
        }
    }

    /**
     * Lifetime count; the daily figure lives under message_ad_times_today.
     */
    public static int getMessageTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("message_times", 0);
        }
        return 0;
    }

    /**
     * One per call.
     */
    public static void incrementMessageTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("message_times", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("message_times", c + 1);
            editor.commit();
        }
    }

    // 每天
    public static int getMessageAdTimesToday(Context context) {
        // Returns the stored count only when its stamp is today and 0 otherwise. The editor opened
        // here is never committed, so this call writes nothing.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            String tdy = sp.getString("message_ad_times_today_datetime", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            SharedPreferences.Editor editor = sp.edit();
            if (tdy.equals(tdymd)) {
                return sp.getInt("message_ad_times_today", 0);
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Returns the count for the current four-hour block of the day, where blocks start at hours 0,
     * 4, 8, 12, 16 and 20. When the current hour has left the stored block, or the day has
     * changed, it stores the new block start, zeroes the count and returns 0. Otherwise it returns
     * the count without writing.
     */
    public static int getRewardVideoTimesSplit4Hour(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            // a is the count; b is the stored start hour of its block, despite the key name ending
            // in datetime.
            int a = sp.getInt("reward_video_times_split_4hour", 0);
            int b = sp.getInt("reward_video_times_split_4hour_datetime", 0);

            String tdy = sp.getString("new_day_4hour_datetime", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            SharedPreferences.Editor editor = sp.edit();
            // On a day change b becomes 0 and today's stamp is queued. The stamp is committed only
            // on the reset path, which a day change always reaches because the early return below
            // requires the same day.
            if (!tdy.equals(tdymd)) {
                b = 0;
                editor.putString("new_day_4hour_datetime", tdymd);
            }

            Calendar calendar = Calendar.getInstance();
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            // Example: stored block 12. At hour 15, 15 - 12 = 3 is under 4, so the count is
            // returned. At hour 16 the gap is 4, so a new block starts.
            if (h >= b) {
                // 如果当前小时减去上次记录时间差4小时，则记录本次
                if ((h - b) < 4 && tdy.equals(tdymd)) {
                    return a;
                }
                // Rounds the hour down to its block start. Example: 13 - 13 % 4 = 13 - 1 = 12.
                b = h - (h % 4);
            } else {
                // An hour below the stored block start sets the block to 0, and the count is still
                // zeroed below.
                b = 0;
            }

            // The block start and a zero count go into one commit, so the pair never holds a new
            // block with an old count.
            editor.putInt("reward_video_times_split_4hour_datetime", b);
            a = 0;
            editor.putInt("reward_video_times_split_4hour", a);
            editor.commit();
            return a;
        }
        return 0;
    }

    // 按4小时增量
    public static void incrementRewardVideoTimesSplit4Hour(Context context) {
        // Adds one without checking the block. Only getRewardVideoTimesSplit4Hour zeroes the
        // count, so increments made after a block boundary but before the next get call are added
        // to the old count and then wiped by that call's reset.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("reward_video_times_split_4hour", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("reward_video_times_split_4hour", c + 1);
            editor.commit();
        }
    }

    /**
     * Lifetime count under its own key, unaffected by the daily and four-hour counters.
     */
    public static void incrementNewUserRewardVideoTimes(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            int c = sp.getInt("reward_video_ad_ct", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("reward_video_ad_ct", c + 1);
            editor.commit();
        }
    }

    /**
     * Float sum kept apart from reward_video_total_ecpm.
     */
    public static float getRewardVideoTotalLtv(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            float ecpm = sp.getFloat("reward_video_total_ltv", 0);
            return ecpm;
        }
        return 0f;
    }

    /**
     * Adds f to the stored total with no date check.
     */
    public static void addRewardVideoTotalLtv(Context context, float f) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            float ecpm = sp.getFloat("reward_video_total_ltv", 0);
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat("reward_video_total_ltv", ecpm + f);
            editor.commit();
        }
    }


    /**
     * Overwrites the stamp with today's date on every call. isWithinSecondDayWindow measures its
     * window from this value.
     */
    public static void saveSecondDateTime(Context context) {
        if (context != null) {
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("second_save_datetime", tdymd);
            editor.commit();
        }
    }

    // 保存的日期距今超过24小时且不足48小时时返回true
    public static boolean isWithinSecondDayWindow(Context context) {
        // Only an earlier-day stamp is examined. It is parsed as local midnight of that day and
        // compared with the current time. For days of 24 hours, the window of more than 24 and
        // under 48 hours covers the calendar day after the saved one, apart from its exact
        // midnight. Example: saved on day D, and at 10:00 on D+1 the offset is 34 hours, so true.
        // At 01:00 on D+2 it is 49 hours, so false. An unset stamp or a same-day stamp returns
        // false.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);

            String c = sp.getString("second_save_datetime", "");

            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String s = formatter.format(currentTime);
            if (!TextUtils.isEmpty(c)) {
                if (!c.equals(s)) {
                    long lastDateTime = 0;
                    try {
                        // If parsing fails, lastDateTime stays 0, so the offset equals the full
                        // epoch millis, far over 48 hours, and the method returns false.
                        lastDateTime = formatter.parse(c).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    long currentTime1 = System.currentTimeMillis();
                    LogInfo.info("lastDateTime:" + lastDateTime);
                    LogInfo.info("currentTime:" + currentTime1);
                    long offset = currentTime1 - lastDateTime;
                    // 86,400,000 and 172,800,000 both fit in an int, so the constant products do
                    // not overflow before being compared with the long offset.
                    if (offset > 1000 * 60 * 60 * 24 && offset < 1000 * 60 * 60 * 48) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * One-way flag. Nothing here sets it back to false except clearAll.
     */
    public static void setNewUserRewardVideo10(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("new_user_reward_video10", true);
            editor.commit();
        }
    }

    /**
     * False until setNewUserRewardVideo10 runs, and also false for a null context.
     */
    public static boolean isNewUserRewardVideo10(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getBoolean("new_user_reward_video10", false);
        }
        return false;
    }

    /**
     * One-way flag, cleared only by clearAll.
     */
    public static void setNewUserRewardEvent7(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("new_user_reward_event7", true);
            editor.commit();
        }
    }

    /**
     * False when unset or when the context is null.
     */
    public static boolean isNewUserRewardEvent7(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getBoolean("new_user_reward_event7", false);
        }
        return false;
    }

    /**
     * The ks_event setters from here on each store true under their own key and never false. A
     * flag therefore returns to false only when clearAll empties the store.
     */
    public static void setKsEvent0(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("ks_event0", true);
            editor.commit();
        }
    }

    /**
     * False when unset or when the context is null, matching the other flag readers.
     */
    public static boolean isKsEvent0(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getBoolean("ks_event0", false);
        }
        return false;
    }

    public static void setKsEvent1(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("ks_event1", true);
            editor.commit();
        }
    }

    /**
     * Reads its own key only; setting another ks_event flag leaves it false.
     */
    public static boolean isKsEvent1(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getBoolean("ks_event1", false);
        }
        return false;
    }

    public static void setKsEvent2(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("ks_event2", true);
            editor.commit();
        }
    }

    /**
     * Same one-way read as the other ks_event flags.
     */
    public static boolean isKsEvent2(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getBoolean("ks_event2", false);
        }
        return false;
    }

    public static void setKsEvent6(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("ks_event6", true);
            editor.commit();
        }
    }

    /**
     * False until setKsEvent6 has run.
     */
    public static boolean isKsEvent6(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getBoolean("ks_event6", false);
        }
        return false;
    }

    public static void setKsEvent7(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("ks_event7", true);
            editor.commit();
        }
    }

    /**
     * Independent of new_user_reward_event7, which uses a different key.
     */
    public static boolean isKsEvent7(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getBoolean("ks_event7", false);
        }
        return false;
    }

    public static void setKsEvent143(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("ks_event143", true);
            editor.commit();
        }
    }

    /**
     * False when unset or when the context is null.
     */
    public static boolean isKsEvent143(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getBoolean("ks_event143", false);
        }
        return false;
    }

    /**
     * Empty string when unset, null when the context is null.
     */
    public static String getGeneUuid(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getString("gene_UUID", "");
        }
        return null;
    }

    /**
     * Stored as passed; no value is generated here.
     */
    public static void setGeneUuid(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("gene_UUID", s);
            editor.commit();
        }
    }

    /**
     * Returns the cached identifier when present. Otherwise it calls DeviceIdentifier.getOAID and
     * stores the result, so a non-empty value is fetched once per store lifetime. An empty result
     * is stored too, and because the cache then reads as empty, the next call fetches again. The
     * method never returns null, since a null result is turned into the empty string before
     * returning.
     */
    public static String getOaid(Context context) {
        // 即时获取，持久化
        String oaid = null;
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            oaid = sp.getString("gene_OAID", "");
        }
        if(TextUtils.isEmpty(oaid)) {
            LogInfo.error("oaid as:");
            oaid = DeviceIdentifier.getOAID(context);
            LogInfo.error("oaid ae:" + oaid);

            if (context != null) {
                SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // A null value passed to putString removes the key, so a failed fetch leaves the
                // cache empty.
                editor.putString("gene_OAID", oaid);
                editor.commit();
            }

            if(TextUtils.isEmpty(oaid))
                oaid = "";
        }
        return oaid;
    }

    /**
     * Overwrites the stored value; a null context writes nothing.
     */
    public static void setDeviceAaid(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("device_aaid", s);
            editor.commit();
        }
    }

    /**
     * No null check, so the context must be non-null. Returns the empty string when unset.
     */
    public static String getDeviceAaid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
        return sp.getString("device_aaid", "");
    }

    /**
     * Stores the status code as given.
     */
    public static void setUserStatus(Context context, int status) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("user_status", status);
            editor.commit();
        }
    }

    /**
     * Read from the rule store rather than the ad-list store. clearAll empties it as well.
     */
    public static String getReyunCondition(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(reyRulePrefsName, Context.MODE_PRIVATE);
            return sp.getString("reyun_condition", "");
        }
        return null;
    }

    /**
     * Overwrites the rule string without parsing or checking it.
     */
    public static void setReyunCondition(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(reyRulePrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("reyun_condition", s);
            editor.commit();
        }
    }

    /**
     * Same store and default rules as getReyunCondition, under its own key.
     */
    public static String getKuaishouCondition(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(reyRulePrefsName, Context.MODE_PRIVATE);
            return sp.getString("kuaishou_condition", "");
        }
        return null;
    }

    /**
     * Overwrites the stored condition string.
     */
    public static void setKuaishouCondition(Context context, String s) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(reyRulePrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("kuaishou_condition", s);
            editor.commit();
        }
    }

    /**
     * Stores the value as given in the ad-list store.
     */
    public static void setKey13Active(Context context, int a) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("key13_active", a);
            editor.commit();
        }
    }

    /**
     * Separate key from key13_active, so the two values are set independently.
     */
    public static void setKey13ActiveSelf(Context context, int a) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("key13_active_self", a);
            editor.commit();
        }
    }

    /**
     * False when unset or when the context is null.
     */
    public static boolean isKey12Active(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getBoolean("key12_active", false);
        }
        return false;
    }

    /**
     * Unlike the one-way flags, this setter can store false as well as true.
     */
    public static void setKey12Active(Context context, boolean b) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("key12_active", b);
            editor.commit();
        }
    }

    /**
     * False until setBuyActive runs.
     */
    public static boolean isBuyActive(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            return sp.getBoolean("buy_active", false);
        }
        return false;
    }

    /**
     * Always stores true. Only clearAll resets it.
     */
    public static void setBuyActive(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(adListPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("buy_active", true);
            editor.commit();
        }
    }

    //实名认证状态，默认-1
    public static int getYoungModelRealnameCertification(Context context) {
        // A null context returns 0, not the stored-state default, so 0 from this method can mean
        // either a null context or a stored 0.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
            return sp.getInt("young_model_realname_certification", -1);
        }
        return 0;
    }

    /**
     * Stores the caller's flag; any int is accepted.
     */
    public static void setYoungModelRealnameCertification(Context context, int flag) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("young_model_realname_certification", flag);
            editor.commit();
        }
    }

    //实名认证
    public static String getYoungModelRealName(Context context) {
        // Empty string when unset, null when the context is null.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
            return sp.getString("young_model_real_name", "");
        }
        return null;
    }

    /**
     * Stored as plain text in the young-model preference file.
     */
    public static void setYoungModelRealName(Context context, String name) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("young_model_real_name", name);
            editor.commit();
        }
    }

    //实名认证
    public static String getYoungModelIdCardNo(Context context) {
        // Empty string when unset, null when the context is null.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
            return sp.getString("young_model_idCardNo", "");
        }
        return null;
    }

    /**
     * Stored as plain text next to the real name. clearAll removes both.
     */
    public static void setYoungModelIdCardNo(Context context, String no) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("young_model_idCardNo", no);
            editor.commit();
        }
    }

    // 当天首次调用返回true
    public static boolean checkNewDayPromptYoungModel(Context context) {
        // Example: the stamp holds day D, so the first call on D+1 writes D+1 and returns true,
        // and later calls that day return false. A null context returns true without recording, so
        // it does not use up the day's prompt.
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
            String c = sp.getString("new_day_prompt_young_model", "");
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String tdymd = formatter.format(currentTime);
            SharedPreferences.Editor editor = sp.edit();
            if (!c.equals(tdymd)) {
                editor.putString("new_day_prompt_young_model", tdymd);
            } else {
                // Nothing is queued on this path, so this commit writes no change before false is
                // returned.
                editor.commit();
                return false;
            }
            editor.commit();
            return true;
        }
        return true;
    }

    /**
     * Empty string when unset, null when the context is null.
     */
    public static String getYoungModelPassword(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
            return sp.getString("young_model_password", "");
        }
        return null;
    }

    /**
     * No null check, so the context must be non-null. The value is stored as given in the
     * young-model store.
     */
    public static void setYoungModelPassword(Context context, String oid) {
        SharedPreferences sp = context.getSharedPreferences(youngModelPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("young_model_password", oid);
        editor.commit();
    }

}
