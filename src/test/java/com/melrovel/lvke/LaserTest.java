/*
 * Robolectric tests drive the laser robots' home screen, map editors, saved-map lists and settings
 * through AppHost, then check what the StandInCloud fake holds for each robot: plain data points,
 * or dp 127, whose hex value decodes to the JSON answer to the screen's last room or map request.
 * Each test first calls open (or a helper built on it), which logs in, taps the robot's row and
 * closes two prompts. tapCell turns a cell of the robot's grid into a screen touch. Tests marked
 * NATIVE need real graphics, because drawn reads the pixels of a rendered bitmap. LSLaserMapTest
 * reuses letTheMapDraw.
 */
package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.lvke.activity.CleanRecordDetailsActivity;
import com.melrovel.lvke.activity.DeviceIPActivity;
import com.melrovel.lvke.activity.LaserAppointmentActivity;
import com.melrovel.lvke.activity.LaserAppointmentSettingActivity;
import com.melrovel.lvke.activity.LaserDeviceDetailActivity;
import com.melrovel.lvke.activity.LaserInstructionPDFActivity;
import com.melrovel.lvke.activity.LaserRoomEditActivity;
import com.melrovel.lvke.activity.MachineLaserActivity;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.activity.MyMapActivity;
import com.melrovel.lvke.activity.ReplaceMapActivity;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.utils.CommonUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.ThreadPool;
import com.melrovel.lvke.widget.MapView;
import com.tuya.smart.home.sdk.StandInCloud;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The home screen of the laser robots D800 and W0200 (MachineLaserActivity), opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class LaserTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own AppHost and starts
     * from a fresh login rather than from another test's screens.
     */
    @Rule
    public final AppHost host = new AppHost();

    /** Logs in, opens the robot from the home list and closes the two update prompts it shows. */
    private void open(String devId) {
        host.startLoggedIn();
        // The row tapped is the robot's position among home 1001's device ids, so the test relies
        // on the home list showing its rows in that order.
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf(devId));
        // The screen type is checked before the prompts are closed; the two backs after it must
        // close only the prompts and leave MachineLaserActivity on top.
        assertTrue(host.current() instanceof MachineLaserActivity);
        host.back();
        host.back();
    }

    private Map<String, Object> dps(String devId) {
        return StandInCloud.get().dps(devId);
    }

    /** The JSON command the robot last got on dp 127 is answered there; this is the command's answer, decoded. */
    private JSONObject raw(String devId) {
        // Several screens answer on dp 127, so this reads only the most recent answer; a test must
        // call it right after the action whose answer it wants.
        return JSON.parseObject(HexTools.hexStringToString((String) dps(devId).get("127")));
    }

    @Test
    public void cleanPauseResumeAndDock() {
        open("d800-01");
        assertTrue(host.findId("laserMap").isShown());
        host.tapId("lay_clean");
        assertEquals("smart", dps("d800-01").get("104"));
        assertEquals("totaling", dps("d800-01").get("105"));
        // The same button cycles the clean: the second tap sets dp 102 to true and the state reads
        // Pause, and the third sets dp 102 back to false, returning dp 105 to "totaling".
        host.tapId("lay_clean");
        assertEquals(true, dps("d800-01").get("102"));
        assertEquals("Pause", host.text("tv_state"));
        host.tapId("lay_clean");
        assertEquals(false, dps("d800-01").get("102"));
        assertEquals("totaling", dps("d800-01").get("105"));
        // Docking waits for btn_ok; only after it do dp 101 become false, dp 103 true and dp 105
        // "tocharge".
        host.tapId("lay_charge");
        host.tapId("btn_ok");
        assertEquals(false, dps("d800-01").get("101"));
        assertEquals(true, dps("d800-01").get("103"));
        assertEquals("tocharge", dps("d800-01").get("105"));
    }

    @Test
    public void cleanOneRoom() {
        open("d800-01");
        // Room mode has to be on before the touch, or the touch picks no room and the clean is not
        // a room clean.
        host.tapId("tv_room_clean");
        // the middle of the map is in the second room (id 11)
        host.touch("laserMap", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        host.tapId("lay_clean");
        assertEquals("selectroom", dps("d800-01").get("105"));
    }

    @Test
    public void cleanADrawnZone() {
        open("d800-01");
        host.tapId("tv_blocks_to_clean");
        host.tapId("lay_clean");
        assertEquals("zone", dps("d800-01").get("104"));
        assertEquals("areaing", dps("d800-01").get("105"));
    }

    @Test
    public void cleanASpotOnTheMap() {
        open("d800-01");
        host.tapId("tv_iv_design_cleaning");
        // The spot dialog's text is read before it closes, because squareOn takes the square's
        // side from the first number in it.
        String said = host.text("tv_spot");
        host.tap("Choose a spot on the map");
        // Cell (15, 20) becomes the spot; squareOn then checks, within 50 mm, that the spot view's
        // corners are centred there and sized as the dialog said.
        tapCell(15, 20);
        MapView map = (MapView) host.findId("laserMap");
        squareOn(map.getSpotViewPosition().vertexs, map.getMapData(), 15, 20, said);
        host.tapId("lay_clean");
        assertEquals("pose", dps("d800-01").get("104"));
        assertEquals("pointing", dps("d800-01").get("105"));
    }

    @Test
    public void cleanAroundTheRobot() {
        open("w0200-01");
        host.tapId("tv_iv_design_cleaning");
        host.tap("Clean around the robot");
        assertEquals("curpointing", dps("w0200-01").get("104"));
        assertEquals("curpointing", dps("w0200-01").get("105"));
    }

    @Test
    public void addASecondZoneAfterTheGuide() {
        open("d800-01");
        host.tapId("tv_blocks_to_clean");
        host.tapId("lay_add_area");
        host.tap("Got it");
        host.tapId("lay_add_area");
        host.tapId("lay_clean");
        assertEquals("areaing", dps("d800-01").get("105"));
        // the robot's room data, asked for with its new map, holds both zones
        assertEquals(2, raw("d800-01").getJSONObject("data").getJSONArray("value").size());
    }

    @Test
    public void suctionAndWater() {
        open("d800-01");
        host.tapId("lay_suction");
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(3));
        host.tap(((ViewGroup) host.findId("ms_drag_water")).getChildAt(2));
        host.tapId("btn_ok");
        assertEquals("max", dps("d800-01").get("109"));
        assertEquals("high", dps("d800-01").get("110"));
        host.tapId("lay_suction");
        host.tapId("sw_laser_mop");
        host.tapId("btn_ok");
        assertEquals("mop", dps("d800-01").get("109"));
    }

    /** On a phone's graphics: the switcher's rows show their maps' room names. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchToASavedMap() throws InterruptedException {
        open("d800-01");
        // A method reference rather than a saved int, so every call reads the map id the home
        // screen shows now; switchToTheOtherMap polls it while waiting for the switch.
        IntSupplier inUse = ((MapView) host.findId("laserMap"))::getMapId;
        host.tapId("fl_selected_map");
        assertEquals(2, host.count("recyclerView"));
        // Row 0's own map view has to draw some visible pixel on its room layer; drawn waits for
        // the drawing threads first.
        assertTrue(drawn(host, host.inItem("recyclerView", 0, R.id.map_view), null) > 0);
        switchToTheOtherMap(host, inUse);
    }

    /**
     * In the open map switcher: each row shows its name and map; the robot loads the one not in use
     * and the home screen shows it.
     */
    static void switchToTheOtherMap(AppHost host, IntSupplier inUse) {
        // Picks the row whose map is not in use: if row 0 holds the map in use, other is 1,
        // otherwise 0.
        int other = ((MapView) host.inItem("recyclerView", 0, R.id.map_view)).getMapId() == inUse.getAsInt() ? 1 : 0;
        // Rows are named by position, so row 0 must read "Map1" and row 1 "Map2".
        assertEquals("Map" + (other + 1), ((TextView) host.inItem("recyclerView", other, R.id.tv_map_name)).getText().toString());
        int chosen = ((MapView) host.inItem("recyclerView", other, R.id.map_view)).getMapId();
        // A chosen id of 0 or equal to the current one would make the final check pass without any
        // switch, so both are ruled out first.
        assertTrue(chosen != 0 && chosen != inUse.getAsInt());
        host.tap(host.inItem("recyclerView", other, R.id.fl_switch_map));
        host.findText("Load this map? The robot uses it from now on.");
        host.tapId("btn_ok");
        // The home map updates only once the robot's new map arrives, so the test polls inUse
        // until it reports the chosen id.
        host.settleUntil(() -> inUse.getAsInt() == chosen);
        assertEquals(chosen, inUse.getAsInt());
    }

    /** The spot's corners: a square around the middle of cell (x, y), as wide as the dialog said (in metres, its first number). */
    static void squareOn(List<List<Integer>> corners, LaserMapBean map, int x, int y, String said) {
        // The first run of digits and dots is the side in metres; for a text holding "1.5", the
        // expected side is 1500 mm.
        Matcher side = Pattern.compile("[0-9.]+").matcher(said);
        assertTrue(side.find());
        LaserMapBean.Data d = map.data;
        // Corners 0 and 2 are opposite, so their mean is the square's centre; the cell centre in
        // mm is ((x + 0.5) * resolution + x_min) * 1000, e.g. x 15, resolution 0.05 and x_min -1
        // give -225 mm.
        assertEquals(((x + 0.5f) * d.resolution + d.x_min) * 1000, (corners.get(0).get(0) + corners.get(2).get(0)) / 2f, 50);
        assertEquals(((y + 0.5f) * d.resolution + d.y_min) * 1000, (corners.get(0).get(1) + corners.get(2).get(1)) / 2f, 50);
        // Corners 0 and 1 share an edge along x, so their x difference is the side length.
        assertEquals(Float.parseFloat(side.group()) * 1000, corners.get(1).get(0) - corners.get(0).get(0), 50);
    }

    /** Taps the map in the middle of cell (x, y) of the robot's grid (row 0 at the bottom). */
    private void tapCell(int x, int y) {
        MapView map = (MapView) host.findId("laserMap");
        View layer = map.findViewById(R.id.rl_map_layout);
        float m = map.getMultiple();
        // The grid counts rows from the bottom and the screen from the top, so y flips: with
        // height 40, y 15 and multiple 10, the touch is 245 px below the layer's top and (15.5 *
        // 10) px right of its left edge.
        host.touchAt("laserMap", layer.getLeft() + (x + 0.5f) * m, layer.getTop() + (map.getMapData().data.height - y - 0.5f) * m);
    }

    /** The rooms of the robot's room data (the answer to the screen's last room request). */
    private JSONArray rooms(String devId) {
        // The rooms sit under autoAreaValue, not value, which the zone, forbid and schedule
        // answers use.
        return raw(devId).getJSONObject("data").getJSONArray("autoAreaValue");
    }

    private void openRoomEdit(String devId) {
        open(devId);
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 1);
        assertTrue(host.current() instanceof LaserRoomEditActivity);
    }

    /** On a phone's graphics: the merged room stays chosen, and a split line across it cuts it in two. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mergeTwoRoomsThenSplitThem() throws InterruptedException {
        openRoomEdit("d800-01");
        assertEquals(2, rooms("d800-01").size());
        // Tapping a cell in each of the two rooms selects both, which the merge needs; after it
        // the room data holds one room.
        tapCell(10, 15);
        tapCell(30, 15);
        host.tapId("lay_area_merge");
        assertEquals(1, rooms("d800-01").size());
        // The split line goes where the drawing threads put the selected room, so they must finish
        // before the split is asked for.
        letTheMapDraw();
        host.tapId("lay_area_segment");
        host.tapId("layout_split_ok");
        // The room count comes from the split's answer; the cells come later, so the next check
        // polls instead of reading them once.
        assertEquals(2, rooms("d800-01").size());
        // the new map comes a moment later, from the cloud's files
        assertTrue(host.settleUntil(() -> eachRoomHasCells(rooms("d800-01"), ((MapView) host.findId("laserMap")).getMapData())));
    }

    /**
     * Lets the map views finish drawing the selection: they draw on threads of their own, in real
     * time, and the split line is placed where the drawing put the selected room.
     */
    static void letTheMapDraw() throws InterruptedException {
        CountDownLatch drawn = new CountDownLatch(1);
        // The latch opens only when the pool runs this task; the 10 s bound fails the test instead
        // of hanging it, and the 300 ms sleep gives drawing that runs in real time a moment to
        // finish.
        ThreadPool.getInstance().run(drawn::countDown);
        assertTrue(drawn.await(10, TimeUnit.SECONDS));
        Thread.sleep(300);
    }

    /**
     * How many pixels of a map's room layer (names, bubbles, badges), as last drawn, are not
     * see-through (color null) or are of this colour; the picture is the layer's size, so nothing
     * scales it off the rooms. It needs a phone's graphics.
     */
    static int drawn(AppHost host, View map, Integer color) throws InterruptedException {
        letTheMapDraw();
        host.settle();
        ImageView layer = map.findViewById(R.id.layout_room);
        Bitmap picture = ((BitmapDrawable) layer.getDrawable()).getBitmap();
        // Layer and bitmap must match in size, so each counted pixel is one screen pixel and no
        // scaling blends or drops the room art.
        assertEquals(layer.getWidth(), picture.getWidth());
        assertEquals(layer.getHeight(), picture.getHeight());
        int n = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int pixel = picture.getPixel(x, y);
                // With no colour, any pixel whose alpha is not zero counts; with a colour, only an
                // exact ARGB match counts, so blended edge pixels are left out.
                n += (color == null ? Color.alpha(pixel) != 0 : pixel == color) ? 1 : 0;
            }
        }
        return n;
    }

    /** On a phone's graphics: the home map draws its rooms' names. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMapShowsItsRoomNames() throws InterruptedException {
        open("d800-01");
        assertTrue(drawn(host, host.findId("laserMap"), null) > 0);
    }

    /** Whether each room of the robot's room data keeps cells in the map the screen shows. */
    static boolean eachRoomHasCells(JSONArray rooms, LaserMapBean map) {
        // The decoded map is two hex digits per cell, and a room's cells carry its id in that
        // form.
        String cells = CommonUtils.decodeMap(map);
        for (int i = 0; i < rooms.size(); i++) {
            // The id is formatted as two upper-case hex digits, e.g. id 11 becomes "0B", to match
            // the cell string.
            String id = String.format("%02X", rooms.getJSONObject(i).getIntValue("id"));
            boolean found = false;
            // The search steps two characters at a time so it matches only whole cells: in "1B0C",
            // "B0" would match at offset 1 across two cells, which this skips.
            for (int c = 0; c < cells.length() && !found; c += 2) {
                found = cells.startsWith(id, c);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void renameARoom() {
        openRoomEdit("d800-01");
        tapCell(10, 15);
        host.tapId("lay_area_reset_name");
        host.tap("Bedroom");
        // The room data is read from the answer to the editor's room request, so the editor is
        // opened again to fetch the name the robot now keeps.
        host.back();
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 1);
        assertEquals("Bedroom", rooms("d800-01").getJSONObject(0).getString("name"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void customPatternPerRoom() throws InterruptedException {
        open("d800-01");
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 2);
        tapCell(10, 15);
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(3));
        host.tapId("btn_ok");
        // Waiting a second lets the saved setting reach the room before its badge is drawn.
        host.waitSeconds(1);
        // the room shows its settings on their badge (the orange placeholder art)
        assertTrue(drawn(host, host.findId("laserMap"), 0xFFFB8C00) > 0);
        tapCell(30, 15);
        host.tapId("btn_ok");
        host.tap("Save");
        // Save sets dp 144 to true and goes back to the home screen.
        assertEquals(true, dps("d800-01").get("144"));
        assertTrue(host.current() instanceof MachineLaserActivity);
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 1);
        // The editor is opened again for fresh room data; child 3 of ms_suction is "max", as
        // suctionAndWater shows for dp 109.
        assertEquals("max", rooms("d800-01").getJSONObject(0).getString("fanLevel"));
    }

    @Test
    public void virtualWallAndNoGoBox() {
        open("d800-01");
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 0);
        host.tapId("lay_virtual_wall");
        host.tap("Got it");
        host.tapId("lay_mop_box");
        host.tap("Save");
        assertTrue(host.current() instanceof MachineLaserActivity);
        // the robot's map shows them at once, and a zone clean keeps them
        JSONArray saved = raw("d800-01").getJSONObject("data").getJSONArray("value");
        MapView map = (MapView) host.findId("laserMap");
        // One screen pixel in mm: a cell is resolution metres wide and multiple pixels on screen,
        // so resolution 0.05 and multiple 10 give 5 mm, the tolerance keptInPlace uses.
        float pixel = 1000 * map.getMapData().data.resolution / map.getMultiple();
        // Two shapes on the forbid layer: the wall and the mop box.
        assertEquals(2, ((ViewGroup) host.findId("layout_add_forbid")).getChildCount());
        host.tapId("tv_blocks_to_clean");
        host.tapId("lay_clean");
        // The shapes the home map shows, turned into JSON, must still match the saved ones within
        // a pixel.
        keptInPlace(saved, (JSONArray) JSON.toJSON(map.getForbidViewPosition()), pixel);
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 1);
        JSONArray zones = raw("d800-01").getJSONObject("data").getJSONArray("value");
        // keptInPlace compares only the first saved.size() entries, so the third entry here is not
        // checked against the saved shapes.
        assertEquals(3, zones.size());
        assertEquals("mop", zones.getJSONObject(1).getString("forbidType"));
        keptInPlace(saved, zones, pixel);
    }

    @Test
    public void aNoGoBoxIsNotStretchedPastTheMapsRightEdge() {
        open("d800-01");
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 0);
        host.tapId("lay_mop_box");
        host.tap("Got it");
        // the finger takes the box's resize corner (bottom right) past the right edge of the map
        ViewGroup layer = (ViewGroup) host.findId("layout_add_forbid");
        View box = layer.getChildAt(0);
        // The finger goes down 10 px inside the box's bottom-right corner, then moves and lifts 10
        // px past the layer's right edge.
        float[] xs = {box.getX() + box.getWidth() - 10, layer.getWidth() + 10, layer.getWidth() + 10};
        float y = box.getY() + box.getHeight() - 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Events are 50 ms apart on one gesture that started at time 0, as a real drag would
            // be.
            MotionEvent event = MotionEvent.obtain(0, i * 50, actions[i], xs[i], y, 0);
            layer.dispatchTouchEvent(event);
            event.recycle();
        }
        host.settle();
        // However far the finger went, the box's right edge must stay inside the layer.
        assertTrue(box.getX() + box.getWidth() <= layer.getWidth());
    }

    /**
     * The shapes saved first are still in the robot's room data, each corner within a pixel of the
     * map (in mm) of where it was: shown and saved again, they don't creep.
     */
    static void keptInPlace(JSONArray saved, JSONArray now, float pixel) {
        for (int i = 0; i < saved.size(); i++) {
            JSONArray was = saved.getJSONObject(i).getJSONArray("vertexs");
            JSONArray is = now.getJSONObject(i).getJSONArray("vertexs");
            // Each shape keeps its vertex count, and each coordinate may move by at most one
            // screen pixel in mm.
            assertEquals(was.size(), is.size());
            for (int v = 0; v < was.size(); v++) {
                assertEquals(was.getJSONArray(v).getIntValue(0), is.getJSONArray(v).getIntValue(0), pixel);
                assertEquals(was.getJSONArray(v).getIntValue(1), is.getJSONArray(v).getIntValue(1), pixel);
            }
        }
    }

    private void openMyMaps(String devId) {
        open(devId);
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 3);
        assertTrue(host.current() instanceof MyMapActivity);
    }

    /** The item of the saved maps list that is not the map in use (the D800 has two, one in use). */
    private int otherMap() {
        // If row 0 shows the current-map badge, the other map is row 1; otherwise it is row 0.
        return host.inItem("rv_map_list", 0, R.id.tv_current_map).isShown() ? 1 : 0;
    }

    @Test
    public void renameAndUseASavedMap() {
        openMyMaps("d800-01");
        assertEquals(2, host.count("rv_map_list"));
        int other = otherMap();
        host.tap(host.inItem("rv_map_list", other, R.id.iv_edit_map));
        host.type("et_name", "Upstairs");
        host.tap("Save");
        assertEquals("Upstairs", ((TextView) host.inItem("rv_map_list", other, R.id.tv_map_name)).getText().toString());
        host.tap(host.inItem("rv_map_list", other, R.id.fl_edit_map));
        host.tapId("btn_ok");
        // The badge moves only once the list reloads after the load, so the test waits six seconds
        // first.
        host.waitSeconds(6);
        assertTrue(host.inItem("rv_map_list", other, R.id.tv_current_map).isShown());
    }

    @Test
    public void savedMapsShowWhenOneMapFileIsGone() {
        // The extra record names a map file that is missing; the list must still show two rows
        // rather than fail on it.
        StandInCloud.get().addSweeperRecord("d800-01", true, "d800-01/path,d800-01/gone", "", "");
        openMyMaps("d800-01");
        assertEquals(2, host.count("rv_map_list"));
    }

    @Test
    public void deleteASavedMap() {
        openMyMaps("d800-01");
        int other = otherMap();
        // In Edit mode the row's button deletes the map once btn_ok confirms it, leaving one row.
        host.tap("Edit");
        host.tap(host.inItem("rv_map_list", other, R.id.fl_edit_map));
        host.tapId("btn_ok");
        assertEquals(1, host.count("rv_map_list"));
    }

    @Test
    public void saveTheNewMapInPlaceOfAnOldOne() {
        openMyMaps("w0200-01");
        // Five saved maps is the limit here: tv_maximum shows, and saving leads to
        // ReplaceMapActivity instead.
        assertEquals(5, host.count("rv_map_list"));
        assertTrue(host.findId("tv_maximum").isShown());
        host.tapId("fl_save_map");
        host.tapId("btn_ok");
        assertTrue(host.current() instanceof ReplaceMapActivity);
        host.tap(host.inItem("rv_map_list", 0, R.id.fl_edit_map));
        host.tapId("btn_ok");
        assertTrue(host.current() instanceof MyMapActivity);
        // Replacing row 0 keeps the count at five, and ll_new_map hides because the robot's
        // current map is now a saved one.
        assertEquals(5, host.count("rv_map_list"));
        // the new map is saved now, and in use
        assertFalse(host.current().findViewById(R.id.ll_new_map).isShown());
    }

    private void openSettings(String devId) {
        open(devId);
        host.tapId("lay_setting");
        assertTrue(host.current() instanceof LaserDeviceDetailActivity);
    }

    @Test
    public void switchesOfAD800() {
        openSettings("d800-01");
        host.tapId("switch_automatic_charging");
        assertEquals(false, dps("d800-01").get("137"));
        host.tapId("wall_clean_switch_icon");
        assertEquals(true, dps("d800-01").get("143"));
        // deep cleaning turns edge cleaning off
        host.tapId("depth_clean_switch_icon");
        assertEquals(true, dps("d800-01").get("142"));
        assertEquals(false, dps("d800-01").get("143"));
    }

    @Test
    public void mopSwitchesOfAW0200() {
        openSettings("w0200-01");
        host.tapId("switch_mop");
        assertEquals("mop", dps("w0200-01").get("109"));
        host.tapId("switch_avoid_rug");
        assertEquals(true, dps("w0200-01").get("163"));
    }

    /** A suction level the robot reports is not overwritten with "auto" as the mop switch follows it. */
    @Test
    public void aReportedSuctionLevelStays() {
        openSettings("w0200-01");
        host.tapId("switch_mop");
        // The robot reports a suction level after the mop switch was turned on; once the screen
        // settles, dp 109 must still hold it.
        StandInCloud.get().reportDps("w0200-01", "{\"109\":\"strong\"}");
        host.settle();
        assertEquals("strong", dps("w0200-01").get("109"));
    }

    @Test
    public void resetTheMapAndFindTheRobot() {
        openSettings("d800-01");
        host.tapId("lay_reset_map");
        host.tapId("btn_ok");
        assertEquals(true, dps("d800-01").get("129"));
        // the robot's map is empty now: the room editor finds no rooms on it
        host.back();
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 1);
        // The map reset sets dp 129; the room editor's next request must come back with an empty
        // room list.
        assertEquals(0, rooms("d800-01").size());
        host.back();
        host.tapId("lay_setting");
        host.tapId("lay_find_device");
        assertEquals(true, dps("d800-01").get("112"));
    }

    @Test
    public void remoteControl() {
        openSettings("d800-01");
        host.tapId("lay_remote_control");
        // iv_up gets a raw down and up rather than a click, and the down and up must leave dp 111
        // at "forward".
        host.touch("iv_up", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertEquals("forward", dps("d800-01").get("111"));
        host.tapId("iv_left");
        assertEquals("left", dps("d800-01").get("111"));
        host.tapId("ll_curpointing");
        assertEquals("curpointing", dps("d800-01").get("104"));
    }

    @Test
    public void dustStation() {
        openSettings("d800-01");
        host.tapId("lay_dust");
        host.tapId("sw_dust");
        assertEquals("1", dps("d800-01").get("136"));
    }

    @Test
    public void userManual() {
        openSettings("d800-01");
        host.tapId("lay_instructions");
        host.allowPermissions();
        assertTrue(host.current() instanceof LaserInstructionPDFActivity);
    }

    @Test
    public void addAWeeklyScheduleForOneRoom() {
        openSettings("d800-01");
        host.tapId("lay_appointment");
        host.tap("Add");
        assertTrue(host.current() instanceof LaserAppointmentSettingActivity);
        host.tapId("lay_week");
        // The first weekday row is chosen; then the room is picked by tapping cell (10, 15) on the
        // scope map.
        host.tapItem("recyclerview", 0);
        host.tapId("tv_add");
        host.tapId("lay_leaning_scope");
        tapCell(10, 15);
        host.tap("OK");
        host.tap("Save");
        assertTrue(host.current() instanceof LaserAppointmentActivity);
        assertEquals(1, host.count("recyclerView"));
        // the robot keeps the schedule with its do-not-disturb hours
        JSONArray schedules = raw("d800-01").getJSONObject("data").getJSONArray("value");
        // Two schedules: the new one and the do-not-disturb entry; 32400 s is 9 h after midnight,
        // and the picked room's tag is "10".
        assertEquals(2, schedules.size());
        assertEquals(32400, schedules.getJSONObject(0).getIntValue("startTime"));
        assertEquals("[\"10\"]", schedules.getJSONObject(0).getString("segmentTagIds"));
    }

    @Test
    public void doNotDisturb() {
        openSettings("d800-01");
        host.tapId("lay_disturb");
        assertEquals("22:00", host.text("tv_start_time"));
        host.tapId("switch_button");
        JSONObject quiet = raw("d800-01").getJSONObject("data").getJSONArray("value").getJSONObject(0);
        assertEquals(true, quiet.getBoolean("unlock"));
        // 79200 s is 22 h after midnight, the 22:00 the screen showed before the switch turned it
        // on.
        assertEquals(79200, quiet.getIntValue("startTime"));
    }

    /** In a half-hour zone the quiet hours are sent with the zone's exact offset. */
    @Test
    public void doNotDisturbInAHalfHourZone() {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30, 19800 s; the finally block restores the old zone so later
        // tests run in their usual one.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            openSettings("d800-01");
            host.tapId("lay_disturb");
            host.tapId("switch_button");
            List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("mmmmmmmmm");
            // The last message logged under this tag is the JSON sent to the robot, and its
            // data.timeZoneSec must equal the zone's offset in seconds.
            assertEquals(19800, JSON.parseObject(sent.get(sent.size() - 1).msg).getJSONObject("data").getIntValue("timeZoneSec"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void volumeAndVoicePack() {
        openSettings("d800-01");
        host.tapId("lay_voice");
        host.tap(((ViewGroup) host.findId("volume_selected")).getChildAt(2));
        // The third volume step writes 9 to dp 114.
        assertEquals(9, dps("d800-01").get("114"));
        // the first pack is in use; the robot fetches the second and speaks it
        host.tap("Download");
        assertEquals("2", dps("d800-01").get("133"));
        assertEquals("In use", ((TextView) host.inItem("rv_language_pack", 1, R.id.tv_state)).getText().toString());
    }

    @Test
    public void resetTheSideBrush() {
        openSettings("d800-01");
        host.tapId("lay_consumable");
        host.tapId("tv_reset_brush");
        host.tap("Confirm");
        assertEquals("resetsidebrush", dps("d800-01").get("115"));
    }

    /** On a phone's graphics: the record's map shows its room names. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cleanRecordWithItsMap() throws InterruptedException {
        openSettings("d800-01");
        host.tapId("lay_device_record");
        assertEquals(1, host.count("recyclerView"));
        host.tapItem("recyclerView", 0);
        assertTrue(host.current() instanceof CleanRecordDetailsActivity);
        // The record's map carries its own data (sweep 12), not the home map's.
        assertEquals(12, ((MapView) host.findId("laserMap")).getMapData().data.sweep);
        assertTrue(drawn(host, host.findId("laserMap"), null) > 0);
    }

    @Test
    public void renameAndNetworkInfoFromTheSettings() {
        openSettings("d800-01");
        host.tapId("lay_device_name");
        host.type("et_name", "Hall robot");
        host.tap("Save");
        assertEquals("Hall robot", StandInCloud.get().device("d800-01").getName());
        host.tapId("lay_device_ip");
        assertTrue(host.current() instanceof DeviceIPActivity);
        // The IP screen shows the address the cloud fake holds for the device.
        assertEquals(StandInCloud.get().device("d800-01").getIp(), host.text("tv_ip"));
        host.back();
        host.back();
        assertEquals("Hall robot", host.text("tv_device_name"));
    }

    @Test
    public void deleteTheRobot() {
        openSettings("w0200-01");
        host.tapId("tv_delete");
        host.tap("Confirm");
        assertFalse(StandInCloud.get().homeDeviceIds(1001).contains("w0200-01"));
        // Deleting drops the robot from home 1001's ids and returns to MainActivity.
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void roomCleaningWithoutARoomAsksForOne() {
        open("d800-01");
        host.tapId("tv_room_clean");
        host.tapId("lay_clean");
        // With room mode on but no room picked, the clean shows a prompt and sends nothing, so dp
        // 105 stays "idle".
        host.findText("Tap the rooms to clean on the map first.");
        assertEquals("idle", dps("d800-01").get("105"));
    }

    @Test
    public void draggingOverTheMapChoosesNoRoom() {
        open("d800-01");
        host.tapId("tv_room_clean");
        // a finger goes down in the living room and is lifted in the kitchen
        MapView map = (MapView) host.findId("laserMap");
        View layer = map.findViewById(R.id.rl_map_layout);
        float m = map.getMultiple();
        // Both ends lie on row 15: the finger goes down in cell 10 and lifts in cell 30, in
        // another room.
        float y = layer.getTop() + (map.getMapData().data.height - 15.5f) * m;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {layer.getLeft() + 10.5f * m, layer.getLeft() + 30.5f * m, layer.getLeft() + 30.5f * m};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(0, i * 50, actions[i], xs[i], y, 0);
            // Dispatched to the map view directly so that a MOVE comes between DOWN and UP; it is
            // a drag, and the map must choose no room from it.
            map.dispatchTouchEvent(event);
            event.recycle();
        }
        host.settle();
        host.tapId("lay_clean");
        host.findText("Tap the rooms to clean on the map first.");
        assertEquals("idle", dps("d800-01").get("105"));
    }

    @Test
    public void aBusyRobotIsStoppedBeforeItsMapIsEdited() {
        open("d800-01");
        host.tapId("lay_clean");
        host.tapId("tv_room_clean");
        // Room mode on a cleaning robot asks first; back dismisses the question without stopping
        // the robot.
        host.findText("The robot is busy. Stop the current task first?");
        host.back();
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 1);
        // Opening the room editor on the busy robot asks again; btn_ok stops it (dp 101 false, dp
        // 105 "idle") and leaves the home screen on top.
        host.tapId("btn_ok");
        assertEquals(false, dps("d800-01").get("101"));
        assertEquals("idle", dps("d800-01").get("105"));
        assertTrue(host.current() instanceof MachineLaserActivity);
    }

    @Test
    public void aFullDustBoxIsReported() {
        open("d800-01");
        // fault 17: bit 16 of the fault dp
        StandInCloud.get().reportDps("d800-01", "{\"122\":65536}");
        host.settle();
        host.findText("The dust box is full. Empty it.");
        host.tapId("btn_ok");
    }
}
