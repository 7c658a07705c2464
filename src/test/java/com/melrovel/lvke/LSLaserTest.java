package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.melrovel.lvke.lslaser.LSLaserDeviceActivity;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.utils.ParseUtils;
import com.tuya.smart.home.sdk.StandInCloud;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen of the LS laser robots (LSLaserDeviceActivity), opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class LSLaserTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * Logs in and opens the robot from the home list (the one over P2P first offers its new
     * firmware: closed); its map has arrived.
     */
    private LSLaserMapView open(String devId) {
        host.startLoggedIn();
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf(devId));
        assertTrue(host.current() instanceof LSLaserDeviceActivity);
        LSLaserMapView map = host.current().findViewById(R.id.laserMap);
        host.settleUntil(() -> map.getMapData() != null);
        if (devId.startsWith("w0200p2p")) {
            host.back();
        }
        assertNotNull(map.getMapData());
        return map;
    }

    private Map<String, Object> dps(String devId) {
        return StandInCloud.get().dps(devId);
    }

    /** The last frame the robot has on dp 15. */
    private byte[] frame(String devId) {
        return ParseUtils.hex2byte((String) dps(devId).get("15"));
    }

    /** A finger taps the middle of the map (the room). */
    private void tapMap() {
        host.touch("laserMap", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    @Test
    public void bothRobotsShowTheirMapWithTheRoom() {
        LSLaserMapView map = open("ls-01");
        assertEquals(1, map.getMapData().getMap_id());
        assertEquals("Living room", map.getMapData().getRoomPropertiesList().get(0).getRoomName());
        host.back();
        // the other one comes over P2P
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("w0200p2p-01"));
        LSLaserMapView p2pMap = host.current().findViewById(R.id.laserMap);
        host.settleUntil(() -> p2pMap.getMapData() != null);
        // it offers its new firmware first
        host.back();
        map = (LSLaserMapView) host.findId("laserMap");
        assertEquals("Living room", map.getMapData().getRoomPropertiesList().get(0).getRoomName());
        assertTrue(host.findId("lay_wash").isShown());
    }

    @Test
    public void cleanPauseAndDock() {
        open("ls-01");
        host.tapId("lay_clean");
        assertEquals(true, dps("ls-01").get("1"));
        assertEquals("smart", dps("ls-01").get("4"));
        assertEquals("Pause", host.text("tv_clean"));
        host.tapId("lay_clean");
        assertEquals(true, dps("ls-01").get("2"));
        assertEquals("paused", dps("ls-01").get("5"));
        // a paused clean is ended before the robot goes back to its dock
        host.tapId("lay_charge");
        host.tap("Confirm");
        assertEquals(false, dps("ls-01").get("1"));
        assertEquals(true, dps("ls-01").get("3"));
        assertEquals("goto_charge", dps("ls-01").get("5"));
    }

    @Test
    public void cleanAZone() {
        open("ls-01");
        host.tapId("tv_blocks_to_clean");
        host.tapId("lay_clean");
        assertEquals("zone", dps("ls-01").get("4"));
        byte[] frame = frame("ls-01");
        // command 58: map 1, zone 1, one zone of 37 bytes
        assertEquals(58, frame[3]);
        assertEquals(1, frame[6]);
        assertEquals(1 + 2 + 37 + 1, frame[2]);
        assertEquals("zone_clean", dps("ls-01").get("5"));
    }

    @Test
    public void cleanASpotAndTwoRooms() {
        open("w0200p2p-01");
        host.tapId("tv_iv_design_cleaning");
        host.tapId("lay_refers_to_which");
        tapMap();
        host.tapId("lay_clean");
        assertEquals("pose", dps("w0200p2p-01").get("4"));
        assertEquals(22, frame("w0200p2p-01")[3]);
        assertEquals("goto_pos", dps("w0200p2p-01").get("5"));
        // the robot is busy: a room clean first ends the spot clean
        host.tapId("tv_room_clean");
        host.tap("Confirm");
        assertEquals(false, dps("w0200p2p-01").get("1"));
        host.tapId("tv_room_clean");
        tapMap();
        // and the bedroom, cells 23 to 34 across
        LSLaserMapView map = (LSLaserMapView) host.findId("laserMap");
        host.touchAt("laserMap", map.getLeftX() + 29 * map.getMultiple(), map.getTopY() + 15 * map.getMultiple());
        host.tapId("lay_clean");
        assertEquals("select_room", dps("w0200p2p-01").get("4"));
        byte[] frame = frame("w0200p2p-01");
        // command 20: map 1, two rooms, rooms 1 and 2
        assertEquals(20, frame[3]);
        assertEquals(2, frame[5]);
        assertEquals(1, frame[6]);
        assertEquals(2, frame[7]);
        // paused and sent to its dock, the robot ends the room clean and gets there after a while
        host.tapId("lay_clean");
        host.tapId("lay_charge");
        assertEquals("goto_charge", dps("w0200p2p-01").get("5"));
        host.waitSeconds(10);
        assertEquals("charging", dps("w0200p2p-01").get("5"));
        // so a spot clean asks nothing
        host.tapId("tv_iv_design_cleaning");
        assertTrue(host.findId("lay_refers_to_which").isShown());
    }

    @Test
    public void suctionAndWater() {
        open("w0200p2p-01");
        host.tapId("lay_suction");
        tapCell("ms_suction", 3);
        tapCell("ms_drag_water", 2);
        host.tapId("btn_ok");
        assertEquals("max", dps("w0200p2p-01").get("9"));
        assertEquals("high", dps("w0200p2p-01").get("10"));
    }

    /** Taps cell n of a suction or water selector. */
    private void tapCell(String idName, int n) {
        host.tap(((android.view.ViewGroup) host.findId(idName)).getChildAt(n));
    }

    @Test
    public void washTheMopAndMapAgainAfterAMapReset() {
        open("w0200p2p-01");
        host.tapId("lay_wash");
        assertEquals(true, dps("w0200p2p-01").get("110"));
        host.tapId("iv_setting");
        host.tapId("lay_reset_map");
        host.tap("Confirm");
        assertEquals(true, dps("w0200p2p-01").get("13"));
        host.back();
        LSLaserMapView map = (LSLaserMapView) host.findId("laserMap");
        host.settleUntil(() -> map.getMapData().getMap_id() == 255);
        assertEquals(255, map.getMapData().getMap_id());
        host.tapId("lay_mapping");
        assertEquals(true, dps("w0200p2p-01").get("104"));
        // a new map: the robot has had maps 1 and 2
        host.settleUntil(() -> map.getMapData().getMap_id() == 3);
        assertEquals(3, map.getMapData().getMap_id());
        assertFalse(host.current().findViewById(R.id.lay_mapping).isShown());
        assertEquals("mapping", dps("w0200p2p-01").get("5"));
        // the mapping ends on the dock after a while
        host.waitSeconds(20);
        assertEquals("charging", dps("w0200p2p-01").get("5"));
        assertEquals(host.current().getString(R.string.charging), host.text("tv_state"));
    }

    @Test
    public void aRobotThatGoesOfflineSaysSo() {
        open("ls-01");
        StandInCloud.get().setOnline("ls-01", false);
        host.settle();
        host.findText(host.current().getString(R.string.device_offline_tips));
        host.tapId("btn_ok");
        // an offline robot takes no command
        host.tapId("lay_clean");
        assertEquals(false, dps("ls-01").get("1"));
    }

    @Test
    public void aP2PRobotOfflineWhenOpenedSendsItsMapOnceOnline() {
        host.startLoggedIn();
        StandInCloud.get().setOnline("w0200p2p-01", false);
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf("w0200p2p-01"));
        LSLaserMapView map = host.current().findViewById(R.id.laserMap);
        assertNull(map.getMapData());
        StandInCloud.get().setOnline("w0200p2p-01", true);
        host.waitSeconds(3);
        host.settleUntil(() -> map.getMapData() != null);
        assertNotNull(map.getMapData());
    }
}
