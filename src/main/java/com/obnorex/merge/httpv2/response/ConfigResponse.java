/*
 * Applies an ad configuration payload to the AdManager singleton in three steps: scalar switches
 * and thresholds, then suppliers rebuilt into ad sources, then positions rebuilt into ad
 * positions. An empty biz changes nothing. Only JSONException is caught, so a malformed element
 * stops parsing at that point and keeps the assignments already made, which gives a partial
 * update. Each list is replaced only when its key is present, so an absent suppliers or positions
 * array keeps the old entries.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.entity.AdPosition;
import com.obnorex.merge.entity.CacheAdSlot;
import com.obnorex.merge.manager.AdManager;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置
 */
public final class ConfigResponse extends BaseResponse {
    @Override
    public final void parseBiz(String biz) {
        LogInfo.info("20000 biz:" + biz);
        if (!TextUtils.isEmpty(biz)) {
            try {
                JSONObject object = new JSONObject(biz);
                // optInt returns 0 for a missing or non-numeric key unless a second argument gives
                // another default.
                AdManager.getInstance().status = object.optInt("status");
                AdManager.getInstance().logAble = object.optInt("logAble", 1);
                AdManager.getInstance().rtStatistics = object.optInt("rtStatistics", 1);
                AdManager.getInstance().setReyunInit(object.optInt("reyunInit"));
                AdManager.getInstance().initVideoCount = object.optInt("initVideoCount");
                AdManager.getInstance().videoCount = object.optInt("videoCount");
                AdManager.getInstance().videoCount2 = object.optInt("videoCount2");
                AdManager.getInstance().ecpm1 = object.optInt("ecpm1");
                AdManager.getInstance().ecpm3 = object.optInt("ecpm3");

                // With no arpu key the value becomes 1500, and with no event8 key it becomes 1000.
                AdManager.getInstance().arpu = object.optInt("arpu", 1500);
                AdManager.getInstance().event8 = object.optInt("event8", 1000);

                AdManager.getInstance().naturalRealNameSwitch = object.optInt("naturalRealNameSwitch", 1);
                AdManager.getInstance().naturalRealNameFail = object.optInt("naturalRealNameFail", 1);
                AdManager.getInstance().notNaturalRealNameSwitch = object.optInt("notNaturalRealNameSwitch", 1);
                AdManager.getInstance().notNaturalRealNameFail = object.optInt("notNaturalRealNameFail", 1);
                AdManager.getInstance().eventPercent = object.optInt("eventPercent", 100);
                AdManager.getInstance().riskControlChannel = object.optInt("riskControlChannel", 2);
                // Defaults to -1 when absent, while the two payment switches below default to 0.
                AdManager.getInstance().advertControlCount = object.optInt("advertControlCount", -1);
                AdManager.getInstance().wechatSwitch = object.optInt("wechatSwitch", 0);
                AdManager.getInstance().zfbSwitch = object.optInt("zfbSwitch", 0);

                JSONArray array = object.optJSONArray("suppliers");
                LogInfo.info("set ad soucrce:" + array);
                // A null array leaves the current sources alone. An empty array still clears them
                // and finishes the update, so AdManager ends with no sources.
                if (array != null) {
                    if (array.length() == 0) {
                        //说明后台没有广告配置
                        LogInfo.error("广告源为空，可能还没配置");
                    }
                    // Sources are cleared before rebuilding, and finishAdSourceUpdate is reached
                    // only if every supplier parses. A JSONException in between leaves the list
                    // partly rebuilt.
                    AdManager.getInstance().clearAdSources();

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // The supplier-level type, appid and appKey are copied into each unit's
                        // slot, so a supplier with three units yields three slots that share these
                        // values.
                        String agentName = item.optString("type");
                        String appId = item.optString("appid");
                        String appKey = item.optString("appKey");
                        JSONArray units = item.optJSONArray("units");
                        // A supplier without a units array adds no slots.
                        if (units != null) {
                            for (int j = 0; j < units.length(); j++) {
                                CacheAdSlot adSlot = new CacheAdSlot();
                                adSlot.agentName = agentName;
                                adSlot.appId = appId;
                                adSlot.appKey = appKey;
                                JSONObject codeIdsItem = units.getJSONObject(j);
                                adSlot.adType = codeIdsItem.optString("unitType");
                                adSlot.codeId = codeIdsItem.optString("unitId");
                                adSlot.adSid = codeIdsItem.optString("adSid");
                                adSlot.priority = codeIdsItem.optInt("priority");
                                // The slot's weight is taken from the unit's dayLimit value.
                                adSlot.weight = codeIdsItem.optInt("dayLimit");
                                LogInfo.info("add source2:" + adSlot);
                                // The agent is created before the slot is handed to AdManager.
                                adSlot.createAgent();
                                AdManager.getInstance().addAdSource(adSlot);
                            }
                        }
                    }

                    AdManager.getInstance().finishAdSourceUpdate();
                }

                array = object.optJSONArray("positions");
                if (array != null) {
                    if (array.length() == 0) {
                        //说明后台没有广告位配置
                        LogInfo.error("广告位为空，可能还没配置");
                    }

                    // Positions are replaced wholesale, and only when the positions key exists.
                    AdManager.getInstance().adPositions.clear();

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        AdPosition adPosition = new AdPosition();
                        adPosition.name = item.optString("name");
                        // These three loops read unitTypes, suppliers and suppliersPercent without
                        // a null check, so each position is required to carry all three arrays.
                        JSONArray positionUnitArr = item.optJSONArray("unitTypes");
                        for (int j = 0; j < positionUnitArr.length(); j++) {
                            adPosition.unitTypes.add(positionUnitArr.getString(j));
                        }

                        JSONArray suppliersArr = item.optJSONArray("suppliers");
                        for (int j = 0; j < suppliersArr.length(); j++) {
                            adPosition.suppliers.add(suppliersArr.getString(j));
                        }

                        JSONArray suppliersPercentArr = item.optJSONArray("suppliersPercent");
                        for (int j = 0; j < suppliersPercentArr.length(); j++) {
                            // Percent values are stored as strings, not parsed to numbers.
                            adPosition.suppliersPercent.add(suppliersPercentArr.getString(j));
                        }

                        // A missing numeric position setting becomes 0, and a missing params
                        // becomes an empty string.
                        adPosition.showModel = item.optInt("showModel");
                        adPosition.delayTime = item.optInt("delayTime");
                        adPosition.dayLimit = item.optInt("dayLimit");
                        adPosition.invlLimit = item.optInt("invlLimit");
                        adPosition.rate = item.optInt("rate");
                        adPosition.style = item.optInt("style");
                        adPosition.params = item.optString("params");
                        AdManager.getInstance().addAdPosition(adPosition);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
