/*
 * Builds the request and hands it, passed through RequestEncoder.encode with the local key,
 * straight to the callback on the calling thread; with a null callback nothing is built.
 */
package com.tuya.sdk.hardware;

import com.tuya.sdk.hardwareprotocol.bean.HRequest;

public class LocalPlainRequest extends LocalRequest {

    public LocalPlainRequest(RequestParams params) {
        super(params);
    }

    @Override
    public void send(RequestCallback<HRequest> callback) {
        if (callback != null) {
            HRequest req = toRequest();
            HRequest body = RequestEncoder.encode(req, localKey);
            callback.onSuccess(body);
        }

    }


}
