/*
 * Robolectric tests that drive the settings screens of the D500, D900 and G4 robots through the
 * AppHost rule. JUnit makes a new instance of the class for each test, so each test gets its own
 * AppHost. Each test calls openSettings first, because every later tap assumes the settings screen
 * is open. It then taps views by id or by visible text. It checks three things: which activity is
 * current, what the views show, and the data points or timers that StandInCloud holds for the
 * device after the tap.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.melrovel.lvke.activity.AddESeriesAppmtActivity;
import com.melrovel.lvke.activity.CleanRecordActivity;
import com.melrovel.lvke.activity.ConsumableActivity;
import com.melrovel.lvke.activity.DeviceInfoActivity;
import com.melrovel.lvke.activity.DustActivity;
import com.melrovel.lvke.activity.ESeriesAppmtActivity;
import com.melrovel.lvke.activity.ESeriesDisturbActivity;
import com.melrovel.lvke.activity.ESeriesRemControlActivity;
import com.melrovel.lvke.activity.LaserInstructionPDFActivity;
import com.melrovel.lvke.activity.MapRecordActivity;
import com.melrovel.lvke.activity.VolumeD500Activity;
import com.melrovel.lvke.widget.ESeriesMapView;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.sdk.bean.Timer;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings of the D- and E-series robots (DeviceInfoActivity and the screens it opens). */
@RunWith(RobolectricTestRunner.class)
public class ESeriesSettingsTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Logs in, opens the device from the home list, closes the update prompt and opens its settings. */
    private void openSettings(String devId) {
        host.startLoggedIn();
        // The row tapped is the device's index in homeDeviceIds(1001), so the test relies on the
        // home list showing home 1001's devices in that order.
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf(devId));
        host.back();
        host.tapId("iv_setting");
        // The test fails here if the settings icon opened anything but DeviceInfoActivity, so a
        // later failure points at the screen under test.
        assertTrue(host.current() instanceof DeviceInfoActivity);
    }

    /**
     * Returns the device's data points keyed by dp id. assertEquals on the values passes only for
     * the same type, so each check uses the Boolean, String or Integer that its dp holds.
     */
    private Map<String, Object> dps(String devId) {
        return StandInCloud.get().dps(devId);
    }

    @Test
    public void cleanRecordsAndTheMapOfOne() {
        openSettings("d900-01");
        host.tapId("layout_clean_record");
        assertTrue(host.current() instanceof CleanRecordActivity);
        RecyclerView list = (RecyclerView) host.findId("recyclerView");
        // The record list for d900-01 holds two entries, and the first is the one opened below.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Cleaned 25 m² (269.00 ft²)", ((TextView) host.inItem("recyclerView", 0, R.id.tv_clean_area)).getText().toString());
        host.tapItem("recyclerView", 0);
        assertTrue(host.current() instanceof MapRecordActivity);
        // record "03002500001": 30 minutes, 25 m², map 1
        assertEquals("25", host.text("tv_clean_num"));
        assertEquals("30", host.text("tv_time_num"));
        // A non-null drawable shows that the record's map was set on the map view.
        assertNotNull(((ESeriesMapView) host.findId("clean_map_view")).getDrawable());
    }

    @Test
    public void resetAConsumable() {
        openSettings("d900-01");
        host.tapId("layout_consumable");
        assertTrue(host.current() instanceof ConsumableActivity);
        // a D900 has no mop or sensors to reset
        assertFalse(host.current().findViewById(R.id.lay_mop).isShown());
        assertFalse(host.current().findViewById(R.id.lay_sensor).isShown());
        // The reset goes through a confirm dialog: dp 10 turns true and the label reads 100% only
        // after Confirm.
        host.tapId("tv_reset_brush");
        host.tap("Confirm");
        assertEquals(true, dps("d900-01").get("10"));
        assertEquals("100%", host.text("tv_brush_life"));
    }

    @Test
    public void schedulesOfAD500() {
        openSettings("d500-01");
        host.tapId("lay_appointment");
        assertTrue(host.current() instanceof ESeriesAppmtActivity);
        host.tapId("tv_add");
        assertTrue(host.current() instanceof AddESeriesAppmtActivity);
        // every day
        host.tapId("lay_repeat");
        host.tapId("tv_choose");
        host.tapId("tv_add");
        // strong suction, high water
        host.tapId("lay_mode");
        // Child 3 is the fourth option of each segmented group, the strong suction and high water
        // named above.
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(3));
        host.tap(((ViewGroup) host.findId("ms_drag_water")).getChildAt(3));
        host.tapId("btn_ok");
        // the dialog opens on what the screen shows: OK again keeps it
        host.tapId("lay_mode");
        host.tapId("btn_ok");
        host.tap("Save");
        assertTrue(host.current() instanceof ESeriesAppmtActivity);
        List<Timer> timers = StandInCloud.get().timers("d500-01");
        assertEquals(1, timers.size());
        // Loops has one character per weekday, so seven ones means every day, as chosen with
        // tv_choose.
        assertEquals("1111111", timers.get(0).getLoops());
        // No time is picked in this test, so 09:30 is the time the add screen starts with.
        assertEquals("09:30", timers.get(0).getTime());
        // The timer value is a JSON text of dps: dp 14 carries the suction and dp 20 the water.
        assertTrue(timers.get(0).getValue().contains("\"14\":\"strong\""));
        assertTrue(timers.get(0).getValue().contains("\"20\":\"high\""));
        assertEquals(1, ((RecyclerView) host.findId("rv_schedules")).getAdapter().getItemCount());

        // switched off, then deleted
        host.tapId("sw_appointment");
        // Status 0 marks the timer as off, and it stays in the list until the delete below removes
        // it.
        assertEquals(0, StandInCloud.get().timers("d500-01").get(0).getStatus());
        host.tapId("ll_delete");
        assertEquals(0, StandInCloud.get().timers("d500-01").size());
    }

    @Test
    public void doNotDisturbOfAD500() {
        openSettings("d500-01");
        host.tapId("lay_disturb");
        assertTrue(host.current() instanceof ESeriesDisturbActivity);
        assertFalse(host.current().findViewById(R.id.tv_again_network).isShown());
        // on, from 22:00 to 07:00 as the robot had it
        host.tapId("switch_button");
        host.tapId("btn_ok");
        // The dp 103 text is an on flag, a start and an end, the two times in seconds after
        // midnight: 1 is on, 79200 = 22 × 3600 is 22:00, and 25200 = 7 × 3600 is 07:00.
        assertEquals("1,79200,25200", dps("d500-01").get("103"));
        host.tapId("lay_start_time");
        ((TimePicker) host.findId("timepicker")).setHour(21);
        host.tapId("tv_add");
        // 21 × 3600 = 75600, so only the start part changes and the end stays 25200.
        assertEquals("1,75600,25200", dps("d500-01").get("103"));
    }

    @Test
    public void remoteControlOfAG4() {
        openSettings("g4-01");
        host.tapId("lay_remote_control");
        assertTrue(host.current() instanceof ESeriesRemControlActivity);
        host.touch("iv_right", MotionEvent.ACTION_DOWN);
        // Pressing writes the turn on dp 4 at once and lifting writes stop, so the robot turns
        // only while the finger is down.
        assertEquals("turn_right", dps("g4-01").get("4"));
        host.touch("iv_right", MotionEvent.ACTION_UP);
        assertEquals("stop", dps("g4-01").get("4"));
    }

    @Test
    public void volumeAndVoicePackOfAD500() {
        openSettings("d500-01");
        host.tapId("lay_voice");
        assertTrue(host.current() instanceof VolumeD500Activity);
        host.tap(((ViewGroup) host.findId("volume_selected")).getChildAt(0));
        // The first volume button sets dp 133 to the Integer 30.
        assertEquals(30, dps("d500-01").get("133"));
        // the robot speaks pack "1": the first pack offered for download is English, "0"
        host.tap(host.current().getString(R.string.download));
        // dp 132 holds the pack id as a String.
        assertEquals("0", dps("d500-01").get("132"));
    }

    @Test
    public void autoRechargeOfAD500() {
        openSettings("d500-01");
        // the switch starts off whatever the robot has: on, then off
        host.touch("switch_automatic_charging", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        host.touch("switch_automatic_charging", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        // Only the end state is checked: after two full taps, dp 104 is false.
        assertEquals(false, dps("d500-01").get("104"));
    }

    @Test
    public void dustStationOfAD500() {
        openSettings("d500-01");
        host.tapId("lay_dust");
        assertTrue(host.current() instanceof DustActivity);
        host.tapId("sw_dust");
        // The dust switch writes dp 102 as the String "1", while the return switch writes dp 105
        // as a Boolean.
        assertEquals("1", dps("d500-01").get("102"));
        host.tapId("sw_dust_return");
        assertEquals(true, dps("d500-01").get("105"));
    }

    @Test
    public void userManualOfAD500() {
        openSettings("d500-01");
        host.tapId("lay_instructions");
        assertTrue(host.current() instanceof LaserInstructionPDFActivity);
        // No assert follows, so the test relies on findText locating the manual's title on the PDF
        // screen.
        host.findText(host.current().getString(R.string.user_manual));
    }
}
