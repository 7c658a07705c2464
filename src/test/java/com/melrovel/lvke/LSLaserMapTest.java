package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrovel.lvke.lslaser.LSLaserCustomPatternActivity;
import com.melrovel.lvke.lslaser.LSLaserDeviceActivity;
import com.melrovel.lvke.lslaser.LSLaserMyMapActivity;
import com.melrovel.lvke.lslaser.LSLaserReplaceMapActivity;
import com.melrovel.lvke.lslaser.LSLaserRoomEditActivity;
import com.melrovel.lvke.lslaser.VirtualWallActivity;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.lslaser.widget.LSLaserRoomView;
import com.melrovel.lvke.utils.ParseUtils;
import com.tuya.smart.home.sdk.StandInCloud;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map edits of the LS laser robots (LSMapEditDialog and its screens) and their saved maps. */
@RunWith(RobolectricTestRunner.class)
public class LSLaserMapTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Logs in, opens the robot ls-01 and picks item n of its map edit dialog. */
    private void edit(int n) {
        host.startLoggedIn();
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("ls-01"));
        host.settleUntil(() -> map().getMapData() != null);
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", n);
    }

    private byte[] frame() {
        return ParseUtils.hex2byte((String) StandInCloud.get().dps("ls-01").get("15"));
    }

    private LSLaserMapView map() {
        return host.current().findViewById(R.id.laserMap);
    }

    /** A finger taps the bedroom (cells 23 to 34 across; the living room is the middle). */
    private void tapBedroom() {
        host.touchAt("laserMap", map().getLeftX() + 29 * map().getMultiple(), map().getTopY() + 15 * map().getMultiple());
    }

    @Test
    public void renameARoom() {
        edit(1);
        assertTrue(host.current() instanceof LSLaserRoomEditActivity);
        host.touch("laserMap", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        host.tapId("lay_area_reset_name");
        host.tapId("tv_room_kitchen");
        // the robot names the room (command 36, answered with 37) and sends its new map
        assertEquals(37, frame()[3]);
        assertEquals("Kitchen", map().getMapData().getRoomPropertiesList().get(0).getRoomName());
    }

    @Test
    public void suctionAndWaterOfEachRoom() {
        edit(2);
        assertTrue(host.current() instanceof LSLaserCustomPatternActivity);
        host.touch("laserMap", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(2));
        host.tap(((ViewGroup) host.findId("ms_drag_water")).getChildAt(0));
        host.tapId("btn_ok");
        // each room needs its suction before the settings can be saved
        tapBedroom();
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(1));
        host.tapId("btn_ok");
        host.tap("Save");
        assertTrue(host.current() instanceof LSLaserDeviceActivity);
        // the robot keeps them (command 34): the room shows strong suction (3) and low water (1)
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", 2);
        assertEquals("3", map().getFanModelMap().get("1"));
        assertEquals(1, map().getMapData().getRoomPropertiesList().get(0).getWaterLevel());
    }

    @Test
    public void splitARoom() {
        edit(1);
        host.touch("laserMap", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        // the split line is placed where the map's drawing threads (in real time) put the chosen room
        LSLaserRoomView rooms = map().findViewById(R.id.layout_room);
        host.settleUntil(() -> rooms.splitY > 0 && map().mLaserMapView.endX > 0);
        host.tapId("lay_area_segment");
        host.tapId("layout_split_ok");
        // the robot splits the living room along the line (command 28, answered with 29) and sends its new map
        assertEquals(29, frame()[3]);
        assertEquals(1, frame()[4]);
        assertEquals(3, map().getMapData().getRoomPropertiesList().size());
        assertTrue(host.findId("layout_bottom").isShown());
    }

    @Test
    public void mergeTwoRooms() {
        edit(1);
        host.touch("laserMap", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        tapBedroom();
        host.tapId("lay_area_merge");
        host.tapId("layout_split_ok");
        // the robot merges the bedroom into the living room (command 30, answered with 31)
        assertEquals(31, frame()[3]);
        assertEquals(1, frame()[4]);
        assertEquals(1, map().getMapData().getRoomPropertiesList().size());
        assertEquals("Living room", map().getMapData().getRoomPropertiesList().get(0).getRoomName());
    }

    @Test
    public void aMergeNeedsTwoRooms() {
        edit(1);
        host.touch("laserMap", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        tapBedroom();
        host.tapId("lay_area_merge");
        // the bedroom is let go again before the merge is confirmed: nothing goes to the robot
        tapBedroom();
        host.tapId("layout_split_ok");
        Object sent = StandInCloud.get().dps("ls-01").get("15");
        assertTrue(sent == null || frame()[3] != 31);
    }

    @Test
    public void addAVirtualWall() throws InterruptedException {
        edit(0);
        assertTrue(host.current() instanceof VirtualWallActivity);
        // the map arrives a second after the screen opens, and is drawn and laid out before a wall is added
        host.waitSeconds(1);
        LaserTest.letTheMapDraw();
        host.settle();
        host.tapId("lay_virtual_wall");
        // the first time it explains the walls and zones
        host.tapId("tv_i_know");
        assertEquals(1, map().getForbidCount());
        host.tap("Save");
        // the robot reports its walls (command 73): the home map shows the one wall
        assertTrue(host.current() instanceof LSLaserDeviceActivity);
        assertEquals(1, map().getForbidCount());
    }

    /** Logs in, opens the robot ls-01 and its saved maps from its settings. */
    private RecyclerView myMaps() {
        host.startLoggedIn();
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("ls-01"));
        host.settleUntil(() -> map().getMapData() != null);
        host.tapId("iv_setting");
        host.tapId("lay_my_map");
        assertTrue(host.current() instanceof LSLaserMyMapActivity);
        return (RecyclerView) host.findId("rv_map_list");
    }

    /** The action (load, replace) of the saved map at position n. */
    private void tapMapAction(RecyclerView list, int n) {
        host.tap(list.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.fl_edit_map));
        host.tap("OK");
    }

    private String mapName(RecyclerView list, int n) {
        return ((TextView) list.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.tv_map_name)).getText().toString();
    }

    private boolean isCurrent(RecyclerView list, int n) {
        return list.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.tv_current_map).isShown();
    }

    @Test
    public void saveTheMapAndLoadASavedOne() {
        RecyclerView list = myMaps();
        assertEquals(1, list.getAdapter().getItemCount());
        host.tapId("fl_save_map");
        // the robot saves its map (0x2A, answered 0x2B): the list shows it as the current one
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(isCurrent(list, 0));
        assertFalse(isCurrent(list, 1));
        tapMapAction(list, 1);
        // the robot loads the saved map 2 (0x2E, answered 0x2F) and sends it as its map; the list
        // reloads 3 s later
        host.waitSeconds(3);
        assertFalse(isCurrent(list, 0));
        assertTrue(isCurrent(list, 1));
    }

    @Test
    public void aNewMappingIsANewMapToSave() {
        myMaps();
        host.tapId("fl_save_map");
        // after a map reset the robot maps its home anew: a new map, which the list offers to save
        host.back();
        host.tapId("lay_reset_map");
        host.tap("Confirm");
        host.back();
        host.settleUntil(() -> map().getMapData().getMap_id() == 255);
        host.tapId("lay_mapping");
        host.settleUntil(() -> map().getMapData().getMap_id() != 255);
        host.tapId("iv_setting");
        host.tapId("lay_my_map");
        host.tapId("fl_save_map");
        assertEquals(3, host.count("rv_map_list"));
    }

    @Test
    public void aSixthMapReplacesASavedOne() {
        for (int i = 0; i < 4; i++) {
            StandInCloud.get().addSweeperRecord("ls-01", true, "ls-01/savedmap-2,ls-01/savedmap-2", "Old " + i, "");
        }
        RecyclerView list = myMaps();
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(host.findId("tv_maximum").isShown());
        host.tapId("fl_save_map");
        host.tap("Go replace");
        assertTrue(host.current() instanceof LSLaserReplaceMapActivity);
        RecyclerView replace = (RecyclerView) host.findId("rv_map_list");
        String replaced = mapName(replace, 0);
        tapMapAction(replace, 0);
        // the robot deletes that map (0x2C) and saves its own (0x2A)
        assertTrue(host.current() instanceof LSLaserMyMapActivity);
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            assertFalse(replaced.equals(mapName(list, i)));
        }
        assertTrue(isCurrent(list, 0));
    }
}
