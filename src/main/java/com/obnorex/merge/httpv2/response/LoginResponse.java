/*
 * Takes userId and qmhdId from the login reply, puts them in SdkInfo for later requests and saves
 * them in AppPrefs. It then asks AdManager to refresh the user config first and the ad config
 * second.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.manager.AdManager;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponse extends BaseResponse {
    @Override
    public final void parseBiz(String biz) {
        LogInfo.info("30000 biz:" + biz);
        if (!TextUtils.isEmpty(biz)) {
            try {
                JSONObject object = new JSONObject(biz);
                String userId = object.optString("userId");
                String qmhdId = object.optString("qmhdId");
                // A missing key yields an empty string, and that empty string still overwrites the
                // current id.
                SdkInfo.userId = userId;
                SdkInfo.qmhdId = qmhdId;
                AppPrefs.getInstance().setWeixinUserId(SdkInfo.getActivity(), userId);
                AppPrefs.getInstance().setQmhdUserId(SdkInfo.getActivity(), qmhdId);

                // Called only after both ids are set and saved.
                AdManager.getInstance().refreshUserConfig();
                AdManager.getInstance().refreshAdConfig();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
