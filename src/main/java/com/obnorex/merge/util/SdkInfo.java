/*
 * Holds SDK-wide runtime state in mutable static fields: server hosts, the current activity, app,
 * user and device identifiers, and message-ad layout settings. Nothing here is synchronized or
 * checked. Other code and the tests assign the fields directly, and each getter only returns its
 * field.
 */
package com.obnorex.merge.util;

import android.app.Activity;

/**
 * SDK的运行信息：设备、应用、用户和服务器设置
 */
public final class SdkInfo {
    // 服务器设置
    public static String serverUrl = "https://sdk.vendor.example/api";
    public static String payHost = "https://pay.vendor.example";
    public static String authHost = "https://adx.indulge.vendor.example";

    /**
     * Static reference to the current activity; the tests read stored ad statistics through
     * getActivity.
     */
    public static Activity activity;

    // 应用
    public static String projectId;
    public static String appId;
    public static String channel;
    public static String appName;
    public static String packageName;
    public static String version;
    public static int targetSdkVersion;
    public static String trackingKey;

    // 用户
    public static String userId;
    public static String qmhdId;
    public static String channelUserId;
    public static String weixinOpenId;

    // 设备
    public static String androidId;
    public static String imei;
    public static String imsi;
    public static String oaid;
    public static String manufacturer;
    public static String phoneModel;
    public static String lang;
    public static String osVersion;
    public static int osVersionInt;
    public static String resolution;

    // 信息流广告布局
    public static int messageViewStyle = 0;
    public static int messageAdWidth = 320;
    public static int messageAdHeight = 240;
    public static int messageTopMargin = 0;
    public static int messageBottomMargin = 0;
    public static int messageLeftMargin = 0;
    public static int messageRightMargin = 0;
    /**
     * Height in dp: AdsTest expects 40 times the screen density in pixels, e.g. 80 px at density
     * 2.0.
     */
    public static int transparentClickHeight = 40;
    public static int transparentClickColorShow = 0;
    /**
     * ARGB color: alpha 0x55 out of 0xFF (about one third opaque) over full red.
     */
    public static int transparentClickColor = 0x55FF0000;

    public static Activity getActivity() {
        return activity;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getWeixinOpenId() {
        return weixinOpenId;
    }

    public static int getMessageViewStyle() {
        return messageViewStyle;
    }

    public static int getMessageAdWidth() {
        return messageAdWidth;
    }

    public static int getMessageAdHeight() {
        return messageAdHeight;
    }

    public static int getMessageTopMargin() {
        return messageTopMargin;
    }

    public static int getMessageBottomMargin() {
        return messageBottomMargin;
    }

    public static int getMessageLeftMargin() {
        return messageLeftMargin;
    }

    public static int getMessageRightMargin() {
        return messageRightMargin;
    }

    public static int getTransparentClickHeight() {
        return transparentClickHeight;
    }

    public static int getTransparentClickColorShow() {
        return transparentClickColorShow;
    }

    public static int getTransparentClickColor() {
        return transparentClickColor;
    }
}
