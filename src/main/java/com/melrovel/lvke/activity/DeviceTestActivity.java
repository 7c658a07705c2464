/*
 * Shows a test readout for one device, driven by replies delivered through EventBus. onCreate
 * builds a Tuya device handle from the "devId" intent extra and pushes the value "16". The key is
 * "105" when Constant.curPid is in Constant.D900List and "121" otherwise. Half a second after each
 * onStart, "121" = "15" is pushed and curType becomes "15"; onDestroy pushes "14". Every TestBean
 * goes to parseData, which reads fixed-width hex fields from the reply at character offsets chosen
 * by curType and writes their decimal values or red/green states into the bound views. curType is
 * the shared state that ties the last command sent to how the next reply is read.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.TestBean;
import com.melrovel.lvke.utils.CommandUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceTestActivity extends BaseActivity {

    /**
     * The text views from here through mTvLeftQianshi are filled only by the curType "15" branch
     * of parseData, each with the decimal value of one hex field.
     */
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.tv_dianya)
    TextView mTvDianya;
    @BindView(R.id.tv_right_cesu)
    TextView mTvRightCesu;
    @BindView(R.id.tv_left_cesu)
    TextView mTvLeftCesu;
    @BindView(R.id.tv_right_roll_ele)
    TextView mTvRightRollEle;
    @BindView(R.id.tv_mid_roll_ele)
    TextView mTvMidRollEle;
    @BindView(R.id.tv_left_roll_ele)
    TextView mTvLeftRollEle;
    @BindView(R.id.tv_right_lun)
    TextView mTvRightLun;
    @BindView(R.id.tv_left_lun)
    TextView mTvLeftLun;
    @BindView(R.id.tv_right_xiashi)
    TextView mTvRightXiashi;
    @BindView(R.id.tv_mid_xiashi)
    TextView mTvMidXiashi;
    @BindView(R.id.tv_left_xiashi)
    TextView mTvLeftXiashi;
    @BindView(R.id.tv_right_yanqiang)
    TextView mTvRightYanqiang;
    @BindView(R.id.tv_left_yanqiang)
    TextView mTvLeftYanqiang;
    @BindView(R.id.tv_right_qianshi)
    TextView mTvRightQianshi;
    @BindView(R.id.tv_mid_qianshi)
    TextView mTvMidQianshi;
    @BindView(R.id.tv_left_qianshi)
    TextView mTvLeftQianshi;

    /**
     * Each image view below is a two-state indicator: parseData sets shape_red when its bit in a
     * status byte is 1 and shape_green when it is 0, and only while curType is "15".
     */
    @BindView(R.id.iv_shuixiang)
    ImageView mIvShuixiang;
    @BindView(R.id.iv_youzhong_jinwei)
    ImageView mIvYouZhongjinwei;
    @BindView(R.id.iv_youzhong_you)
    ImageView mIvYouZhongyou;
    @BindView(R.id.iv_youzhong_youzhong)
    ImageView mIvYouZhongyouzhong;
    @BindView(R.id.iv_youzhong_zuo)
    ImageView mIvYouZhongzuo;
    @BindView(R.id.iv_youzhong_zuozhong)
    ImageView mIvYouZhongzuozhong;
    @BindView(R.id.iv_youdici)
    ImageView mIvYoudici;
    @BindView(R.id.iv_you_jinwei)
    ImageView mIvYoujinwei;
    @BindView(R.id.iv_youpengzhuang)
    ImageView mIvYoupeng;
    @BindView(R.id.iv_you_you)
    ImageView mIvYouyou;
    @BindView(R.id.iv_you_youzhong)
    ImageView mIvYouyouzhong;
    @BindView(R.id.iv_you_zuo)
    ImageView mIvYouzuo;
    @BindView(R.id.iv_you_zuozhong)
    ImageView mIvYouzuozhong;
    @BindView(R.id.iv_zuozhong_jinwei)
    ImageView mIvZuoZhongjinwei;
    @BindView(R.id.iv_zuozhong_you)
    ImageView mIvZuoZhongyou;
    @BindView(R.id.iv_zuozhong_youzhong)
    ImageView mIvZuoZhongyouzhong;
    @BindView(R.id.iv_zuozhong_zuo)
    ImageView mIvZuoZhongzuo;
    @BindView(R.id.iv_zuozhong_zuozhong)
    ImageView mIvZuoZhongzuozhong;
    @BindView(R.id.iv_zuodici)
    ImageView mIvZuodici;
    @BindView(R.id.iv_zuo_jinwei)
    ImageView mIvZuojinwei;
    @BindView(R.id.iv_zuopengzhuang)
    ImageView mIvZuopeng;
    @BindView(R.id.iv_zuo_you)
    ImageView mIvZuoyou;
    @BindView(R.id.iv_zuo_youzhong)
    ImageView mIvZuoyouzhong;
    @BindView(R.id.iv_zuo_zuo)
    ImageView mIvZuozuo;
    @BindView(R.id.iv_zuo_zuozhong)
    ImageView mIvZuozuozhong;
    /**
     * The views from here through mTvBanben are filled only by the curType "16" branch.
     */
    @BindView(R.id.tv_zuo_dijian)
    TextView mTvZuodijian;
    @BindView(R.id.tv_zhong_dijian)
    TextView mTvZhongdijian;
    @BindView(R.id.tv_you_dijian)
    TextView mTvYoudijian;
    @BindView(R.id.tv_boordangle0)
    TextView mTvBoordangle0;
    @BindView(R.id.tv_boordangle1)
    TextView mTvBoordangle1;
    @BindView(R.id.tv_boordradius)
    TextView mTvBoordradius;
    @BindView(R.id.tv_carpetangle)
    TextView mTvCarpetangle0;
    @BindView(R.id.tv_carpetangle1)
    TextView mTvCarpetangle1;
    @BindView(R.id.tv_carpetradius0)
    TextView mTvCarpetradius0;
    @BindView(R.id.tv_carpetradius1)
    TextView mTvCarpetradius1;
    @BindView(R.id.tv_xinghao)
    TextView mTvXinghao;
    @BindView(R.id.tv_banben)
    TextView mTvBanben;
    /**
     * These three are filled by the "15" branch. Angular speed is shown unsigned; the other two
     * are read as signed.
     */
    @BindView(R.id.tv_jiaosudu)
    TextView mTvJiaosudu;
    @BindView(R.id.tv_xiansudu)
    TextView mTvXiansudu;
    @BindView(R.id.tv_jiasudu)
    TextView mTvJiasudu;
    /**
     * These are single-bit masks for testing status bytes. bit15 is the top bit of a 4-hex-digit
     * field and serves as the sign test before a value is cast to short.
     */
    private int bit0 = 0x0001;
    private int bit1 = 0x0002;
    private int bit2 = 0x0004;
    private int bit3 = 0x0008;
    private int bit4 = 0x0010;
    private int bit15 = 0x8000;
    /**
     * Created in onCreate and used for every command this screen pushes, including the one in
     * onDestroy.
     */
    private ITuyaDevice mDevice;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * delayed runnable in onStart runs on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Starts as "16" to match the value pushed in onCreate. parseData treats only "15" and "16" as
     * layouts, and any other value leaves the views untouched.
     */
    private String curType = "16";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_device_test;
    }

    String devId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device id comes only from the launching intent; nothing here supplies a default.
        devId = getIntent().getStringExtra("devId");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        HashMap<String, Object> map = new HashMap<>();
        // This picks which key carries the value "16". The same membership test in onDestroy sends
        // "14" under the matching key.
        if (Constant.D900List.contains(Constant.curPid)) {
            map.put("105", "16");
        } else {
            map.put("121", "16");
        }
        CommandUtils.pushCommand(this, mDevice, map);
        // The back button finishes the activity through this listener.
        mIbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * ButterKnife also binds this method to ib_back. Its body only reads the view id, so the
     * finish on back comes from the listener set in onCreate.
     */
    @OnClick(R.id.ib_back)
    public void onViewClick(View view) {
        view.getId();
    }

    @Override
    protected void onDestroy() {
        // The key is chosen the same way as in onCreate. pushCommand gets this as its
        // context while the activity is still finishing, and super.onDestroy() is called only
        // after the push.
        HashMap<String, Object> map = new HashMap<>();
        map.put(Constant.D900List.contains(Constant.curPid) ? "105" : "121", "14");
        CommandUtils.pushCommand(this, mDevice, map);
        super.onDestroy();
    }

    /**
     * Registering here and unregistering in onStop keeps the two calls paired. Each start
     * registers once, and replies are delivered only between onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // This is posted on every onStart, so coming back to the screen resends "15" and resets
        // curType. Replies that arrive in the first 500 ms are still parsed with the previous
        // curType, which is "16" on first start.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                // Unlike onCreate and onDestroy, the key here is "121" whatever curPid is.
                map.put("121", "15");
                // curType is switched before the push so that a reply to this command is read with
                // the "15" layout.
                curType = "15";
                CommandUtils.pushCommand(DeviceTestActivity.this, mDevice, map);
            }
        }, 500);

    }

    /**
     * After unregistering, replies are no longer delivered, and curType keeps its last value until
     * the next start.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode makes EventBus call this on the UI thread, which the setText and
     * setImageResource calls in parseData need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void parse(TestBean testBean) {
        String data = testBean.getData();
        parseData(data);
    }

    /**
     * The data is expected as a string of hex digits with fields at fixed character positions: 4
     * characters form a 16-bit value and 2 characters form one byte. For example, "00FA" is shown
     * as 250. A short string, a non-hex character or null data throws, and the exception is caught
     * at the end. Views updated before the failure keep their new text, and the rest keep their
     * old text.
     */
    private void parseData(String data) {
        try {
            // The "15" layout needs at least 104 characters, since the last field ends at index
            // 104. Characters 64–68 and 78–92 are skipped.
            if (curType.equals("15")) {
                // Characters 0–12 hold three 16-bit fields in left, right, mid order.
                String rollLeftEle = new String(data.substring(0, 4));
                String rollRightEle = new String(data.substring(4, 8));
                String rollMidEle = new String(data.substring(8, 12));
                mTvLeftRollEle.setText(Integer.parseInt(rollLeftEle, 16) + "");
                mTvRightRollEle.setText(Integer.parseInt(rollRightEle, 16) + "");
                mTvMidRollEle.setText(Integer.parseInt(rollMidEle, 16) + "");
                // Characters 20–32 hold three more fields in left, right, mid order. They are
                // parsed before 12–20, but the order of reading does not change the result.
                String qiDongHallLeft = new String(data.substring(20,24));
                String qiDongHallRight = new String(data.substring(24,28));
                String qiDongHallMid = new String(data.substring(28,32));
                mTvMidXiashi.setText(Integer.parseInt(qiDongHallMid, 16) + "");
                mTvLeftXiashi.setText(Integer.parseInt(qiDongHallLeft, 16) + "");
                mTvRightXiashi.setText(Integer.parseInt(qiDongHallRight, 16) + "");
                // Characters 12–20 lie between the two triples and hold a left/right pair.
                String qiDongRollLeft = new String(data.substring(12, 16));
                String qiDongRollRight = new String(data.substring(16, 20));
                mTvLeftLun.setText(Integer.parseInt(qiDongRollLeft, 16) + "");
                mTvRightLun.setText(Integer.parseInt(qiDongRollRight, 16) + "");

                // From 32 to 64 the fields run back to back: a pair at 32–40, a triple at 40–52, a
                // pair at 52–60, then one value at 60–64.
                String yanQiangLeft = new String(data.substring(32,36));
                String yanQiangRight = new String(data.substring(36,40));
                mTvLeftYanqiang.setText(Integer.parseInt(yanQiangLeft, 16) + "");
                mTvRightYanqiang.setText(Integer.parseInt(yanQiangRight, 16) + "");

                String qianShiLeft = new String(data.substring(40,44));
                String qianShiRight = new String(data.substring(44,48));
                String qianShiMid = new String(data.substring(48,52));
                mTvLeftQianshi.setText(Integer.parseInt(qianShiLeft, 16) + "");
                mTvRightQianshi.setText(Integer.parseInt(qianShiRight, 16) + "");
                mTvMidQianshi.setText(Integer.parseInt(qianShiMid, 16) + "");

                String cesuLeft = new String(data.substring(52,56));
                String cesuRight = new String(data.substring(56,60));
                mTvLeftCesu.setText(Integer.parseInt(cesuLeft, 16) + "");
                mTvRightCesu.setText(Integer.parseInt(cesuRight, 16) + "");

                String dianya = new String(data.substring(60,64));
                mTvDianya.setText(Integer.parseInt(dianya, 16) + "");

                // This is read unsigned, so "FFFF" shows as 65535 here.
                String jiaosudu = new String(data.substring(92,96));
                mTvJiaosudu.setText(Integer.parseInt(jiaosudu, 16)+"");

                // Signed 16-bit values: a set sign bit means a negative number
                String xianSudu = new String(data.substring(96,100));
                // Example: "FF38" parses to 65336, bit15 is set, and the cast to short gives 65336
                // − 65536 = −200. "0138" has bit15 clear and shows as 312. Below 0x8000 the cast
                // would give the same number, so the branch matters only for negatives.
                if ((Integer.parseInt(xianSudu, 16) & bit15) == bit15) {
                    mTvXiansudu.setText((short) Integer.parseInt(xianSudu, 16) + "");
                } else {
                    mTvXiansudu.setText(Integer.parseInt(xianSudu, 16) + "");
                }

                String jiaSudu = new String(data.substring(100,104));
                if ((Integer.parseInt(jiaSudu, 16) & bit15) == bit15) {
                    mTvJiasudu.setText((short) Integer.parseInt(jiaSudu, 16) + "");
                } else {
                    mTvJiasudu.setText(Integer.parseInt(jiaSudu, 16) + "");
                }

                // Status bytes: each set bit shows its sensor in red
                String bot = new String(data.substring(68, 70));
                // Comparing with 1 matches the other tests because bit0 is 1. Example: bot "15" is
                // 0x15 = 10101 in binary. Bits 0, 2 and 4 are set, so Zuopeng, Zuodici and
                // Shuixiang turn red while Youpeng and Youdici turn green.
                if ((Integer.parseInt(bot, 16) & bit0) == 1) {
                    mIvZuopeng.setImageResource(R.drawable.shape_red);
                } else {
                    mIvZuopeng.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(bot, 16) & bit1) == bit1) {
                    mIvYoupeng.setImageResource(R.drawable.shape_red);
                } else {
                    mIvYoupeng.setImageResource(R.drawable.shape_green);
                }

                if ((Integer.parseInt(bot, 16) & bit2) == bit2) {
                    mIvZuodici.setImageResource(R.drawable.shape_red);
                } else {
                    mIvZuodici.setImageResource(R.drawable.shape_green);
                }

                if ((Integer.parseInt(bot, 16) & bit3) == bit3) {
                    mIvYoudici.setImageResource(R.drawable.shape_red);
                } else {
                    mIvYoudici.setImageResource(R.drawable.shape_green);
                }

                if ((Integer.parseInt(bot, 16) & bit4) == bit4) {
                    mIvShuixiang.setImageResource(R.drawable.shape_red);
                } else {
                    mIvShuixiang.setImageResource(R.drawable.shape_green);
                }

                // Bits 0–4 of this byte drive the zuo, you, zuozhong, youzhong and jinwei
                // indicators of its group in that order. The same bit-to-indicator order repeats
                // for the bytes at 72, 74 and 76, and bits 5–7 are ignored.
                String zuoZhong = new String(data.substring(70, 72));
                if ((Integer.parseInt(zuoZhong, 16) & bit0) == bit0) {
                    mIvZuoZhongzuo.setImageResource(R.drawable.shape_red);
                } else {
                    mIvZuoZhongzuo.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(zuoZhong, 16) & bit1) == bit1) {
                    mIvZuoZhongyou.setImageResource(R.drawable.shape_red);
                } else {
                    mIvZuoZhongyou.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(zuoZhong, 16) & bit2) == bit2) {
                    mIvZuoZhongzuozhong.setImageResource(R.drawable.shape_red);
                } else {
                    mIvZuoZhongzuozhong.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(zuoZhong, 16) & bit3) == bit3) {
                    mIvZuoZhongyouzhong.setImageResource(R.drawable.shape_red);
                } else {
                    mIvZuoZhongyouzhong.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(zuoZhong, 16) & bit4) == bit4) {
                    mIvZuoZhongjinwei.setImageResource(R.drawable.shape_red);
                } else {
                    mIvZuoZhongjinwei.setImageResource(R.drawable.shape_green);
                }

                // Characters 72–74 follow the same bit order as the byte at 70.
                String youZhong = new String(data.substring(72, 74));
                if ((Integer.parseInt(youZhong, 16) & bit0) == bit0) {
                    mIvYouZhongzuo.setImageResource(R.drawable.shape_red);
                } else {
                    mIvYouZhongzuo.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(youZhong, 16) & bit1) == bit1) {
                    mIvYouZhongyou.setImageResource(R.drawable.shape_red);
                } else {
                    mIvYouZhongyou.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(youZhong, 16) & bit2) == bit2) {
                    mIvYouZhongzuozhong.setImageResource(R.drawable.shape_red);
                } else {
                    mIvYouZhongzuozhong.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(youZhong, 16) & bit3) == bit3) {
                    mIvYouZhongyouzhong.setImageResource(R.drawable.shape_red);
                } else {
                    mIvYouZhongyouzhong.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(youZhong, 16) & bit4) == bit4) {
                    mIvYouZhongjinwei.setImageResource(R.drawable.shape_red);
                } else {
                    mIvYouZhongjinwei.setImageResource(R.drawable.shape_green);
                }

                // Characters 74–76 follow the same bit order.
                String zuo = new String(data.substring(74, 76));
                if ((Integer.parseInt(zuo, 16) & bit0) == bit0) {
                    mIvZuozuo.setImageResource(R.drawable.shape_red);
                } else {
                    mIvZuozuo.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(zuo, 16) & bit1) == bit1) {
                    mIvZuoyou.setImageResource(R.drawable.shape_red);
                } else {
                    mIvZuoyou.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(zuo, 16) & bit2) == bit2) {
                    mIvZuozuozhong.setImageResource(R.drawable.shape_red);
                } else {
                    mIvZuozuozhong.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(zuo, 16) & bit3) == bit3) {
                    mIvZuoyouzhong.setImageResource(R.drawable.shape_red);
                } else {
                    mIvZuoyouzhong.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(zuo, 16) & bit4) == bit4) {
                    mIvZuojinwei.setImageResource(R.drawable.shape_red);
                } else {
                    mIvZuojinwei.setImageResource(R.drawable.shape_green);
                }

                // Characters 76–78 hold the last status byte. It is the final field read before
                // the angular speed at 92.
                String you = new String(data.substring(76, 78));
                if ((Integer.parseInt(you, 16) & bit0) == bit0) {
                    mIvYouzuo.setImageResource(R.drawable.shape_red);
                } else {
                    mIvYouzuo.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(you, 16) & bit1) == bit1) {
                    mIvYouyou.setImageResource(R.drawable.shape_red);
                } else {
                    mIvYouyou.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(you, 16) & bit2) == bit2) {
                    mIvYouzuozhong.setImageResource(R.drawable.shape_red);
                } else {
                    mIvYouzuozhong.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(you, 16) & bit3) == bit3) {
                    mIvYouyouzhong.setImageResource(R.drawable.shape_red);
                } else {
                    mIvYouyouzhong.setImageResource(R.drawable.shape_green);
                }
                if ((Integer.parseInt(you, 16) & bit4) == bit4) {
                    mIvYoujinwei.setImageResource(R.drawable.shape_red);
                } else {
                    mIvYoujinwei.setImageResource(R.drawable.shape_green);
                }

            } else if (curType.equals("16")) {
                // The "16" layout needs at least 42 characters. The first three fields are single
                // bytes, so each shows as 0–255.
                String zuoDijian = new String(data.substring(0, 2));
                mTvZuodijian.setText(Integer.parseInt(zuoDijian, 16) + "");
                String zhongDijian = new String(data.substring(2, 4));
                mTvZhongdijian.setText(Integer.parseInt(zhongDijian, 16) + "");
                String youDijian = new String(data.substring(4, 6));
                mTvYoudijian.setText(Integer.parseInt(youDijian, 16) + "");
                // Both angles are signed like the speeds. For example, "FFF6" shows as −10 and
                // "000A" as 10.
                String bootangle0 = new String(data.substring(6, 10));
                if ((Integer.parseInt(bootangle0, 16) & bit15) == bit15) {
                    mTvBoordangle0.setText((short) Integer.parseInt(bootangle0, 16) + "");
                } else {
                    mTvBoordangle0.setText(Integer.parseInt(bootangle0, 16) + "");
                }

                String bootangle1 = new String(data.substring(10, 14));

                if ((Integer.parseInt(bootangle1, 16) & bit15) == bit15) {
                    mTvBoordangle1.setText((short) Integer.parseInt(bootangle1, 16) + "");
                } else {
                    mTvBoordangle1.setText(Integer.parseInt(bootangle1, 16) + "");
                }

                // Radii are read unsigned, so a value with bit15 set shows as 32768 or more rather
                // than as a negative number.
                String bootradius = new String(data.substring(14, 18));
                mTvBoordradius.setText(Integer.parseInt(bootradius, 16) + "");

                // The carpet angles at 18–26 use the same signed reading as the two angles at
                // 6–14.
                String carpetAngle0 = new String(data.substring(18, 22));
                if ((Integer.parseInt(carpetAngle0, 16) & bit15) == bit15) {
                    mTvCarpetangle0.setText((short) Integer.parseInt(carpetAngle0, 16) + "");
                } else {
                    mTvCarpetangle0.setText(Integer.parseInt(carpetAngle0, 16) + "");
                }

                String carpetAngle1 = new String(data.substring(22, 26));
                if ((Integer.parseInt(carpetAngle1, 16) & bit15) == bit15) {
                    mTvCarpetangle1.setText((short) Integer.parseInt(carpetAngle1, 16) + "");
                } else {
                    mTvCarpetangle1.setText(Integer.parseInt(carpetAngle1, 16) + "");
                }
                // Two unsigned radii follow at 26–30 and 30–34.
                String carpetRadius0 = new String(data.substring(26, 30));
                mTvCarpetradius0.setText(Integer.parseInt(carpetRadius0, 16) + "");
                String carpetRadius1 = new String(data.substring(30, 34));
                mTvCarpetradius1.setText(Integer.parseInt(carpetRadius1, 16)+"");

                // Both of the last fields are shown as a single decimal number, for example "0102"
                // becomes 258, not a dotted form.
                String deviceXinghao = new String(data.substring(34, 38));
                mTvXinghao.setText(Integer.parseInt(deviceXinghao,16)+"");

                String deviceBanben = new String(data.substring(38, 42));
                mTvBanben.setText(Integer.parseInt(deviceBanben,16)+"");
            }

        } catch (Exception e) {
            // Every parse failure in either branch ends here, and the views already updated are
            // not reset.
            e.printStackTrace();
        }
    }
}
