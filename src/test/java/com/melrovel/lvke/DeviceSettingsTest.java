/*
 * Checks the settings all device families share, reached from a D900's settings screen. Each test
 * gets its own AppHost and usually starts through openSettings. It then taps through the screens
 * and checks the result in three places: StandInCloud's state, the app's views, or the posts
 * VendorServer received. Timed screens are moved on by advancing the main looper with idleFor and
 * then settling. Work from another thread is waited for with real sleeps, because the app only
 * sees it after settle.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.melrovel.lvke.activity.AddShareActivity;
import com.melrovel.lvke.activity.BLEOTAUpDataActivity;
import com.melrovel.lvke.activity.DeviceIPActivity;
import com.melrovel.lvke.activity.DeviceInfoActivity;
import com.melrovel.lvke.activity.MachineActivity;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.activity.OTAUpDataActivity;
import com.melrovel.lvke.activity.ShareDeviceActivity;
import com.tuya.smart.home.sdk.StandInCloud;

import java.time.Duration;
import java.util.List;

import cn.dlc.commonlibrary.utils.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.vendor.VendorServer;

/** The device settings every family shares, from the settings screen of a D900 (DeviceInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Logs in, opens the D900 from the home list, closes the update prompt and opens its settings. */
    private void openSettings() {
        host.startLoggedIn();
        // The list position comes from the cloud's order of home 1001's ids, so the home list must
        // keep that order.
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("d900-01"));
        host.back();
        host.tapId("iv_setting");
        assertTrue(host.current() instanceof DeviceInfoActivity);
    }

    @Test
    public void renameShowsTheNewNameOnTheDeviceAndTheHomeList() {
        openSettings();
        host.tapId("layout_name");
        host.type("et_name", "Kitchen robot");
        host.tap("Save");
        assertEquals("Kitchen robot", StandInCloud.get().device("d900-01").getName());
        assertEquals("Kitchen robot", host.text("tv_name"));
        host.back();
        assertTrue(host.current() instanceof MachineActivity);
        assertEquals("Kitchen robot", host.text("tv_device_name"));
        host.back();
        assertTrue(host.current() instanceof MainActivity);
        // The home list is checked only by finding the new name anywhere on the screen.
        host.findText("Kitchen robot");
    }

    @Test
    public void shareWithAnotherAccountAndStopSharing() {
        openSettings();
        host.tapId("layout_share");
        assertTrue(host.current() instanceof ShareDeviceActivity);
        host.tapId("tv_add_share");
        assertTrue(host.current() instanceof AddShareActivity);
        host.type("et_account", "friend@lvke.test");
        host.tap("Confirm");
        assertTrue(host.current() instanceof ShareDeviceActivity);
        host.findText("Friend");
        // Success is shown twice: the receiver appears in the share list as "Friend", and the
        // cloud lists "u2" among the device's share receivers.
        assertTrue(StandInCloud.get().shareReceivers("d900-01").contains("u2"));

        RecyclerView list = (RecyclerView) host.findId("recyclerView");
        // A long press on the first row asks for confirmation, and settle runs the dialog's posted
        // work before btn_ok is found.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        host.settle();
        host.tapId("btn_ok");
        assertFalse(StandInCloud.get().shareReceivers("d900-01").contains("u2"));
        // The same adapter is read again, so the existing list must be emptied in place after the
        // share is removed.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void anUnknownAccountIsRefused() {
        openSettings();
        host.tapId("layout_share");
        host.tapId("tv_add_share");
        host.type("et_account", "nobody@lvke.test");
        host.tap("Confirm");
        // Staying on AddShareActivity with no new receiver shows the refusal. No toast text is
        // checked.
        assertTrue(host.current() instanceof AddShareActivity);
        assertFalse(StandInCloud.get().shareReceivers("d900-01").contains("u2"));
    }

    @Test
    public void removeTheDevice() {
        openSettings();
        host.tapId("tv_delete");
        host.tap("Confirm");
        assertNull(StandInCloud.get().device("d900-01"));
        assertTrue(host.current() instanceof MainActivity);
        RecyclerView list = (RecyclerView) host.findId("recyclerView");
        // The row count must equal the ids left in home 1001, so the list is reloaded after the
        // removal.
        assertEquals(StandInCloud.get().homeDeviceIds(1001).size(), list.getAdapter().getItemCount());
    }

    @Test
    public void factoryResetRemovesTheDeviceFromTheHome() {
        openSettings();
        host.tapId("layout_restore_factory");
        host.tap("Confirm");
        // Unlike removeTheDevice, this test checks only the home's id list, not whether the cloud
        // still knows the device.
        assertFalse(StandInCloud.get().homeDeviceIds(1001).contains("d900-01"));
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void deviceInfoShowsItsIpAndMac() {
        openSettings();
        host.tapId("layout_ip");
        assertTrue(host.current() instanceof DeviceIPActivity);
        assertEquals(StandInCloud.get().device("d900-01").getIp(), host.text("tv_ip"));
        assertEquals(StandInCloud.get().device("d900-01").getMac(), host.text("tv_mac"));
        assertEquals("d900-01", host.text("tv_id"));
        assertFalse(host.current().findViewById(R.id.lay_base_station).isShown());
    }

    @Test
    public void wifiFirmwareUpdate() {
        openSettings();
        // Before any update, the settings row shows the new-firmware text from the string
        // resources.
        assertEquals(host.current().getString(R.string.new_firmware_version), host.text("tv_ota_version"));
        host.tapId("layout_ota");
        assertTrue(host.current() instanceof OTAUpDataActivity);
        // a D900 has no base station to update
        assertFalse(host.current().findViewById(R.id.tv_local_version).isShown());
        host.tapId("btn_update");
        // Moves the main looper's clock on by four seconds, running the update screen's delayed
        // messages due in that time. settle then lets the views catch up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        host.settle();
        assertTrue(host.text("tv_current_version_of_firmware").endsWith("1.1.0"));
        assertTrue(host.findId("tv_no_update").isShown());
    }

    @Test
    public void bluetoothFirmwareUpdate() {
        host.startLoggedIn();
        // the R3 settings open it so for their robot
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BLEOTAUpDataActivity.class);
        // The screen reads the robot from the "devId" extra. start(intent) opens it directly,
        // without the settings screens.
        intent.putExtra("devId", "r3-01");
        host.start(intent);
        assertTrue(host.text("tv_new_version_of_firmware").endsWith("1.1.0"));
        host.tapId("btn_update");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        host.settle();
        assertTrue(host.text("tv_current_version_of_firmware").endsWith("1.1.0"));
    }

    @Test
    public void findTheRobot() {
        openSettings();
        host.tapId("lay_find_device");
        // The find-device row writes true under key "13".
        assertEquals(true, StandInCloud.get().dps("d900-01").get("13"));
    }

    @Test
    public void openingADeviceRegistersItWithTheVendorOnce() throws InterruptedException {
        // VendorServer.get() may already hold posts from earlier work, so the count is taken from
        // the size before this test.
        int before = VendorServer.get().posts().size();
        openSettings();
        List<String> posts = waitForPosts(before + 1);
        String post = posts.get(posts.size() - 1);
        // The last post is checked by exact substrings, quotes included, so the JSON must be
        // written without spaces around the colons.
        assertTrue(post.contains("\"ls_deviceid\":\"d900-01\""));
        assertTrue(post.contains("\"ls_email\":\"demo@lvke.test\""));
        assertTrue(post.contains("\"ls_mac\":\"" + StandInCloud.get().device("d900-01").getMac() + "\""));
        // The device id is kept in the DEVICE_ID_LIST preference. The second opening below must
        // add no post.
        assertTrue(PrefUtil.getDefault().getString(Constant.DEVICE_ID_LIST, "").contains("d900-01"));
        // opened again: nothing more is sent
        host.back();
        host.back();
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("d900-01"));
        // Gives any post 300 ms to arrive before the count is compared.
        Thread.sleep(300);
        host.settle();
        assertEquals(before + 1, VendorServer.get().posts().size());
    }

    /** The loopback server answers on its own thread: waits for its answer to reach the app. */
    private List<String> waitForPosts(int count) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart, so it waits about five seconds at most. If the
        // count is never reached it still returns the list, and the caller's asserts fail.
        for (int i = 0; i < 100 && VendorServer.get().posts().size() < count; i++) {
            Thread.sleep(50);
        }
        // The extra 200 ms and settle let the server's answer reach the app on the main thread.
        Thread.sleep(200);
        host.settle();
        return VendorServer.get().posts();
    }
}
