/*
 * Robolectric tests that drive the R3 laser robot's screens through an AppHost rule, one fresh
 * host per test. Each test logs in, opens robot r3-01 from home 1001's device list and taps views
 * by id, text or list position. It then checks the data points StandInCloud holds for the robot,
 * or the decoded JSON answer on dp 127. The open and reopen helpers return only once map data has
 * arrived, because tapCell needs the grid height and scale to turn a cell into screen coordinates.
 * Tests whose result depends on real drawing run in native graphics mode.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.lvke.R3Series.CleanRecordDetailsActivity;
import com.melrovel.lvke.R3Series.LaserAppointmentActivity;
import com.melrovel.lvke.R3Series.LaserAppointmentSettingActivity;
import com.melrovel.lvke.R3Series.LaserDeviceDetailActivity;
import com.melrovel.lvke.R3Series.MachineLaserActivity;
import com.melrovel.lvke.R3Series.MapView;
import com.melrovel.lvke.activity.BLEOTAUpDataActivity;
import com.melrovel.lvke.activity.DeviceIPActivity;
import com.melrovel.lvke.activity.OTAUpDataActivity;
import com.melrovel.lvke.activity.ReplaceMapActivity;
import com.melrovel.lvke.activity.ShareDeviceActivity;
import com.melrovel.lvke.utils.HexTools;
import com.tuya.smart.home.sdk.StandInCloud;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The home screen of the R3 laser robots (R3Series/MachineLaserActivity), opened from the home list; their map comes over P2P. */
@RunWith(RobolectricTestRunner.class)
public class R3LaserTest {

    /**
     * Device id used twice: its position in home 1001's id list picks the row to tap, and its key
     * selects the data points and device read from StandInCloud.
     */
    private static final String R3 = "r3-01";

    /**
     * JUnit builds a new AppHost for every test method, so no screen or cloud state set up through
     * the host carries over between tests.
     */
    @Rule
    public final AppHost host = new AppHost();

    /** Logs in, opens the robot from the home list, closes the two update prompts it shows and waits for its map. */
    private MapView open() {
        host.startLoggedIn();
        return reopen();
    }

    /** Opens the robot from the home list as open does. */
    private MapView reopen() {
        // The row index is the robot's position in the home's id list; if r3-01 were not listed,
        // indexOf would give -1 and the tap would not reach the robot.
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf(R3));
        // Checked before the two back presses, so a tap that opened the wrong screen fails here
        // rather than after the prompts are dismissed.
        assertTrue(host.current() instanceof MachineLaserActivity);
        host.back();
        host.back();
        MapView map = (MapView) host.findId("laserMap");
        // Blocks until the map data is set; callers then read width, resolution and height from
        // it, which would throw on null.
        host.settleUntil(() -> map.getMapData() != null);
        return map;
    }

    private Map<String, Object> dps() {
        // Keys are dp numbers written as strings, such as "105" for the work state; values keep
        // whatever type the screen sent, Boolean, String or Integer.
        return StandInCloud.get().dps(R3);
    }

    /** The JSON command the robot last got on dp 127 is answered there; this is the command's answer, decoded. */
    private JSONObject raw() {
        // Dp 127 holds the answer as a hex string, so it is turned back into text first and then
        // parsed with fastjson.
        return JSON.parseObject(HexTools.hexStringToString((String) dps().get("127")));
    }

    /** Taps the map in the middle of cell (x, y) of the robot's grid (row 0 at the bottom). */
    private void tapCell(int x, int y) {
        MapView map = (MapView) host.findId("laserMap");
        View layer = map.findViewById(R.id.rl_map_layout);
        float m = map.getMultiple();
        // Row 0 is at the bottom, so y is flipped against the grid height, and 0.5 aims at the
        // cell's centre. With a multiple of 2 and height 30, cell (10, 15) lands at left + 21 and
        // top + 29.
        host.touchAt("laserMap", layer.getLeft() + (x + 0.5f) * m, layer.getTop() + (map.getMapData().data.height - y - 0.5f) * m);
    }

    @Test
    public void theMapArrivesOverP2P() {
        MapView map = open();
        // The map that arrives for this robot is 44 cells wide.
        assertEquals(44, map.getMapData().data.width);
        assertTrue(map.isAutoSplit());
        assertTrue(host.findId("laserMap").isShown());
    }

    @Test
    public void aRobotOfflineWhenOpenedSendsItsMapOverP2POnceOnline() {
        host.startLoggedIn();
        // Taken offline after login but before the tap, so the screen opens with no map and the
        // assertNull below holds.
        StandInCloud.get().setOnline(R3, false);
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf(R3));
        MapView map = host.current().findViewById(R.id.laserMap);
        assertNull(map.getMapData());
        StandInCloud.get().setOnline(R3, true);
        // A fixed three-second wait comes before polling, giving the screen time to notice the
        // robot is back online and ask for its map again.
        host.waitSeconds(3);
        host.settleUntil(() -> map.getMapData() != null);
        assertNotNull(map.getMapData());
    }

    @Test
    public void cleanPauseResumeAndDock() {
        open();
        host.tapId("lay_clean");
        // The first tap starts a whole-house clean: mode smart on dp 104, state totaling on dp
        // 105.
        assertEquals("smart", dps().get("104"));
        assertEquals("totaling", dps().get("105"));
        host.tapId("lay_clean");
        // The second tap pauses, which sets dp 102 to true and shows Pause; the third resumes with
        // dp 102 false while dp 105 stays totaling.
        assertEquals(true, dps().get("102"));
        assertEquals("Pause", host.text("tv_state"));
        host.tapId("lay_clean");
        assertEquals(false, dps().get("102"));
        assertEquals("totaling", dps().get("105"));
        host.tapId("lay_charge");
        // Going to the dock asks for confirmation first; only after btn_ok do dp 103 and the
        // tocharge state appear.
        host.tapId("btn_ok");
        assertEquals(true, dps().get("103"));
        assertEquals("tocharge", dps().get("105"));
    }

    @Test
    public void cleanOneRoom() {
        open();
        host.tapId("tv_room_clean");
        // In room mode a tap on cell (10, 15) picks the room under it, so the clean is sent as
        // selectroom.
        tapCell(10, 15);
        host.tapId("lay_clean");
        assertEquals("selectroom", dps().get("105"));
    }

    @Test
    public void cleanADrawnZone() {
        open();
        host.tapId("tv_blocks_to_clean");
        host.tapId("lay_clean");
        assertEquals("zone", dps().get("104"));
        assertEquals("areaing", dps().get("105"));
    }

    @Test
    public void cleanASpotOnTheMap() {
        MapView map = open();
        host.tapId("tv_iv_design_cleaning");
        // The spot text is read before choosing the spot, then passed with the spot's vertices,
        // the map data and cell (15, 20) to LaserTest.squareOn.
        String said = host.text("tv_spot");
        host.tap("Choose a spot on the map");
        tapCell(15, 20);
        LaserTest.squareOn(map.getSpotViewPosition().vertexs, map.getMapData(), 15, 20, said);
        host.tapId("lay_clean");
        assertEquals("pose", dps().get("104"));
        assertEquals("pointing", dps().get("105"));
    }
    @Test
    public void suctionAndWater() {
        open();
        host.tapId("lay_suction");
        // Children are counted from 0: child 3 of the suction bar gives max on dp 109, and child 2
        // of the water bar gives high on dp 110.
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(3));
        host.tap(((ViewGroup) host.findId("ms_drag_water")).getChildAt(2));
        host.tapId("btn_ok");
        assertEquals("max", dps().get("109"));
        assertEquals("high", dps().get("110"));
    }

    /** The rooms of the robot's room data (the answer to the screen's last room request). */
    private JSONArray rooms() {
        // Reads data.autoAreaValue from the latest dp 127 answer, so it reflects whichever room
        // request the screen sent last.
        return raw().getJSONObject("data").getJSONArray("autoAreaValue");
    }

    /** Opens the room editor from the map edit menu; it draws the map it is handed a second later, then asks for the rooms. */
    private void roomEdit() {
        host.tapId("lay_map_edit");
        // Item 1 of the map edit menu is the room editor; items 0, 2 and 3 are used elsewhere for
        // walls, custom patterns and saved maps.
        host.tapItem("rv_map_edit", 1);
        assertTrue(host.current() instanceof com.melrovel.lvke.R3Series.LaserRoomEditActivity);
        MapView map = (MapView) host.findId("laserMap");
        host.settleUntil(() -> map.getMapData() != null);
        // Reading rooms() right after this relies on that delayed room request having been
        // answered.
        host.waitSeconds(1);
    }

    private void openRoomEdit() {
        open();
        roomEdit();
    }

    /** On a phone's graphics: the merged room stays chosen, and a split line across it cuts it in two. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mergeTwoRoomsThenSplitThem() throws InterruptedException {
        openRoomEdit();
        // The robot starts with two rooms, at cells (10, 15) and (30, 15); both are selected
        // before the merge.
        assertEquals(2, rooms().size());
        tapCell(10, 15);
        tapCell(30, 15);
        host.tapId("lay_area_merge");
        assertEquals(1, rooms().size());
        // The merged map has to be drawn before the split tool is opened.
        LaserTest.letTheMapDraw();
        host.tapId("lay_area_segment");
        host.tapId("layout_split_ok");
        assertEquals(2, rooms().size());
        // settleUntil returns whether the condition came true, so the assert fails if any split
        // room is still without cells when it gives up.
        assertTrue(host.settleUntil(() -> LaserTest.eachRoomHasCells(rooms(), ((MapView) host.findId("laserMap")).getMapData())));
    }

    @Test
    public void renameARoom() {
        openRoomEdit();
        tapCell(10, 15);
        host.tapId("lay_area_reset_name");
        host.tap("Bedroom");
        // The name is read back by leaving the editor and opening it again, which makes the screen
        // ask the robot for its rooms anew.
        host.back();
        roomEdit();
        assertEquals("Bedroom", rooms().getJSONObject(0).getString("name"));
    }

    @Test
    public void customPatternPerRoom() {
        open();
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 2);
        assertTrue(host.current() instanceof com.melrovel.lvke.R3Series.LaserCustomPatternActivity);
        tapCell(10, 15);
        // Suction child 3 is saved as fanLevel 4 for the room at (10, 15); the room at (30, 15) is
        // confirmed without changing its suction.
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(3));
        host.tapId("btn_ok");
        // Waits a second before tapping the second room.
        host.waitSeconds(1);
        tapCell(30, 15);
        host.tapId("btn_ok");
        host.tap("Save");
        assertTrue(host.current() instanceof MachineLaserActivity);
        // Called from the home screen, so the room list re-read here comes from a new request
        // after Save.
        roomEdit();
        assertEquals(4, rooms().getJSONObject(0).getIntValue("fanLevel"));
    }

    @Test
    public void virtualWallAndNoGoBox() {
        open();
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 0);
        assertTrue(host.current() instanceof com.melrovel.lvke.R3Series.VirtualWallActivity);
        host.tapId("lay_virtual_wall");
        host.tap("Got it");
        host.tapId("lay_mop_box");
        // leaving by the back key asks whether to save them
        host.back();
        host.findText("Save the changes?");
        host.tapId("btn_ok");
        assertTrue(host.current() instanceof MachineLaserActivity);
        // the robot's map shows them at once, and a zone clean keeps them
        MapView map = (MapView) host.findId("laserMap");
        JSONArray saved = raw().getJSONObject("data").getJSONArray("value");
        // Converts one map cell to the forbid-zone units keptInPlace compares: with resolution
        // 0.05 and multiple 2 it gives 1000 × 0.05 / 2 = 25.
        float pixel = 1000 * map.getMapData().data.resolution / map.getMultiple();
        // The wall and the mop box both show on the home map as children of layout_add_forbid.
        assertEquals(2, ((ViewGroup) host.findId("layout_add_forbid")).getChildCount());
        host.tapId("tv_blocks_to_clean");
        host.tapId("lay_clean");
        LaserTest.keptInPlace(saved, (JSONArray) JSON.toJSON(map.getForbidViewPosition()), pixel);
        host.back();
        // The back press leaves the robot screen; reopen taps it again from the home list and
        // dismisses the prompts, so the zones are read fresh from the robot.
        reopen();
        JSONArray zones = raw().getJSONObject("data").getJSONArray("value");
        assertEquals(3, zones.size());
        // The second zone is the mop box, marked by forbidType mop.
        assertEquals("mop", zones.getJSONObject(1).getString("forbidType"));
        LaserTest.keptInPlace(saved, zones, pixel);
    }

    @Test
    public void switchToASavedMap() {
        MapView map = open();
        host.tapId("fl_selected_map");
        // Five saved maps are listed; switchToTheOtherMap gets the host and a getter for the map
        // currently shown.
        assertEquals(5, host.count("recyclerView"));
        LaserTest.switchToTheOtherMap(host, map::getMapId);
    }

    @Test
    public void renameAndUseASavedMap() {
        open();
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 3);
        assertTrue(host.current() instanceof com.melrovel.lvke.R3Series.MyMapActivity);
        assertEquals(5, host.count("rv_map_list"));
        // none of them is in use
        int other = 0;
        // Row 0 is used because none of the five maps is the one in use.
        host.tap(host.inItem("rv_map_list", other, R.id.iv_edit_map));
        host.type("et_name", "Upstairs");
        host.tap("Save");
        assertEquals("Upstairs", ((TextView) host.inItem("rv_map_list", other, R.id.tv_map_name)).getText().toString());
        host.tap(host.inItem("rv_map_list", other, R.id.fl_edit_map));
        host.tapId("btn_ok");
        // The in-use marker is checked six seconds after confirming the switch.
        host.waitSeconds(6);
        assertTrue(host.inItem("rv_map_list", other, R.id.tv_current_map).isShown());
    }

    @Test
    public void saveTheNewMapInPlaceOfAnOldOne() {
        open();
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 3);
        // tv_maximum shows that the saved-map list is full, so saving opens ReplaceMapActivity to
        // pick a map to overwrite.
        assertTrue(host.findId("tv_maximum").isShown());
        host.tapId("fl_save_map");
        host.tapId("btn_ok");
        assertTrue(host.current() instanceof ReplaceMapActivity);
        host.tap(host.inItem("rv_map_list", 0, R.id.fl_edit_map));
        host.tapId("btn_ok");
        assertTrue(host.current() instanceof com.melrovel.lvke.R3Series.MyMapActivity);
        // After replacing row 0 the count stays at five and the new-map row is hidden.
        assertEquals(5, host.count("rv_map_list"));
        assertFalse(host.current().findViewById(R.id.ll_new_map).isShown());
    }

    private void openSettings() {
        open();
        host.tapId("lay_setting");
        assertTrue(host.current() instanceof LaserDeviceDetailActivity);
    }

    @Test
    public void addAScheduleWithItsMode() {
        openSettings();
        host.tapId("lay_appointment");
        host.tap("Add");
        assertTrue(host.current() instanceof LaserAppointmentSettingActivity);
        host.tapId("lay_week");
        // Picks the first weekday in the list before adding the time.
        host.tapItem("recyclerview", 0);
        host.tapId("tv_add");
        host.tapId("lay_suction_setting");
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(3));
        host.tapId("btn_ok");
        host.tap("Save");
        assertTrue(host.current() instanceof LaserAppointmentActivity);
        assertEquals(1, host.count("recyclerView"));
        JSONArray schedules = raw().getJSONObject("data").getJSONArray("value");
        // Suction child 3 is stored in the schedule as workNoisy max, read from the first entry of
        // the dp 127 answer.
        assertEquals("max", schedules.getJSONObject(0).getString("workNoisy"));
    }

    @Test
    public void doNotDisturb() {
        openSettings();
        host.tapId("lay_disturb");
        // Do-not-disturb starts at 22:00; flipping the switch sends the setting with unlock true.
        assertEquals("22:00", host.text("tv_start_time"));
        host.tapId("switch_button");
        JSONObject quiet = raw().getJSONObject("data").getJSONArray("value").getJSONObject(0);
        assertEquals(true, quiet.getBoolean("unlock"));
    }

    @Test
    public void noGoAreasFromTheSettings() {
        openSettings();
        host.tapId("lay_forbid");
        assertTrue(host.current() instanceof com.melrovel.lvke.R3Series.VirtualWallActivity);
    }

    @Test
    public void volume() {
        openSettings();
        host.tapId("lay_voice");
        assertTrue(host.current() instanceof com.melrovel.lvke.R3Series.VolumeActivity);
        host.tap(((ViewGroup) host.findId("volume_selected")).getChildAt(2));
        // Volume child 2 is sent as 9 on dp 114. The dp must hold an Integer, because assertEquals
        // compares a boxed Integer 9 with equals.
        assertEquals(9, dps().get("114"));
    }

    /** On a phone's graphics: the record's map shows its room names. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cleanRecordWithItsMap() throws InterruptedException {
        openSettings();
        host.tapId("lay_device_record");
        host.tapItem("recyclerView", 0);
        assertTrue(host.current() instanceof CleanRecordDetailsActivity);
        // The first record's map carries sweep 12, and drawn must report a non-zero amount for the
        // map view.
        assertEquals(12, ((MapView) host.findId("laserMap")).getMapData().data.sweep);
        assertTrue(LaserTest.drawn(host, host.findId("laserMap"), null) > 0);
    }

    @Test
    public void remoteControlAndConsumables() {
        openSettings();
        host.tapId("lay_remote_control");
        host.tapId("iv_left");
        // Each arrow sends its direction on dp 111; back then returns to the settings page.
        assertEquals("left", dps().get("111"));
        host.back();
        host.tapId("lay_consumable");
        host.tapId("tv_reset_brush");
        host.tap("Confirm");
        // The side-brush reset is sent on dp 115 only after Confirm.
        assertEquals("resetsidebrush", dps().get("115"));
    }

    @Test
    public void deviceIpAndShare() {
        openSettings();
        host.tapId("lay_device_ip");
        assertTrue(host.current() instanceof DeviceIPActivity);
        // The shown IP must match the one StandInCloud holds for the device.
        assertEquals(StandInCloud.get().device(R3).getIp(), host.text("tv_ip"));
        host.back();
        host.tapId("lay_device_share");
        assertTrue(host.current() instanceof ShareDeviceActivity);
    }

    @Test
    public void firmwareUpdateOnTheDockThenTheBleScreen() {
        openSettings();
        host.tapId("lay_ota");
        // The power tip appears first; the update screen opens only after the robot has reached
        // its dock.
        host.findText(host.current().getString(R.string.laser_power_tips));
        host.tapId("btn_ok");
        // sent to its dock, the robot gets there after a while
        host.back();
        host.tapId("lay_charge");
        // Ten seconds are given for the robot to reach the dock before the update entry is tried
        // again.
        host.waitSeconds(10);
        host.tapId("lay_setting");
        host.tapId("lay_ota");
        assertTrue(host.current() instanceof OTAUpDataActivity);
        host.tapId("btn_update");
        // Four seconds for the update to finish, then two back presses return to the robot's home
        // screen.
        host.waitSeconds(4);
        host.back();
        host.back();
        // with no update left the firmware entry opens the Bluetooth update screen
        host.tapId("lay_setting");
        host.tapId("lay_ota");
        // The same entry now opens the Bluetooth update screen, not OTAUpDataActivity.
        assertTrue(host.current() instanceof BLEOTAUpDataActivity);
    }
}
