package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.lvke.R3Series.MachineLaserActivity;
import com.melrovel.lvke.R3Series.MapView;
import com.tuya.smart.home.sdk.StandInCloud;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen of the R3 laser robots (R3Series/MachineLaserActivity), opened from the home list; their map comes over P2P. */
@RunWith(RobolectricTestRunner.class)
public class R3LaserTest {

    private static final String R3 = "r3-01";

    @Rule
    public final AppHost host = new AppHost();

    /** Logs in, opens the robot from the home list, closes the two update prompts it shows and waits for its map. */
    private MapView open() {
        host.startLoggedIn();
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf(R3));
        assertTrue(host.current() instanceof MachineLaserActivity);
        host.back();
        host.back();
        MapView map = (MapView) host.findId("laserMap");
        host.settleUntil(() -> map.getMapData() != null);
        return map;
    }

    private Map<String, Object> dps() {
        return StandInCloud.get().dps(R3);
    }

    private String text(String idName) {
        return ((TextView) host.findId(idName)).getText().toString();
    }

    /** The JSON command the robot last got on dp 127 is answered there; this is the command's answer, decoded. */
    private JSONObject raw() {
        String hex = (String) dps().get("127");
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return JSON.parseObject(new String(b, StandardCharsets.UTF_8));
    }

    /** Taps the map in the middle of cell (x, y) of the robot's grid (row 0 at the bottom). */
    private void tapCell(int x, int y) {
        MapView map = (MapView) host.findId("laserMap");
        View layer = map.findViewById(R.id.rl_map_layout);
        float m = map.getMultiple();
        host.touchAt("laserMap", layer.getLeft() + (x + 0.5f) * m, layer.getTop() + (map.getMapData().data.height - y - 0.5f) * m);
    }

    @Test
    public void theMapArrivesOverP2P() {
        MapView map = open();
        assertEquals(44, map.getMapData().data.width);
        assertTrue(map.isAutoSplit());
        assertTrue(host.findId("laserMap").isShown());
    }

    @Test
    public void cleanPauseResumeAndDock() {
        open();
        host.tapId("lay_clean");
        assertEquals("smart", dps().get("104"));
        assertEquals("totaling", dps().get("105"));
        host.tapId("lay_clean");
        assertEquals(true, dps().get("102"));
        assertEquals("Pause", text("tv_state"));
        host.tapId("lay_clean");
        assertEquals(false, dps().get("102"));
        assertEquals("totaling", dps().get("105"));
        host.tapId("lay_charge");
        host.tapId("btn_ok");
        assertEquals(true, dps().get("103"));
        assertEquals("tocharge", dps().get("105"));
    }

    @Test
    public void cleanOneRoom() {
        open();
        host.tapId("tv_room_clean");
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
        open();
        host.tapId("tv_iv_design_cleaning");
        host.tap("Choose a spot on the map");
        host.touch("laserMap", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        host.tapId("lay_clean");
        assertEquals("pose", dps().get("104"));
        assertEquals("pointing", dps().get("105"));
    }
    @Test
    public void suctionAndWater() {
        open();
        host.tapId("lay_suction");
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(3));
        host.tap(((ViewGroup) host.findId("ms_drag_water")).getChildAt(2));
        host.tapId("btn_ok");
        assertEquals("max", dps().get("109"));
        assertEquals("high", dps().get("110"));
    }

    /** The rooms of the robot's room data (the answer to the screen's last room request). */
    private JSONArray rooms() {
        return raw().getJSONObject("data").getJSONArray("autoAreaValue");
    }

    /** Opens the room editor from the map edit menu; it draws the map it is handed a second later, then asks for the rooms. */
    private void roomEdit() {
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 1);
        assertTrue(host.current() instanceof com.melrovel.lvke.R3Series.LaserRoomEditActivity);
        MapView map = (MapView) host.findId("laserMap");
        host.settleUntil(() -> map.getMapData() != null);
        host.waitSeconds(1);
    }

    private void openRoomEdit() {
        open();
        roomEdit();
    }

    @Test
    public void mergeTwoRooms() {
        openRoomEdit();
        assertEquals(2, rooms().size());
        tapCell(10, 15);
        tapCell(30, 15);
        host.tapId("lay_area_merge");
        assertEquals(1, rooms().size());
    }

    @Test
    public void renameARoom() {
        openRoomEdit();
        tapCell(10, 15);
        host.tapId("lay_area_reset_name");
        host.tap("Bedroom");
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
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(3));
        host.tapId("btn_ok");
        host.waitSeconds(1);
        tapCell(30, 15);
        host.tapId("btn_ok");
        host.tap("Save");
        assertTrue(host.current() instanceof MachineLaserActivity);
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
        host.tap("Save");
        assertTrue(host.current() instanceof MachineLaserActivity);
        roomEdit();
        JSONArray zones = raw().getJSONObject("data").getJSONArray("value");
        assertEquals(2, zones.size());
        assertEquals("mop", zones.getJSONObject(1).getString("forbidType"));
    }
}
