/*
 * Connects a LaserResetRoomNameAdapter row holder to its row view: the constructor finds the room
 * name text view, and unbind clears it; a second unbind throws because the target is already null.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class LaserResetRoomNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LaserResetRoomNameAdapter.ViewHolder target;

  public LaserResetRoomNameAdapter$ViewHolder_ViewBinding(LaserResetRoomNameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_room_name is missing or is not a TextView; the quoted field name appears in
    // that error.
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
  }

  @Override
  public void unbind() {
    LaserResetRoomNameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRoomName = null;
  }
}
