package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.melrovel.lvke.activity.ControlDeviceActivity;
import com.melrovel.lvke.activity.DeviceTestActivity;
import com.melrovel.lvke.activity.MachineActivity;
import com.melrovel.lvke.login.PDFActivity;
import com.tuya.smart.home.sdk.StandInCloud;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens no screen of the first commit opens (the older robot control, the device test, the
 * user manual), each started by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * Logs in and opens the D900 from the home list, which makes it the current device (its screen
     * parses the robot's reports).
     */
    private void openD900() {
        // Logging in is needed first: the home list only exists after login, and the device row is
        // picked from it.
        host.startLoggedIn();
        // The row position comes from the home list order in StandInCloud; if d900-01 is not in
        // home 1001, indexOf gives -1.
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("d900-01"));
        assertTrue(host.current() instanceof MachineActivity);
        // Back closes the prompt on top of the device screen, so the device stays current for the
        // screen started next.
        host.back();
    }

    private Intent intent(Class<?> cls) {
        // The screens here read the device id from the "devId" extra; every test in this class
        // drives d900-01.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("devId", "d900-01");
    }

    private Map<String, Object> dps() {
        return StandInCloud.get().dps("d900-01");
    }

    @Test
    public void controlDeviceSendsModesStartAndSuction() {
        openD900();
        host.start(intent(ControlDeviceActivity.class));
        assertTrue(host.current() instanceof ControlDeviceActivity);
        host.tap("Spot clean");
        assertEquals("spiral", dps().get("3"));
        // the robot cleans the spot: start stops it
        host.tapId("btn_start");
        assertEquals(false, dps().get("2"));
        // the suction item ends the grid of a D900 (no water item while its pump reports no tank)
        host.tapItem("recyclerView", 6);
        host.tap("Strong");
        host.tap("OK");
        assertEquals("4", dps().get("14"));
    }

    @Test
    public void deviceTestAsksForReportsAndShowsThem() {
        openD900();
        host.start(intent(DeviceTestActivity.class));
        // Opening the test screen writes "16" to dp 105 at once, but writes "15" to dp 121 only
        // after a second has passed.
        assertEquals("16", dps().get("105"));
        host.waitSeconds(1);
        assertEquals("15", dps().get("121"));
        // the robot's sensor report: voltage 0x0E10 at characters 60-63, the left bumper bit at 68
        StringBuilder report = new StringBuilder();
        // Fifteen four-character groups fill characters 0-59, so the voltage group starts exactly
        // at character 60.
        for (int i = 0; i < 15; i++) {
            report.append("0001");
        }
        report.append("0E10").append("0000").append("01").append("0000000000000000000000").append("0002000300FF");
        StandInCloud.get().reportDps("d900-01", "{\"105\":\"" + report + "\"}");
        // Settle lets the reported dps reach the screen before its text is read.
        host.settle();
        // 0x0E10 is 3600, which the screen shows in decimal.
        assertEquals("3600", ((TextView) host.findId("tv_dianya")).getText().toString());
        host.back();
        // Leaving the screen writes "14" back to dp 105.
        assertEquals("14", dps().get("105"));
    }

    @Test
    public void userManualShows() {
        host.startLoggedIn();
        host.start(new Intent(RuntimeEnvironment.getApplication(), PDFActivity.class));
        assertTrue(host.current() instanceof PDFActivity);
        assertTrue(host.findText("User manual").isShown());
    }
}
