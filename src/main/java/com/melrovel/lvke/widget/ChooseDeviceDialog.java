/*
 * Builds a centred device picker whose list starts empty and is filled when the home-detail
 * request for Constant.homeId answers. A tap passes the row's device name to the listener and then
 * closes the dialog.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.DeviceAdapter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

/**
 * Lists the devices of the user's home (Constant.homeId); the name of the one tapped is handed to
 * the listener.
 */
public class ChooseDeviceDialog extends Dialog {

    public ChooseDeviceDialog(Context context, DeviceListener listener) {
        super(context, R.style.CommonDialogStyle);
        DialogUtil.adjustDialogLayout(this, false, false);
        DialogUtil.setGravity(this, Gravity.CENTER);
        setContentView(R.layout.dialog_choose_device);

        RecyclerView rvDevice = findViewById(R.id.rv_device);
        DeviceAdapter adapter = new DeviceAdapter(context);
        rvDevice.setLayoutManager(new LinearLayoutManager(context));
        rvDevice.setAdapter(adapter);
        // The click handler is attached before any data arrives; there are no rows to tap until
        // onSuccess fills the adapter.
        adapter.setOnItemClickListener((parent, holder, position) -> {
            listener.onDeviceChoose(adapter.getItem(position).getName());
            dismiss();
        });
        // The request starts in the constructor, so it runs even if the dialog is never shown.
        TuyaHomeSdk.newHomeInstance(Constant.homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                adapter.setNewData(homeBean.getDeviceList());
            }

            @Override
            public void onError(String errorCode, String error) {
                // On failure the list stays empty and the SDK's message is shown as a toast, while
                // the dialog stays open.
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public interface DeviceListener {
        void onDeviceChoose(String device);
    }
}
