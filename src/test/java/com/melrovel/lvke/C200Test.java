/*
 * Checks the C200 robot screens end to end. Each test logs in through its own AppHost, drives the
 * screens by tapping labels and view ids, and then compares two things: the data point values
 * StandInCloud holds for "c200-01" and the texts the screens show. open() is the shared start;
 * tests that need a disconnected robot do the same steps by hand. Settings tests go on from the
 * robot screen into NormalInfoActivity and the screens it opens.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melrovel.lvke.activity.BLEOTAUpDataActivity;
import com.melrovel.lvke.activity.DeviceIPActivity;
import com.melrovel.lvke.activity.MachineC200Activity;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.activity.NormalInfoActivity;
import com.melrovel.lvke.activity.ShareDeviceActivity;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The C200 Bluetooth robot (MachineC200Activity) and its settings (NormalInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class C200Test {

    @Rule
    public final AppHost host = new AppHost();

    /** Logs in with the phone's Bluetooth on and opens the C200 from the home list, connected. */
    private void open() {
        host.startLoggedIn();
        host.bluetooth(true);
        // The row is found by the robot's index in home 1001's device id list, so the home list
        // must show devices in that order. If the id is missing, indexOf gives -1.
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("c200-01"));
        assertTrue(host.current() instanceof MachineC200Activity);
        // The one-second wait lets the Bluetooth link come up, as connectsOverBluetooth shows by
        // checking isBleLocalOnline before and after the same wait.
        host.waitSeconds(1);
    }

    /**
     * Reads the cloud's map on every call, so each assert sees the values the latest tap wrote.
     */
    private Map<String, Object> dps() {
        return StandInCloud.get().dps("c200-01");
    }

    @Test
    public void connectsOverBluetooth() {
        host.startLoggedIn();
        host.bluetooth(true);
        // out of reach: the robot is no longer connected
        StandInCloud.get().setOnline("c200-01", false);
        // settle lets the app take in the offline state before the tap, so the assertion after the
        // wait shows that opening the screen brings the robot back online.
        host.settle();
        assertFalse(TuyaHomeSdk.getBleManager().isBleLocalOnline("c200-01"));
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("c200-01"));
        host.waitSeconds(1);
        assertTrue(TuyaHomeSdk.getBleManager().isBleLocalOnline("c200-01"));
        assertEquals("C200 robot", host.text("tv_device_name"));
        assertEquals("80", host.text("tv_battery"));
        assertEquals("Idle", host.text("tv_start"));
    }

    @Test
    public void startAndStop() {
        open();
        host.tap("Start or pause");
        assertEquals(true, dps().get("1"));
        assertEquals("Cleaning", host.text("tv_start"));
        host.tap("Start or pause");
        assertEquals(false, dps().get("1"));
        assertEquals("Idle", host.text("tv_start"));
    }

    @Test
    public void startOrPauseStopsAZigzagClean() {
        open();
        // Pushes a state with key "1" true and key "4" "z_clean" as if the robot reported it, and
        // settle delivers it to the screen before the tap.
        StandInCloud.get().reportDps("c200-01", "{\"1\":true,\"4\":\"z_clean\"}");
        host.settle();
        host.tap("Start or pause");
        assertEquals(false, dps().get("1"));
    }

    @Test
    public void cleanModes() {
        open();
        host.tap("Deep");
        assertEquals("deep", dps().get("2"));
        assertEquals("Deep cleaning", host.text("tv_start"));
        // a mode button of a cleaning robot stops it
        host.tap("Spot");
        assertEquals(false, dps().get("1"));
        assertEquals("deep", dps().get("2"));
        // After that stop, the second Spot tap sets the mode. Each later mode is tapped again
        // before the next one, so every new mode starts from a stopped robot.
        host.tap("Spot");
        assertEquals("spot", dps().get("2"));
        host.tap("Spot");
        host.tap("In place");
        assertEquals("origin", dps().get("2"));
        host.tap("In place");
        host.tap("Auto");
        assertEquals("smart", dps().get("2"));
        assertEquals("Auto cleaning", host.text("tv_start"));
        // track cleaning starts whatever the robot does
        host.tap("Track");
        assertEquals("track", dps().get("2"));
        assertEquals("Track cleaning", host.text("tv_start"));
    }

    @Test
    public void driveWithTheRoundMenu() {
        open();
        // Each arrow writes its own string under key "3", for example Right gives "turn_right".
        host.tap("Forward");
        assertEquals("forward", dps().get("3"));
        host.tap("Right");
        assertEquals("turn_right", dps().get("3"));
        host.tap("Backward");
        assertEquals("backward", dps().get("3"));
        host.tap("Left");
        assertEquals("turn_left", dps().get("3"));
    }

    @Test
    public void renameInTheSettings() {
        open();
        host.tap("Settings");
        assertTrue(host.current() instanceof NormalInfoActivity);
        assertEquals("C200 robot", host.text("tv_name"));
        // The name is checked in three places: the cloud after Save, the settings row, the robot
        // screen after back, and the settings row again when reopened.
        host.tapId("layout_name");
        host.type("et_name", "Hall robot");
        host.tap("Save");
        assertEquals("Hall robot", StandInCloud.get().device("c200-01").getName());
        assertEquals("Hall robot", host.text("tv_name"));
        host.back();
        assertEquals("Hall robot", host.text("tv_device_name"));
        host.tap("Settings");
        assertEquals("Hall robot", host.text("tv_name"));
    }

    @Test
    public void theSettingsOpenTheSharedScreens() {
        open();
        host.tap("Settings");
        // the consumable is the pool robot's
        assertFalse(host.current().findViewById(R.id.layout_consumable).isShown());
        host.tapId("layout_share");
        assertTrue(host.current() instanceof ShareDeviceActivity);
        host.back();
        host.tapId("layout_ota");
        assertTrue(host.current() instanceof BLEOTAUpDataActivity);
        // Only the ending of the label is compared, so any text before the version number is free
        // to change.
        assertTrue(host.text("tv_new_version_of_firmware").endsWith("1.1.0"));
        host.back();
        host.tapId("layout_ip");
        assertTrue(host.current() instanceof DeviceIPActivity);
        // The IP screen shows the device id as well as its address.
        assertEquals("c200-01", host.text("tv_id"));
    }

    @Test
    public void removeTheRobot() {
        open();
        host.tap("Settings");
        host.tapId("tv_delete");
        // Deletion is confirmed in a dialog. Afterwards the cloud no longer knows the device and
        // the app is back on the home screen.
        host.tap("Confirm");
        assertNull(StandInCloud.get().device("c200-01"));
        assertTrue(host.current() instanceof MainActivity);
    }
}
