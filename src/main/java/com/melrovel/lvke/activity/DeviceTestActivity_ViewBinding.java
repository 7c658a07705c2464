/*
 * Connects a DeviceTestActivity to the views in its window. The two-argument constructor looks up
 * each TextView, ImageView and ImageButton by resource id and writes it straight into the
 * activity's fields. It then puts a debounced click listener on the single-test button that
 * forwards to the activity's onViewClick. unbind reverses this: it clears every field that was
 * written, detaches the listener and drops the activity reference. Construct only after the layout
 * is in the window, and unbind once, since a second call throws.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

/**
 * Implements Unbinder so whoever holds this object can later release every view reference it wrote
 * into the activity, without knowing the field names.
 */
public class DeviceTestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null and uses that null as the
   * guard that rejects a second unbind.
   */
  private DeviceTestActivity target;

  /**
   * Keeps the button that got the click listener, so unbind can detach the listener from that
   * exact view without searching the hierarchy again.
   */
  private View view7f0a0072;

  /**
   * Searches from the window's decor view, so any view anywhere in the activity's window can be
   * found. The content must already be set, or the first required lookup below fails.
   */
  public DeviceTestActivity_ViewBinding(DeviceTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup checks both presence and type: a missing id or a view of another class throws
   * IllegalStateException whose message uses the quoted description, such as field
   * 'mTvLeftRollEle'. So one bad id in the layout stops the whole binding.
   */
  public DeviceTestActivity_ViewBinding(final DeviceTestActivity target, View source) {
    this.target = target;

    // Reused only for the click-bound button, which is not stored in any activity field.
    View view;
    // These assignments write the activity's fields from another class in the same package, so
    // those fields must stay non-private and keep these declared view types.
    target.mTvLeftRollEle = Utils.findRequiredViewAsType(source, R.id.tv_left_roll_ele, "field 'mTvLeftRollEle'", TextView.class);
    target.mTvRightRollEle = Utils.findRequiredViewAsType(source, R.id.tv_right_roll_ele, "field 'mTvRightRollEle'", TextView.class);
    target.mTvMidRollEle = Utils.findRequiredViewAsType(source, R.id.tv_mid_roll_ele, "field 'mTvMidRollEle'", TextView.class);
    target.mTvMidXiashi = Utils.findRequiredViewAsType(source, R.id.tv_mid_xiashi, "field 'mTvMidXiashi'", TextView.class);
    target.mTvLeftXiashi = Utils.findRequiredViewAsType(source, R.id.tv_left_xiashi, "field 'mTvLeftXiashi'", TextView.class);
    target.mTvRightXiashi = Utils.findRequiredViewAsType(source, R.id.tv_right_xiashi, "field 'mTvRightXiashi'", TextView.class);
    target.mTvLeftLun = Utils.findRequiredViewAsType(source, R.id.tv_left_lun, "field 'mTvLeftLun'", TextView.class);
    target.mTvRightLun = Utils.findRequiredViewAsType(source, R.id.tv_right_lun, "field 'mTvRightLun'", TextView.class);
    target.mTvLeftYanqiang = Utils.findRequiredViewAsType(source, R.id.tv_left_yanqiang, "field 'mTvLeftYanqiang'", TextView.class);
    target.mTvRightYanqiang = Utils.findRequiredViewAsType(source, R.id.tv_right_yanqiang, "field 'mTvRightYanqiang'", TextView.class);
    target.mTvLeftQianshi = Utils.findRequiredViewAsType(source, R.id.tv_left_qianshi, "field 'mTvLeftQianshi'", TextView.class);
    target.mTvRightQianshi = Utils.findRequiredViewAsType(source, R.id.tv_right_qianshi, "field 'mTvRightQianshi'", TextView.class);
    target.mTvMidQianshi = Utils.findRequiredViewAsType(source, R.id.tv_mid_qianshi, "field 'mTvMidQianshi'", TextView.class);
    target.mTvLeftCesu = Utils.findRequiredViewAsType(source, R.id.tv_left_cesu, "field 'mTvLeftCesu'", TextView.class);
    target.mTvRightCesu = Utils.findRequiredViewAsType(source, R.id.tv_right_cesu, "field 'mTvRightCesu'", TextView.class);
    target.mTvDianya = Utils.findRequiredViewAsType(source, R.id.tv_dianya, "field 'mTvDianya'", TextView.class);
    target.mTvZuodijian = Utils.findRequiredViewAsType(source, R.id.tv_zuo_dijian, "field 'mTvZuodijian'", TextView.class);
    target.mTvZhongdijian = Utils.findRequiredViewAsType(source, R.id.tv_zhong_dijian, "field 'mTvZhongdijian'", TextView.class);
    target.mTvYoudijian = Utils.findRequiredViewAsType(source, R.id.tv_you_dijian, "field 'mTvYoudijian'", TextView.class);
    target.mTvJiaosudu = Utils.findRequiredViewAsType(source, R.id.tv_jiaosudu, "field 'mTvJiaosudu'", TextView.class);
    target.mTvXiansudu = Utils.findRequiredViewAsType(source, R.id.tv_xiansudu, "field 'mTvXiansudu'", TextView.class);
    target.mTvJiasudu = Utils.findRequiredViewAsType(source, R.id.tv_jiasudu, "field 'mTvJiasudu'", TextView.class);
    target.mTvBoordangle0 = Utils.findRequiredViewAsType(source, R.id.tv_boordangle0, "field 'mTvBoordangle0'", TextView.class);
    target.mTvBoordangle1 = Utils.findRequiredViewAsType(source, R.id.tv_boordangle1, "field 'mTvBoordangle1'", TextView.class);
    target.mTvBoordradius = Utils.findRequiredViewAsType(source, R.id.tv_boordradius, "field 'mTvBoordradius'", TextView.class);
    // The field ending in 0 binds to the id with no digit while its sibling binds to the id ending
    // in 1. Field names and ids don't pair one to one here, so follow the id when editing the
    // layout.
    target.mTvCarpetangle0 = Utils.findRequiredViewAsType(source, R.id.tv_carpetangle, "field 'mTvCarpetangle0'", TextView.class);
    target.mTvCarpetangle1 = Utils.findRequiredViewAsType(source, R.id.tv_carpetangle1, "field 'mTvCarpetangle1'", TextView.class);
    target.mTvCarpetradius0 = Utils.findRequiredViewAsType(source, R.id.tv_carpetradius0, "field 'mTvCarpetradius0'", TextView.class);
    target.mTvCarpetradius1 = Utils.findRequiredViewAsType(source, R.id.tv_carpetradius1, "field 'mTvCarpetradius1'", TextView.class);
    target.mTvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'mTvBanben'", TextView.class);
    target.mTvXinghao = Utils.findRequiredViewAsType(source, R.id.tv_xinghao, "field 'mTvXinghao'", TextView.class);
    target.mIvZuopeng = Utils.findRequiredViewAsType(source, R.id.iv_zuopengzhuang, "field 'mIvZuopeng'", ImageView.class);
    target.mIvYoupeng = Utils.findRequiredViewAsType(source, R.id.iv_youpengzhuang, "field 'mIvYoupeng'", ImageView.class);
    target.mIvZuodici = Utils.findRequiredViewAsType(source, R.id.iv_zuodici, "field 'mIvZuodici'", ImageView.class);
    target.mIvYoudici = Utils.findRequiredViewAsType(source, R.id.iv_youdici, "field 'mIvYoudici'", ImageView.class);
    target.mIvShuixiang = Utils.findRequiredViewAsType(source, R.id.iv_shuixiang, "field 'mIvShuixiang'", ImageView.class);
    target.mIvZuoZhongzuo = Utils.findRequiredViewAsType(source, R.id.iv_zuozhong_zuo, "field 'mIvZuoZhongzuo'", ImageView.class);
    target.mIvZuoZhongyou = Utils.findRequiredViewAsType(source, R.id.iv_zuozhong_you, "field 'mIvZuoZhongyou'", ImageView.class);
    target.mIvZuoZhongzuozhong = Utils.findRequiredViewAsType(source, R.id.iv_zuozhong_zuozhong, "field 'mIvZuoZhongzuozhong'", ImageView.class);
    target.mIvZuoZhongyouzhong = Utils.findRequiredViewAsType(source, R.id.iv_zuozhong_youzhong, "field 'mIvZuoZhongyouzhong'", ImageView.class);
    target.mIvZuoZhongjinwei = Utils.findRequiredViewAsType(source, R.id.iv_zuozhong_jinwei, "field 'mIvZuoZhongjinwei'", ImageView.class);
    target.mIvYouZhongzuo = Utils.findRequiredViewAsType(source, R.id.iv_youzhong_zuo, "field 'mIvYouZhongzuo'", ImageView.class);
    target.mIvYouZhongyou = Utils.findRequiredViewAsType(source, R.id.iv_youzhong_you, "field 'mIvYouZhongyou'", ImageView.class);
    target.mIvYouZhongzuozhong = Utils.findRequiredViewAsType(source, R.id.iv_youzhong_zuozhong, "field 'mIvYouZhongzuozhong'", ImageView.class);
    target.mIvYouZhongyouzhong = Utils.findRequiredViewAsType(source, R.id.iv_youzhong_youzhong, "field 'mIvYouZhongyouzhong'", ImageView.class);
    target.mIvYouZhongjinwei = Utils.findRequiredViewAsType(source, R.id.iv_youzhong_jinwei, "field 'mIvYouZhongjinwei'", ImageView.class);
    target.mIvZuozuo = Utils.findRequiredViewAsType(source, R.id.iv_zuo_zuo, "field 'mIvZuozuo'", ImageView.class);
    target.mIvZuoyou = Utils.findRequiredViewAsType(source, R.id.iv_zuo_you, "field 'mIvZuoyou'", ImageView.class);
    target.mIvZuozuozhong = Utils.findRequiredViewAsType(source, R.id.iv_zuo_zuozhong, "field 'mIvZuozuozhong'", ImageView.class);
    target.mIvZuoyouzhong = Utils.findRequiredViewAsType(source, R.id.iv_zuo_youzhong, "field 'mIvZuoyouzhong'", ImageView.class);
    target.mIvZuojinwei = Utils.findRequiredViewAsType(source, R.id.iv_zuo_jinwei, "field 'mIvZuojinwei'", ImageView.class);
    target.mIvYouzuo = Utils.findRequiredViewAsType(source, R.id.iv_you_zuo, "field 'mIvYouzuo'", ImageView.class);
    target.mIvYouyou = Utils.findRequiredViewAsType(source, R.id.iv_you_you, "field 'mIvYouyou'", ImageView.class);
    target.mIvYouzuozhong = Utils.findRequiredViewAsType(source, R.id.iv_you_zuozhong, "field 'mIvYouzuozhong'", ImageView.class);
    target.mIvYouyouzhong = Utils.findRequiredViewAsType(source, R.id.iv_you_youzhong, "field 'mIvYouyouzhong'", ImageView.class);
    target.mIvYoujinwei = Utils.findRequiredViewAsType(source, R.id.iv_you_jinwei, "field 'mIvYoujinwei'", ImageView.class);
    // Only stored: this class attaches no listener to the back button.
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    // The description names the method rather than a field, so a missing button yields an error
    // that points at the click binding.
    view = Utils.findRequiredView(source, R.id.btn_single_test, "method 'onViewClick'");
    view7f0a0072 = view;
    // The debouncing listener ignores taps that follow one another too quickly, so a rapid double
    // tap on the button leads to a single onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the final constructor parameter, not the field, so clearing this.target in unbind
        // doesn't stop it. Detaching the listener in unbind is what stops the forwarding.
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local because the field is cleared before the views are. The local keeps the
    // activity reachable for the nulling below.
    DeviceTestActivity target = this.target;
    // A repeated unbind fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set. When a binding is added or removed, both lists
    // must change together, or the activity keeps a view reference after unbind.
    target.mTvLeftRollEle = null;
    target.mTvRightRollEle = null;
    target.mTvMidRollEle = null;
    target.mTvMidXiashi = null;
    target.mTvLeftXiashi = null;
    target.mTvRightXiashi = null;
    target.mTvLeftLun = null;
    target.mTvRightLun = null;
    target.mTvLeftYanqiang = null;
    target.mTvRightYanqiang = null;
    target.mTvLeftQianshi = null;
    target.mTvRightQianshi = null;
    target.mTvMidQianshi = null;
    target.mTvLeftCesu = null;
    target.mTvRightCesu = null;
    target.mTvDianya = null;
    target.mTvZuodijian = null;
    target.mTvZhongdijian = null;
    target.mTvYoudijian = null;
    target.mTvJiaosudu = null;
    target.mTvXiansudu = null;
    target.mTvJiasudu = null;
    target.mTvBoordangle0 = null;
    target.mTvBoordangle1 = null;
    target.mTvBoordradius = null;
    target.mTvCarpetangle0 = null;
    target.mTvCarpetangle1 = null;
    target.mTvCarpetradius0 = null;
    target.mTvCarpetradius1 = null;
    target.mTvBanben = null;
    target.mTvXinghao = null;
    target.mIvZuopeng = null;
    target.mIvYoupeng = null;
    target.mIvZuodici = null;
    target.mIvYoudici = null;
    target.mIvShuixiang = null;
    target.mIvZuoZhongzuo = null;
    target.mIvZuoZhongyou = null;
    target.mIvZuoZhongzuozhong = null;
    target.mIvZuoZhongyouzhong = null;
    target.mIvZuoZhongjinwei = null;
    target.mIvYouZhongzuo = null;
    target.mIvYouZhongyou = null;
    target.mIvYouZhongzuozhong = null;
    target.mIvYouZhongyouzhong = null;
    target.mIvYouZhongjinwei = null;
    target.mIvZuozuo = null;
    target.mIvZuoyou = null;
    target.mIvZuozuozhong = null;
    target.mIvZuoyouzhong = null;
    target.mIvZuojinwei = null;
    target.mIvYouzuo = null;
    target.mIvYouyou = null;
    target.mIvYouzuozhong = null;
    target.mIvYouyouzhong = null;
    target.mIvYoujinwei = null;
    target.mIbBack = null;

    // Detaching matters because the anonymous listener captures the activity. If it stayed on the
    // button, the activity would stay reachable through the view after unbind. Clearing the field
    // afterwards releases the button too.
    view7f0a0072.setOnClickListener(null);
    view7f0a0072 = null;
  }
}
