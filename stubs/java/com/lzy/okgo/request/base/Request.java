// Stand-in for OkGo 3.x Request: builds the okhttp3 request and runs it asynchronously, delivering the result on the main looper.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import standin.vendor.VendorServer;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            this.params.put(params);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        // Stored but never applied here: no cache is read or written, unlike OkGo.
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The okhttp3 request for this url, params and body, tagged with the tag. */
    protected abstract okhttp3.Request generateRequest();

    /**
     * Sends the request through OkGo's OkHttpClient (to the loopback stand-in when its host is
     * one that standin/hosts.properties serves here). An I/O failure is retried up to the retry
     * count; then onError gets a Response with code -1. A non-2xx status goes to onError with that
     * status. Nothing is delivered for a cancelled request.
     */
    public void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        okhttp3.Request request;
        try {
            request = VendorServer.route(generateRequest());
        } catch (IllegalArgumentException e) {
            okGo.deliver(() -> callback.onError(Response.error(null, e)));
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int mRetries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (mRetries < okGo.getRetryCount()) {
                    mRetries++;
                    call.clone().enqueue(this);
                    return;
                }
                okGo.deliver(() -> callback.onError(Response.error(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        IOException e = new IOException("HTTP " + raw.code() + " " + raw.message());
                        okGo.deliver(() -> callback.onError(Response.error(raw, e)));
                        return;
                    }
                    T body = callback.convertResponse(raw);
                    if (!call.isCanceled()) {
                        okGo.deliver(() -> callback.onSuccess(Response.success(body, raw)));
                    }
                } catch (Throwable t) {
                    if (!call.isCanceled()) {
                        okGo.deliver(() -> callback.onError(Response.error(raw, t)));
                    }
                } finally {
                    raw.close();
                }
            }
        });
    }
}
