/*
 * Shows four consumable lifetime labels and lets the user reset one by sending a command to the
 * device. initViewData reads the "devId" extra and creates the Tuya device handle, which both the
 * reset command and onDestroy's cleanup rely on. Each label is filled from the consumab_life
 * template with the fixed text "300".
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.utils.BottomDialog;
import com.melrovel.lvke.utils.CommandUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

//耗材
public class SwimComActivity extends BaseActivity {
    @BindView(R.id.tv_electrode_sheet_day)
    TextView mTvsheetDay;
    @BindView(R.id.tv_track_day)
    TextView mTvTrackDay;
    @BindView(R.id.tv_main_brush_day)
    TextView mTvMainBrushDay;
    @BindView(R.id.tv_roll_brush_day)
    TextView mTvRollBrushDay;
    private String devId;
    private ITuyaDevice mDevice;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_swimpool_consumable;
    }

    @Override
    public void initViewData() {
        super.initViewData();
        initData();
    }

    private void initData() {
        devId = getIntent().getStringExtra("devId");
        // mDevice is shared with the reset command in onClick and released in onDestroy.
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mTvsheetDay.setText(String.format(getResources().getString(R.string.consumab_life), "300"));
        mTvTrackDay.setText(String.format(getResources().getString(R.string.consumab_life), "300"));
        mTvMainBrushDay.setText(String.format(getResources().getString(R.string.consumab_life), "300"));
        mTvRollBrushDay.setText(String.format(getResources().getString(R.string.consumab_life), "300"));
    }


    @OnClick({R.id.layout_reset_electrode_sheet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_reset_electrode_sheet:
                // The command is built and sent only from the dialog's confirm callback.
                BottomDialog bottomDialog = new BottomDialog(this, getResources().getString(R.string.reset_brush), () -> {
                    try {
                        // The map holds a single data point under key "112", which pushCommand
                        // sends to mDevice.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("112", "");
                        CommandUtils.pushCommand(SwimComActivity.this, mDevice, map, new CommandListener() {
                            @Override
                            public void onSuccess() {
                                showOneToast(SwimComActivity.this.getString(R.string.reset_success));
                            }

                            @Override
                            public void onFail(String error) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                bottomDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters device listeners and releases the handle created in initData.
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }
}
