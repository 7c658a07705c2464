/*
 * Robolectric tests of the LS laser robots' settings screen and the screens it opens, run through
 * the AppHost rule. settings logs in and then calls openFromHome. openFromHome opens a device from
 * the home list, waits for its map and opens its settings. remoteControlOfBothRobots also calls
 * openFromHome alone to reach a second robot without logging in again. Each test taps views and
 * checks the current activity, the texts shown and the data points StandInCloud holds, and turns
 * hex command frames into bytes with ParseUtils.hex2byte where a dp carries one.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.activity.ModifyNameActivity;
import com.melrovel.lvke.activity.OTAUpDataActivity;
import com.melrovel.lvke.activity.ShareDeviceActivity;
import com.melrovel.lvke.lslaser.LDRemoteControlActivity;
import com.melrovel.lvke.lslaser.LSDeviceIPActivity;
import com.melrovel.lvke.lslaser.LSLaserAppointmentActivity;
import com.melrovel.lvke.lslaser.LSLaserAppointmentSettingActivity;
import com.melrovel.lvke.lslaser.LSLaserCleanRecordActivity;
import com.melrovel.lvke.lslaser.LSLaserCleanRecordDetailsActivity;
import com.melrovel.lvke.lslaser.LSLaserDeviceSettingActivity;
import com.melrovel.lvke.lslaser.LSLaserRemoteControlActivity;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.utils.ParseUtils;
import com.tuya.smart.home.sdk.StandInCloud;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The settings of the LS laser robots (LSLaserDeviceSettingActivity) and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class LSLaserSettingsTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Logs in, opens the robot from the home list (closing the P2P one's firmware offer) and its settings. */
    private void settings(String devId) {
        host.startLoggedIn();
        openFromHome(devId);
    }

    private void openFromHome(String devId) {
        // The row tapped is the device's index in home 1001's id list, so the home list must show
        // the devices in that order.
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf(devId));
        LSLaserMapView map = host.current().findViewById(R.id.laserMap);
        // Waits until the map view has map data, so the device screen has loaded before its
        // settings icon is tapped.
        host.settleUntil(() -> map.getMapData() != null);
        // The id prefix decides which devices need the extra back, and ls-01 skips it.
        if (devId.startsWith("w0200p2p")) {
            host.back();
        }
        host.tapId("iv_setting");
        assertTrue(host.current() instanceof LSLaserDeviceSettingActivity);
    }

    /**
     * The device's data points by dp id. The checks compare them as Boolean, Integer or String,
     * matching the type each dp holds.
     */
    private Map<String, Object> dps(String devId) {
        return StandInCloud.get().dps(devId);
    }

    @Test
    public void scheduleAClean() {
        settings("ls-01");
        host.tapId("lay_appointment");
        assertTrue(host.current() instanceof LSLaserAppointmentActivity);
        RecyclerView list = host.current().findViewById(R.id.recyclerView);
        // ls-01 starts with no schedules here, so the one row after Save is the one this test
        // adds.
        assertEquals(0, list.getAdapter().getItemCount());
        host.tap("Add");
        assertTrue(host.current() instanceof LSLaserAppointmentSettingActivity);
        host.tapId("lay_clean_time");
        TimePicker picker = (TimePicker) host.findId("timepicker");
        picker.setHour(7);
        picker.setMinute(30);
        host.tapId("tv_add");
        // The label pads to two digits, so hour 7 and minute 30 show as 07:30.
        assertEquals("07:30", host.text("tv_clean_time"));
        host.tap("Save");
        // the robot keeps its schedules on dp 32 (command 0x30): one, at 7:30, whole home
        byte[] frame = ParseUtils.hex2byte((String) dps("ls-01").get("32"));
        assertEquals(0x30, frame[3]);
        assertEquals(1, frame[5]);
        assertEquals(7, frame[8]);
        assertEquals(30, frame[9]);
        assertTrue(host.current() instanceof LSLaserAppointmentActivity);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void switchingAScheduleOffKeepsItsSweeps() {
        settings("ls-01");
        host.tapId("lay_appointment");
        host.tap("Add");
        // Add then Save with nothing changed stores one schedule with the screen's defaults.
        host.tap("Save");
        RecyclerView list = host.current().findViewById(R.id.recyclerView);
        host.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.appoint_switch_icon));
        // the whole list goes back on dp 32: the schedule is off and still cleans once
        byte[] frame = ParseUtils.hex2byte((String) dps("ls-01").get("32"));
        // Byte 6 is the first schedule's on flag and byte 14 its count of sweeps: the switch
        // clears byte 6 and leaves byte 14 at 1.
        assertEquals(0, frame[6]);
        assertEquals(1, frame[14]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cleanRecordAndItsMap() {
        settings("ls-01");
        host.tapId("lay_device_record");
        assertTrue(host.current() instanceof LSLaserCleanRecordActivity);
        assertEquals("18", host.text("tv_clean_area"));
        // No assert follows, so the test relies on findText locating the record's start time in
        // the list.
        host.findText("2024-03-21 09:30");
        host.tapItem("recyclerView", 0);
        assertTrue(host.current() instanceof LSLaserCleanRecordDetailsActivity);
        // The details screen repeats the list's area of 18 and adds the time of 32.
        assertEquals("18", host.text("tv_clean_area"));
        assertEquals("32", host.text("tv_clean_time"));
        LSLaserMapView map = (LSLaserMapView) host.findId("laserMap");
        assertEquals("Living room", map.getMapData().getRoomPropertiesList().get(0).getRoomName());
        // leaving goes back to the list (the map is drawn natively, as in a start, on a thread of its own)
        host.back();
        assertTrue(host.current() instanceof LSLaserCleanRecordActivity);
    }

    @Test
    public void remoteControlOfBothRobots() {
        settings("ls-01");
        host.tapId("lay_remote_control");
        assertTrue(host.current() instanceof LSLaserRemoteControlActivity);
        // it turns while the arrow is held and stops when it is let go
        host.touch("iv_left", MotionEvent.ACTION_DOWN);
        // ls-01 takes its moves on dp 12 as text: pressing writes turn_left and releasing writes
        // stop.
        assertEquals("turn_left", dps("ls-01").get("12"));
        host.touch("iv_left", MotionEvent.ACTION_UP);
        assertEquals("stop", dps("ls-01").get("12"));
        // The three backs leave the remote, the settings and the device screen, and land on
        // MainActivity.
        host.back();
        host.back();
        host.back();
        assertTrue(host.current() instanceof MainActivity);
        // Calls openFromHome and not settings, since the user is already logged in; for this P2P
        // robot it also closes the firmware offer.
        openFromHome("w0200p2p-01");
        host.tapId("lay_remote_control");
        assertTrue(host.current() instanceof LDRemoteControlActivity);
        // it moves while the arrow is held and stays stopped once the tap is over
        host.touch("iv_up", MotionEvent.ACTION_DOWN);
        // The P2P robot uses the same dp 12, with forward for the up arrow.
        assertEquals("forward", dps("w0200p2p-01").get("12"));
        host.touch("iv_up", MotionEvent.ACTION_UP);
        assertEquals("stop", dps("w0200p2p-01").get("12"));
    }

    @Test
    public void doNotDisturbAtNight() {
        settings("ls-01");
        host.tapId("lay_disturb");
        host.tapId("switch_button");
        // Switching on writes dp 25 true at once, before any hours are set.
        assertEquals(true, dps("ls-01").get("25"));
        host.tapId("lay_start_time");
        TimePicker picker = (TimePicker) host.findId("timepicker");
        picker.setHour(23);
        picker.setMinute(0);
        host.tapId("tv_add");
        assertEquals("23:00", host.text("tv_start_time"));
        // the robot keeps the hours on dp 33 (command 0x32): 23:00 to 08:00
        byte[] frame = ParseUtils.hex2byte((String) dps("ls-01").get("33"));
        assertEquals(0x32, frame[3]);
        // Bytes 5 and 6 are the start hour and minute, 23 and 0. Byte 7 is the end hour 8, which
        // the test never sets.
        assertEquals(23, frame[5]);
        assertEquals(0, frame[6]);
        assertEquals(8, frame[7]);
    }

    @Test
    public void dustStation() {
        settings("ls-01");
        host.tapId("lay_dust");
        host.tapId("sw_dust");
        // dp 37 holds an Integer, so the check compares with 1 and not with the String "1".
        assertEquals(1, dps("ls-01").get("37"));
    }

    @Test
    public void volumeAndVoicePack() {
        settings("ls-01");
        host.tapId("lay_voice");
        host.tap(((ViewGroup) host.findId("volume_selected")).getChildAt(2));
        // The third volume button writes dp 26 as the Integer 100.
        assertEquals(100, dps("ls-01").get("26"));
        RecyclerView packs = (RecyclerView) host.findId("rv_language_pack");
        // Two packs are offered, and the first is the one downloaded below.
        assertEquals(2, packs.getAdapter().getItemCount());
        TextView state = packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state);
        host.tap(state);
        // the robot downloads the pack (dp 35) and reports it in use
        state = packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state);
        assertEquals(host.current().getString(R.string.in_the_use), state.getText().toString());
    }

    @Test
    public void resetTheSideBrush() {
        settings("ls-01");
        host.tapId("lay_consumable");
        // The side brush starts at half its life.
        assertEquals("Remaining 50%", host.text("tv_brush_life"));
        host.tapId("tv_reset_brush");
        host.tap("Confirm");
        // Confirm writes dp 18 true, and the label goes back to 100%.
        assertEquals(true, dps("ls-01").get("18"));
        assertEquals("Remaining 100%", host.text("tv_brush_life"));
    }

    @Test
    public void switches() {
        settings("ls-01");
        // Each tap writes its own dp: continued cleaning ends false on dp 27, and dps 45, 163 and
        // 142 end true.
        host.tapId("continue_clean_switch_icon");
        assertEquals(false, dps("ls-01").get("27"));
        host.tapId("switch_automatic_charging");
        assertEquals(true, dps("ls-01").get("45"));
        host.tapId("switch_avoid_rug");
        assertEquals(true, dps("ls-01").get("163"));
        host.tapId("sb_twice_clean");
        assertEquals(true, dps("ls-01").get("142"));
    }

    @Test
    public void deviceIpAndMac() {
        settings("ls-01");
        host.tapId("lay_device_ip");
        assertTrue(host.current() instanceof LSDeviceIPActivity);
        // The IP and MAC shown must match the device bean that StandInCloud holds for ls-01.
        assertEquals(StandInCloud.get().device("ls-01").getIp(), host.text("tv_ip"));
        assertEquals(StandInCloud.get().device("ls-01").getMac(), host.text("tv_mac"));
    }

    @Test
    public void sharedSettingsEntries() {
        settings("ls-01");
        host.tapId("lay_device_name");
        assertTrue(host.current() instanceof ModifyNameActivity);
        // The name and share entries only need to open, and back returns to settings for the next
        // entry.
        host.back();
        host.tapId("lay_device_share");
        assertTrue(host.current() instanceof ShareDeviceActivity);
        host.back();
        host.tapId("lay_find_device");
        // Find device writes dp 11 true.
        assertEquals(true, dps("ls-01").get("11"));
        host.tapId("tv_delete");
        host.tap("Confirm");
        // After Confirm the device is gone from StandInCloud and the app is back on the home
        // screen.
        assertNull(StandInCloud.get().device("ls-01"));
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void firmwareUpdateOnlyOnTheDock() {
        settings("ls-01");
        host.tapId("lay_ota");
        // Off the dock, the update entry stays on settings and shows the power tip instead of
        // opening the update screen.
        assertTrue(host.current() instanceof LSLaserDeviceSettingActivity);
        host.findText(host.current().getString(R.string.laser_power_tips));
        host.tapId("btn_ok");
        // sent to its dock, the robot gets there after a while
        host.back();
        host.tapId("lay_charge");
        // Ten seconds of waiting let the robot reach its dock, after which the same entry opens
        // OTAUpDataActivity.
        host.waitSeconds(10);
        host.tapId("iv_setting");
        host.tapId("lay_ota");
        assertTrue(host.current() instanceof OTAUpDataActivity);
    }
}
