/*
 * Parses a protocol 3.4 response held in the device context. After the base class step, it reads
 * two ints from the frame header. If the update checker's isUpdated returns true for them, the
 * response is only logged. Otherwise the JSON after the 15-byte header is decoded, and the device
 * id, its "protocol" field and the whole object go to the callback.
 */
package com.tuya.sdk.hardware;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.hardwareprotocol.bean.ResponseSRBean3_2;
import com.tuya.smart.android.common.utils.ByteUtils;
import com.tuya.smart.android.common.utils.L;

import java.io.UnsupportedEncodingException;

public class LocalResponse3_4 extends LocalResponse {
    public static final String TAG = "LocalResp3_4";

    public LocalResponse3_4(DeviceContext context) {
        super(context);
    }

    @Override
    public void parseResponse(ResponseCallback callback) {
        super.parseResponse(callback);
        ResponseSRBean3_2 bean = parseBean(context.getData());
        // Without an update checker, every response is delivered.
        if (context.getUpdateChecker() != null && context.getUpdateChecker().isUpdated(context.getDevId(), bean.getS(), bean.getO())) {
            L.d(TAG, "Data is Updated");
        } else {
            // Data shorter than 15 bytes makes the length negative and the array allocation
            // throws; LocalRespDispatcher catches and logs it.
            int length = context.getData().length - 15;//跳过 15 字节的包头，剩下的是 JSON 内容
            byte[] src = new byte[length];
            System.arraycopy(context.getData(), 15, src, 0, length);
            JSONObject object = JSONObject.parseObject(new String(src));
            // The value is null when the JSON has no "protocol" key. new String(src) decodes with
            // the platform default charset.
            Integer protocol = object.getInteger("protocol");
            if (callback != null) {
                callback.onResponse(context.getDevId(), protocol, object);
            }
        }

    }
    /**
     * Header layout: bytes 0 to 2 are the version text, read as UTF-8, and the ints s and o are
     * read with bytesToInt2 at offsets 7 and 11. The input must be long enough for those reads.
     */
    public static ResponseSRBean3_2 parseBean(byte[] srcBytes) {
        ResponseSRBean3_2 bean = new ResponseSRBean3_2();
        int s = ByteUtils.bytesToInt2(srcBytes, 7);
        bean.setS(s);
        int o = ByteUtils.bytesToInt2(srcBytes, 11);
        bean.setO(o);
        byte version[] = new byte[3];
        System.arraycopy(srcBytes, 0, version, 0, 3);
        try {
            String sVersion = new String(version, "UTF-8");
            bean.setVersion(sVersion);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
