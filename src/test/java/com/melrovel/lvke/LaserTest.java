package com.melrovel.lvke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.lvke.activity.MachineLaserActivity;
import com.tuya.smart.home.sdk.StandInCloud;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen of the laser robots D800 and W0200 (MachineLaserActivity), opened from the home list. */
@RunWith(RobolectricTestRunner.class)
public class LaserTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Logs in, opens the robot from the home list and closes the two update prompts it shows. */
    private void open(String devId) {
        host.startLoggedIn();
        host.tapItem("recyclerView", StandInCloud.get().homeDeviceIds(1001).indexOf(devId));
        assertTrue(host.current() instanceof MachineLaserActivity);
        host.back();
        host.back();
    }

    private Map<String, Object> dps(String devId) {
        return StandInCloud.get().dps(devId);
    }

    private String text(String idName) {
        return ((TextView) host.findId(idName)).getText().toString();
    }

    /** The JSON command the robot last got on dp 127 is answered there; this is the command's answer, decoded. */
    private JSONObject raw(String devId) {
        String hex = (String) dps(devId).get("127");
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return JSON.parseObject(new String(b, StandardCharsets.UTF_8));
    }

    @Test
    public void cleanPauseResumeAndDock() {
        open("d800-01");
        assertTrue(host.findId("laserMap").isShown());
        host.tapId("lay_clean");
        assertEquals("smart", dps("d800-01").get("104"));
        assertEquals("totaling", dps("d800-01").get("105"));
        host.tapId("lay_clean");
        assertEquals(true, dps("d800-01").get("102"));
        assertEquals("Pause", text("tv_state"));
        host.tapId("lay_clean");
        assertEquals(false, dps("d800-01").get("102"));
        assertEquals("totaling", dps("d800-01").get("105"));
        host.tapId("lay_charge");
        host.tapId("btn_ok");
        assertEquals(false, dps("d800-01").get("101"));
        assertEquals(true, dps("d800-01").get("103"));
        assertEquals("tocharge", dps("d800-01").get("105"));
    }

    @Test
    public void cleanOneRoom() {
        open("d800-01");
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
        host.tap("Choose a spot on the map");
        host.touch("laserMap", MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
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
}
