/*
 * Runs one device's firmware upgrade session. startFirmwareUpdate keeps the ready firmware entries
 * in pendingUpgrades, uses createUpgradeTask to pick a task class from the device's kind, and
 * starts the head of the queue. The task reports back through taskCallback, and every result
 * passes through updateStatus, which sends analytics events, clears finished tasks and forwards a
 * status bean to the listener. Each success removes its entry and calls startFirmwareUpdate again;
 * once pendingUpgrades is empty, the executor removes itself from the shared executor map. An
 * error code of "5005" suspends the session instead of ending it, and confirmWarningUpgradeTask
 * resumes it.
 */
package com.tuya.sdk.device;

import android.text.TextUtils;

import com.tuya.sdk.device.enums.DevFirmwareMethodEnum;
import com.tuya.sdk.device.enums.DevUpgradeStatusEnum;
import com.tuya.sdk.device.enums.UpgradeModeEnum;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.device.bean.TuyaDevUpgradeStatusBean;
import com.tuya.smart.sdk.api.IDevOTAListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * There is one instance per devId, and it must also be registered in OtaExecutorCache under that
 * devId, or startFirmwareUpdate stops before any task starts.
 */
public class TuyaOtaExecutor {
    public static final String TAG = "TuyaOTAExecutor";
    /**
     * The current task, replaced by createUpgradeTask for each firmware and nulled by clearTask
     * after a final success or failure.
     */
    public BaseOtaTask otaTask;
    /**
     * Set when a task fails with code "5005"; only confirmWarningUpgradeTask clears it, and it
     * resumes the held task.
     */
    public boolean suspended = false;
    /**
     * Filled by canUpgradeAll from the first entry that refuses the upgrade, then sent as the
     * "5013" failure message.
     */
    public String remindMessage;
    public String devId;
    public String uuid;
    /**
     * The number of ready entries when a session begins; later calls keep it, so reports can work
     * out how many are done.
     */
    public int totalCount = 0;
    /**
     * Set each time a firmware starts, copied to the task, and used as the start time of the
     * analytics events.
     */
    public long startTime;

    public IDevOTAListener listener;

    public void setListener(IDevOTAListener listener) {
        this.listener = listener;
    }

    public TuyaOtaExecutor(String devId) {
        this.devId = devId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Acts on a session held by a "5005" failure: it resumes the task if suspended and otherwise
     * drops it. Resuming requires otaTask to be a DefaultOtaTask, because any other task type
     * throws ClassCastException at the cast.
     */
    public void confirmWarningUpgradeTask() {
        if (otaTask == null) {
            L.i(TAG, "confirmWarningUpgradeTask tyOtaTaskProtocol is null");
            return;
        }
        if (suspended) {
            suspended = false;
            //继续执行被挂起的任务
            ((DefaultOtaTask) otaTask).resume();
        } else {
            L.d(TAG, "task is not suspend devId");
            clearTask();
        }
    }

    /**
     * Lets the task release its own resources before the reference is dropped; with no task it
     * does nothing.
     */
    public void clearTask() {
        if (otaTask != null) {
            L.i(TAG, otaTask.getClass().getName() + " task clear");
            otaTask.clear();
            otaTask = null;
        }
    }

    public BaseOtaTask getOtaTask() {
        return otaTask;
    }

    /**
     * Looks up this device's own entry in the shared cache and returns null when the map is empty
     * or has no entry for devId.
     */
    private TuyaOtaExecutor getCurrentExecutor() {
        Map<String, TuyaOtaExecutor> executorMap = loadExecutorMap();
        if (executorMap != null && executorMap.size() > 0) {
            return executorMap.get(devId);
        }
        return null;
    }

    /**
     * A reference to the cache's map, refreshed on every startFirmwareUpdate call. It is used to
     * find other devices' tasks and to unregister this device when all its firmware is done.
     */
    public Map<String, TuyaOtaExecutor> executorMap;

    /**
     * Entries still to start for the current task. In the sub-device and default branches this is
     * the same list object as pendingUpgrades, so taking the head removes it from both.
     */
    public List<UpgradeInfoBean> upgradeQueue;
    /**
     * Entries of the session that are not yet finished; null or empty means a new session, and
     * updateStatus nulls it on any failure except "5005".
     */
    public List<UpgradeInfoBean> pendingUpgrades;

    /**
     * The entry now being upgraded, taken from the head of upgradeQueue.
     */
    public UpgradeInfoBean currentUpgradeInfo;

    /**
     * Keeps only entries whose upgrade status is 1, in input order; null or empty input gives an
     * empty list.
     */
    private List<UpgradeInfoBean> collectReadyUpgrades(List<UpgradeInfoBean> upgradeInfoList) {
        List<UpgradeInfoBean> upgradeInfoBeans = new ArrayList();
        if (upgradeInfoList != null && upgradeInfoList.size() > 0) {
            for (UpgradeInfoBean bean : upgradeInfoList) {
                L.d(TAG, "type = " + bean.getUpgradeType() +
                        "---current=" + bean.getCurrentVersion() + "--version=" + bean.getVersion()
                        + "---status=" + bean.getUpgradeStatus());
                if (bean.getUpgradeStatus() == 1) {
                    upgradeInfoBeans.add(bean);
                }
            }
        }
        return upgradeInfoBeans;
    }

    /**
     * Starts or continues a session. Only when pendingUpgrades is null or empty is the argument
     * filtered into a new CopyOnWriteArrayList and totalCount set; otherwise the remaining pending
     * entries are used. Each exit before the task starts either reports a FAILURE with type -1 or
     * only logs, and any exception becomes a "5099" failure.
     */
    public synchronized void startFirmwareUpdate(List<UpgradeInfoBean> upgradeInfoList) {
        try {
            List<UpgradeInfoBean> upgradeInfoBeans = collectReadyUpgrades(upgradeInfoList);
            boolean listNull = pendingUpgrades == null || pendingUpgrades.size() == 0;
            if (listNull) {
                pendingUpgrades = new CopyOnWriteArrayList<>(upgradeInfoBeans);
                totalCount = pendingUpgrades.size();
            }
            // Refreshed before the checks below, which need the current set of executors.
            executorMap = loadExecutorMap();
            listNull = pendingUpgrades == null || pendingUpgrades.size() == 0;
            if (listNull) {
                L.d(TAG, "No need to upgrade the firmware ");
                updateStatus(-1, DevUpgradeStatusEnum.FAILURE, 0, "5000", "No need to upgrade the firmware","","",null);
                return;
            }
            // Sets otaTask and upgradeQueue; if the device bean is missing, neither is changed.
            createUpgradeTask(pendingUpgrades);
            // A null queue passes this check; only an empty one, such as when filterUpgradeTasks
            // kept nothing, is reported as nothing to upgrade.
            listNull = upgradeQueue != null && upgradeQueue.size() == 0;
            if (listNull) {
                L.d(TAG, "method = " + (otaTask != null ? otaTask.getFirmwareMethod() : null) + " No need to upgrade the firmware ");
                updateStatus(-1, DevUpgradeStatusEnum.FAILURE, 0, "5000", "No need to upgrade the firmware","","",null);
                return;
            }
            if (otaTask == null) {
                L.i(TAG, "startFirmwareUpdate tyOtaTaskProtocol == null");
                return;
            }
            if (getCurrentExecutor() == null) {
                L.w(TAG, "There are no executors in the current cache");
                return;
            }
            if (hasBleMeshUpgrading()) {
                L.d(TAG, "The currently upgraded device type already exists");
                updateStatus(-1, DevUpgradeStatusEnum.FAILURE, 0, "5002", "Bluetooth and Mesh only support 1 device upgrade at the same time","","",null);
                return;
            }

            // Any entry whose canUpgrade is explicitly false blocks the whole queue; null counts
            // as allowed.
            if (!canUpgradeAll(upgradeQueue)) {
                L.d(TAG, "method = " + (otaTask != null ? otaTask.getFirmwareMethod() : null) + " Does not meet the dp update conditions ");
                updateStatus(-1, DevUpgradeStatusEnum.FAILURE, 0, "5013", remindMessage,"","",null);
                return;
            }
            reportUpgradeTotal();
            // Only the head entry starts now; the rest wait until onSuccess calls this method
            // again.
            currentUpgradeInfo = upgradeQueue.remove(0);
            if (currentUpgradeInfo != null) {
                updateStatus(currentUpgradeInfo.getType(), DevUpgradeStatusEnum.LOCALPREPARE, 0, "", "","","",currentUpgradeInfo.getUpgradeMode());
                // The callback is attached before startUpgrade, so results the task reports during
                // that call still reach updateStatus.
                otaTask.setCallback(taskCallback);
                L.d(TAG, "current task: " + otaTask.getClass().getName() + " ota type: " + currentUpgradeInfo.getType());
                otaTask.setUpgradeMode(currentUpgradeInfo.getUpgradeMode());
                // The same start time goes to the task and to later analytics events.
                startTime = System.currentTimeMillis();
                otaTask.startTime = startTime;
                reportFirmwareInfo();
                otaTask.startUpgrade(currentUpgradeInfo);
            }
        } catch (Exception e) {
            L.w(TAG, "startFirmwareUpdate Exception : " + e.toString());
            updateStatus(-1, DevUpgradeStatusEnum.FAILURE, 0, "5099", "firmware update fail","","",null);
        }

    }

    /**
     * The last progress value from the task; reportProgress sends it when a firmware fails.
     */
    public int progress = 0;

    /**
     * Routes task events into updateStatus, tagging each with the current entry's upgrade mode, or
     * OTA when there is no current entry.
     */
    public OtaCallback taskCallback = new OtaCallback() {
        // A failure is forwarded as FAILURE with progress 0.
        @Override
        public void onFailure(int type, String errorCode, String errorMsg) {
            // Only this code marks the session suspended; updateStatus then keeps both the task
            // and pendingUpgrades so confirmWarningUpgradeTask can resume.
            if (TextUtils.equals(errorCode, "5005")) {
                suspended = true;
            }
            UpgradeModeEnum modeEnum=UpgradeModeEnum.OTA;
            if (getCurrentUpgradeInfo() == null){
                modeEnum = UpgradeModeEnum.OTA;
            }else {
                modeEnum=getCurrentUpgradeInfo().getUpgradeMode();
            }
            updateStatus(type, DevUpgradeStatusEnum.FAILURE, 0, errorCode, "","","",modeEnum);
        }

        // Stores the progress for later failure reports before forwarding an UPGRADING status.
        @Override
        public void onProgress(int type, int progress) {
            TuyaOtaExecutor.this.progress = progress;
            UpgradeModeEnum modeEnum=UpgradeModeEnum.OTA;
            if (getCurrentUpgradeInfo() == null){
                modeEnum = UpgradeModeEnum.OTA;
            }else {
                modeEnum=getCurrentUpgradeInfo().getUpgradeMode();
            }
            updateStatus(type, DevUpgradeStatusEnum.UPGRADING, progress, "", "","","",modeEnum);
        }


        // A type equal to OTA_DEVICE_PID_TYPE.status only sends that status and leaves the session
        // as it is. For any other type, updateStatus reports SUCCESS and clears the task, then the
        // entry leaves pendingUpgrades and the next one starts. Example: with three pending
        // entries, the first success leaves two, and startFirmwareUpdate runs again with
        // totalCount still 3.
        @Override
        public void onSuccess(int type) {
            L.d(TAG, "firmware upgraded success");
            UpgradeModeEnum modeEnum=UpgradeModeEnum.OTA;
            if (getCurrentUpgradeInfo() == null){
                modeEnum = UpgradeModeEnum.OTA;
            }else {
                modeEnum=getCurrentUpgradeInfo().getUpgradeMode();
            }
            if (type == DevUpgradeStatusEnum.OTA_DEVICE_PID_TYPE.status) {
                updateStatus(type, DevUpgradeStatusEnum.OTA_DEVICE_PID_TYPE, -1, "", "","","",modeEnum);
                return;
            } else {
                updateStatus(type, DevUpgradeStatusEnum.SUCCESS, -1, "", "","","",modeEnum);
                pendingUpgrades.remove(currentUpgradeInfo);
                if (pendingUpgrades == null || pendingUpgrades.size() <= 0) {
                    L.d(TAG, "all firmwares upgraded");
                    // 已经全部升级成功完成
                    if (executorMap != null && executorMap.size() > 0) {
                        // Removes this device from the shared map once every firmware has
                        // succeeded.
                        executorMap.remove(devId);
                    }
                    pendingUpgrades = null;
                } else {
                    // Starts the next firmware directly within this callback call.
                    startFirmwareUpdate(pendingUpgrades);
                }
            }
            reportUpgradeDuration();
        }
    };

    public UpgradeInfoBean getCurrentUpgradeInfo() {
        return currentUpgradeInfo;
    }

    /**
     * Sub-devices keep the list unchanged. Bluetooth-capable devices that are locally online with
     * BLE firmware, single BLE devices, and private mesh gateways with BLE firmware get a filtered
     * queue. Mesh devices without Wi-Fi use a mesh task, and everything else falls back to a
     * direct mesh task or DefaultOtaTask.
     */
    public void createUpgradeTask(List<UpgradeInfoBean> upgradeQueue) {

        DeviceBean deviceBean = BluetoothUtils.getDeviceBean(devId);
        if (deviceBean == null) {
            return;
        }
        if (DeviceOtaUtils.isSubDevice(devId)) {
            this.upgradeQueue = upgradeQueue;
            otaTask = new SubDeviceOtaTask(devId);
        } else {
            if (deviceBean.isBluetooth() && BluetoothUtils.supportsBleOta(deviceBean)) {
                if (deviceBean.getIsLocalOnline()) {
                    if (BluetoothUtils.containsBleFirmware(upgradeQueue)) {
                        this.upgradeQueue = filterUpgradeTasks(upgradeQueue);
                        otaTask = new BleOtaTask(devId, uuid);
                    } else {
                        initDefaultTask(upgradeQueue);
                    }
                } else {
                    initDefaultTask(upgradeQueue);
                }
            } else if (deviceBean.isSingleBle()) {
                this.upgradeQueue = filterUpgradeTasks(upgradeQueue);
                otaTask = new BleOtaTask(devId, uuid);
            } else if ((deviceBean.isSigMesh() && !deviceBean.isSigMeshWifi()) || (deviceBean.isBlueMesh() && !deviceBean.isBlueMeshWifi())) {
                sortByType(upgradeQueue);
                this.upgradeQueue = upgradeQueue;
                if (DeviceOtaUtils.isMeshDirect(deviceBean)) {
                    otaTask = new MeshDirectOtaTask(devId);
                } else {
                    otaTask = new MeshGatewayOtaTask(devId);
                }
            } else if (deviceBean.isBlueMeshWifi()) {
                //私有mesh 网关
                if (BluetoothUtils.containsBleFirmware(upgradeQueue)) {
                    this.upgradeQueue = filterUpgradeTasks(upgradeQueue);
                    otaTask = new MeshGatewayOtaTask(devId);
                    L.i(TAG, "private mesh gateway");
                } else {
                    initDefaultTask(upgradeQueue);
                }
            } else {
                sortByType(upgradeQueue);
                this.upgradeQueue = upgradeQueue;
                if (DeviceOtaUtils.isMeshDirect(deviceBean)) {
                    otaTask = new MeshDirectOtaTask(devId);
                } else {
                    otaTask = new DefaultOtaTask(devId);
                }
            }
        }
    }

    /**
     * The fallback used when a Bluetooth-capable device lacks support, a local connection or BLE
     * firmware, and when a private mesh gateway has no BLE firmware.
     */
    private void initDefaultTask(List<UpgradeInfoBean> upgradeQueue) {
        otaTask = new DefaultOtaTask(devId);
        sortByType(upgradeQueue);
        this.upgradeQueue = upgradeQueue;
    }

    /**
     * 是否有其他蓝牙或 Mesh 设备正在升级
     *
     * @return true：有其他设备正在升级；false：没有
     */
    private boolean hasBleMeshUpgrading() {
        // The check applies only when this device's task is a BleOtaTask or MeshGatewayOtaTask;
        // other tasks are never blocked.
        if (!(otaTask instanceof BleOtaTask || otaTask instanceof MeshGatewayOtaTask)) {
            return false;
        }

        if (executorMap != null && executorMap.size() > 0) {
            // Any other device whose task reports the BLE, BLE mesh or SIG mesh method blocks this
            // upgrade. Devices are compared by the task's own devId, not by the map key.
            for (TuyaOtaExecutor tuyaOTAExecutor : executorMap.values()) {
                BaseOtaTask otaTask = tuyaOTAExecutor.getOtaTask();
                if (otaTask != null) {
                    String devId = otaTask.getDevId();
                    if (!TextUtils.equals(this.devId, devId)) {
                        DevFirmwareMethodEnum methodEnum = otaTask.getFirmwareMethod();
                        if (methodEnum != null && (methodEnum == DevFirmwareMethodEnum.OTA_METHOD_BLE ||
                                methodEnum == DevFirmwareMethodEnum.OTA_METHOD_BLE_MESH
                                || methodEnum == DevFirmwareMethodEnum.OTA_METHOD_SIG_MESH)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 输入所有升级任务数据，过滤出可升级可升级的
     *
     * @param upgradeInfoList 准备升级的bean
     */
    private List<UpgradeInfoBean> filterUpgradeTasks(List<UpgradeInfoBean> upgradeInfoList) {
        // Builds the queue in a fixed order: the first type-9 entry, then entries of types 10 to
        // 19 in input order, then the first type-1 entry, keeping only upgrade status 1 or 2.
        // Example: types [1, 12, 9, 11], all with status 1, give [9, 12, 11, 1].
        if (upgradeInfoList == null) {
            return null;
        }
        List<UpgradeInfoBean> filterInfoList = new ArrayList<>();
        //类型 9 在最前
        for (UpgradeInfoBean bean : upgradeInfoList) {
            if (bean.getType() != 9) {
                continue;
            }
            // Only the first type-9 entry is considered, because the break ends the search even
            // when that entry's status is neither 1 nor 2.
            if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2) {
                filterInfoList.add(bean);
            }
            break;
        }

        List<BLEUpgradeBean> bleUpgradeBeans = filterBleUpgrades(upgradeInfoList);
        if (bleUpgradeBeans != null && bleUpgradeBeans.size() != 0) {
            filterInfoList.addAll(bleUpgradeBeans);
        }

        //类型 1 放最后
        for (UpgradeInfoBean bean : upgradeInfoList) {
            if (bean.getType() != 1) {
                continue;
            }
            if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2) {
                filterInfoList.add(bean);
            }
            // The same first-match rule applies to type 1.
            break;
        }
        return filterInfoList;
    }

    private void sortByType(List<UpgradeInfoBean> upgradeQueue) {
        if (upgradeQueue != null && upgradeQueue.size() > 1) {
            if (upgradeQueue instanceof CopyOnWriteArrayList) {
                upgradeQueue = new ArrayList<>(upgradeQueue);
            }
            // Compares by type difference, so smaller type values come first; lists with fewer
            // than two entries are left alone.
            Collections.sort(upgradeQueue, new Comparator<UpgradeInfoBean>() {
                @Override
                public int compare(UpgradeInfoBean o1, UpgradeInfoBean o2) {
                    return o1.getType() - o2.getType();
                }
            });
        }
    }

    /**
     * 取出类型 10-19 的可升级固件
     */
    private List<BLEUpgradeBean> filterBleUpgrades(List<UpgradeInfoBean> upgradeInfoList) {
        List<BLEUpgradeBean> upgradeInfoBeans = new ArrayList<>();
        for (UpgradeInfoBean bean : upgradeInfoList) {
            if (bean.getType() >= 10 && bean.getType() <= 19) {
                if (bean.getUpgradeStatus() == 1 || bean.getUpgradeStatus() == 2) {
                    // The cast means an entry in this range of another class throws
                    // ClassCastException; when reached from startFirmwareUpdate, that ends as a
                    // "5099" failure.
                    upgradeInfoBeans.add((BLEUpgradeBean) bean);
                }
            }
        }
        return upgradeInfoBeans;
    }

    /**
     * The shared map from device id to executor, owned by the OtaExecutorCache singleton.
     */
    private Map<String, TuyaOtaExecutor> loadExecutorMap() {
        return OtaExecutorCache.getInstance().getExecutorMap();
    }

    /**
     * Stops at the first entry with canUpgrade false and saves its remind text for the "5013"
     * message; null or empty lists pass.
     */
    private boolean canUpgradeAll(List<UpgradeInfoBean> upgradeInfoList) {
        if (upgradeInfoList != null && upgradeInfoList.size() > 0) {
            for (UpgradeInfoBean bean : upgradeInfoList) {
                L.d(TAG, "type = " + bean.getUpgradeType() +
                        "---current=" + bean.getCurrentVersion() + "--version=" + bean.getVersion()
                        + "---status=" + bean.getUpgradeStatus());
                if (bean.getCanUpgrade() != null && !bean.getCanUpgrade()) {
                    remindMessage = bean.getRemind();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * This is the central status sink. It first sends analytics, drops pendingUpgrades on failures
     * other than "5005", then either clears the task on a final result or copies the status into
     * the task, and finally notifies the listener. Without a listener it returns right after the
     * pendingUpgrades step, so no task clearing happens.
     */
    private synchronized void updateStatus(int type, DevUpgradeStatusEnum status, int progress, String errorCode, String errorMsg, String statusTitle, String statusText, UpgradeModeEnum modeEnum) {
        if (status == DevUpgradeStatusEnum.SUCCESS) {
            reportSuccess(type, modeEnum);
        } else if (status == DevUpgradeStatusEnum.FAILURE&&type!=-1) {
            reportFailure(type, errorCode, errorMsg, modeEnum);
            if(!"5005".equals(errorCode)){
                reportProgress(type, errorCode, errorMsg, modeEnum);
            }
        }
        if (status == DevUpgradeStatusEnum.FAILURE && !"5005".equals(errorCode)) {
            pendingUpgrades = null;
        }
        if (listener == null) {
            L.w(TAG, "No listening available");
            return;
        }
        TuyaDevUpgradeStatusBean statusBean = new TuyaDevUpgradeStatusBean();
        statusBean.setDevId(devId);
        statusBean.setFirmwareType(type);
        statusBean.setStatus(status);
        statusBean.setProgress(progress);
        statusBean.setErrorCode(errorCode);
        statusBean.setErrorMsg(errorMsg);
        statusBean.setStatusTitle(statusTitle);
        statusBean.setStatusText(statusText);
        statusBean.setUpgradeModelEnum(modeEnum);
        // For a Wi-Fi task, success or error code "10202" clears the task and returns without
        // notifying the listener.
        if (shouldClearWifiTask(status, errorCode)) {
            L.i(TAG, "clear wifi task");
            clearTask();
            return;
        }
        // errorCode must be non-null when status is FAILURE or SUCCESS, because equals is called
        // on it.
        boolean isFailOrSuccess = (status == DevUpgradeStatusEnum.FAILURE || status == DevUpgradeStatusEnum.SUCCESS) && !errorCode.equals("5005");
        if (isFailOrSuccess) {
            // A BLE task whose queue is used up tells BluetoothUtils the BLE OTA is over before
            // the task is cleared.
            if (otaTask instanceof BleOtaTask) {
                if (upgradeQueue == null || upgradeQueue.size() == 0) {
                    L.d(TAG, "tyOtaTaskProtocol instanceof TuyaOTABLETask");
                    BluetoothUtils.onBleOtaFinished(devId);
                }
            }
            clearTask();
        } else {
            // Non-final states, including a "5005" failure, are copied into the live task.
            applyTaskStatus(type, status, progress);
        }

        listener.firmwareUpgradeStatus(statusBean);
    }

    /**
     * Sends a success event whose start time is that of the current firmware. Like every report
     * method here, it swallows any exception so analytics cannot interrupt the upgrade flow.
     */
    private void reportSuccess(int type, UpgradeModeEnum modeEnum) {
        try {
            Map<String, Object> params = new HashMap<>();
            String pid = DeviceOtaUtils.getProductId(devId);
            params.put("pid", pid == null ? "" : pid);
            params.put("device_id", devId);
            params.put("firmwareType", type);
            if (currentUpgradeInfo != null) {
                params.put("firmwareVersion", currentUpgradeInfo.getVersion());
            }
            if (modeEnum != null) {
                params.put("upgradeMode", modeEnum.getMode());
            }
            if (otaTask != null && otaTask.getFirmwareMethod() != null) {
                params.put("upgradeMethod", otaTask.getFirmwareMethod().getMethodType());
            }
            params.put("starttime", startTime);
            params.put("endTime", System.currentTimeMillis());
            OtaEventReporter.report("ty_e832lpxc4e56pjnp3fy3s6uyuuws28eg", params);
        } catch (Exception e) {

        }
    }

    /**
     * Sent each time a firmware is about to start, with the session's totalCount.
     */
    private void reportUpgradeTotal() {
        try {
            Map<String, Object> params = new HashMap<>();
            String pid = DeviceOtaUtils.getProductId(devId);
            params.put("pid", pid == null ? "" : pid);
            params.put("device_id", devId);
            params.put("total", totalCount);
            OtaEventReporter.report("ty_jm48x1p6tz3mjb2fb3ii000p40k5mfh2", params);
        } catch (Exception e) {

        }
    }


    /**
     * Sent from onSuccess after each success other than the OTA_DEVICE_PID_TYPE case, with
     * totalCount and the span from startTime to now.
     */
    private void reportUpgradeDuration() {
        try {
            Map<String, Object> params = new HashMap<>();
            String pid = DeviceOtaUtils.getProductId(devId);
            params.put("pid", pid == null ? "" : pid);
            params.put("device_id", devId);
            params.put("total", totalCount);
            params.put("starttime", startTime);
            params.put("endTime", System.currentTimeMillis());
            OtaEventReporter.report("ty_0t1xtp2f8ibl7fvlx0yu23wpn2obi9al", params);
        } catch (Exception e) {

        }
    }

    /**
     * Describes the firmware about to start; nothing is sent without a current entry, and version
     * and mode are added only when present.
     */
    private void reportFirmwareInfo() {

        try {
            Map<String, Object> params = new HashMap<>();
            String pid = DeviceOtaUtils.getProductId(devId);
            params.put("pid", pid == null ? "" : pid);
            params.put("device_id", devId);
            if (currentUpgradeInfo == null) {
                return;
            }
            params.put("firmwareType", currentUpgradeInfo.getType());
            if (currentUpgradeInfo.getVersion() != null) {
                params.put("firmwareVersion", currentUpgradeInfo.getVersion());
            }
            if (currentUpgradeInfo.getUpgradeMode() != null) {
                params.put("upgradeMode", currentUpgradeInfo.getUpgradeMode().getMode());
            }
            if (otaTask != null && otaTask.getFirmwareMethod() != null) {
                params.put("upgradeMethod", otaTask.getFirmwareMethod().getMethodType());
            }
            OtaEventReporter.report("ty_w31f84b3t1xu8g4gntksbvyr7oqjt84r", params);
        } catch (Exception e) {

        }
    }

    /**
     * successNum is totalCount minus the remaining pendingUpgrades, then overwritten by totalCount
     * minus upgradeQueue's size whenever that queue exists. Example: totalCount 3 with one entry
     * left in upgradeQueue gives 2. Unlike the other events, pid is left out rather than sent
     * empty when unknown.
     */
    private void reportFailure(int type, String errorCode, String errorMsg, UpgradeModeEnum upgradeModeEnum) {
        try {
            Map<String, Object> params = new HashMap<>();
            String pid = DeviceOtaUtils.getProductId(devId);
            if (pid != null) {
                params.put("pid", pid);
            }
            params.put("device_id", devId);
            params.put("total", totalCount);
            if (pendingUpgrades != null) {
                params.put("successNum", totalCount - pendingUpgrades.size());
            }
            if (upgradeQueue != null) {
                params.put("successNum", totalCount - upgradeQueue.size());
            }
            params.put("firmwareType", type);
            if (currentUpgradeInfo != null) {
                params.put("firmwareVersion", currentUpgradeInfo.getVersion());
            }
            if (upgradeModeEnum != null) {
                params.put("upgradeMode", upgradeModeEnum.getMode());
            }
            if (otaTask != null && otaTask.getFirmwareMethod() != null) {
                params.put("upgradeMethod", otaTask.getFirmwareMethod().getMethodType());
            }
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);
            params.put("starttime", startTime);
            params.put("endTime", System.currentTimeMillis());
            OtaEventReporter.report("ty_m0mgxrqpjizfm6dglulhsyba1yyo0ebw", params);
        } catch (Exception e) {

        }
    }

    /**
     * Sends the progress field, the last value from onProgress, with the failure code;
     * updateStatus calls it only for failures other than "5005".
     */
    private void reportProgress(int type, String errorCode, String errorMsg, UpgradeModeEnum upgradeModeEnum) {
        try {
            Map<String, Object> params = new HashMap<>();
            String pid = DeviceOtaUtils.getProductId(devId);
            params.put("pid", pid == null ? "" : pid);
            params.put("device_id", devId);
            params.put("firmwareType", type);
            if (currentUpgradeInfo != null) {
                params.put("firmwareVersion", currentUpgradeInfo.getVersion());
            }
            if (upgradeModeEnum != null) {
                params.put("upgradeMode", upgradeModeEnum.getMode());
            }
            params.put("progress", progress);
            if (otaTask != null && otaTask.getFirmwareMethod() != null) {
                params.put("upgradeMethod", otaTask.getFirmwareMethod().getMethodType());
            }
            params.put("errorCode", errorCode);
            params.put("errorMsg", errorMsg);
            params.put("starttime", startTime);
            params.put("endTime", System.currentTimeMillis());
            OtaEventReporter.report("ty_xrlntvxjpox9e8z2lbay6je4uwtgg29z", params);
        } catch (Exception e) {

        }
    }

    /**
     * True only for a Wi-Fi task on success or on error code "10202".
     */
    private boolean shouldClearWifiTask(DevUpgradeStatusEnum status, String errorCode) {
        return otaTask != null && otaTask.getFirmwareMethod() == DevFirmwareMethodEnum.OTA_METHOD_WIFI
                && (status == DevUpgradeStatusEnum.SUCCESS || "10202".equals(errorCode));
    }

    /**
     * Mirrors a non-final status, type and progress into the task; does nothing without a task.
     */
    private void applyTaskStatus(int type, DevUpgradeStatusEnum status, int progress) {
        if (otaTask == null) {
            return;
        }
        otaTask.setStatus(status.status);
        otaTask.setFirmwareType(type);
        otaTask.setProgress(progress);
    }

}
