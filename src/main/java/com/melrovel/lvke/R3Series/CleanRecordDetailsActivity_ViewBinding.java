/*
 * Binds the title bar and map fields by view id from a source view. unbind nulls them, and calling
 * it a second time throws.
 */
package com.melrovel.lvke.R3Series;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class CleanRecordDetailsActivity_ViewBinding implements Unbinder {
  private CleanRecordDetailsActivity target;

  public CleanRecordDetailsActivity_ViewBinding(CleanRecordDetailsActivity target) {
    // An activity binds from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CleanRecordDetailsActivity_ViewBinding(final CleanRecordDetailsActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    CleanRecordDetailsActivity target = this.target;
    // target is nulled after the first unbind, so this line fails any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.mMapView = null;
  }
}
