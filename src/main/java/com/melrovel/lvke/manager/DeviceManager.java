package com.melrovel.lvke.manager;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.MyApplication;
import com.melrovel.lvke.bean.CommandBean;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

/**
 * The current device: its bean and product id (the ones the home list stored in Constant when the
 * device was opened), its device handle, the BLE device picked for pairing, and the last LS laser
 * map and path frames.
 */
public class DeviceManager {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final DeviceManager INSTANCE = new DeviceManager();

    private MyApplication application;
    private ITuyaDevice device;
    private ScanDeviceBean scanDeviceBean;
    /**
     * Both frames start as "" rather than null until the first one is saved.
     */
    private String lsMapByte = "";
    private String lsPathByteStr = "";

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public void setApplication(MyApplication application) {
        this.application = application;
    }

    /**
     * Reads Constant each time, so a newly opened device is seen at once. Null when none is open.
     */
    public DeviceBean getDB() {
        return Constant.deviceBean;
    }

    /**
     * The data points of the current device, as its bean caches them.
     */
    public Map<String, Object> getDps() {
        // Throws NullPointerException when there is no current bean, so callers check getDB()
        // first.
        return getDB().getDps();
    }

    public String getCurrentPid() {
        return Constant.curPid;
    }

    public ITuyaDevice getDevice() {
        return device;
    }

    public void setDevice(ITuyaDevice device) {
        this.device = device;
    }

    /**
     * True when the current device reports no value for the dp id.
     */
    public boolean isDpNull(String dp) {
        // A missing bean, missing dps and a missing key all count as no value. The checks
        // short-circuit, so none of them throws.
        return getDB() == null || getDB().getDps() == null || getDB().getDps().get(dp) == null;
    }

    /**
     * True when the current model has no dp for the named command, or the device reports no value
     * for it.
     */
    public boolean checkDpNull(String commandName) {
        // A command name the current model's command map does not list counts as null, the same as
        // an unreported dp.
        CommandBean command = Constant.commandMap.get(commandName);
        return command == null || isDpNull(command.getDp());
    }

    public ScanDeviceBean getScanDeviceBean() {
        return scanDeviceBean;
    }

    public void saveScanDeviceBean(ScanDeviceBean scanDeviceBean) {
        this.scanDeviceBean = scanDeviceBean;
    }

    public String getLSMapByte() {
        return lsMapByte;
    }

    public void saveLSMapByte(String lsMapByte) {
        this.lsMapByte = lsMapByte;
    }

    public String getLsPathByteStr() {
        return lsPathByteStr;
    }

    public void saveLSPathByte(String lsPathByteStr) {
        this.lsPathByteStr = lsPathByteStr;
    }
}
