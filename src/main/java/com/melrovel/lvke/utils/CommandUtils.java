/*
 * Turns device data-point (dp) reports into typed EventBus events and sends control values to an
 * ITuyaDevice. parseCommand parses a JSON object keyed by dp id, writes each entry into whichever
 * cached dps maps exist, then picks one product family by testing the pid against the Constant
 * lists in a fixed order, and posts a bean for each dp that family's switch knows. The pushCommand
 * overloads and the small setters build a dp map, serialize it with fastjson and hand it to
 * publishDps, logging the outcome in the callback. Two static fields carry context from the
 * sending side to later parsing. getMsgByFault and getCleanModeName map raw values to localized
 * strings.
 */
package com.melrovel.lvke.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AirFryCookBean;
import com.melrovel.lvke.bean.AirFryCookTempBean;
import com.melrovel.lvke.bean.AirFryCookTimeBean;
import com.melrovel.lvke.bean.AirFryCurTempBean;
import com.melrovel.lvke.bean.AirFryFaultBean;
import com.melrovel.lvke.bean.AirFryModelBean;
import com.melrovel.lvke.bean.AirFryRemainTimeBean;
import com.melrovel.lvke.bean.AirFryStatusBean;
import com.melrovel.lvke.bean.AirFrySwitchBean;
import com.melrovel.lvke.bean.AirQualityBean;
import com.melrovel.lvke.bean.AutomaticChargingBean;
import com.melrovel.lvke.bean.AvoidRugBean;
import com.melrovel.lvke.bean.BackChargeSwtichBean;
import com.melrovel.lvke.bean.BaseOTAProcessBean;
import com.melrovel.lvke.bean.BaseOTAStateBean;
import com.melrovel.lvke.bean.BaseStationControlBean;
import com.melrovel.lvke.bean.BaseStationErrorBean;
import com.melrovel.lvke.bean.BaseStationStateBean;
import com.melrovel.lvke.bean.BuiltFigureBean;
import com.melrovel.lvke.bean.C30StringBean;
import com.melrovel.lvke.bean.ChildLockBean;
import com.melrovel.lvke.bean.CleanArea;
import com.melrovel.lvke.bean.CleanStatusBean;
import com.melrovel.lvke.bean.CleanSwtichBean;
import com.melrovel.lvke.bean.CleanTime;
import com.melrovel.lvke.bean.ConsumableBean;
import com.melrovel.lvke.bean.ContinueCleanBean;
import com.melrovel.lvke.bean.CustomBean;
import com.melrovel.lvke.bean.CustomPatternBean;
import com.melrovel.lvke.bean.DepthCleanSwtichBean;
import com.melrovel.lvke.bean.DeviceDataBean;
import com.melrovel.lvke.bean.DisturbDataBean;
import com.melrovel.lvke.bean.DisturbSwitchBean;
import com.melrovel.lvke.bean.DustCollectionBean;
import com.melrovel.lvke.bean.ESeriesDisturbInfoBean;
import com.melrovel.lvke.bean.ESeriesDisturbSwitchBean;
import com.melrovel.lvke.bean.ElectricityBean;
import com.melrovel.lvke.bean.FanSpeedNumBean;
import com.melrovel.lvke.bean.FanStatusBean;
import com.melrovel.lvke.bean.FaultBean;
import com.melrovel.lvke.bean.FaultEvent;
import com.melrovel.lvke.bean.FindWashTimeBean;
import com.melrovel.lvke.bean.FrontSoundBean;
import com.melrovel.lvke.bean.G4WaterIsInstallBean;
import com.melrovel.lvke.bean.GearBean;
import com.melrovel.lvke.bean.IsInstallWaterBean;
import com.melrovel.lvke.bean.L1MopBean;
import com.melrovel.lvke.bean.LSLaserAppointEvent;
import com.melrovel.lvke.bean.LanguagePackBean;
import com.melrovel.lvke.bean.LightBean;
import com.melrovel.lvke.bean.LightSwitchBean;
import com.melrovel.lvke.bean.MessageBean;
import com.melrovel.lvke.bean.ModeBean;
import com.melrovel.lvke.bean.MopCleanAreaBean;
import com.melrovel.lvke.bean.MopInstalledBean;
import com.melrovel.lvke.bean.MultiMapSwitchBean;
import com.melrovel.lvke.bean.OnlyMopBean;
import com.melrovel.lvke.bean.PM25Bean;
import com.melrovel.lvke.bean.PathBean;
import com.melrovel.lvke.bean.PressureBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.RechargeBatBean;
import com.melrovel.lvke.bean.SaveMapState;
import com.melrovel.lvke.bean.SideSoundBean;
import com.melrovel.lvke.bean.SingleMileBean;
import com.melrovel.lvke.bean.SpeedBean;
import com.melrovel.lvke.bean.SruiseSwitchBean;
import com.melrovel.lvke.bean.StartSwitchBean;
import com.melrovel.lvke.bean.SwitchBean;
import com.melrovel.lvke.bean.TestBean;
import com.melrovel.lvke.bean.TotalMileBean;
import com.melrovel.lvke.bean.TransBean;
import com.melrovel.lvke.bean.TwiceCleanBean;
import com.melrovel.lvke.bean.VoiceStateBean;
import com.melrovel.lvke.bean.VoiceSwitchBean;
import com.melrovel.lvke.bean.VolumeBean;
import com.melrovel.lvke.bean.VolumeProcessBean;
import com.melrovel.lvke.bean.WallCleanSwtichBean;
import com.melrovel.lvke.bean.WallCleanTimeBean;
import com.melrovel.lvke.bean.WashBean;
import com.melrovel.lvke.bean.WaterFlowBean;
import com.melrovel.lvke.bean.WaterStatusBean;
import com.melrovel.lvke.bean.WorkStatusBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static, so the two fields below hold one value for the whole process, shared by
 * every screen and device that uses these helpers. Sending and parsing meet only through those
 * fields and the EventBus; nothing here keeps a reference to a device or an activity.
 */
public class CommandUtils {

    /**
     * Last suction type passed to a pushCommand overload that takes one; defaults to 0. Each
     * FanStatusBean built in parseCommand carries it. It is set back to 0 only in the D800/W0200
     * branch after dp 109 is posted. In the other branches it keeps its last value until the next
     * such push.
     */
    private static int suctionType;
    /**
     * Last value given to push132Command, copied onto each DeviceDataBean parsed from dp 132. It
     * is only ever assigned in push132Command, so a dp 132 report that arrives without a new
     * request still carries the previous request's type, or 0 if none was made.
     */
    private static int updateGet132Type;

    /**
     * Dispatches one report. data must be a JSON object whose keys are dp ids. pid chooses which
     * dp layout applies, because the same id means different things in different families (dp 5 is
     * a work status here, an air-fryer status there). Events are posted synchronously on the
     * calling thread, in the HashMap's key order, so the order of events from one message is not
     * the order the device sent them. Any exception ends processing of the remaining dps of this
     * message, but events already posted stay posted.
     */
    public static void parseCommand(String data, String pid) {
        try {

            LogUtil.e("Alex5", pid + "收到消息：" + pid + "---" + data);
            // fastjson gives whole numbers that fit in an int as Integer, booleans as Boolean and
            // text as String, which is what the casts below rely on. A number outside the int
            // range (Long) or a decimal (BigDecimal) makes an (Integer) cast throw
            // ClassCastException, which the outer catch swallows.
            HashMap<String, Object> stringObjectHashMap = JSON.parseObject(data, HashMap.class);
            Set<String> sets = stringObjectHashMap.keySet();
            //更新dps
            for (String dp : sets) {
                // The caches are updated before any event is posted, so a subscriber that reads
                // dps while handling an event already sees this message's values. Both targets are
                // null-checked, so reports that arrive before a device bean is loaded are still
                // dispatched and only the caching is skipped. Values are stored exactly as parsed,
                // for example an Integer rather than a String.
                if (DeviceManager.getInstance().getDB() != null && DeviceManager.getInstance().getDB().getDps() != null) {
                    DeviceManager.getInstance().getDB().getDps().put(dp, stringObjectHashMap.get(dp));
                }
                if (Constant.deviceBean != null && Constant.deviceBean.getDps() != null) {
                    Constant.deviceBean.getDps().put(dp, stringObjectHashMap.get(dp));
                }
            }
            // Only the first list that contains pid is used; if a pid were added to two lists, the
            // branch higher up wins. A pid that is in no list falls through to the final else,
            // which uses the 101–112 layout.
            if (Constant.D900List.contains(pid)) {
                for (String dp : sets) {
                    switch (dp) {
                        case "16":
                            // D900 reports the area scaled by 10: a raw 125 becomes 12.5f. Going
                            // through String.valueOf lets Float.parseFloat accept either a numeric
                            // or a text value.
                            EventBus.getDefault().post(new CleanArea(Float.parseFloat(String.valueOf(stringObjectHashMap.get(dp))) / 10));
                            break;
                        case "18":
                            // String.valueOf accepts a numeric or a text fault code, so both reach
                            // FaultBean as text; the G4 and pool branches use a different
                            // FaultBean constructor with an int.
                            EventBus.getDefault().post(new FaultBean(String.valueOf(stringObjectHashMap.get(dp))));
                            break;
                        case "5":
                            EventBus.getDefault().post(new WorkStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "3":
                            EventBus.getDefault().post(new CleanStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "14":
                            // suctionType is read but not reset in this branch, so every dp 14
                            // report carries the value from the most recent push that set it.
                            EventBus.getDefault().post(new FanStatusBean((String) stringObjectHashMap.get(dp), suctionType));
                            break;
                        case "6":
                            EventBus.getDefault().post(new ElectricityBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "17":
                            EventBus.getDefault().post(new CleanTime((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "7":
                            // The first argument separates dp 7, 8 and 9 (1, 2, 3). The second is
                            // 2 in this branch, while the D200, D500, G4 and fallback branches
                            // pass 3, the D800/W0200 branch passes 1 and the laser branch passes
                            // 4. Subscribers rely on that pair to tell the values apart.
                            EventBus.getDefault().post(new ConsumableBean(1, 2, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "8":
                            EventBus.getDefault().post(new ConsumableBean(2, 2, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "9":
                            EventBus.getDefault().post(new ConsumableBean(3, 2, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "2":
                            // The raw Object is passed as-is, so CleanSwtichBean receives whatever
                            // type the device sent; the D500, G4 and fallback branches cast first
                            // instead.
                            EventBus.getDefault().post(new CleanSwtichBean(stringObjectHashMap.get(dp)));
                            break;
                        case "107":
                            // Like the other (Integer) casts, this one throws if the dp is
                            // reported as text or as a number outside the int range. That would
                            // stop the rest of the message.
                            EventBus.getDefault().post(new PressureBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "101":
                            EventBus.getDefault().post(new WaterStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "105":
                            EventBus.getDefault().post(new TestBean((String) stringObjectHashMap.get(dp)));
                            break;
                        default:
                            break;
                    }
                }
            } else if (Constant.D200List.contains(pid)) {
                // D200 uses the D900 ids for status, battery, time, fault and consumables. It
                // posts no area, pressure, water or test events, and tags its consumables with 3
                // instead of 2.
                for (String dp : sets) {
                    switch (dp) {
                        case "18":
                            EventBus.getDefault().post(new FaultBean(String.valueOf(stringObjectHashMap.get(dp))));
                            break;
                        case "5":
                            EventBus.getDefault().post(new WorkStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "3":
                            EventBus.getDefault().post(new CleanStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "14":
                            EventBus.getDefault().post(new FanStatusBean((String) stringObjectHashMap.get(dp), suctionType));
                            break;
                        case "6":
                            EventBus.getDefault().post(new ElectricityBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "17":
                            EventBus.getDefault().post(new CleanTime((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "7":
                            EventBus.getDefault().post(new ConsumableBean(1, 3, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "8":
                            EventBus.getDefault().post(new ConsumableBean(2, 3, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "9":
                            EventBus.getDefault().post(new ConsumableBean(3, 3, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "2":
                            EventBus.getDefault().post(new CleanSwtichBean(stringObjectHashMap.get(dp)));
                            break;
                        default:
                            break;
                    }
                }
            } else if (Constant.D800List.contains(pid) || Constant.W0200List.contains(pid)) {
                // Iterates entries but reads each value back through the key, which returns the
                // same object. The switch is on the key string.
                for (Map.Entry stringObjectEntry : stringObjectHashMap.entrySet()) {
                    switch ((String) stringObjectEntry.getKey()) {
                        case "123":
                            // dp 123 carries hex-encoded text. HexTools.hexStringToString turns it
                            // back into a JSON string, which fastjson then maps onto a PathBean
                            // before it is posted.
                            String pathData = HexTools.hexStringToString((String) stringObjectHashMap.get(stringObjectEntry.getKey()));
                            PathBean pathBean = JSON.parseObject(pathData, PathBean.class);
                            EventBus.getDefault().post(pathBean);
                            break;
                        case "101":
                            EventBus.getDefault().post(new CleanSwtichBean(stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "127":
                            // RawBean receives the still-encoded hex string; the decoded form is
                            // produced here only for the log line.
                            EventBus.getDefault().post(new RawBean((String) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            Log.i("Alex17", HexTools.hexStringToString((String) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "106":
                            // A report equal to 723456 posts nothing. Any other value becomes an
                            // ElectricityBean. The Integer is unboxed for the comparison, so
                            // values are compared, and a null value would throw during unboxing.
                            if (((Integer) stringObjectHashMap.get(stringObjectEntry.getKey()) == 723456)) {
                                break;
                            } else {
                                EventBus.getDefault().post(new ElectricityBean((Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                                break;
                            }
                        case "105":
                            // Logs the whole incoming message, not just this dp, each time dp 105
                            // arrives.
                            Log.i("Alex55", data);
                            EventBus.getDefault().post(new WorkStatusBean((String) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "104":
                            EventBus.getDefault().post(new CleanStatusBean((String) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "108":
                            // Unlike D900 and the fallback branch, this family's area is posted
                            // without dividing by 10: a raw 125 stays 125.0f.
                            EventBus.getDefault().post(new CleanArea(Float.parseFloat(String.valueOf(stringObjectHashMap.get(stringObjectEntry.getKey())))));
                            break;
                        case "109":
                            EventBus.getDefault().post(new FanStatusBean((String) stringObjectHashMap.get(stringObjectEntry.getKey()), suctionType));
                            // Clearing after the post means a suction type set by pushCommand
                            // applies to the first dp 109 report only. Later reports, including
                            // unsolicited ones, carry 0 until another push sets it again.
                            suctionType = 0;
                            break;
                        case "110":
                            EventBus.getDefault().post(new WaterStatusBean((String) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "107":
                            EventBus.getDefault().post(new CleanTime((Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "132":
                            // The hex payload is decoded twice, once for this log and once for
                            // parsing.
                            Log.d("robin", HexTools.hexStringToString((String) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            try {
                                // The inner try keeps a bad dp 132 payload from aborting the
                                // remaining dps of the message. A failure here simply posts
                                // nothing for this dp. updateType is stamped from the last
                                // push132Command before the bean is posted.
                                DeviceDataBean deviceDataBean = JSON.parseObject(HexTools.hexStringToString((String) stringObjectHashMap.get(stringObjectEntry.getKey())), DeviceDataBean.class);
                                deviceDataBean.setUpdateType(updateGet132Type);
                                EventBus.getDefault().post(deviceDataBean);
                            } catch (Exception e) {
                                break;
                            }
                            break;
                        case "114":
                            EventBus.getDefault().post(new VolumeBean((Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "119":
                            EventBus.getDefault().post(new ConsumableBean(1, 1, (Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "120":
                            EventBus.getDefault().post(new ConsumableBean(2, 1, (Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "121":
                            EventBus.getDefault().post(new ConsumableBean(3, 1, (Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "150":
                            // dp 150 and, for one specific current pid, dp 147 both post
                            // ConsumableBean(4, 1), so subscribers cannot tell which dp produced
                            // it.
                            EventBus.getDefault().post(new ConsumableBean(4, 1, (Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "160":
                            EventBus.getDefault().post(new ConsumableBean(5, 1, (Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "159":
                            EventBus.getDefault().post(new ConsumableBean(6, 1, (Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "147":
                            // This test uses DeviceManager's current pid, not the pid argument. A
                            // report for a device other than the current one is interpreted
                            // according to the current one. For the listed pid the value must be
                            // an Integer; for any other pid it must be a String.
                            if (!"lequtrnbkzoozzmt".equals(DeviceManager.getInstance().getCurrentPid())) {
                                EventBus.getDefault().post(new SaveMapState((String) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            } else {
                                EventBus.getDefault().post(new ConsumableBean(4, 1, (Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            }
                            break;
                        case "138":
                            EventBus.getDefault().post(new MopInstalledBean((Boolean) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "134":
                            try {
                                // Decoding and parsing are guarded locally, so a malformed dp 134
                                // is dropped on its own without affecting the other dps.
                                EventBus.getDefault().post(JSON.parseObject(HexTools.hexStringToString((String) stringObjectHashMap.get(stringObjectEntry.getKey())), VolumeProcessBean.class));
                            } catch (Exception e) {
                                break;
                            }
                            break;
                        case "146":
                            EventBus.getDefault().post(new MultiMapSwitchBean((Boolean) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "133":
                            EventBus.getDefault().post(new LanguagePackBean((String) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "128":
                            // dp 128 arrives as text and is parsed with Integer.valueOf.
                            // Non-numeric text throws NumberFormatException, which is not caught
                            // locally and ends the whole message at the outer catch.
                            EventBus.getDefault().post(new MessageBean(Integer.valueOf((String) stringObjectHashMap.get(stringObjectEntry.getKey()))));
                            break;
                        case "137":
                            EventBus.getDefault().post(new AutomaticChargingBean((Boolean) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "136":
                            try {
                                // The local catch prints the stack trace and continues with the
                                // next dp, so a non-numeric dp 136 posts nothing but does not
                                // block the rest.
                                EventBus.getDefault().post(new DustCollectionBean(Integer.valueOf((String) stringObjectHashMap.get(stringObjectEntry.getKey()))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "162":
                            EventBus.getDefault().post(new FindWashTimeBean((Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "167":
                            EventBus.getDefault().post(new WashBean((Boolean) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "168":
                            EventBus.getDefault().post(new BaseStationErrorBean((Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "169":
                            EventBus.getDefault().post(new BaseStationControlBean((Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "170":
                            EventBus.getDefault().post(new BaseOTAStateBean((String) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "172":
                            EventBus.getDefault().post(new BaseOTAProcessBean((Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "141":
                            EventBus.getDefault().post(new L1MopBean((Boolean) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "144":
                            EventBus.getDefault().post(new CustomPatternBean((Boolean) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "142":
                            EventBus.getDefault().post(new DepthCleanSwtichBean((Boolean) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "143":
                            EventBus.getDefault().post(new WallCleanSwtichBean((Boolean) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "154":
                            EventBus.getDefault().post(new BaseStationStateBean((String) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "163":
                            EventBus.getDefault().post(new AvoidRugBean((Boolean) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "165":
                            EventBus.getDefault().post(new BuiltFigureBean((Boolean) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        case "122":
                            EventBus.getDefault().post(new FaultEvent((Integer) stringObjectHashMap.get(stringObjectEntry.getKey())));
                            break;
                        // These ids are known and deliberately ignored. Unlisted ids are also
                        // ignored because this switch has no default case.
                        case "102":
                        case "103":
                        case "116":
                        case "117":
                        case "118":
                        case "171":
                            break;
                    }
                }
            } else if (Constant.D500List.contains(pid)) {
                // The D500 layout shares the low ids with D900 but reads area through
                // CleanArea.cleanArea and adds water-tank, volume, language, dust-collection,
                // do-not-disturb and auto-charge dps above 100.
                for (String dp : sets) {
                    switch (dp) {
                        case "121":
                            // The same IsInstallWaterBean is posted for dp 121 here and dp 103 in
                            // the G4 branch.
                            EventBus.getDefault().post(new IsInstallWaterBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "5":
                            EventBus.getDefault().post(new WorkStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "3":
                            EventBus.getDefault().post(new CleanStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "14":
                            EventBus.getDefault().post(new FanStatusBean((String) stringObjectHashMap.get(dp), suctionType));
                            break;
                        case "20":
                            EventBus.getDefault().post(new WaterStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "18":
                            EventBus.getDefault().post(new FaultBean(String.valueOf(stringObjectHashMap.get(dp))));
                            break;
                        case "16":
                            Log.i("Alex5", stringObjectHashMap.get(dp) + ":" + dp);
                            // Area here goes through CleanArea.cleanArea on the raw value instead
                            // of the inline divide-by-10 used by D900.
                            EventBus.getDefault().post(new CleanArea(CleanArea.cleanArea(stringObjectHashMap.get(dp))));
                            break;
                        case "17":
                            EventBus.getDefault().post(new CleanTime((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "6":
                            EventBus.getDefault().post(new ElectricityBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "7":
                            EventBus.getDefault().post(new ConsumableBean(1, 3, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "8":
                            LogUtil.e("COMMAND_MATERIAL_LIFE_ROLLBRU", stringObjectHashMap.get(dp) + "");
                            EventBus.getDefault().post(new ConsumableBean(2, 3, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "9":
                            EventBus.getDefault().post(new ConsumableBean(3, 3, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "134":
                            EventBus.getDefault().post(new ConsumableBean(4, 3, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "2":
                            // The primitive cast unboxes a Boolean. A null or non-Boolean value
                            // throws and ends the rest of the message.
                            EventBus.getDefault().post(new CleanSwtichBean((boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "133":
                            EventBus.getDefault().post(new VolumeBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "132":
                            EventBus.getDefault().post(new LanguagePackBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "102":
                            try {
                                // The dust-collection value arrives as text and is parsed to an
                                // Integer. A parse failure is caught here, so only this dp is
                                // lost.
                                EventBus.getDefault().post(new DustCollectionBean(Integer.valueOf((String) stringObjectHashMap.get(dp))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "122":
                            // Both do-not-disturb dps for this family use the ESeries beans: dp
                            // 122 as the on/off switch and dp 103 as a text payload.
                            EventBus.getDefault().post(new ESeriesDisturbSwitchBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "103":
                            EventBus.getDefault().post(new ESeriesDisturbInfoBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "104":
                            EventBus.getDefault().post(new AutomaticChargingBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        default:
                            break;
                    }
                }
            } else if (Constant.AIRFRYList.contains(pid)){
                // Air-fryer ids 1, 2, 3, 5, 6, 9, 10, 12 and 21 each map to their own bean. The
                // setters near the end of the file write to the same ids 1, 2, 3, 6 and 9. Ids not
                // listed post nothing because there is no default case.
                for (String dp : sets) {
                    switch (dp) {
                        case "1":
                            EventBus.getDefault().post(new AirFrySwitchBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "2":
                            EventBus.getDefault().post(new AirFryCookBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "3":
                            EventBus.getDefault().post(new AirFryModelBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "5":
                            EventBus.getDefault().post(new AirFryStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "6":
                            EventBus.getDefault().post(new AirFryCookTempBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "9":
                            EventBus.getDefault().post(new AirFryCookTimeBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "10":
                            // The (int) cast unboxes the value just for the log text. The same
                            // Integer is then passed on unchanged.
                            Log.i("Alex","剩余时间"+(int)stringObjectHashMap.get(dp));
                            EventBus.getDefault().post(new AirFryRemainTimeBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "12":
                            EventBus.getDefault().post(new AirFryFaultBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "21":
                            EventBus.getDefault().post(new AirFryCurTempBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                    }
                }
            }else if (Constant.airPurifierList.contains(pid)){
                // Purifier ids reuse several beans from other families: FaultEvent for dp 22, and
                // the air-fryer temperature beans for dp 12 and 13. A subscriber to those beans
                // receives purifier values too.
                for (String dp : sets) {
                    switch (dp) {
                        case "1":
                            EventBus.getDefault().post(new SwitchBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "2":
                            EventBus.getDefault().post(new PM25Bean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "3":
                            EventBus.getDefault().post(new ModeBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "4":
                            // Fan speed arrives as text and is converted with Integer.parseInt, so
                            // "3" posts 3. Non-numeric text throws and ends the message at the
                            // outer catch.
                            EventBus.getDefault().post(new FanSpeedNumBean(Integer.parseInt((String) stringObjectHashMap.get(dp))));
                            break;
                        case "5":
                            EventBus.getDefault().post(new CustomBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "7":
                            EventBus.getDefault().post(new ChildLockBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "101":
                            EventBus.getDefault().post(new LightBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "21":
                            EventBus.getDefault().post(new AirQualityBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "22":
                            EventBus.getDefault().post(new FaultEvent((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "102":
                            EventBus.getDefault().post(new VoiceSwitchBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "13":
                            EventBus.getDefault().post(new AirFryCurTempBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "12":
                            EventBus.getDefault().post(new AirFryCookTempBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                    }
                }
            }else if (Constant.C200List.contains(pid)){
                // C200 uses its own low ids: 1 for the clean switch, 2 for clean status, 4 for
                // work status, 10 for battery and 11 for faults, plus dp 102 for rug avoidance.
                for (String dp : sets) {
                    switch (dp) {
                        case "1":
                            EventBus.getDefault().post(new CleanSwtichBean(stringObjectHashMap.get(dp)));
                            break;
                        case "4":
                            EventBus.getDefault().post(new WorkStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "2":
                            EventBus.getDefault().post(new CleanStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "11":
                            EventBus.getDefault().post(new FaultEvent((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "10":
                            EventBus.getDefault().post(new ElectricityBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "102":
                            EventBus.getDefault().post(new AvoidRugBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                    }
                }
            }else if (Constant.C30List.contains(pid)){
                // C30 reports are mapped onto speed, mileage, light, gear and start beans, plus
                // three text values that share C30StringBean.
                for (String dp : sets) {
                    switch (dp) {
                        case "1":
                            EventBus.getDefault().post(new CleanSwtichBean(stringObjectHashMap.get(dp)));
                            break;
                        case "3":
                            EventBus.getDefault().post(new ElectricityBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "2":
                            // Speed may be numeric or text. String.valueOf followed by
                            // Float.parseFloat accepts both, so 12 or "12" becomes 12.0f.
                            EventBus.getDefault().post(new SpeedBean(Float.parseFloat(String.valueOf(stringObjectHashMap.get(dp)))));
                            break;
                        case "17":
                            // C30StringBean is tagged 1, 2 or 3 for dp 10, 11 and 17, so one bean
                            // type carries three different text dps.
                            EventBus.getDefault().post(new C30StringBean(3,(String)stringObjectHashMap.get(dp)));
                            break;
                        case "27":
                            // Here the fault must already be a String. A numeric fault value would
                            // fail the cast, unlike the String.valueOf used in the D900 branch.
                            EventBus.getDefault().post(new FaultBean((String)stringObjectHashMap.get(dp)));
                            break;
                        case "12":
                            EventBus.getDefault().post(new TotalMileBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "10":
                            EventBus.getDefault().post(new C30StringBean(1,(String)stringObjectHashMap.get(dp)));
                            break;
                        case "11":
                            EventBus.getDefault().post(new C30StringBean(2,(String)stringObjectHashMap.get(dp)));
                            break;
                        case "8":
                            EventBus.getDefault().post(new LightSwitchBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "13":
                            EventBus.getDefault().post(new SruiseSwitchBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "5":
                            EventBus.getDefault().post(new SingleMileBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "14":
                            EventBus.getDefault().post(new GearBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "16":
                            EventBus.getDefault().post(new StartSwitchBean((String) stringObjectHashMap.get(dp)));
                            break;

                    }
                }
            } else if (Constant.G4List.contains(pid)){
                // G4 shares most D900/D500 ids but uses dp 103 for the water-tank flag and dp 101
                // for a text install state. It posts consumables only for dp 7 and 9.
                for (String dp : sets) {
                    switch (dp) {
                        case "103":
                            EventBus.getDefault().post(new IsInstallWaterBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "16":
                            Log.i("Alex5", stringObjectHashMap.get(dp) + ":" + dp);
                            EventBus.getDefault().post(new CleanArea(CleanArea.cleanArea(stringObjectHashMap.get(dp))));
                            break;
                        case "18":
                            // The (int) cast picks FaultBean's int constructor, so this family's
                            // fault must arrive as a number rather than text.
                            EventBus.getDefault().post(new FaultBean((int)stringObjectHashMap.get(dp)));
                            break;
                        case "5":
                            EventBus.getDefault().post(new WorkStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "3":
                            EventBus.getDefault().post(new CleanStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "17":
                            EventBus.getDefault().post(new CleanTime((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "6":
                            EventBus.getDefault().post(new ElectricityBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "2":
                            EventBus.getDefault().post(new CleanSwtichBean((boolean)stringObjectHashMap.get(dp)));
                            break;
                        case "14":
                            EventBus.getDefault().post(new FanStatusBean((String) stringObjectHashMap.get(dp), suctionType));
                            break;
                        case "20":
                            EventBus.getDefault().post(new WaterStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "7":
                            EventBus.getDefault().post(new ConsumableBean(1, 3, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "9":
                            EventBus.getDefault().post(new ConsumableBean(3, 3, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "101":
                            EventBus.getDefault().post(new G4WaterIsInstallBean((String) stringObjectHashMap.get(dp)));
                            break;
                    }
                }
            } else if (Constant.SwimPoolList.contains(pid)){
                // Pool ids put battery, time, fault and area on 6, 9, 10 and 8. Ids from 101 up
                // carry recharge, water flow, speed, sound and wall-clean time values.
                for (String dp : sets) {
                    switch (dp) {
                        case "2":
                            EventBus.getDefault().post(new CleanSwtichBean(stringObjectHashMap.get(dp)));
                            break;
                        case "3":
                            EventBus.getDefault().post(new CleanStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "5":
                            EventBus.getDefault().post(new WorkStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "6":
                            EventBus.getDefault().post(new ElectricityBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "9":
                            EventBus.getDefault().post(new CleanTime((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "10":
                            EventBus.getDefault().post(new FaultBean((int) stringObjectHashMap.get(dp)));
                            break;
                        case "101":
                            // The raw value goes through untyped, so BackChargeSwtichBean sees
                            // whatever type the device sent.
                            EventBus.getDefault().post(new BackChargeSwtichBean(stringObjectHashMap.get(dp)));
                            break;
                        case "102":
                            EventBus.getDefault().post(new TestBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "104":
                            EventBus.getDefault().post(new WaterFlowBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "105":
                            EventBus.getDefault().post(new RechargeBatBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "106":
                            // The int cast needs an Integer.
                            EventBus.getDefault().post(new SpeedBean((int) stringObjectHashMap.get(dp)));
                            break;
                        case "107":
                            EventBus.getDefault().post(new FrontSoundBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "108":
                            EventBus.getDefault().post(new SideSoundBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "109":
                            EventBus.getDefault().post(new WallCleanTimeBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "8":
                            // Pool area is posted unscaled: a raw 40 becomes 40.0f.
                            EventBus.getDefault().post(new CleanArea(Float.parseFloat(String.valueOf(stringObjectHashMap.get(dp)))));
                            break;
                    }
                }
            } else if (Constant.lsLaserList.contains(pid) || Constant.w0200P2pList.contains(pid)) {
                // The laser and W0200 P2P families share one layout. Several ids here (141, 142,
                // 154, 162–169) reuse numbers that the D800 branch also handles.
                for (String dp : sets) {
                    switch (dp) {
                        case "5":
                            EventBus.getDefault().post(new WorkStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "4":
                            EventBus.getDefault().post(new CleanStatusBean((String) stringObjectHashMap.get(dp)));
                            Log.d("iiiiiiii1", (String) stringObjectHashMap.get(dp));
                            break;
                        case "8":
                            EventBus.getDefault().post(new ElectricityBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "6":
                            EventBus.getDefault().post(new CleanTime((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "7":
                            EventBus.getDefault().post(new CleanArea(Float.parseFloat(String.valueOf(stringObjectHashMap.get(dp)))));
                            break;
                        case "28":
                            EventBus.getDefault().post(new FaultEvent((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "33":
                            EventBus.getDefault().post(new DisturbDataBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "25":
                            EventBus.getDefault().post(new DisturbSwitchBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "37":
                            // In this family the dust-collection value is already an Integer,
                            // whereas the D800 and D500 branches parse it from text.
                            EventBus.getDefault().post(new DustCollectionBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "17":
                            EventBus.getDefault().post(new ConsumableBean(1, 4, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "19":
                            EventBus.getDefault().post(new ConsumableBean(2, 4, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "21":
                            EventBus.getDefault().post(new ConsumableBean(3, 4, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "23":
                            // Consumables here are tagged with 4 as the second argument and 1, 2,
                            // 3 and 8 as the first for dp 17, 19, 21 and 23. Note that dp 133
                            // below is tagged (7, 1) instead.
                            EventBus.getDefault().post(new ConsumableBean(8, 4, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "26":
                            EventBus.getDefault().post(new VolumeBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "35":
                            EventBus.getDefault().post(new VoiceStateBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "32":
                            EventBus.getDefault().post(new LSLaserAppointEvent((String) stringObjectHashMap.get(dp)));
                            break;
                        case "15":
                            EventBus.getDefault().post(new TransBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "27":
                            EventBus.getDefault().post(new ContinueCleanBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "45":
                            EventBus.getDefault().post(new AutomaticChargingBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "39":
                            EventBus.getDefault().post(new CustomPatternBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "167":
                            EventBus.getDefault().post(new WashBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "168":
                            EventBus.getDefault().post(new BaseStationErrorBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "169":
                            EventBus.getDefault().post(new BaseStationControlBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "162":
                            EventBus.getDefault().post(new FindWashTimeBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "40":
                            // The mop state is text and only the exact value "installed" counts as
                            // true. Any other text posts false. A null value throws here, because
                            // equals is called on the value.
                            boolean installed = ((String) stringObjectHashMap.get(dp)).equals("installed");
                            EventBus.getDefault().post(new MopInstalledBean(installed));
                            break;
                        case "154":
                            EventBus.getDefault().post(new BaseStationStateBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "165":
                            EventBus.getDefault().post(new BuiltFigureBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "44":
                            // dp 44 is text where only "evade" means true. dp 163 below posts the
                            // same AvoidRugBean from a Boolean, so subscribers cannot tell which
                            // dp changed.
                            if (((String) stringObjectHashMap.get(dp)).equals("evade")) {
                                EventBus.getDefault().post(new AvoidRugBean(true));
                            } else {
                                EventBus.getDefault().post(new AvoidRugBean(false));
                            }
                            break;
                        case "163":
                            EventBus.getDefault().post(new AvoidRugBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "141":
                            EventBus.getDefault().post(new OnlyMopBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "142":
                            EventBus.getDefault().post(new TwiceCleanBean((Boolean) stringObjectHashMap.get(dp)));
                            break;
                        case "112":
                            EventBus.getDefault().post(new MopCleanAreaBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "133":
                            EventBus.getDefault().post(new ConsumableBean(7, 1, (Integer) stringObjectHashMap.get(dp)));
                            break;
                    }
                }
            } else {
                // Fallback layout for any pid not matched above: status on 101 and 102, battery on
                // 108, time on 107, area on 14 (and 121), fault on 17, and consumables on 109 to
                // 111.
                for (String dp : sets) {
                    switch (dp) {
                        case "101":
                            EventBus.getDefault().post(new WorkStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "102":
                            EventBus.getDefault().post(new CleanStatusBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "108":
                            EventBus.getDefault().post(new ElectricityBean((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "107":
                            EventBus.getDefault().post(new CleanTime((Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "121":
                            // TestBean needs dp 121 as a String. After falling through, the same
                            // text is parsed as the area: "235" posts TestBean("235") and then
                            // CleanArea(23.5f).
                            EventBus.getDefault().post(new TestBean((String) stringObjectHashMap.get(dp)));
                            // no break: this dp is also posted as the clean area
                        case "14":
                            // The area is divided by 10 as in D900: a raw 235, or "235", becomes
                            // 23.5f.
                            EventBus.getDefault().post(new CleanArea(Float.parseFloat(String.valueOf(stringObjectHashMap.get(dp))) / 10));
                            break;
                        case "17":
                            EventBus.getDefault().post(new FaultBean(String.valueOf(stringObjectHashMap.get(dp))));
                            break;
                        case "112":
                            // This cast requires the clean switch to be text in this layout; other
                            // branches accept a Boolean or a raw value.
                            EventBus.getDefault().post(new CleanSwtichBean((String) stringObjectHashMap.get(dp)));
                            break;
                        case "104":
                            EventBus.getDefault().post(new FanStatusBean((String) stringObjectHashMap.get(dp), suctionType));
                            break;
                        case "109":
                            EventBus.getDefault().post(new ConsumableBean(1, 3, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "110":
                            //耗材寿命-主刷
                            LogUtil.e("COMMAND_MATERIAL_LIFE_ROLLBRU", stringObjectHashMap.get(dp) + "");
                            EventBus.getDefault().post(new ConsumableBean(2, 3, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        case "111":
                            EventBus.getDefault().post(new ConsumableBean(3, 3, (Integer) stringObjectHashMap.get(dp)));
                            break;
                        // dp 105 is recognised and skipped; any other unlisted id is skipped as
                        // well, since there is no default case.
                        case "105":
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed, and the caller gets no signal. Dps after the failing
            // one in key order are not dispatched, while the dps caches were already fully updated
            // before the switch.
            e.printStackTrace();
        }
    }


    /**
     * Sends a dp map as-is. The map is serialized twice, once for the log and once for publishDps,
     * so both show the same JSON. The call returns right away; success or failure only reaches the
     * log, through the callback. Nothing checks the keys, so the caller must use dp ids the device
     * accepts.
     */
    public static void pushCommand(BaseActivity activity, ITuyaDevice mDevice, Map<String, Object> stringObjectHashMap) {
        Log.e("Alex", "----" + JSONObject.toJSONString(stringObjectHashMap));
        mDevice.publishDps(JSONObject.toJSONString(stringObjectHashMap), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.e("Alex", "控制失败---" + code + "----" + error);
            }

            @Override
            public void onSuccess() {
                Log.e("Alex", "控制成功---");
            }
        });
    }

    /**
     * Same as the first overload, but it forwards the outcome to listener: onFail receives only
     * the error message, not the code. listener is called without a null check, so it must not be
     * null.
     */
    public static void pushCommand(BaseActivity activity, ITuyaDevice mDevice, Map<String, Object> stringObjectHashMap, CommandListener listener) {
        Log.e("Alex", "----" + JSONObject.toJSONString(stringObjectHashMap));
        mDevice.publishDps(JSONObject.toJSONString(stringObjectHashMap), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.e("Alex", "控制失败---" + code + "----" + error);
                listener.onFail(error);
            }

            @Override
            public void onSuccess() {
                Log.e("Alex", "控制成功---");
                listener.onSuccess();
            }
        });
    }

    /**
     * Overload without an activity, used where no screen is at hand. It accepts a HashMap only,
     * and behaves like the Map version.
     */
    public static void pushCommand(ITuyaDevice mDevice, HashMap<String, Object> stringObjectHashMap) {
        Log.e("Alex", "----" + JSONObject.toJSONString(stringObjectHashMap));
        mDevice.publishDps(JSONObject.toJSONString(stringObjectHashMap), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.e("Alex", "控制失败---" + code + "----" + error);
            }

            @Override
            public void onSuccess() {
                Log.e("Alex", "控制成功---");
            }
        });
    }


    /**
     * suctionType is stored before publishing and whether or not the publish later succeeds. A
     * report that arrives soon after therefore already carries it, and it stays set after a failed
     * send.
     */
    public static void pushCommand(BaseActivity activity, ITuyaDevice mDevice, HashMap<String, Object> stringObjectHashMap, int suctionType) {
        Log.e("Alex", "----" + JSONObject.toJSONString(stringObjectHashMap));
        CommandUtils.suctionType = suctionType;
        mDevice.publishDps(JSONObject.toJSONString(stringObjectHashMap), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.e("Alex", "控制失败---" + code + "----" + error);
            }

            @Override
            public void onSuccess() {
                Log.e("Alex", "控制成功---");
            }
        });
    }


    /**
     * Same as the previous overload without the activity: it records suctionType for the next
     * FanStatusBean and publishes the map.
     */
    public static void pushCommand(ITuyaDevice mDevice, HashMap<String, Object> stringObjectHashMap, int suctionType) {
        Log.e("Alex", "----" + JSONObject.toJSONString(stringObjectHashMap));
        CommandUtils.suctionType = suctionType;
        mDevice.publishDps(JSONObject.toJSONString(stringObjectHashMap), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.e("Alex", "控制失败---" + code + "----" + error);
            }

            @Override
            public void onSuccess() {
                Log.e("Alex", "控制成功---");
            }
        });
    }

    /**
     * Records updateGet132Type before publishing, so the dp 132 reply parsed later is stamped with
     * it. A failed publish still leaves the new value in place for any later dp 132 report.
     */
    public static void push132Command(BaseActivity activity, ITuyaDevice mDevice, HashMap<String, Object> stringObjectHashMap, int updateGet132Type) {
        Log.e("Alex", "----" + JSONObject.toJSONString(stringObjectHashMap));
        CommandUtils.updateGet132Type = updateGet132Type;
        mDevice.publishDps(JSONObject.toJSONString(stringObjectHashMap), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.e("Alex", "控制失败---" + code + "----" + error);
            }

            @Override
            public void onSuccess() {
                Log.e("Alex", "控制成功---");
            }
        });
    }

    /**
     * Publishes the given consumable map without logging the payload. Only a failure is logged;
     * success is silent.
     */
    public static void resetConsumable(BaseActivity activity, ITuyaDevice mDevice, HashMap<String, Object> stringObjectHashMap) {
        mDevice.publishDps(JSONObject.toJSONString(stringObjectHashMap), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.e("Alex", "控制失败---" + code + "----" + error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Looks up the CLEAN_SWITCH_ON entry in Constant.commandMap and sends its method value under
     * its dp id. If the entry were absent, get would return null and the call would throw
     * NullPointerException before anything is sent.
     */
    public static void pushCleanSwtichOpen(BaseActivity activity, ITuyaDevice mDevice) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put(Constant.commandMap.get("CLEAN_SWITCH_ON").getDp(), Constant.commandMap.get("CLEAN_SWITCH_ON").getMethod());
        pushCommand(activity, mDevice, stringObjectHashMap);
    }


    /**
     * Same pattern with the CLEAN_SWITCH_OFF entry. Both entries supply the dp id and the value,
     * so the caller passes no data.
     */
    public static void pushCleanSwtichOff(BaseActivity activity, ITuyaDevice mDevice) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put(Constant.commandMap.get("CLEAN_SWITCH_OFF").getDp(), Constant.commandMap.get("CLEAN_SWITCH_OFF").getMethod());
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    /**
     * Asks the device for the current values of the listed dps. The call returns at once. Failures
     * are ignored with no log, and success is logged without any data; the values themselves are
     * not delivered through this callback.
     */
    public static void sendDpList(ITuyaDevice mDevice, String... codes) {
        mDevice.getDpList(Arrays.asList(codes), new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {
                Log.i("sendDpList", "获取状态成功");
            }
        });
    }

    /**
     * 获取状态
     */
    public static void sendDpList(ITuyaDevice mDevice, List<String> codes) {
        // List form of the varargs overload above, with the same empty error handling and the same
        // success log.
        mDevice.getDpList(codes, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {
                Log.i("sendDpList", "获取状态成功");
            }
        });
    }


    public static void move(Object o, BaseActivity activity, ITuyaDevice mDevice) {
        // The commandMap entry supplies only the dp id. The value o comes from the caller
        // unchanged, so the caller chooses which value is written.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put(Constant.commandMap.get("FOWARD").getDp(), o);
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    public static void selectWindPower(Object o, BaseActivity activity, ITuyaDevice mDevice) {
        // Uses the FAN_MAX entry only for its dp id; the power level o is sent as given. This does
        // not touch suctionType, unlike the overloads that take one.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put(Constant.commandMap.get("FAN_MAX").getDp(), o);
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    public static void selectWater(Object o, BaseActivity activity, ITuyaDevice mDevice) {
        // Writes the caller's water value under the dp id of the WATER_NORNAL entry.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put(Constant.commandMap.get("WATER_NORNAL").getDp(), o);
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    public static void startClean(Object method, BaseActivity activity, ITuyaDevice mDevice) {
        // Writes method under the dp id of the CLEAN_SOPT entry, so one dp carries whatever start
        // or stop value the caller passes.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put(Constant.commandMap.get("CLEAN_SOPT").getDp(), method);
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    public static void setPressureState(Object method, BaseActivity activity, ITuyaDevice mDevice) {
        // Writes method under the dp id of the PRESSURE_STATE_OPEN entry; the entry's own method
        // value is not used.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put(Constant.commandMap.get("PRESSURE_STATE_OPEN").getDp(), method);
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    public static void setTime(int time, BaseActivity activity, ITuyaDevice mDevice) {
        // The int time is boxed and serialized as a JSON number under the dp id of the TIME_SET
        // entry.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put(Constant.commandMap.get("TIME_SET").getDp(), time);
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    public static void openAirFry(boolean power, BaseActivity activity, ITuyaDevice mDevice){
        // These air-fryer helpers use fixed dp ids that match the air-fryer branch of
        // parseCommand: 1 power, 3 model, 2 cooking, 9 time and 6 temperature.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("1", power);
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    public static void setAirFryModel(String model, BaseActivity activity, ITuyaDevice mDevice){
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("3", model);
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    public static void startOrStopAirFryCook(boolean start,BaseActivity activity, ITuyaDevice mDevice){
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("2", start);
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    public static void setAirFryTime(int time, BaseActivity activity, ITuyaDevice mDevice){
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("9", time);
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    public static void setAirFryTemp(int temp, BaseActivity activity, ITuyaDevice mDevice){
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("6", temp);
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    public static void setAirFryTempAndTime(int temp, int time, BaseActivity activity, ITuyaDevice mDevice){
        // Both values go in one map and one publishDps call, so the device receives temperature
        // and time in a single message: temp 180 and time 20 send {"6":180,"9":20} (key order
        // follows the HashMap).
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("6", temp);
        stringObjectHashMap.put("9", time);
        pushCommand(activity, mDevice, stringObjectHashMap);
    }

    public static void sendCommand(String key, Object value, ITuyaDevice mDevice){
        // Single-dp shortcut that passes a null activity to pushCommand. It therefore relies on
        // that overload not dereferencing the activity.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put(key, value);
        pushCommand(null, mDevice, stringObjectHashMap);
    }

    /**
     * Matches the exact text of a fault value against a fixed set of strings and returns the
     * localized message. Any other text, such as "0" or "3", returns fault_none. data must not be
     * null, because switching on a null String throws NullPointerException. context must be able
     * to resolve the app's string resources.
     */
    public static String getMsgByFault(Context context, String data) {
        String msg;
        switch (data) {
            case "1":
                msg = context.getResources().getString(R.string.fault_cliff);
                break;
            case "2":
                msg = context.getResources().getString(R.string.fault_imp);
                break;
            case "4":
                msg = context.getResources().getString(R.string.fault_whl);
                break;
            case "8":
                msg = context.getResources().getString(R.string.fault_brush);
                break;
            case "16":
                msg = context.getResources().getString(R.string.fault_fan);
                break;
            case "32":
                msg = context.getResources().getString(R.string.fault_rollbrush);
                break;
            case "64":
                msg = context.getResources().getString(R.string.fault_lowpower);
                break;
            case "128":
                msg = context.getResources().getString(R.string.fault_giveup);
                break;
            case "512":
                msg = context.getResources().getString(R.string.fault_box_out);
                break;
            case "16384":
                msg = context.getResources().getString(R.string.fault_from_ground);
                break;
            case "8192":
                msg = context.getResources().getString(R.string.fault_box_not_installed);
                break;
            case "4096":
                msg = context.getResources().getString(R.string.fault_precipitation_anomalies);
                break;
            case "2048":
                msg = context.getResources().getString(R.string.fault_box_full);
                break;
            case "256":
                msg = context.getResources().getString(R.string.fault_box_error);
                break;
            case "1024":
                msg = context.getResources().getString(R.string.fault_magnetic);
                break;
            default:
                // The default also covers an empty string, so every non-null input yields some
                // message.
                msg = context.getResources().getString(R.string.fault_none);
        }

        return msg;
    }


    /**
     * Picks the clean-mode label from a raw report. The choice depends on Constant.curPid, not on
     * a parameter: D900 reads dp "3", every other pid reads dp "102". For example, {"3":"spiral"}
     * with a D900 current pid returns ctrl_clean_spot, and an unknown mode value returns
     * ctrl_clean_auto.
     */
    public static String getCleanModeName(Context context, String data) {
        String cleanMode = "";
        try {
            HashMap<String, Object> stringObjectHashMap = JSON.parseObject(data, HashMap.class);
            if (Constant.D900List.contains(Constant.curPid)) {
                // If dp "3" is absent, the switch on a null String throws NullPointerException.
                // The catch below then leaves cleanMode empty.
                switch ((String) stringObjectHashMap.get("3")) {
                    case "smart":
                        cleanMode = context.getResources().getString(R.string.ctrl_clean_auto);
                        break;
                    case "random":
                        cleanMode = context.getResources().getString(R.string.ctrl_clean_random);
                        break;
                    case "spiral":
                        cleanMode = context.getResources().getString(R.string.ctrl_clean_spot);
                        break;
                    case "wall_follow":
                        cleanMode = context.getResources().getString(R.string.ctrl_clean_wall);
                        break;
                    // The mop label is reachable only on this D900 path; the other layout has no
                    // mop case.
                    case "mop":
                        cleanMode = context.getResources().getString(R.string.ctrl_clean_mop);
                        break;
                    default:
                        cleanMode = context.getResources().getString(R.string.ctrl_clean_auto);
                        break;
                }
            } else {
                // A missing dp "102", or a non-String value, throws; the catch below turns that
                // into an empty result.
                switch ((String) stringObjectHashMap.get("102")) {
                    case "clean_auto":
                        cleanMode = context.getResources().getString(R.string.ctrl_clean_auto);
                        break;
                    case "clean_random":
                        cleanMode = context.getResources().getString(R.string.ctrl_clean_random);
                        break;
                    case "clean_spot":
                        cleanMode = context.getResources().getString(R.string.ctrl_clean_spot);
                        break;
                    case "clean_wall":
                        cleanMode = context.getResources().getString(R.string.ctrl_clean_wall);
                        break;
                    default:
                        cleanMode = context.getResources().getString(R.string.ctrl_clean_auto);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns "" only when parsing or the switch threw; any parsed, non-null mode yields a
        // label, falling back to ctrl_clean_auto.
        return cleanMode;
    }
}
