/*
 * Picks a response parser from the device context's protocol version and runs it with the caller's
 * callback.
 */
package com.tuya.sdk.hardware;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaUtil;

public class LocalRespDispatcher implements LocalResponseHandler {
    public static final String TAG = "LocalRespManager";
    public final DeviceContext context;

    public LocalRespDispatcher(DeviceContext context){
        this.context = context;
    }

    @Override
    public void handleResponse(ResponseCallback responseCallback) {
        try {
            LocalResponse resp = null;
            // Checks run from the newest version down, so the first one that passes wins: a
            // version passing the 3.4 check never reaches the 3.2 branch. The version "1.1" reuses
            // the 3.1 parser, and anything unmatched falls back to the default parser.
            if (TuyaUtil.checkHgwVersion(context.getVersion(), 3.4f)) {
                resp = new LocalResponse3_4(context);
            } else if (TuyaUtil.checkHgwVersion(context.getVersion(), 3.2f)) {
                resp = new LocalResponse3_2(context);
            }else if (TuyaUtil.checkHgwVersion(context.getVersion(), 3.1f)) {
                resp = new LocalResponse3_1(context);
            }else if (TuyaUtil.isHgwVersionEquals(context.getVersion(),"1.1")){
                resp = new LocalResponse3_1(context);
            }else{
                resp = new LocalResponseDefault(context);
            }
            resp.parseResponse(responseCallback);
        } catch (Exception e) {
            L.e(TAG, "parseResp: ", e);
        }
    }
}
