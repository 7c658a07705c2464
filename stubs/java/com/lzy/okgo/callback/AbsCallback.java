// Stand-in for OkGo 3.x AbsCallback: receives the result of a request on the main looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Turns the raw response into the body; runs on the OkHttp thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
