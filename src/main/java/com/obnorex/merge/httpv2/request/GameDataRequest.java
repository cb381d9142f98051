/*
 * Puts three caller-filled game-data strings, plus project and user ids from SdkInfo, into the
 * request body. The fields are read only at buildBody time, so set them before calling it.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public final class GameDataRequest extends BaseRequest {
    public String frGameData;
    public String seGameData;
    public String thGameData;


    public GameDataRequest() {
        cmdId = 50000;
    }

    @Override
    public final String buildBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("projectId", SdkInfo.projectId);
            object.put("userId", SdkInfo.userId);
            object.put("qmhdId", SdkInfo.qmhdId);
            // A null field leaves its key out of the JSON, because put with a null value removes
            // the mapping.
            object.put("frGameData", frGameData);
            object.put("seGameData", seGameData);
            object.put("thGameData", thGameData);
            body = object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
