/*
 * Entry point the game calls once from its activity. init copies the activity, the ids and device
 * and app details into the static fields of SdkInfo, and reads saved user ids from AppPrefs. It
 * records the start time in AdManager and then queues a device login on HttpSender, which returns
 * before any reply arrives. The getters only read SdkInfo, so they return whatever init or later
 * replies stored there.
 */
package com.obnorex.merge;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.http.HttpSender;
import com.obnorex.merge.httpv2.request.DeviceInfoRequest;
import com.obnorex.merge.httpv2.response.LoginResponse;
import com.obnorex.merge.manager.AdManager;
import com.obnorex.merge.util.SdkInfo;

import java.util.Locale;

/**
 * 游戏调用的SDK入口
 */
public final class SdkManager {

    public static void init(Activity activity, String projectId, String channel) {
        SdkInfo.activity = activity;
        SdkInfo.projectId = projectId;
        // The first five characters become appId, so projectId must be at least five characters
        // long, or substring throws. For example, "12345abc" gives "12345".
        SdkInfo.appId = projectId.substring(0, 5);
        SdkInfo.channel = channel;

        SdkInfo.packageName = activity.getPackageName();
        SdkInfo.appName = String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        SdkInfo.targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
        // If the package lookup fails, the exception is only printed and SdkInfo.version keeps its
        // earlier value.
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(SdkInfo.packageName, 0);
            SdkInfo.version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        SdkInfo.androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // imei and imsi are always set to empty strings, so getImei returns "".
        SdkInfo.imei = "";
        SdkInfo.imsi = "";
        SdkInfo.manufacturer = Build.MANUFACTURER;
        SdkInfo.phoneModel = Build.MODEL;
        SdkInfo.lang = Locale.getDefault().getLanguage();
        SdkInfo.osVersion = Build.VERSION.RELEASE;
        SdkInfo.osVersionInt = Build.VERSION.SDK_INT;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The resolution string is width then height in pixels, for example "1080x2340".
        SdkInfo.resolution = dm.widthPixels + "x" + dm.heightPixels;

        // These ids come from AppPrefs as saved in an earlier run, so they are read before the
        // login reply can change them.
        SdkInfo.oaid = AppPrefs.getOaid(activity);
        SdkInfo.userId = AppPrefs.getWeixinUserId(activity);
        SdkInfo.qmhdId = AppPrefs.getQmhdUserId(activity);
        SdkInfo.weixinOpenId = AppPrefs.getWeixinOpenid(activity);
        SdkInfo.channelUserId = AppPrefs.getChannelUserId(activity);

        AdManager.getInstance().gameStartTime = System.currentTimeMillis();

        // 设备登录，应答里保存用户id并刷新配置
        HttpSender.send(new DeviceInfoRequest(), new LoginResponse());
    }

    public static String getAppId() {
        return SdkInfo.appId;
    }

    public static String getWeixinUserId() {
        return SdkInfo.userId;
    }

    /**
     * Unlike the other getters, this one goes through SdkInfo's method instead of reading a field.
     */
    public static String getWeixinOpenId() {
        return SdkInfo.getWeixinOpenId();
    }

    public static String getOAID() {
        return SdkInfo.oaid;
    }

    public static String getImei() {
        return SdkInfo.imei;
    }
}
