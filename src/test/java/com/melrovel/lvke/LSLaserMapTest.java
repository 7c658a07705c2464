package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.melrovel.lvke.lslaser.LSLaserCustomPatternActivity;
import com.melrovel.lvke.lslaser.LSLaserDeviceActivity;
import com.melrovel.lvke.lslaser.LSLaserRoomEditActivity;
import com.melrovel.lvke.lslaser.VirtualWallActivity;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.utils.ParseUtils;
import com.tuya.smart.home.sdk.StandInCloud;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map edits of the LS laser robots (LSMapEditDialog and its screens), from the robot's home screen. */
@RunWith(RobolectricTestRunner.class)
public class LSLaserMapTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Logs in, opens the robot ls-01 and picks item n of its map edit dialog. */
    private void edit(int n) {
        host.startLoggedIn();
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("ls-01"));
        host.tapId("lay_map_edit");
        host.tapItem("rv_map_edit", n);
    }

    private byte[] frame() {
        return ParseUtils.hex2byte((String) StandInCloud.get().dps("ls-01").get("15"));
    }

    private LSLaserMapView map() {
        return (LSLaserMapView) host.findId("laserMap");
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
    public void suctionAndWaterOfARoom() {
        edit(2);
        assertTrue(host.current() instanceof LSLaserCustomPatternActivity);
        host.touch("laserMap", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        host.tap(((ViewGroup) host.findId("ms_suction")).getChildAt(2));
        host.tap(((ViewGroup) host.findId("ms_drag_water")).getChildAt(0));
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
    public void addAVirtualWall() {
        edit(0);
        assertTrue(host.current() instanceof VirtualWallActivity);
        // the map arrives a second after the screen opens
        host.waitSeconds(1);
        host.tapId("lay_virtual_wall");
        // the first time it explains the walls and zones
        host.tapId("tv_i_know");
        assertEquals(1, map().getForbidCount());
        host.tap("Save");
        // the robot reports its walls (command 73): the home map shows the one wall
        assertTrue(host.current() instanceof LSLaserDeviceActivity);
        assertEquals(1, map().getForbidCount());
    }
}
