/*
 * Connects the views of BluetoothConnectActivity's layout to its fields and later clears them. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor assigns each field and fails if a view is missing or has the wrong type. unbind
 * nulls every field and may run only once.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

public class BluetoothConnectActivity_ViewBinding implements Unbinder {
  private BluetoothConnectActivity target;

  @UiThread
  public BluetoothConnectActivity_ViewBinding(BluetoothConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothConnectActivity_ViewBinding(BluetoothConnectActivity target, View source) {
    this.target = target;

    // findRequiredView throws, naming the field in its message, when the id is absent; the AsType
    // variant also casts to the given class.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", RegularTextView.class);
    target.ivBluetooth = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutFindTips = Utils.findRequiredViewAsType(source, R.id.layout_find_tips, "field 'layoutFindTips'", LinearLayout.class);
    target.layoutFindBluetooth = Utils.findRequiredViewAsType(source, R.id.layout_find_bluetooth, "field 'layoutFindBluetooth'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothConnectActivity target = this.target;
    // A second unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity sees null views, which getDeviceInfo checks for.
    target.mStatusView = null;
    target.titlebar = null;
    target.ivProgress = null;
    target.tvTitle = null;
    target.ivBluetooth = null;
    target.recyclerView = null;
    target.layoutFindTips = null;
    target.layoutFindBluetooth = null;
  }
}
