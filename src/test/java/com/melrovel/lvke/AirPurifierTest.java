package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.melrovel.lvke.activity.AddAppointmentActivity;
import com.melrovel.lvke.activity.AppointmentActivity;
import com.melrovel.lvke.activity.ConsumableActivity;
import com.melrovel.lvke.activity.DeviceIPActivity;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.activity.OTAUpDataActivity;
import com.melrovel.lvke.activity.ShareDeviceActivity;
import com.melrovel.lvke.activity.air.AirDeviceInfoActivity;
import com.melrovel.lvke.activity.air.AirPurifierMainActivity;
import com.melrovel.lvke.activity.air.AirWeekActivity;
import com.melrovel.lvke.webview.SwitchButton;
import com.tuya.smart.android.device.enums.TimerDeviceTypeEnum;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.constant.TimerUpdateEnum;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.Timer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The air purifier (AirPurifierMainActivity), opened from the home list.
 */
@RunWith(RobolectricTestRunner.class)
public class AirPurifierTest {

    private static final String AIR = "air-01";

    /**
     * Before each test it resets the app's static fields as a new process would. After each test
     * it closes every open activity and service.
     */
    @Rule
    public final AppHost host = new AppHost();

    private void open() {
        host.startLoggedIn();
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf(AIR));
        assertTrue(host.current() instanceof AirPurifierMainActivity);
    }

    private Map<String, Object> dps() {
        return StandInCloud.get().dps(AIR);
    }

    @Test
    public void switchItOn() {
        open();
        // The purifier starts switched off, and one tap writes true to data point "1".
        assertEquals("Off", host.text("tv_switch"));
        host.tapId("layout_switch");
        assertEquals(true, dps().get("1"));
        assertEquals("On", host.text("tv_switch"));
    }

    @Test
    public void modes() {
        open();
        // Auto is the starting mode. Each mode tap writes the lowercase mode name to data point
        // "3" and moves the selection between the image views, whose ids are used as they stand.
        assertTrue(host.findId("img_auto").isSelected());
        host.tap("Quiet");
        assertEquals("quiet", dps().get("3"));
        assertTrue(host.findId("img_quite").isSelected());
        assertFalse(host.findId("img_auto").isSelected());
        host.tap("Sleep");
        assertEquals("sleep", dps().get("3"));
        assertTrue(host.findId("img_favorite").isSelected());
        host.tap("Auto");
        assertEquals("auto", dps().get("3"));
    }

    @Test
    public void fanSpeed() {
        open();
        assertEquals("2", host.text("tv_speed"));
        // the middle of the bar: 12 speeds, so speed 7
        host.tapId("seekBar");
        assertEquals("7", dps().get("4"));
        assertEquals("7", host.text("tv_speed"));
    }

    @Test
    public void light() {
        open();
        // Bright sets the light level directly, while the Light row advances one step per tap.
        host.tap("Bright");
        assertEquals("high", dps().get("101"));
        // the row steps off, low, high and round again
        host.tap("Light");
        assertEquals("off", dps().get("101"));
        host.tap("Light");
        assertEquals("low", dps().get("101"));
    }

    @Test
    public void sound() {
        open();
        // Sound starts on. A SwitchButton reads touches itself, so tap touches its centre, and one
        // tap writes false to data point "102".
        SwitchButton sound = (SwitchButton) host.findId("sound_switch_icon");
        assertTrue(sound.isOpened());
        host.tap(sound);
        assertEquals(false, dps().get("102"));
        assertFalse(sound.isOpened());
    }

    @Test
    public void childLock() {
        open();
        SwitchButton lock = (SwitchButton) host.findId("lock_switch_icon");
        // The child lock starts off, since a single tap turns it on and writes true to data point
        // "7".
        host.tap(lock);
        assertEquals(true, dps().get("7"));
        assertTrue(lock.isOpened());
    }

    @Test
    public void readoutsFollowTheReports() {
        open();
        assertEquals("12", host.text("tv_air_quality_count"));
        assertEquals("Excellent", host.text("tv_air_quality_describe"));
        // A single report changes several data points at once; settle lets the main looper deliver
        // it to the screen. For example, 85 on "2" gives "Polluted", 50 on "5" gives 90 days (half
        // of the 180 days the filter reset shows as whole life), and 2 on "22" gives "Fault E2"
        // and turns on the error switch.
        StandInCloud.get().reportDps(AIR, "{\"2\":85,\"21\":\"medium\",\"12\":21,\"13\":60,\"5\":50,\"22\":2}");
        host.settle();
        assertEquals("85", host.text("tv_air_quality_count"));
        assertEquals("Polluted", host.text("tv_air_quality_describe"));
        assertEquals("21 °C", host.text("tv_temp"));
        assertEquals("Humidity 60%", host.text("tv_humidity"));
        assertEquals("Filter life: 90 days", host.text("air_filter_life"));
        assertEquals("Fault E2", host.text("tv_state"));
        assertTrue(((SwitchButton) host.findId("error_switch_icon")).isOpened());
    }

    @Test
    public void goingOfflineIsShown() {
        open();
        // Going offline only changes the state text here, which is read after settling.
        StandInCloud.get().setOnline(AIR, false);
        host.settle();
        assertEquals("Offline", host.text("tv_state"));
    }

    @Test
    public void addASchedule() {
        open();
        host.tap("Schedule");
        assertTrue(host.current() instanceof AppointmentActivity);
        host.tap("Add a schedule");
        assertTrue(host.current() instanceof AddAppointmentActivity);
        host.tapId("layout_repeat");
        assertTrue(host.current() instanceof AirWeekActivity);
        host.tap("Mon");
        host.tap("Fri");
        host.tap("Done");
        // Each chosen day is followed by a space, including the last one.
        assertEquals("Mon Fri ", host.text("tv_week"));
        // Turning on the editor's switch before saving is what makes the timer's value {"1":true}
        // and its row read "On".
        host.tap(host.findId("switch_icon"));
        ((TimePicker) host.findId("timepicker")).setHour(9);
        ((TimePicker) host.findId("timepicker")).setMinute(5);
        host.tap("Save");

        assertTrue(host.current() instanceof AppointmentActivity);
        List<Timer> timers = StandInCloud.get().timers(AIR);
        assertEquals(1, timers.size());
        // Seven flags with Mon at index 1 and Fri at index 5, so index 0 is the day before Monday.
        assertEquals("0100010", timers.get(0).getLoops());
        assertEquals("{\"1\":true}", timers.get(0).getValue());
        // The hour is zero-padded, so 9 and 5 give "09:05".
        assertEquals("09:05", timers.get(0).getTime());
        assertEquals("09:05", host.text("tv_time"));
        assertEquals("On", host.text("tv_mode"));
        // with schedules listed, the title bar offers to add one
        host.findText("Add");
    }

    @Test
    public void switchOffEditAndDeleteASchedule() {
        open();
        host.tap("Schedule");
        host.tap("Add a schedule");
        // The schedule is saved with the editor's defaults. Tapping the row's switch afterwards
        // sets the timer's status to 0.
        host.tap("Save");
        host.tap(host.findId("switch_icon"));
        assertEquals(0, StandInCloud.get().timers(AIR).get(0).getStatus());

        // Tapping the row opens the same editor for this timer, and saving there updates the timer
        // rather than adding another.
        host.tapId("content");
        assertTrue(host.current() instanceof AddAppointmentActivity);
        host.tap(host.findId("switch_icon"));
        ((TimePicker) host.findId("timepicker")).setHour(7);
        ((TimePicker) host.findId("timepicker")).setMinute(5);
        host.tap("Save");
        assertEquals("On", host.text("tv_mode"));
        assertEquals("07:05", StandInCloud.get().timers(AIR).get(0).getTime());

        host.tap("Delete");
        assertTrue(StandInCloud.get().timers(AIR).isEmpty());
        host.findText("No schedules yet");
    }

    @Test
    public void aScheduleSwitchShowsTheStateTheDeviceHas() {
        open();
        host.tap("Schedule");
        host.tap("Add a schedule");
        host.tap("Save");
        host.tap(host.findId("switch_icon"));
        // the row binds again: the switch stays off
        ((RecyclerView) host.findId("recyclerView")).getAdapter().notifyDataSetChanged();
        host.settle();
        assertFalse(((SwitchButton) host.findId("switch_icon")).isOpened());

        // another phone deletes the schedule: switching it on fails and the switch goes back
        List<String> ids = Collections.singletonList(StandInCloud.get().timers(AIR).get(0).getTimerId());
        // The delete goes straight to the SDK, so the screen still lists the row. The callbacks
        // are left empty because only the next tap's result is checked.
        TuyaHomeSdk.getTimerInstance().updateTimerStatus(AIR, TimerDeviceTypeEnum.DEVICE, ids, TimerUpdateEnum.DELETE, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        host.tap(host.findId("switch_icon"));
        assertFalse(((SwitchButton) host.findId("switch_icon")).isOpened());
    }

    @Test
    public void anEditedScheduleKeepsItsSwitchABoolean() {
        open();
        host.tap("Schedule");
        host.tap("Add a schedule");
        // The switch is turned on before the first save. Saving the edit again unchanged must
        // still store true as a boolean.
        host.tap(host.findId("switch_icon"));
        host.tap("Save");
        host.tapId("content");
        host.tap("Save");
        assertEquals("{\"1\":true}", StandInCloud.get().timers(AIR).get(0).getValue());
    }

    @Test
    public void resetTheFilter() {
        open();
        host.tap("Filter");
        assertTrue(host.current() instanceof ConsumableActivity);
        // The filter starts with 144 days left.
        assertEquals("Filter life: 144 days", host.text("tv_hepa_life"));
        // the filter is its only part: the robots' parts and their Reset stay hidden
        for (int reset : new int[]{R.id.tv_reset_brush, R.id.tv_reset_roll, R.id.tv_reset_sensor, R.id.tv_reset_mop}) {
            // isShown is false when the view or any of its parents is hidden.
            assertFalse(host.current().findViewById(reset).isShown());
        }
        host.tapId("tv_reset_hepa");
        // Reset asks for confirmation, and confirming writes true to data point "11".
        host.tap("Confirm");
        assertEquals(true, dps().get("11"));
        // the new filter has its whole life, here and on the purifier's screen
        assertEquals("Filter life: 180 days", host.text("tv_hepa_life"));
        // Going back shows that the purifier screen also picked up the reset value.
        host.back();
        assertEquals("Filter life: 180 days", host.text("air_filter_life"));
    }

    @Test
    public void settingsOpenTheSharedScreens() {
        open();
        host.tapId("iv_setting");
        assertTrue(host.current() instanceof AirDeviceInfoActivity);
        assertEquals("Air purifier", host.text("tv_name"));
        // The find-device row of the shared info screen stays hidden for the purifier.
        assertFalse(host.current().findViewById(R.id.lay_find_device).isShown());
        host.tapId("layout_share");
        assertTrue(host.current() instanceof ShareDeviceActivity);
        host.back();
        host.tapId("layout_ip");
        assertTrue(host.current() instanceof DeviceIPActivity);
        host.back();
        host.tapId("layout_ota");
        assertTrue(host.current() instanceof OTAUpDataActivity);
        host.back();

        host.tapId("layout_name");
        // type fills the first EditText inside et_name.
        host.type("et_name", "Bedroom air");
        host.tap("Save");
        assertEquals("Bedroom air", host.text("tv_name"));
        host.back();
        // The new name reaches the purifier screen's title after going back.
        assertEquals("Bedroom air", host.text("tv_device_name"));

        host.tapId("iv_setting");
        // Deleting removes the device from home 1001 and returns to MainActivity.
        host.tapId("tv_delete");
        host.tap("Confirm");
        assertFalse(StandInCloud.get().homeDeviceIds(1001).contains(AIR));
        assertTrue(host.current() instanceof MainActivity);
    }
}
