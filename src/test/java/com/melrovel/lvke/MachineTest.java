/*
 * Robolectric tests that drive MachineActivity for the D- and E-series robots through the AppHost
 * rule, one robot per test. Each test logs in, taps the robot by its place in home 1001's device
 * list, closes the screen it pushes with back, then taps views by id name. It checks two things:
 * the data points StandInCloud records for the device, keyed by dp number as a string, and the
 * texts the screen shows. Any call that uses the host needs the login done by open first.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.melrovel.lvke.activity.MachineActivity;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.activity.MapActivity;
import com.melrovel.lvke.bean.CoordinateBean;
import com.melrovel.lvke.widget.ESeriesMapView;
import com.melrovel.lvke.widget.MapView;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.Timer;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen of the D- and E-series robots (MachineActivity), opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class MachineTest {

    /**
     * JUnit builds a new test object for each test method, so every test gets its own AppHost and
     * starts with nothing left over from the others.
     */
    @Rule
    public final AppHost host = new AppHost();

    /** Logs in, opens the device from the home list and closes the update prompt it shows. */
    private void open(String devId) {
        host.startLoggedIn();
        // The list position is the index of devId in home 1001's device ids, so the tap follows
        // the cloud's order. An id missing from the home gives -1 here.
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf(devId));
        assertTrue(host.current() instanceof MachineActivity);
        // Leaves MachineActivity as the current screen, which the later view lookups of every test
        // rely on.
        host.back();
    }

    /**
     * Values keep the type the screen sent: a Boolean for dp "2", and Strings for the mode,
     * suction and water dps.
     */
    private Map<String, Object> dps(String devId) {
        return StandInCloud.get().dps(devId);
    }

    @Test
    public void startAndStopCleaning() {
        open("d900-01");
        assertEquals("D900 robot", host.text("tv_device_name"));
        host.tapId("lay_design_cleaning");
        // On a D900, cleaning is switched by the Boolean dp "2"; the D300 in the next test uses
        // another dp.
        assertEquals(true, dps("d900-01").get("2"));
        assertEquals("Pause", host.text("tv_design_cleaning"));
        assertEquals("Cleaning", host.text("tv_state"));
        host.tapId("lay_design_cleaning");
        assertEquals(false, dps("d900-01").get("2"));
        assertEquals("Clean", host.text("tv_design_cleaning"));
        assertEquals("Standby", host.text("tv_state"));
    }

    @Test
    public void startAndStopCleaningOfAD300() {
        open("d300-01");
        assertEquals("Standby", host.text("tv_state"));
        host.tapId("lay_design_cleaning");
        // A D300 starts and stops with the String "1" or "0" on dp "112" rather than dp "2".
        assertEquals("1", dps("d300-01").get("112"));
        assertEquals("Pause", host.text("tv_design_cleaning"));
        host.tapId("lay_design_cleaning");
        assertEquals("0", dps("d300-01").get("112"));
        assertEquals("Clean", host.text("tv_design_cleaning"));
        // edge cleaning, and the same button again stops it
        host.tapId("lay_border");
        assertEquals("clean_wall", dps("d300-01").get("102"));
        assertEquals("Pause", host.text("tv_design_cleaning"));
        host.tapId("lay_border");
        // Ending the edge clean writes the four-letter String "null" to dp "102", not a Java null.
        assertEquals("null", dps("d300-01").get("102"));
    }

    @Test
    public void aD400HasNoModeButton() {
        open("d400-01");
        // isShown is false when the view or any of its parents is not visible, so this passes
        // however the mode button is hidden.
        assertFalse(host.current().findViewById(R.id.lay_model).isShown());
    }

    @Test
    public void dockSpotAndEdgeCleaning() {
        open("d900-01");
        host.tapId("lay_pointing");
        // dp "3" carries the mode as a String: "spiral" for a spot clean, then "chargego" for the
        // dock and "wall_follow" for the edge.
        assertEquals("spiral", dps("d900-01").get("3"));
        assertEquals("Pause", host.text("tv_design_cleaning"));
        host.tapId("lay_charge");
        assertEquals("chargego", dps("d900-01").get("3"));
        assertEquals("Going back to the dock", host.text("tv_state"));
        assertEquals("Clean", host.text("tv_design_cleaning"));
        host.tapId("lay_border");
        assertEquals("wall_follow", dps("d900-01").get("3"));
        assertEquals("Pause", host.text("tv_design_cleaning"));
        // the same button again stops the robot
        host.tapId("lay_border");
        // A second tap on the running edge mode does not send a mode; it writes false to dp "2".
        assertEquals(false, dps("d900-01").get("2"));
        assertEquals("Clean", host.text("tv_design_cleaning"));
    }

    @Test
    public void spotCleaningOfAD200AfterTheDock() {
        open("d200-01");
        host.tapId("lay_charge");
        assertEquals("Going back to the dock", host.text("tv_state"));
        host.tapId("lay_pointing");
        assertEquals("Pause", host.text("tv_design_cleaning"));
        // the big button now stops the spot clean instead of starting a random one
        host.tapId("lay_design_cleaning");
        // After dock and spot on a D200, the big button writes false to dp "2".
        assertEquals(false, dps("d200-01").get("2"));
        assertEquals("Clean", host.text("tv_design_cleaning"));
    }

    @Test
    public void driveWithTheArrows() {
        open("d900-01");
        // Only ACTION_DOWN is sent, so dp "4" holds "foward", the value the screen sends, until
        // the ACTION_UP turns it into "stop".
        host.touch("iv_up", MotionEvent.ACTION_DOWN);
        assertEquals("foward", dps("d900-01").get("4"));
        host.touch("iv_up", MotionEvent.ACTION_UP);
        assertEquals("stop", dps("d900-01").get("4"));
        host.touch("iv_left", MotionEvent.ACTION_DOWN);
        // No ACTION_UP follows, so the test ends with dp "4" still at "turn_left".
        assertEquals("turn_left", dps("d900-01").get("4"));
    }

    @Test
    public void suctionOfAD900() {
        open("d900-01");
        host.tapId("lay_suction");
        host.tap("Strong");
        // A D900 sends the choice "Strong" as the String "4" on dp "14", while a D500's mode
        // dialog sends "strong".
        assertEquals("4", dps("d900-01").get("14"));
        assertTrue(host.findId("iv_level_3").isShown());
    }

    @Test
    public void waterFlowOfAD500() {
        open("d500-01");
        host.tapId("lay_water");
        host.tap("Low");
        assertEquals("low", dps("d500-01").get("20"));
        assertTrue(host.findId("iv_level_1").isShown());
    }

    @Test
    public void cleanModeSetsSuctionAndWaterTogether() {
        open("d500-01");
        host.tapId("lay_model");
        // getChildAt counts from zero. Cell 3 of the suction selector gives "strong" on dp "14",
        // and cell 1 of the water selector gives "low" on dp "20".
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(3));
        host.tap(((ViewGroup) host.findId("ms_drag_water")).getChildAt(1));
        host.tapId("btn_ok");
        assertEquals("strong", dps("d500-01").get("14"));
        assertEquals("low", dps("d500-01").get("20"));
    }

    @Test
    public void cleanModeOfAG4() {
        open("g4-01");
        host.tapId("lay_model");
        // On a G4, cell 0 of the suction selector sends "normal".
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(0));
        host.tapId("btn_ok");
        assertEquals("normal", dps("g4-01").get("14"));
    }

    @Test
    public void theD500AndG4KeepTheirSchedulesUnderSettings() {
        open("d500-01");
        assertFalse(host.current().findViewById(R.id.lay_appoint).isShown());
        host.back();
        // The G4 is opened here without open(), so the back on the next line closes its first
        // screen the same way.
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("g4-01"));
        host.back();
        assertFalse(host.current().findViewById(R.id.lay_appoint).isShown());
    }

    @Test
    public void weeklySchedulesOfAD900() {
        open("d900-01");
        host.tapId("lay_appoint");
        // the robot gets one switched-off 09:00 timer per day of the week
        List<Timer> timers = StandInCloud.get().timers("d900-01");
        // Just opening the schedule screen creates seven timers, all switched off (status 0).
        assertEquals(7, timers.size());
        for (Timer t : timers) {
            assertEquals(0, t.getStatus());
        }
        // Monday on
        host.touch("switch_icon", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        Timer monday = null;
        for (Timer t : StandInCloud.get().timers("d900-01")) {
            // The test treats the loops string "0100000" as Monday. If no timer matches, monday
            // stays null and getStatus throws instead of failing an assertion.
            if (t.getLoops().equals("0100000")) {
                monday = t;
            }
        }
        assertEquals(1, monday.getStatus());
        // Monday at 07:30
        host.tapItem("recyclerView", 0);
        ((TimePicker) host.findId("timepicker")).setHour(7);
        ((TimePicker) host.findId("timepicker")).setMinute(30);
        host.tapId("tv_add");
        // Only Monday's timer moves to "07:30"; the other six keep "09:00".
        for (Timer t : StandInCloud.get().timers("d900-01")) {
            assertEquals(t.getLoops().equals("0100000") ? "07:30" : "09:00", t.getTime());
        }
        assertEquals("07:30", host.text("tv_time"));
    }

    @Test
    public void mapOfAD900ShowsTheRoomAndWhereTheRobotCleans() {
        open("d900-01");
        host.tapId("iv_map");
        assertTrue(host.current() instanceof MapActivity);
        ESeriesMapView map = (ESeriesMapView) host.findId("clean_map_view");
        assertNotNull(map.getDrawable());
        // another phone starts the robot: it sends its path on the map channel
        TuyaHomeSdk.newDeviceInstance("d900-01").publishDps("{\"2\":true}", null);
        host.settle();
        CoordinateBean robot = map.getRobotPosition();
        // The map puts the robot at x 104, y 103 from the path the D900 sends.
        assertEquals(104, robot.getX());
        assertEquals(103, robot.getY());
    }

    @Test
    public void liveMapOfAD500() {
        open("d500-01");
        // A D500 shows its map inline: clean_map_view is a MapView holding the ESeriesMapView, and
        // the separate map button is hidden.
        ESeriesMapView map = ((MapView) host.findId("clean_map_view")).getESeriesMapView();
        assertNotNull(map.getDrawable());
        assertFalse(host.current().findViewById(R.id.iv_map).isShown());
        host.tapId("lay_design_cleaning");
        // The position is read right after the tap, with no settle in between.
        assertEquals(104, map.getRobotPosition().getX());
        assertEquals(103, map.getRobotPosition().getY());
    }

    @Test
    public void aFaultIsShownInADialog() {
        open("d900-01");
        // A report of "1" on dp "18" should raise a dialog titled "Cliff sensor fault".
        StandInCloud.get().reportDps("d900-01", "{\"18\":\"1\"}");
        host.settle();
        String cliff = "Cliff sensor fault";
        assertEquals(cliff, host.text("tv_title"));
        host.tapId("btn_ok");
        // After the dialog closes, the same fault text stays as the robot's state.
        assertEquals(cliff, host.text("tv_state"));
    }

    @Test
    public void goingOfflineOffersToLeave() {
        open("d900-01");
        StandInCloud.get().setOnline("d900-01", false);
        host.settle();
        host.findText(host.current().getString(R.string.device_offline_tips));
        host.tapId("btn_ok");
        // Confirming the offline dialog leaves the device screen and goes back to MainActivity.
        assertTrue(host.current() instanceof MainActivity);
    }
}
