/*
 * Plain holder of view, click and impression counts for one item in a module. Its fields are
 * public and mutable, and the no-argument constructor leaves every count at zero.
 */
package com.obnorex.merge.entity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemStats {
    public int moduleId;
    public int itemId;
    public int views;
    public int clicks;
    public int impressions;

    public ItemStats() {

    }

    public ItemStats(int moduleId,int itemId,int views,int clicks,int impressions){
        this.moduleId=moduleId;
        this.itemId=itemId;
        this.views=views;
        this.clicks=clicks;
        this.impressions=impressions;
    }

    /**
     * Builds a new JSONObject whose keys match the field names. A JSONException is only printed,
     * and the object is returned with whatever keys were already added.
     */
    public JSONObject toJson() {
        JSONObject json=new JSONObject();
        try {
            json.put("moduleId", moduleId);
            json.put("itemId", itemId);
            json.put("views", views);
            json.put("clicks", clicks);
            json.put("impressions", impressions);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return json;
    }
}
