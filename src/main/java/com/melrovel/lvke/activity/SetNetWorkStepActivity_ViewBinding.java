/*
 * Finds the title bar, tab layout and view pager of the setup-step screen and stores them into the
 * activity's fields, without attaching any click listeners. unbind clears those fields and throws
 * IllegalStateException on a second call.
 */
package com.melrovel.lvke.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.google.android.material.tabs.TabLayout;
import com.melrovel.lvke.R;

public class SetNetWorkStepActivity_ViewBinding implements Unbinder {
  private SetNetWorkStepActivity target;

  public SetNetWorkStepActivity_ViewBinding(SetNetWorkStepActivity target) {
    // With no root view given, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetNetWorkStepActivity_ViewBinding(SetNetWorkStepActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SetNetWorkStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
