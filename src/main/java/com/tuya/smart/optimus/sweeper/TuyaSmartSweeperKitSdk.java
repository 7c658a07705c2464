/*
 * Is annotated as the provider of ITuyaSweeperKitSdk and hands out sweeper helpers: a new
 * file-download object per call, a P2P object built from the Context saved by init, and the shared
 * TuyaSweeperKit instance. init must run before getSweeperP2PInstance, because the Context is kept
 * only through a weak reference and the P2P getter returns null when it was never set or has been
 * collected.
 */
package com.tuya.smart.optimus.sweeper;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.optimus.annotation.TuyaOptimusService;
import com.tuya.smart.optimus.sdk.AbstractOptimusManager;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperFileDownload;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKit;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperP2P;
import com.tuya.smart.optimus.sweeper.sdk.presenter.SweeperFileDownload;
import com.tuya.smart.optimus.sweeper.sdk.presenter.SweeperP2PKit;
import com.tuya.smart.optimus.sweeper.sdk.presenter.TuyaSweeperKit;

import java.lang.ref.WeakReference;

@TuyaOptimusService(ITuyaSweeperKitSdk.class)
public class TuyaSmartSweeperKitSdk extends AbstractOptimusManager implements ITuyaSweeperKitSdk {

    private static final String TAG = "TuyaSmartSweeperKitSdk";

    /**
     * Holds the Context weakly so this manager does not keep it alive; null until init runs.
     */
    private WeakReference<Context> weakReference;

    @Override
    public ITuyaSweeperFileDownload newFileDownloadInstance(String devId) {
        // No caching: each call builds a separate download object for the given device id.
        return new SweeperFileDownload(devId);
    }

    @Override
    public ITuyaSweeperP2P getSweeperP2PInstance(String devId) {
        // Covers both the never-initialised case and a Context already collected, so callers must
        // handle a null result.
        if (weakReference == null || weakReference.get() == null) {
            return null;
        }
        return new SweeperP2PKit(devId, weakReference.get());
    }

    @Override
    public ITuyaSweeperKit getSweeperInstance() {
        // Every call returns the same kit instance, so state kept in it is shared by all callers.
        return TuyaSweeperKit.getInstance();
    }

    @Override
    public void init(Context context) {
        L.i(TAG, "init TuyaSmartSweeperKitSdk");
        weakReference = new WeakReference<>(context);
    }

    @Override
    public Object identifier() {
        return 4;
    }

    @Override
    public String version() {
        return "3.0.2";
    }
}
