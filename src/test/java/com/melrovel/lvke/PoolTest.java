/*
 * Checks the pool robot screens under Robolectric by tapping as a user would, then reading the
 * data points the app wrote for pool-01 in StandInCloud and the text the screen shows. Every test
 * calls open() first, so it starts logged in, with Bluetooth on and on the robot's screen. dps()
 * reads the data points afresh after each action.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.activity.NormalInfoActivity;
import com.melrovel.lvke.activity.SwimComActivity;
import com.melrovel.lvke.activity.SwinPoolMachineActivity;
import com.tuya.smart.home.sdk.StandInCloud;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The swimming-pool robot (SwinPoolMachineActivity) and its consumable (SwimComActivity). */
@RunWith(RobolectricTestRunner.class)
public class PoolTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Logs in and opens the pool robot from the home list, connected. */
    private void open() {
        host.startLoggedIn();
        host.bluetooth(true);
        // The row index comes from home 1001's device order rather than a fixed position, so it
        // follows the list if devices change; indexOf gives -1 when pool-01 is not in that home.
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("pool-01"));
        assertTrue(host.current() instanceof SwinPoolMachineActivity);
        host.waitSeconds(1);
    }

    /**
     * Queries StandInCloud on each call, so an assertion made after a tap reads the values as they
     * are at that moment.
     */
    private Map<String, Object> dps() {
        return StandInCloud.get().dps("pool-01");
    }

    @Test
    public void startInFloorModeAndStop() {
        open();
        assertEquals("Pool robot", host.text("tv_device_name"));
        // The robot is idle here, so the mode is sent at once and Floor writes pool_bottom to 3,
        // with no confirmation as there is while cleaning.
        host.tap("Floor");
        assertEquals("pool_bottom", dps().get("3"));
        assertEquals("Cleaning the floor", host.text("tv_select_mode"));
        // Start or pause toggles 2: the first tap sends true, shows Cleaning and runs the cleaning
        // animation, and the second sends false and shows Idle.
        host.tap("Start or pause");
        assertEquals(true, dps().get("2"));
        assertEquals("Cleaning", host.text("tv_start"));
        assertTrue(((AnimationDrawable) host.findId("iv_anim_clean").getBackground()).isRunning());
        host.tap("Start or pause");
        assertEquals(false, dps().get("2"));
        assertEquals("Idle", host.text("tv_start"));
    }

    @Test
    public void rechargeAndTheOtherModes() {
        open();
        host.tap("Floor and walls");
        assertEquals("pool_bot_wl", dps().get("3"));
        host.tap("All");
        assertEquals("pool_all", dps().get("3"));
        // Recharge writes true to its own data point, 101, then shows the recharging string and
        // tv_recharge_open.
        host.tap("Recharge");
        assertEquals(true, dps().get("101"));
        assertEquals(host.current().getString(R.string.recharging), host.text("tv_start"));
        assertTrue(host.findId("tv_recharge_open").isShown());
    }

    @Test
    public void aNewModeWhileCleaningIsConfirmedFirst() {
        open();
        host.tap("Start or pause");
        // Cleaning was just started, so this mode tap must go through a confirmation dialog.
        host.tap("Floor");
        // asked: nothing sent yet
        assertEquals("pool_all", dps().get("3"));
        host.tap("Cancel");
        assertEquals(true, dps().get("2"));
        host.tap("Floor");
        // OK does two things: it stops cleaning (2 false) and sends the new mode.
        host.tap("OK");
        assertEquals(false, dps().get("2"));
        assertEquals("pool_bottom", dps().get("3"));
    }

    @Test
    public void driveWithTheRoundMenu() {
        open();
        View forward = host.findText("Forward");
        // Forward reacts to raw touch events: holding it down sends forward to 4 and lifting the
        // finger sends stop, and forward is checked after a second held down.
        host.touch(forward, MotionEvent.ACTION_DOWN);
        host.waitSeconds(1);
        assertEquals("forward", dps().get("4"));
        host.touch(forward, MotionEvent.ACTION_UP);
        assertEquals("stop", dps().get("4"));
        host.tap("Left");
        assertEquals("turn_left", dps().get("4"));
    }

    @Test
    public void tuningParameters() {
        open();
        // a value the robot reports is sent back as shown
        StandInCloud.get().reportDps("pool-01", "{\"106\":4}");
        host.settle();
        assertEquals("4", host.text("et_speed"));
        host.tapId("btn_set_speed");
        assertEquals(4, dps().get("106"));
        // Each row gives an input field, its Set button and the target data point. Values count up
        // from 3 (speed 3, wall 4, side 5, front 6, recharge 7, water 8), so a button wired to
        // another field or data point fails, and they must arrive as Integer, not text.
        String[][] rows = {{"et_speed", "btn_set_speed", "106"}, {"et_wall_clean", "btn_set_wall_clean", "109"},
                {"et_side", "btn_set_side", "108"}, {"et_front", "btn_set_front", "107"},
                {"et_recharge", "btn_set_recharge", "105"}, {"et_water", "btn_set_water", "104"}};
        int value = 3;
        for (String[] row : rows) {
            host.type(row[0], String.valueOf(value));
            host.tapId(row[1]);
            assertEquals(value, dps().get(row[2]));
            value++;
        }
        host.type("et_long", "10");
        host.type("et_width", "5");
        host.tapId("btn_set");
        // the size goes only with all three sides
        assertEquals(null, dps().get("102"));
        host.type("et_height", "2");
        host.tapId("btn_set");
        // Long, width and height are joined in that order, so 10, 5 and 2 give 10,5,2.
        assertEquals("10,5,2", dps().get("102"));
    }

    @Test
    public void anEmptyParameterSendsNothing() {
        open();
        // An empty field must not crash or leave the screen, and 104 keeps the 2 it already held.
        host.type("et_water", "");
        host.tapId("btn_set_water");
        assertTrue(host.current() instanceof SwinPoolMachineActivity);
        assertEquals(2, dps().get("104"));
    }

    @Test
    public void resetTheElectrodeSheet() {
        open();
        host.tap("Settings");
        assertTrue(host.current() instanceof NormalInfoActivity);
        host.tapId("layout_consumable");
        assertTrue(host.current() instanceof SwimComActivity);
        assertEquals("Lasts about 300 hours", host.text("tv_electrode_sheet_day"));
        host.tapId("layout_reset_electrode_sheet");
        host.tap("Confirm");
        assertEquals("", dps().get("112"));
        assertEquals(host.current().getString(R.string.reset_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void factoryResetInTheSettings() {
        open();
        host.tap("Settings");
        // Once confirmed, factory reset removes pool-01 from home 1001 in the cloud and returns to
        // MainActivity.
        host.tapId("layout_restore_factory");
        host.tap("Confirm");
        assertFalse(StandInCloud.get().homeDeviceIds(1001).contains("pool-01"));
        assertTrue(host.current() instanceof MainActivity);
    }
}
