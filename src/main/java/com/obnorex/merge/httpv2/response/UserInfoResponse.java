/*
 * Reads profile data from the biz JSON, updates SdkInfo and saves it in AppPrefs. It also keeps
 * nickname, headimgurl and userId in public fields for the caller.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public final class UserInfoResponse extends BaseResponse {
    public String nickname;
    public String headimgurl;
    public String userId;

    @Override
    public final void parseBiz(String biz) {
        LogInfo.info("30004 biz:" + biz);
        if (!TextUtils.isEmpty(biz)) {
            try {
                JSONObject object = new JSONObject(biz);
                userId = object.optString("userId");
                // userId is written even when its key is missing, so an absent key stores an empty
                // id.
                SdkInfo.userId = userId;
                AppPrefs.getInstance().setWeixinUserId(SdkInfo.getActivity(), userId);
                String openid = object.optString("openid");
                // The openid is replaced only when present, so an openid stored earlier survives a
                // reply that lacks one.
                if (!TextUtils.isEmpty(openid)) {
                    SdkInfo.weixinOpenId = openid;
                    AppPrefs.getInstance().setWeixinOpenid(SdkInfo.getActivity(), openid);
                }
                nickname = object.optString("nickname");
                headimgurl = object.optString("headimgurl");

                // The nickname and avatar url are saved even when empty.
                AppPrefs.getInstance().setWeixinNickname(SdkInfo.getActivity(), nickname);
                AppPrefs.getInstance().setWeixinHeadUrl(SdkInfo.getActivity(), headimgurl);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
