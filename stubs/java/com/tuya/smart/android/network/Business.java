// Stand-in for the Tuya SDK: base of the cloud request classes; requests are answered by the stand-in sweeper cloud.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.StandInSweeper;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * Sends each request to the stand-in cloud at once and posts the answer to the main looper. The
 * sweeper cloud answers the sweeper business classes; other API names (the Bluetooth OTA status
 * reports) fail with API_NOT_FOUND.
 */
public class Business {

    public interface ResultListener<T> {

        void onFailure(BusinessResponse bizResponse, T bean, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bean, String apiName);
    }

    /** Answers of requests sent before the last cancelAll (or onDestroy) are dropped. */
    private int generation;

    /** The answer is read as one bean of the class. */
    public <T> void asyncRequest(ApiParams params, Class<T> cls, ResultListener<T> listener) {
        send(params, listener, answer -> cls.isInstance(answer)
                ? cls.cast(answer) : JSON.parseObject(JSON.toJSONString(answer), cls));
    }

    /** The answer is read as a list of beans of the class. */
    public <T> void asyncArrayList(ApiParams params, Class<T> cls, ResultListener<ArrayList<T>> listener) {
        send(params, listener, answer -> new ArrayList<>(JSON.parseArray(JSON.toJSONString(answer), cls)));
    }

    public void cancelAll() {
        generation++;
    }

    public void onDestroy() {
        cancelAll();
    }

    private <T> void send(ApiParams params, ResultListener<T> listener, Function<Object, T> read) {
        String apiName = params.getApiName();
        int sent = generation;
        Runnable reply;
        try {
            // The answer comes from the in-memory sweeper cloud at once, not over the network as
            // in the SDK; cancelAll only drops its delivery.
            T bean = read.apply(StandInCloud.get().sweeper()
                    .answer(apiName, params.getApiVersion(), params.getPostData()));
            reply = () -> listener.onSuccess(new BusinessResponse(null, null), bean, apiName);
        } catch (StandInSweeper.Failure e) {
            reply = () -> listener.onFailure(new BusinessResponse(e.code, e.getMessage()), null, apiName);
        }
        Runnable r = reply;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sent == generation) {
                r.run();
            }
        });
    }
}
