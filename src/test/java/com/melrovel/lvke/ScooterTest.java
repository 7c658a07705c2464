/*
 * Checks the C30 scooter screen and its settings screen. open() starts logged in, with Bluetooth
 * on, on c30-01's screen, and each tap is checked by the data point dps() reads from StandInCloud
 * together with the text shown.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melrovel.lvke.activity.MachineC30Activity;
import com.melrovel.lvke.activity.MachineC30SetActivity;
import com.tuya.smart.home.sdk.StandInCloud;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The C30 Bluetooth scooter (MachineC30Activity) and its more settings (MachineC30SetActivity). */
@RunWith(RobolectricTestRunner.class)
public class ScooterTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Logs in and opens the scooter from the home list, connected. */
    private void open() {
        host.startLoggedIn();
        host.bluetooth(true);
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("c30-01"));
        assertTrue(host.current() instanceof MachineC30Activity);
        host.waitSeconds(1);
    }

    private Map<String, Object> dps() {
        return StandInCloud.get().dps("c30-01");
    }

    @Test
    public void lockAndUnlock() {
        open();
        assertEquals("C30 scooter", host.text("tv_device_name"));
        assertEquals("80", host.text("tv_battery"));
        // The lock row toggles 1, and tv_lock names the next action, so it reads Unlock while
        // locked.
        host.tapId("layout_lock");
        assertEquals(true, dps().get("1"));
        assertEquals("Unlock", host.text("tv_lock"));
        host.tapId("layout_lock");
        assertEquals(false, dps().get("1"));
        assertEquals("Lock", host.text("tv_lock"));
    }

    @Test
    public void lightCruiseControlAndZeroStart() {
        open();
        host.tapId("switch_light");
        assertEquals(true, dps().get("8"));
        host.tapId("switch_cruise_control");
        assertEquals(true, dps().get("13"));
        // The first tap of switch_start_up sends the text not_zero_start to 16, not a boolean.
        host.tapId("switch_start_up");
        assertEquals("not_zero_start", dps().get("16"));
        // The second light tap sends false, which shows the switch toggles rather than only
        // turning on.
        host.tapId("switch_light");
        assertEquals(false, dps().get("8"));
    }

    @Test
    public void gear() {
        open();
        assertEquals("Gear 1", host.text("tv_gear"));
        // layout_gear opens a choice list, and Gear 3 is sent as level_3 and replaces Gear 1 in
        // tv_gear.
        host.tapId("layout_gear");
        host.tap("Gear 3");
        assertEquals("level_3", dps().get("14"));
        assertEquals("Gear 3", host.text("tv_gear"));
    }

    @Test
    public void navigationOpensAMapApp() {
        open();
        // Navigation leaves the app, so the last Intent sent out must carry the map app's URI.
        host.tap("Navigation");
        List<Intent> outside = host.outsideIntents();
        assertEquals("baidumap://map", outside.get(outside.size() - 1).getDataString());
    }

    @Test
    public void speedLimitEnergyRecoveryAndUnit() {
        open();
        host.tap("More settings");
        assertTrue(host.current() instanceof MachineC30SetActivity);
        assertEquals("25 km/h", host.text("tv_speed_limit"));
        assertEquals("Medium", host.text("tv_energy"));
        assertEquals("km", host.text("tv_unit"));
        // The 35 km/h choice reaches 10 as 35km_h.
        host.tapId("layout_speed_limit");
        host.tap("35 km/h");
        assertEquals("35km_h", dps().get("10"));
        assertEquals("35 km/h", host.text("tv_speed_limit"));
        host.tapId("layout_energy");
        host.tap("High");
        assertEquals("high", dps().get("17"));
        assertEquals("High", host.text("tv_energy"));
        // The unit row has no choice list: one tap switches km to mile and sends mile to 11.
        host.tapId("layout_unit");
        assertEquals("mile", dps().get("11"));
        assertEquals("mile", host.text("tv_unit"));
    }

    @Test
    public void aMovingScooterIsNotLocked() {
        open();
        // After a report of 12 on 2, the lock tap is refused: 1 stays false, and findText is the
        // check that the warning shows.
        StandInCloud.get().reportDps("c30-01", "{\"2\":12}");
        host.settle();
        host.tapId("layout_lock");
        assertEquals(false, dps().get("1"));
        host.findText("Stop the scooter before locking it.");
    }
}
