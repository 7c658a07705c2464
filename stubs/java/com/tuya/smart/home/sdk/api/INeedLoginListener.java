// Stand-in for the Tuya SDK: told when the session is no longer valid.
package com.tuya.smart.home.sdk.api;

import android.content.Context;

public interface INeedLoginListener {

    void onNeedLogin(Context context);
}
