/*
 * Binds VolumeActivity's title bar, volume selector and language-pack list to views found under a
 * source view, and unbind nulls them again. No click handlers are wired here; the activity sets
 * its own listeners in code.
 */
package com.melrovel.lvke.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.VolumeSelectedView;

public class VolumeActivity_ViewBinding implements Unbinder {
    private VolumeActivity target;

    public VolumeActivity_ViewBinding(VolumeActivity target) {
        // Searches the whole window decor view, so the content view must be set before this runs.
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
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mVolumeSelected = null;
        target.rvLanguagePack = null;
    }
}
