/*
 * Parses the user profile from a biz payload and persists it: the user id, Alipay id, nickname and
 * avatar URL are read from the JSON and written to AppPrefs for the current activity, where
 * GoldPayMsg later reads the Alipay id back. Empty or malformed input leaves fields and
 * preferences untouched.
 */
package com.obnorex.merge.http.msg;

import android.text.TextUtils;

import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeChatUserResult extends BaseResponse
{
    public String weChatUserId;
    private String zfbUserId;

    public final String getCode()
    {
        return msg;
    }

    @Override
    public final void parseBiz( String responseStr)
    {
        LogInfo.info("30043 biz:" + responseStr );
        if (TextUtils.isEmpty(responseStr))
        {
            return;
        }
        try
        {
            JSONObject object = new JSONObject(responseStr);
            // optString yields an empty string for a missing key, so an absent field overwrites
            // the stored preference with "" instead of keeping the old value.
            weChatUserId = object.optString("userId");
            zfbUserId = object.optString("zfbId");
            String nickname = object.optString("nickName");
            String zfbImageUrl = object.optString("avatar");
            LogInfo.info("weChatUserId:" + weChatUserId);
            LogInfo.info("zfbId:" + zfbUserId);
            AppPrefs.setWechatUserId(SdkInfo.getActivity(), weChatUserId);
            AppPrefs.setAlipayNickName(SdkInfo.getActivity(), nickname);
            AppPrefs.setAlipayHeadUrl(SdkInfo.getActivity(), zfbImageUrl);
            AppPrefs.setAlipayUserId(SdkInfo.getActivity(), zfbUserId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
