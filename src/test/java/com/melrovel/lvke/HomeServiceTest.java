/*
 * Checks that removing a device reaches the home listener that the home screen starts. After
 * login, d900-01 is removed through the Tuya SDK, and the test expects a log line under the tag
 * Jim that names the user's home id.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertTrue;

import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The home screen starts service/TuyaService, which logs the changes of the user's home. */
@RunWith(RobolectricTestRunner.class)
public class HomeServiceTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void theServiceLogsAHomeChange() {
        host.startLoggedIn();
        long homeId = StandInCloud.get().homeIdOf("demo@lvke.test");
        // Both callbacks are empty, because the result is read from the log and not from the
        // callback.
        TuyaHomeSdk.newDeviceInstance("d900-01").removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        // Lets posted work run, so that the listener has logged before the check reads the log.
        host.settle();
        assertTrue(ShadowLog.getLogsForTag("Jim").stream()
                .anyMatch(log -> log.msg.equals("onHomeInfoChanged---" + homeId)));
    }
}
