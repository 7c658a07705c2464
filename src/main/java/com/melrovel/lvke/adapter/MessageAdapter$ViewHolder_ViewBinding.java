/*
 * Connects a MessageAdapter row holder to its row view. The constructor finds the title, icon,
 * date and content views and the two row layouts, and unbind nulls every one of them; a second
 * unbind throws.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The delete area is the view with id right and the clickable body is the view with id
    // content. MessageAdapter attaches its click listeners to these two layouts.
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.right, "field 'mDeleteLayout'", LinearLayout.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mItemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so calling it twice fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvImg = null;
    target.mTvDate = null;
    target.mTvContent = null;
    target.mDeleteLayout = null;
    target.mItemLayout = null;
  }
}
