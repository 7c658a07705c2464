/*
 * Binds the title bar and answer text fields of HelpCenterAnswerActivity to views by id, failing
 * if either is missing or of the wrong type. With no click handlers, unbind only drops the target
 * and nulls both fields; a second unbind throws IllegalStateException.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class HelpCenterAnswerActivity_ViewBinding implements Unbinder {
  private HelpCenterAnswerActivity target;

  public HelpCenterAnswerActivity_ViewBinding(HelpCenterAnswerActivity target) {
    // Looks the ids up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterAnswerActivity_ViewBinding(HelpCenterAnswerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpCenterAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAnswer = null;
  }
}
