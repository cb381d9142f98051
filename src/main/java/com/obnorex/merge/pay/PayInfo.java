/*
 * Holds the current order in static fields, which the charge screen reads and shows.
 */
package com.obnorex.merge.pay;

/**
 * 当前订单
 */
public final class PayInfo {
    // 金额，单位分
    public static int amount;
    public static String productName;
    public static String extra1;
    public static String extra2;
    public static String extra3;
}
