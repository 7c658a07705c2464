/*
 * Shows a bottom sheet listing the current robot's saved maps. onCreateView builds the list, binds
 * a new MyMapPresenter to this view for the current device's id, hands the presenter to the
 * adapter and asks it for the maps. The presenter calls back onMapList to fill the rows and
 * onSwitchMapSuccess to close the sheet. onDestroyView unbinds the presenter again.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.SwitchMapAdapter;
import com.melrovel.lvke.bean.LaserMapBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.presenter.IMyMapView;
import com.melrovel.lvke.presenter.MyMapPresenter;

import java.util.ArrayList;

/**
 * The saved maps of the current laser robot, to switch to one (rows of SwitchMapAdapter); the list
 * comes from the map presenter, which also loads the chosen map. It closes once the robot has it.
 */
public class SwitchMapDialog extends DialogFragment implements IMyMapView {

    private SwitchMapAdapter mAdapter;
    private MyMapPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_switch_map, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SwitchMapAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        mPresenter = new MyMapPresenter();
        // Binding comes first, so the presenter has this view to call back when the list arrives;
        // the id is that of the device DeviceManager currently holds.
        mPresenter.bindingView(getActivity(), this, DeviceManager.getInstance().getDB().devId);
        // The rows share this presenter rather than making their own.
        mAdapter.setPresenter(mPresenter);
        // Requested only after the adapter exists, so onMapList always has one to fill.
        mPresenter.getMapList();
        return view;
    }

    @Override
    public void onMapList(ArrayList<LaserMapBean> mapBeanList) {
        // Replaces any rows shown before with the list just received.
        mAdapter.setNewData(mapBeanList);
    }

    @Override
    public void onSwitchMapSuccess() {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // onCreateDialog supplies the window that onCreateView's layout is placed in.
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own shape and corners show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchored to the bottom edge and stretched to the full width, as a sheet.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Undoes the bindingView of onCreateView; each created view gets its own presenter, so
        // each one is unbound here before the view goes.
        mPresenter.unbundlingView();
        super.onDestroyView();
    }
}
