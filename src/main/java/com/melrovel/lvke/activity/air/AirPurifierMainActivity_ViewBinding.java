/*
 * Connects the air purifier screen's views to fields of an AirPurifierMainActivity and sends
 * clicks on nine of those views to its one onViewClicked method. The two-argument constructor
 * looks up each view by id under a root view, checks its type and stores it in the activity. For
 * clickable views it also keeps the view in a private field of its own, so unbind can later remove
 * the listener. unbind reverses all of this. It may run only once, because the first call clears
 * target and a second call then throws IllegalStateException.
 */
package com.melrovel.lvke.activity.air;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.melrovel.lvke.R;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.AlertSeekBar;
import com.melrovel.lvke.widget.LightSelectedView;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.ShadowLayout;

public class AirPurifierMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private AirPurifierMainActivity target;

  /**
   * Each clickable view is held here as well as in the activity. layout_consumable has no activity
   * field, and unbind clears the activity fields before it removes the listeners, so these
   * references are the only way to reach the views at that point.
   */
  private View ibBackClickView;

  private View layoutAppointClickView;

  private View layoutLightClickView;

  private View layoutSwitchClickView;

  private View layoutAutoClickView;

  private View layoutQuietClickView;

  private View layoutLoveClickView;

  private View ivSettingClickView;

  private View layoutConsumableClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs; otherwise the required lookups cannot find their ids.
   */
  public AirPurifierMainActivity_ViewBinding(AirPurifierMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is a required one: ButterKnife's Utils throws if an id is absent under source or
   * has the wrong view type, and the quoted string names the field or method in that error. Each
   * listener captures the final target, so the activity stays referenced by its views until unbind
   * clears them.
   */
  public AirPurifierMainActivity_ViewBinding(final AirPurifierMainActivity target, View source) {
    this.target = target;

    View view;
    // mStatusView is bound as a plain View with no type check.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    // A view that is both a field and a click target is found once and then cast with castView.
    // The same instance therefore serves the field and the listener, and the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", Button.class);
    ibBackClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow one another too quickly,
    // so a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method and pass in the clicked view, so onViewClicked
        // has to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", RegularTextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", RegularTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvAirQualityCount = Utils.findRequiredViewAsType(source, R.id.tv_air_quality_count, "field 'tvAirQualityCount'", RegularTextView.class);
    target.tvAirQualityDescribe = Utils.findRequiredViewAsType(source, R.id.tv_air_quality_describe, "field 'tvAirQualityDescribe'", RegularTextView.class);
    // The id air_filter_life fills the field tvFilterElementCount. Renaming either one means
    // changing this line, because the names do not match each other.
    target.tvFilterElementCount = Utils.findRequiredViewAsType(source, R.id.air_filter_life, "field 'tvFilterElementCount'", TextView.class);
    target.mTvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'mTvHumidity'", TextView.class);
    target.mTvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'mTvTemp'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", RegularTextView.class);
    target.imgAuto = Utils.findRequiredViewAsType(source, R.id.img_auto, "field 'imgAuto'", ImageView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", RegularTextView.class);
    target.imgQuite = Utils.findRequiredViewAsType(source, R.id.img_quite, "field 'imgQuite'", ImageView.class);
    target.tvQuite = Utils.findRequiredViewAsType(source, R.id.tv_quite, "field 'tvQuite'", RegularTextView.class);
    target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'imgFavorite'", ImageView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_appoint, "field 'layoutAppoint' and method 'onViewClicked'");
    target.layoutAppoint = Utils.castView(view, R.id.layout_appoint, "field 'layoutAppoint'", LinearLayout.class);
    layoutAppointClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sound, lock and error SwitchButton views are bound only as fields. They get no click
    // listener from this binding.
    target.soundSwitchIcon = Utils.findRequiredViewAsType(source, R.id.sound_switch_icon, "field 'soundSwitchIcon'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.layout_light, "field 'layoutLight' and method 'onViewClicked'");
    target.layoutLight = Utils.castView(view, R.id.layout_light, "field 'layoutLight'", LinearLayout.class);
    layoutLightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lockSwitchIcon = Utils.findRequiredViewAsType(source, R.id.lock_switch_icon, "field 'lockSwitchIcon'", SwitchButton.class);
    target.errorSwitchIcon = Utils.findRequiredViewAsType(source, R.id.error_switch_icon, "field 'errorSwitchIcon'", SwitchButton.class);
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_switch, "field 'layoutSwitch' and method 'onViewClicked'");
    target.layoutSwitch = Utils.castView(view, R.id.layout_switch, "field 'layoutSwitch'", LinearLayout.class);
    layoutSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lightSelected = Utils.findRequiredViewAsType(source, R.id.light_selected, "field 'lightSelected'", LightSelectedView.class);
    view = Utils.findRequiredView(source, R.id.layout_auto, "field 'layoutAuto' and method 'onViewClicked'");
    target.layoutAuto = Utils.castView(view, R.id.layout_auto, "field 'layoutAuto'", LinearLayout.class);
    layoutAutoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_quiet, "field 'layoutQuiet' and method 'onViewClicked'");
    target.layoutQuiet = Utils.castView(view, R.id.layout_quiet, "field 'layoutQuiet'", LinearLayout.class);
    layoutQuietClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_love, "field 'layoutLove' and method 'onViewClicked'");
    target.layoutLove = Utils.castView(view, R.id.layout_love, "field 'layoutLove'", LinearLayout.class);
    layoutLoveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", AlertSeekBar.class);
    target.layoutSeekBar = Utils.findRequiredViewAsType(source, R.id.layout_seekBar, "field 'layoutSeekBar'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", ShadowLayout.class);
    target.tvOutPm = Utils.findRequiredViewAsType(source, R.id.tv_out_pm, "field 'tvOutPm'", RegularTextView.class);
    // The Lottie animation view is bound only as a field here. Any animation playback is driven by
    // the activity.
    target.lottieLikeanim = Utils.findRequiredViewAsType(source, R.id.lottie_likeanim, "field 'lottieLikeanim'", LottieAnimationView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageButton.class);
    ivSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layout_sound, "field 'layoutSound'", LinearLayout.class);
    target.layoutChild = Utils.findRequiredViewAsType(source, R.id.layout_child, "field 'layoutChild'", LinearLayout.class);
    // layout_consumable is click-only. No activity field receives it, so the view is reachable
    // only through layoutConsumableClickView, and the error text mentions just the method.
    view = Utils.findRequiredView(source, R.id.layout_consumable, "method 'onViewClicked'");
    layoutConsumableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work. A second
    // call then fails immediately instead of touching views that are already released.
    AirPurifierMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from holding views of the layout being torn
    // down. After this point any use of these fields by the activity gets a NullPointerException.
    target.mStatusView = null;
    target.ibBack = null;
    target.tvDeviceName = null;
    target.tvState = null;
    target.layoutTitle = null;
    target.tvAirQualityCount = null;
    target.tvAirQualityDescribe = null;
    target.tvFilterElementCount = null;
    target.mTvHumidity = null;
    target.mTvTemp = null;
    target.tvSpeed = null;
    target.imgAuto = null;
    target.tvAuto = null;
    target.imgQuite = null;
    target.tvQuite = null;
    target.imgFavorite = null;
    target.tvFavorite = null;
    target.layoutAppoint = null;
    target.soundSwitchIcon = null;
    target.layoutLight = null;
    target.lockSwitchIcon = null;
    target.errorSwitchIcon = null;
    target.imgSwitch = null;
    target.tvSwitch = null;
    target.layoutSwitch = null;
    target.lightSelected = null;
    target.layoutAuto = null;
    target.layoutQuiet = null;
    target.layoutLove = null;
    target.seekBar = null;
    target.layoutSeekBar = null;
    target.layoutBottom = null;
    target.tvOutPm = null;
    target.lottieLikeanim = null;
    target.tvArea = null;
    target.ivSetting = null;
    target.layoutSound = null;
    target.layoutChild = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target. This includes layout_consumable, which has no field to clear above.
    ibBackClickView.setOnClickListener(null);
    ibBackClickView = null;
    layoutAppointClickView.setOnClickListener(null);
    layoutAppointClickView = null;
    layoutLightClickView.setOnClickListener(null);
    layoutLightClickView = null;
    layoutSwitchClickView.setOnClickListener(null);
    layoutSwitchClickView = null;
    layoutAutoClickView.setOnClickListener(null);
    layoutAutoClickView = null;
    layoutQuietClickView.setOnClickListener(null);
    layoutQuietClickView = null;
    layoutLoveClickView.setOnClickListener(null);
    layoutLoveClickView = null;
    ivSettingClickView.setOnClickListener(null);
    ivSettingClickView = null;
    layoutConsumableClickView.setOnClickListener(null);
    layoutConsumableClickView = null;
  }
}
