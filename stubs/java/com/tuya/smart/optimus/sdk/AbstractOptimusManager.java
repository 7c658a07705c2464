// Stand-in for the Tuya SDK: base of the plug-in managers TuyaOptimusSdk hands out.
package com.tuya.smart.optimus.sdk;

import android.content.Context;

public abstract class AbstractOptimusManager {

    /** Called by the host with the application before the manager is handed out. */
    public abstract void init(Context context);

    public abstract Object identifier();

    public abstract String version();
}
