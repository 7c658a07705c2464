/*
 * Looks up each view that LSLaserDeviceActivity works with inside one root view and stores it in
 * the activity's matching field. Clicks on twelve of those views all go to the activity's single
 * onViewClicked handler, which receives the clicked view. The constructor does every lookup and
 * all wiring at once, and a missing or wrongly typed view makes it throw, so a binding that was
 * built holds every view. Create it after the activity's layout is in place, and call unbind once,
 * when the views are no longer needed.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SingleColorImageView;

public class LSLaserDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. It is set in the constructor and cleared to null by
   * unbind, which uses that null to detect a second call.
   */
  private LSLaserDeviceActivity target;

  /**
   * Each of the twelve View fields holds one view that got a click listener, so unbind can remove
   * it. They are set together in the constructor and nulled together in unbind.
   */
  private View view2131296360;

  private View view2131296361;

  private View view2131296846;

  private View view2131296856;

  private View view2131296857;

  private View view2131296858;

  private View view2131296860;

  private View view2131296861;

  private View view2131296859;

  private View view2131296392;

  private View view2131296393;

  private View view2131296394;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   * Otherwise the required lookups find nothing and throw.
   */
  public LSLaserDeviceActivity_ViewBinding(LSLaserDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. It can be any view that contains the whole layout.
   */
  public LSLaserDeviceActivity_ViewBinding(final LSLaserDeviceActivity target, View source) {
    this.target = target;

    // Reused for each view that both fills a field and gets a listener: the view is found once,
    // cast into the field, then kept in the matching View field.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source. The
    // description string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    view2131296361 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // is done, so a fast double tap reaches onViewClicked once. The listener captures the final
    // parameter target, not this.target. It keeps calling the activity even after unbind clears
    // the field, which is why unbind also removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call. A view of another type than the
    // given class also makes it throw.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", RegularTextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageButton.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvCleanArea = Utils.findRequiredViewAsType(source, R.id.tv_clean_area, "field 'tvCleanArea'", RegularTextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", RegularTextView.class);
    target.tvCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_clean_time, "field 'tvCleanTime'", RegularTextView.class);
    target.layoutCleanInfo = Utils.findRequiredViewAsType(source, R.id.layout_clean_info, "field 'layoutCleanInfo'", LinearLayout.class);
    target.tvNoMapTips = Utils.findRequiredViewAsType(source, R.id.tv_no_map_tips, "field 'tvNoMapTips'", RegularTextView.class);
    target.layMapTips = Utils.findRequiredViewAsType(source, R.id.lay_map_tips, "field 'layMapTips'", LinearLayout.class);
    // The layout must hold an LSLaserMapView under this id, since the cast is checked against that
    // class.
    target.laserMap = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'laserMap'", LSLaserMapView.class);
    target.ivChangeMap = Utils.findRequiredViewAsType(source, R.id.iv_change_map, "field 'ivChangeMap'", ImageView.class);
    target.imgTrash = Utils.findRequiredViewAsType(source, R.id.img_trash, "field 'imgTrash'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_mapping, "field 'layMapping' and method 'onViewClicked'");
    target.layMapping = Utils.castView(view, R.id.lay_mapping, "field 'layMapping'", LinearLayout.class);
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layCustom, imgRoomEdit, layRoomEdit and imgAddArea get no listener here, unlike layAddArea
    // just below.
    target.layCustom = Utils.findRequiredViewAsType(source, R.id.lay_custom, "field 'layCustom'", LinearLayout.class);
    target.imgRoomEdit=Utils.findRequiredViewAsType(source, R.id.img_room_edit, "field 'imgRoomEdit'", RelativeLayout.class);
    target.layRoomEdit=Utils.findRequiredViewAsType(source, R.id.lay_room_edit, "field 'layRoomEdit'", LinearLayout.class);
    target.imgAddArea=Utils.findRequiredViewAsType(source, R.id.img_add_area, "field 'imgAddArea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_add_area, "field 'layAddArea' and method 'onViewClicked'");
    target.layAddArea=Utils.castView(view, R.id.lay_add_area, "field 'layAddArea'", LinearLayout.class);
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_map_edit, "field 'layMapEdit' and method 'onViewClicked'");
    target.layMapEdit = Utils.castView(view, R.id.lay_map_edit, "field 'layMapEdit'", LinearLayout.class);
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSuction = Utils.findRequiredViewAsType(source, R.id.iv_suction, "field 'ivSuction'", ImageView.class);
    target.imgSuction=Utils.findRequiredViewAsType(source, R.id.img_suction, "field 'imgSuction'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_suction, "field 'laySuction' and method 'onViewClicked'");
    target.laySuction = Utils.castView(view, R.id.lay_suction, "field 'laySuction'", LinearLayout.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
    // The three cleaning text views below are clickable and share onViewClicked. The handler can
    // only tell them apart by the view it receives.
    view=Utils.findRequiredView(source, R.id.tv_room_clean, "field 'tvRoomClean' and method 'onViewClicked'");
    target.tvRoomClean = Utils.castView(view, R.id.tv_room_clean, "field 'tvRoomClean'", RegularTextView.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.tv_iv_design_cleaning, "field 'tvIvDesignCleaning' and method 'onViewClicked'");
    target.tvIvDesignCleaning = Utils.castView(view, R.id.tv_iv_design_cleaning, "field 'tvIvDesignCleaning'", RegularTextView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view=Utils.findRequiredView(source, R.id.tv_blocks_to_clean, "field 'tvBlocksToClean' and method 'onViewClicked'");
    target.tvBlocksToClean = Utils.castView(view, R.id.tv_blocks_to_clean, "field 'tvBlocksToClean'", RegularTextView.class);
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // ivCharge and ivClean are checked against SingleColorImageView, so the layout must use that
    // class for both ids.
    target.ivCharge = Utils.findRequiredViewAsType(source, R.id.iv_charge, "field 'ivCharge'", SingleColorImageView.class);
    target.tvDock = Utils.findRequiredViewAsType(source, R.id.tv_dock, "field 'tvDock'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_charge, "field 'layCharge' and method 'onViewClicked'");
    target.layCharge = Utils.castView(view, R.id.lay_charge, "field 'layCharge'", LinearLayout.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", SingleColorImageView.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_clean, "field 'layClean' and method 'onViewClicked'");
    target.layClean = Utils.castView(view, R.id.lay_clean, "field 'layClean'", LinearLayout.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mStatusView is kept as a plain View, so a view of any type with this id is accepted without
    // a cast.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    // The field name mLayWash differs from the id lay_wash. The description string uses the field
    // name, so errors point at the Java field.
    view = Utils.findRequiredView(source, R.id.lay_wash, "field 'mLayWash' and method 'onViewClicked'");
    target.mLayWash = Utils.castView(view, R.id.lay_wash, "field 'mLayWash'", LinearLayout.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before anything else. The activity is released
    // even though the views are nulled through the local.
    LSLaserDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the activity no longer holds its views.
    // Activity code that reads them afterwards gets null.
    target.ibBack = null;
    target.tvDeviceName = null;
    target.tvState = null;
    target.ivSetting = null;
    target.layoutTitle = null;
    target.tvCleanArea = null;
    target.tvBattery = null;
    target.tvCleanTime = null;
    target.layoutCleanInfo = null;
    target.tvNoMapTips = null;
    target.layMapTips = null;
    target.laserMap = null;
    target.ivChangeMap = null;
    target.imgTrash=null;
    target.imgRoomEdit=null;
    target.layMapping = null;
    target.layCustom = null;
    target.layAddArea=null;
    target.layRoomEdit=null;
    target.imgAddArea=null;
    target.layMapEdit = null;
    target.ivSuction = null;
    target.imgSuction=null;
    target.laySuction = null;
    target.layoutMap = null;
    target.tvRoomClean = null;
    target.tvIvDesignCleaning = null;
    target.tvBlocksToClean = null;

    target.ivCharge = null;
    target.tvDock = null;
    target.layCharge = null;
    target.ivClean = null;
    target.tvClean = null;
    target.layClean = null;
    target.mStatusView = null;
    target.mLayWash = null;

    // Listeners are removed because each one still references the activity. Each View field is
    // non-null here, since the constructor either set all twelve or threw.
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296856.setOnClickListener(null);
    view2131296856=null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;

    // The last three clickable views get the same treatment. Skipping any of them would leave that
    // view able to call onViewClicked on an unbound activity.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
  }
}
