package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrovel.lvke.activity.AirFryDeviceInfoActivity;
import com.melrovel.lvke.activity.AirFryMainActivity;
import com.melrovel.lvke.activity.DeviceIPActivity;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.activity.OTAUpDataActivity;
import com.melrovel.lvke.activity.ShareDeviceActivity;
import com.tuya.smart.home.sdk.StandInCloud;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The air fryer (AirFryMainActivity), opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class AirFryerTest {

    /**
     * Device id used both to find the fryer's row in the home list and to read its data points.
     */
    private static final String FRYER = "fryer-01";

    /**
     * Before each test the rule resets the app's shared fields as a new process would, and after
     * it closes whatever screens are still open.
     */
    @Rule
    public final AppHost host = new AppHost();

    private void open() {
        host.startLoggedIn();
        // The row index is the fryer's position among the devices of home 1001, so the fryer must
        // belong to that home for the tap to land on it.
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf(FRYER));
        assertTrue(host.current() instanceof AirFryMainActivity);
    }

    /**
     * The cloud's data points for the fryer, keyed by number as strings, read after a tap to see
     * what the screen sent.
     */
    private Map<String, Object> dps() {
        return StandInCloud.get().dps(FRYER);
    }

    @Test
    public void power() {
        open();
        assertEquals("On", host.text("tv_switch"));
        host.tap("Power");
        // Data point 1 is the power switch: it starts on, and one tap turns it off.
        assertEquals(false, dps().get("1"));
        assertEquals("Off", host.text("tv_switch"));
    }

    @Test
    public void pickARecipeChangeTheTimeAndCook() {
        open();
        assertTrue(host.findId("tv_chips").isSelected());
        host.tap("Fish");
        assertEquals("fish", dps().get("3"));
        assertTrue(host.findId("tv_fish").isSelected());
        assertFalse(host.findId("tv_chips").isSelected());
        host.tapId("tv_time_plus");
        // Data point 9 is the time in minutes: one plus tap gives 16, which puts the starting
        // value at 15.
        assertEquals(16, dps().get("9"));
        assertEquals("16 min", host.text("tv_time"));
        host.tap("Start cooking");
        // Data point 2 is the cooking switch; the time left shows the set time while cooking and 0
        // once stopped.
        assertEquals(true, dps().get("2"));
        assertEquals("Cooking", host.text("tv_status"));
        assertEquals("16 min", host.text("tv_remain_time"));
        host.tap("Stop cooking");
        assertEquals(false, dps().get("2"));
        assertEquals("Standby", host.text("tv_status"));
        assertEquals("0 min", host.text("tv_remain_time"));
    }

    @Test
    public void temperature() {
        open();
        host.tapId("tv_temp_plus");
        // Data point 6 is the temperature, changed in steps of 5: 180 + 5 = 185, then 185 - 10 =
        // 175.
        assertEquals(185, dps().get("6"));
        host.tapId("tv_temp_minus");
        host.tapId("tv_temp_minus");
        assertEquals(175, dps().get("6"));
        assertEquals("175 °C", host.text("tv_temp"));
    }

    @Test
    public void aCustomMenuSetsTemperatureAndTimeTogether() {
        open();
        host.tapId("tv_temp_minus");
        host.tapId("tv_time_minus");
        host.tap("Save as my menu");
        // 180 - 5 = 175 °C and 15 - 1 = 14 min are saved as one entry, labelled with both values.
        host.findText("175 °C, 14 min");
        host.tapId("tv_temp_plus");
        host.tapId("tv_time_plus");
        host.tapId("tv_time_plus");
        // kept on the phone: still there when the fryer is opened again
        host.back();
        // The plus taps have left 180 °C and 15 min in the cloud, so the saved menu writes 175 and
        // 14 back, both at once.
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf(FRYER));
        host.tap("175 °C, 14 min");
        assertEquals(175, dps().get("6"));
        assertEquals(14, dps().get("9"));
    }

    @Test
    public void statusTimeLeftTemperatureAndFaultFollowTheReports() {
        open();
        assertEquals("Standby", host.text("tv_status"));
        // Reported points: 5 is the status, 10 the minutes left, 21 the current temperature and 12
        // the fault code; settle lets the screen apply them.
        StandInCloud.get().reportDps(FRYER, "{\"5\":\"cooking\",\"10\":12,\"21\":160,\"12\":3}");
        host.settle();
        assertEquals("Cooking", host.text("tv_status"));
        assertEquals("12 min", host.text("tv_remain_time"));
        assertEquals("160 °C", host.text("tv_cur_temp"));
        assertEquals("Fault E3", host.text("tv_fault"));
        StandInCloud.get().reportDps(FRYER, "{\"12\":0}");
        host.settle();
        // findId only searches shown views and would throw here, so the fault view is fetched
        // directly to check that it is hidden once the code is 0.
        assertFalse(host.current().findViewById(R.id.tv_fault).isShown());
    }

    @Test
    public void settingsOpenTheSharedScreens() {
        open();
        host.tapId("iv_setting");
        assertTrue(host.current() instanceof AirFryDeviceInfoActivity);
        assertEquals("Air fryer", host.text("tv_name"));
        host.tapId("layout_share");
        assertTrue(host.current() instanceof ShareDeviceActivity);
        host.back();
        host.tapId("layout_ip");
        assertTrue(host.current() instanceof DeviceIPActivity);
        host.back();
        // a fryer has no battery: a firmware update is not held back for one
        host.tapId("layout_ota");
        assertTrue(host.current() instanceof OTAUpDataActivity);
        host.back();

        host.tapId("layout_name");
        host.type("et_name", "Kitchen fryer");
        host.tap("Save");
        host.back();
        // Back returns to the fryer screen, which shows the saved name.
        assertEquals("Kitchen fryer", host.text("tv_device_name"));

        host.tapId("iv_setting");
        host.tapId("layout_restore_factory");
        host.tap("Confirm");
        // A factory restore removes the fryer from home 1001 and leaves the user on the main
        // screen.
        assertFalse(StandInCloud.get().homeDeviceIds(1001).contains(FRYER));
        assertTrue(host.current() instanceof MainActivity);
    }
}
