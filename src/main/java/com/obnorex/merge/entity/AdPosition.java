/*
 * Server-sent settings for one named ad position, with public fields and parallel string lists for
 * unit types and suppliers.
 */
package com.obnorex.merge.entity;

import java.util.ArrayList;

/**
 * 广告位配置
 */
public final class AdPosition {
    public String name;
    public ArrayList<String> unitTypes = new ArrayList<>();
    public ArrayList<String> suppliers = new ArrayList<>();
    public ArrayList<String> suppliersPercent = new ArrayList<>();
    public int showModel;
    public int delayTime;
    public int dayLimit;
    public int invlLimit;
    public int rate;
    public int style;
    public String params;
}
