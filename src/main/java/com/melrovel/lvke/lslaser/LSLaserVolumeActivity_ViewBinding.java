/*
 * Binds the volume screen's title bar, volume selector and language-pack list to the activity's
 * fields by id, searching the decor view when no root is given; unbind sets them back to null.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.VolumeSelectedView;

public class LSLaserVolumeActivity_ViewBinding implements Unbinder {
    private LSLaserVolumeActivity target;

    public LSLaserVolumeActivity_ViewBinding(LSLaserVolumeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LSLaserVolumeActivity_ViewBinding(LSLaserVolumeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view does not match the field's type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mVolumeSelected = Utils.findRequiredViewAsType(source, R.id.volume_selected, "field 'mVolumeSelected'", VolumeSelectedView.class);
        target.rvLanguagePack = Utils.findRequiredViewAsType(source, R.id.rv_language_pack, "field 'rvLanguagePack'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LSLaserVolumeActivity target = this.target;
        // target acts as the bound flag: it is null only after unbind, so calling unbind again
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mVolumeSelected = null;
        target.rvLanguagePack = null;
    }
}
