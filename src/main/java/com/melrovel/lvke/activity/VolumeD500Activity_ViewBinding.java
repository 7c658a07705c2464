/*
 * Binds VolumeD500Activity's title bar, volume selector and language-pack list to views found
 * under a source view, and unbind nulls them again. No click handlers are wired here; the activity
 * attaches its own listeners in code.
 */
package com.melrovel.lvke.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.VolumeSelectedView;

public class VolumeD500Activity_ViewBinding implements Unbinder {
    private VolumeD500Activity target;

    public VolumeD500Activity_ViewBinding(VolumeD500Activity target) {
        // Uses the window decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public VolumeD500Activity_ViewBinding(VolumeD500Activity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mVolumeSelected = Utils.findRequiredViewAsType(source, R.id.volume_selected, "field 'mVolumeSelected'", VolumeSelectedView.class);
        target.rvLanguagePack = Utils.findRequiredViewAsType(source, R.id.rv_language_pack, "field 'rvLanguagePack'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VolumeD500Activity target = this.target;
        // Throws on a second unbind; clearing target first is what makes any later call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mVolumeSelected = null;
        target.rvLanguagePack = null;
    }
}
