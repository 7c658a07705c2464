/*
 * Calls the sweeper kit through TuyaOptimusSdk as the app's sweeper screens do, and checks that
 * files put into StandInCloud reach the app. One test runs four stages in order: the cloud fetch
 * of d800-01's map (bucket and current path, then the bytes), the live byte channel, the
 * voice-pack list, and r3-01's map over P2P. Results arrive in callbacks, so they are kept in
 * one-element arrays or appended to the shared got list, with host.settle() between stages to let
 * them come in.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrovel.lvke.utils.HexTools;
import com.tuya.smart.android.sweeper.ITuyaByteDataListener;
import com.tuya.smart.android.sweeper.ITuyaCloudConfigCallback;
import com.tuya.smart.android.sweeper.ITuyaSweeperByteDataListener;
import com.tuya.smart.android.sweeper.bean.SweeperByteData;
import com.tuya.smart.android.sweeper.bean.SweeperPathBean;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKit;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperP2P;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.tuya.smart.sweepe.p2p.bean.SweeperP2PBean;
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.tuya.smart.sweepe.p2p.callback.SweeperP2PDataCallback;
import com.tuya.smart.sweepe.p2p.manager.DownloadType;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-tree sweeper kit, its file download and its P2P kit, as the app's sweeper screens call them. */
@RunWith(RobolectricTestRunner.class)
public class SweeperKitTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * Every callback appends its result here as text, so one list comparison checks both which
     * callbacks fired and in what order.
     */
    private final List<String> got = new ArrayList<>();

    /** Records a result as "what:value". */
    private abstract class Result<T> implements ITuyaResultCallback<T> {
        /**
         * Only onError is shared, and each use supplies onSuccess. An error is recorded rather
         * than failing at once, so it shows up as a mismatch in the final list.
         */
        @Override
        public void onError(String errorCode, String errorMessage) {
            got.add("error:" + errorCode);
        }
    }

    @Test
    public void theDevicesFilesReachTheAppThroughTheCloudAndOverP2P() {
        host.startLoggedIn();
        StandInCloud cloud = StandInCloud.get();
        byte[] map = "{\"data\":{\"height\":0}}".getBytes(StandardCharsets.UTF_8);
        cloud.putSweeperFile("d800-01", "map", map);
        ITuyaSweeperKitSdk sdk = TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class);
        ITuyaSweeperKit kit = sdk.getSweeperInstance();

        // the screens' first fetch: bucket, then the current file names, then the map file
        String[] bucket = new String[1];
        SweeperPathBean[] path = new SweeperPathBean[1];
        byte[][] bytes = new byte[1][];
        kit.initCloudConfig("d800-01", new ITuyaCloudConfigCallback() {
            @Override
            public void onConfigSuccess(String b) {
                bucket[0] = b;
            }

            @Override
            public void onConfigError(String errorCode, String errorMessage) {
            }
        });
        kit.getSweeperCurrentPath("d800-01", new Result<SweeperPathBean>() {
            @Override
            public void onSuccess(SweeperPathBean result) {
                path[0] = result;
            }
        });
        host.settle();
        // getSweeperByteData needs the bucket and path that the two calls above deliver, so it
        // runs only after settle; before that, bucket[0] and path[0] would still be null.
        kit.getSweeperByteData(bucket[0], path[0].getMapPath(), new ITuyaByteDataListener() {
            @Override
            public void onSweeperByteData(byte[] data) {
                bytes[0] = data;
            }

            @Override
            public void onFailure(int code, String msg) {
                got.add("failure:" + code);
            }
        });
        host.settle();
        assertArrayEquals(map, bytes[0]);

        // the live channel: a path the device uploads arrives as type 1
        kit.startConnectSweeperByteDataChannel(new ITuyaSweeperByteDataListener() {
            @Override
            public void onSweeperByteData(SweeperByteData data) {
                got.add("live " + data.getDevId() + ":" + data.getType() + ":" + new String(data.getData(), StandardCharsets.UTF_8));
            }

            @Override
            public void onFailure(int code, String msg) {
                got.add("failure:" + code);
            }
        });
        cloud.putSweeperFile("d800-01", "path", "{\"posArray\":[]}".getBytes(StandardCharsets.UTF_8));
        host.settle();
        kit.stopConnectSweeperByteDataChannel();

        // the voice packs to download
        sdk.newFileDownloadInstance("d800-01").getFileList(new Result<ArrayList<SweeperFileListInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<SweeperFileListInfoBean> result) {
                got.add("voice packs:" + result.size());
            }
        });

        // the R3 sends its map over P2P, hex-encoded
        cloud.putSweeperFile("r3-01", "map", map);
        ITuyaSweeperP2P p2p = sdk.getSweeperP2PInstance("r3-01");
        // Observation is started inside onSuccess, so it begins only after the P2P connection
        // succeeds.
        p2p.connectDeviceByP2P(new SweeperP2PCallback() {
            @Override
            public void onSuccess() {
                p2p.startObserverSweeperDataByP2P(DownloadType.P2PDownloadTypeStill, new SweeperP2PCallback() {
                    @Override
                    public void onSuccess() {
                        got.add("observing");
                    }

                    @Override
                    public void onFailure(int code) {
                        got.add("failure:" + code);
                    }
                }, new SweeperP2PDataCallback() {
                    @Override
                    public void receiveData(int type, SweeperP2PBean bean) {
                        // P2P data comes as a hex string and is turned back into text so it can be
                        // compared with the map JSON.
                        got.add("p2p " + type + ":" + HexTools.hexStringToString(bean.getData()));
                    }

                    @Override
                    public void onFailure(int code) {
                        got.add("failure:" + code);
                    }
                });
            }

            @Override
            public void onFailure(int code) {
                got.add("failure:" + code);
            }
        });
        host.settle();
        p2p.onDestroyP2P();

        // Expected order: the live path (type 1), two voice packs, observing, then the map as P2P
        // type 0.
        List<String> expected = new ArrayList<>();
        expected.add("live d800-01:1:{\"posArray\":[]}");
        expected.add("voice packs:2");
        expected.add("observing");
        expected.add("p2p 0:{\"data\":{\"height\":0}}");
        assertEquals(expected, got.subList(0, 4));
        // then the path the robot keeps with its own map
        assertEquals(5, got.size());
        assertTrue(got.get(4).startsWith("p2p 1:{\"infoType\":21011"));
    }
}
