/*
 * Counts requests, fills, shows and clicks per ad source, and shows and clicks per
 * position-and-source pair. Each update reads the whole list from AppPrefs, changes one entry and
 * writes the whole list back. The public count methods are thin wrappers: countShow and countClick
 * update both lists. Both private updaters are synchronized on the singleton, so two updates never
 * interleave their read and write.
 */
package com.obnorex.merge.manager;

import android.content.Context;

import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.entity.AdRecord;
import com.obnorex.merge.entity.AdSourceOperate;
import com.obnorex.merge.util.SdkInfo;

import java.util.ArrayList;

/**
 * 按广告源和广告位统计请求、填充、展示、点击，存在AppPrefs
 */
public final class AdOperateManager {
    private static AdOperateManager instance;

    /**
     * The instance is created lazily, and the synchronized getter makes all threads share one
     * counter owner.
     */
    public static synchronized AdOperateManager getInstance() {
        if (instance == null) {
            instance = new AdOperateManager();
        }
        return instance;
    }

    public void countRequest(String adSid) {
        count(adSid, 0);
    }

    public void countFill(String adSid) {
        count(adSid, 1);
    }

    public void countShow(String positionName, String adSid) {
        count(adSid, 2);
        countPosition(positionName, adSid, false);
    }

    public void countClick(String positionName, String adSid) {
        count(adSid, 3);
        countPosition(positionName, adSid, true);
    }

    // 0请求 1填充 2展示 3点击
    private synchronized void count(String adSid, int kind) {
        // The counts need SdkInfo's activity, so SdkManager.init must run before any count.
        Context context = SdkInfo.getActivity();
        ArrayList<AdSourceOperate> lst = AppPrefs.getAdSourceOperates(context);
        if (lst == null) {
            lst = new ArrayList<>();
        }
        AdSourceOperate operate = null;
        // The loop does not stop early, so if names repeat the last match is updated. A null adSid
        // never matches and adds a new entry each time.
        for (AdSourceOperate s : lst) {
            if (s.sourceName.equals(adSid)) {
                operate = s;
            }
        }
        // For example, count("s1", 2) on an empty list stores one entry {sourceName s1, showTimes
        // 1}.
        if (operate == null) {
            operate = new AdSourceOperate();
            operate.sourceName = adSid;
            lst.add(operate);
        }
        if (kind == 0) {
            operate.requestTimes++;
        } else if (kind == 1) {
            operate.fillTimes++;
        } else if (kind == 2) {
            operate.showTimes++;
        } else {
            operate.clickTimes++;
        }
        // The whole list is written back on every update, so one count costs a full read and write
        // of AppPrefs.
        AppPrefs.setAdSourceOperates(context, lst);
    }

    private synchronized void countPosition(String positionName, String adSid, boolean click) {
        Context context = SdkInfo.getActivity();
        ArrayList<AdRecord> lst = AppPrefs.getAdPositionOperates(context);
        if (lst == null) {
            lst = new ArrayList<>();
        }
        AdRecord record = null;
        for (AdRecord r : lst) {
            // Records are keyed by the pair of position name and source id. A null positionName or
            // adSid here finds no match and adds a new record.
            if (r.positionName.equals(positionName) && r.sourceName.equals(adSid)) {
                record = r;
            }
        }
        if (record == null) {
            record = new AdRecord(positionName, adSid, 0, 0);
            lst.add(record);
        }
        if (click) {
            record.clickTimes++;
        } else {
            record.showTimes++;
        }
        AppPrefs.setAdPositionOperates(context, lst);
    }
}
