/*
 * Wires an AirFryMainActivity to its layout. Each annotated field is found by id in source and
 * cast to its type. Each clickable view gets a debouncing listener that forwards the clicked view
 * to onViewClicked, or to onRecipeClicked for the six recipe buttons. Clickable views are also
 * kept in private fields so unbind can remove their listeners, and unbind may be called only once.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class AirFryMainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private AirFryMainActivity target;

  /**
   * Every view that has a click listener is kept here, whether or not the activity has a field for
   * it, because unbind needs it to clear the listener.
   */
  private View viewIbBack;
  private View viewIvSetting;
  private View viewLayoutSwitch;
  private View viewTvCook;
  private View viewTvTempMinus;
  private View viewTvTempPlus;
  private View viewTvTimeMinus;
  private View viewTvTimePlus;
  private View viewTvSaveMenu;
  private View viewTvChips;
  private View viewTvFish;
  private View viewTvDrumsticks;
  private View viewTvRibs;
  private View viewTvSausage;
  private View viewTvShrimp;

  public AirFryMainActivity_ViewBinding(AirFryMainActivity target) {
    // Looks views up from the window's decor view, so the activity's content has to be set before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public AirFryMainActivity_ViewBinding(final AirFryMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its message uses this
    // description text.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    viewIbBack = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageButton.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvFault = Utils.findRequiredViewAsType(source, R.id.tv_fault, "field 'tvFault'", TextView.class);
    target.tvCurTemp = Utils.findRequiredViewAsType(source, R.id.tv_cur_temp, "field 'tvCurTemp'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.layoutRecipe = Utils.findRequiredViewAsType(source, R.id.layout_recipe, "field 'layoutRecipe'", LinearLayout.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cook, "field 'tvCook' and method 'onViewClicked'");
    target.tvCook = Utils.castView(view, R.id.tv_cook, "field 'tvCook'", TextView.class);
    viewTvCook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    // layout_switch, the four temperature and time buttons and the save button have no field in
    // the activity; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.layout_switch, "method 'onViewClicked'");
    viewLayoutSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temp_minus, "method 'onViewClicked'");
    viewTvTempMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temp_plus, "method 'onViewClicked'");
    viewTvTempPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_minus, "method 'onViewClicked'");
    viewTvTimeMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_plus, "method 'onViewClicked'");
    viewTvTimePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_menu, "method 'onViewClicked'");
    viewTvSaveMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six recipe buttons share onRecipeClicked, which reads each view's tag.
    view = Utils.findRequiredView(source, R.id.tv_chips, "method 'onRecipeClicked'");
    viewTvChips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecipeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fish, "method 'onRecipeClicked'");
    viewTvFish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecipeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drumsticks, "method 'onRecipeClicked'");
    viewTvDrumsticks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecipeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ribs, "method 'onRecipeClicked'");
    viewTvRibs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecipeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sausage, "method 'onRecipeClicked'");
    viewTvSausage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecipeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shrimp, "method 'onRecipeClicked'");
    viewTvShrimp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecipeClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirFryMainActivity target = this.target;
    // A second unbind throws instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first. Each listener is then removed using the view stored at bind time.
    target.ibBack = null;
    target.tvDeviceName = null;
    target.ivSetting = null;
    target.tvStatus = null;
    target.tvFault = null;
    target.tvCurTemp = null;
    target.tvRemainTime = null;
    target.tvSwitch = null;
    target.layoutRecipe = null;
    target.tvTemp = null;
    target.tvTime = null;
    target.tvCook = null;
    target.rvMenu = null;

    // Removing each listener cuts the link from the view back to the activity, which each
    // anonymous listener holds through target.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewLayoutSwitch.setOnClickListener(null);
    viewLayoutSwitch = null;
    viewTvCook.setOnClickListener(null);
    viewTvCook = null;
    viewTvTempMinus.setOnClickListener(null);
    viewTvTempMinus = null;
    viewTvTempPlus.setOnClickListener(null);
    viewTvTempPlus = null;
    viewTvTimeMinus.setOnClickListener(null);
    viewTvTimeMinus = null;
    viewTvTimePlus.setOnClickListener(null);
    viewTvTimePlus = null;
    viewTvSaveMenu.setOnClickListener(null);
    viewTvSaveMenu = null;
    viewTvChips.setOnClickListener(null);
    viewTvChips = null;
    viewTvFish.setOnClickListener(null);
    viewTvFish = null;
    viewTvDrumsticks.setOnClickListener(null);
    viewTvDrumsticks = null;
    viewTvRibs.setOnClickListener(null);
    viewTvRibs = null;
    viewTvSausage.setOnClickListener(null);
    viewTvSausage = null;
    viewTvShrimp.setOnClickListener(null);
    viewTvShrimp = null;
  }
}
