/*
 * Shows a bottom dialog holding two tabs, settings and appointment, over a ViewPager. onCreateView
 * reads devId and pid from the fragment arguments, builds the tab bar in initData and then the
 * pages in initViewPager, passing both values to each page fragment. onCreateDialog sets up the
 * window, and onResume then resizes it to a fraction of the screen. The fragment must be shown
 * with an arguments Bundle, since onCreateView reads it without a null check.
 */
package com.melrovel.lvke.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.MyPagerAdapter;
import com.melrovel.lvke.fragment.AppointmentFragment;
import com.melrovel.lvke.fragment.MachineSetFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class SettingDialog extends DialogFragment implements View.OnClickListener{

    MyPagerAdapter mAdapter;
    ViewPager mViewPager;
    ImageView mIvClose;

    /**
     * Page fragments in tab order: index 0 is MachineSetFragment and index 1 is
     * AppointmentFragment, matching the title order in initData.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    String devId;
    String pid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout parameters are not applied here; the
        // window size is set later in onResume.
        View view =  inflater.inflate(R.layout.dialog_set, null);
        Bundle bundle = getArguments();
        // Either value is null if the Bundle lacks it; both are forwarded unchanged to the pages.
        devId = bundle.getString("devId");
        pid = bundle.getString("pid");
        mViewPager = view.findViewById(R.id.myViewPager);
        mIvClose = view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);
        initData(view);
        initViewPager();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the Dialog with the BottomDialog style; the MATCH_PARENT width set here is
        // replaced by the fixed size applied in onResume.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉Dialog标题
        // 点击屏幕外部时关闭Dialog
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 设置宽度为屏幕的宽度
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置弹窗位置
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        return dialog;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window sizing runs in onResume because the dialog window exists by then, and it is
        // applied again on every resume.
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = window.getAttributes();
        //弹出与收起动画
        lp.windowAnimations = R.style.BottomInAndOutStyle;
        // The size is 87% of the real screen width and 71% of its height, so a 1080 x 2340 screen
        // gives 939 x 1661.
        int dialogWindowWidth=(int)(ScreenUtil.getRealWidth()*0.87);
        int dialogWindowHeight=(int)(ScreenUtil.getRealHeight()*0.71);

        window.setLayout(dialogWindowWidth, dialogWindowHeight);
        window.setAttributes(lp);


    }

    @Override
    public void onClick(View view) {
        // Only the close icon registers this listener, so any other id falls to the default case.
        switch (view.getId()){
            case R.id.iv_close:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    private void initData(View view) {
        // Titles are added in the same order as the pages in initViewPager, so title index i
        // selects page i.
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add(getResources().getString(R.string.setting));
        titleList.add(getResources().getString(R.string.appointment));
        MagicIndicator magicIndicator = view.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        // Adjust mode spreads the two titles evenly across the full navigator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(Color.TRANSPARENT);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                TextPaint textPaint = colorTransitionPagerTitleView.getPaint();
                textPaint.setFakeBoldText(true);
                colorTransitionPagerTitleView.setTextSize(16);
                //未选中的textcolor
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#AEB3B8"));
                //选中的textcolor
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#2C3335"));
                colorTransitionPagerTitleView.setText(titleList.get(index));
                // Tapping a title switches the pager to that tab's page; index is final so each
                // listener keeps its own tab.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);

                    }
                });
                return colorTransitionPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 42dp width instead of the title
                // width, and the accelerate and decelerate interpolators make the line stretch and
                // then settle as it slides between tabs.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 42));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(Color.parseColor("#9CBA1A"));
                return linePagerIndicator;

            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding relays ViewPager page changes to the indicator, so swiping between pages also
        // moves the underline.
        ViewPagerHelper.bind(magicIndicator, mViewPager);



}

    private void initViewPager() {
        // 将两个界面加入到集合中
        MachineSetFragment machineSetFragment = new MachineSetFragment();
        // Each page gets its own Bundle carrying devId and pid.
        Bundle machineSetArgs = new Bundle();
        machineSetArgs.putString("devId", devId);
        machineSetArgs.putString("pid", pid);
        machineSetFragment.setArguments(machineSetArgs);
        AppointmentFragment appointmentFragment = new AppointmentFragment();
        Bundle appointmentArgs = new Bundle();
        appointmentArgs.putString("devId", devId);
        appointmentArgs.putString("pid", pid);
        appointmentFragment.setArguments(appointmentArgs);
        // Clearing first keeps the list at two pages if the view is created again; the adapter
        // uses the child fragment manager because the pages live inside this fragment.
        fragmentList.clear();
        fragmentList.add(machineSetFragment);
        fragmentList.add(appointmentFragment);

        // 创建适配器
        mAdapter = new MyPagerAdapter(getChildFragmentManager(),fragmentList);
        // 给ViewPager设置适配器
        mViewPager.setAdapter(mAdapter);
    }
}
