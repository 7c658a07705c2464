/*
 * Looks up VolumeActivity's title bar, volume selector and voice-pack list by id, and throws if
 * any of them is missing or has the wrong type. unbind clears those three fields and throws if it
 * is called a second time.
 */
package com.melrovel.lvke.R3Series;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.VolumeSelectedView;

public class VolumeActivity_ViewBinding implements Unbinder {
  private VolumeActivity target;

  /**
   * The decor view is the search root, so the activity's content view must be set before this
   * runs.
   */
  public VolumeActivity_ViewBinding(VolumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VolumeActivity_ViewBinding(VolumeActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mVolumeSelected = Utils.findRequiredViewAsType(source, R.id.volume_selected, "field 'mVolumeSelected'", VolumeSelectedView.class);
    target.rvLanguagePack = Utils.findRequiredViewAsType(source, R.id.rv_language_pack, "field 'rvLanguagePack'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VolumeActivity target = this.target;
    // target is nulled on the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mVolumeSelected = null;
    target.rvLanguagePack = null;
  }
}
