/*
 * Shows the network-setup modes for a device as tabs over a ViewPager, with one fragment page per
 * mode. onCreate relies on super.onCreate having set the layout and bound the views, because
 * mTitleBar is used straight after it. initData reads the AddDeviceBean from the "ModelData" extra
 * and chooses titles and fragments by the device's series. It keeps the two lists aligned by index
 * and hands them to a pager adapter, whose page titles become the tabs.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.google.android.material.tabs.TabLayout;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.AddDeviceBean;
import com.melrovel.lvke.fragment.SetNetWorkBluetoothFragment;
import com.melrovel.lvke.fragment.SetNetWorkStep1ApFragment;
import com.melrovel.lvke.fragment.SetNetWorkStep1Fragment;

import java.util.ArrayList;
import java.util.List;

public class SetNetWorkStepActivity extends BaseActivity {
  @BindView(R.id.titlebar)
  TitleBar mTitleBar;
  @BindView(R.id.tabLayout)
  TabLayout mTabLayout;
  @BindView(R.id.viewPager)
  ViewPager mViewPager;
  /**
   * Parallel to fragments: the title at index i labels the page at index i, and both lists must
   * keep the same length because the adapter reads a position from each.
   */
  private List<String> listTitles;
  private List<Fragment> fragments;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_set_network;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mTitleBar.leftExit(this);

    initData();
  }

  private void initData() {
    listTitles = new ArrayList<>();
    fragments = new ArrayList<>();

    // Without this extra no branch runs, so both lists stay empty and the pager shows no pages.
    AddDeviceBean deviceBean = (AddDeviceBean) getIntent().getSerializableExtra("ModelData");
    if (deviceBean != null) {
      // XD-KQZG01 and C8 get one Bluetooth page; G4 gets EZ then compatibility (AP); airSeries
      // gets Bluetooth then AP; any other series gets EZ, Bluetooth and AP in that order. Each
      // fragment is built with the title at its own index, so the lists stay aligned.
      if (deviceBean.getSeries().equals("XD-KQZG01")) {
        listTitles.add(getString(R.string.connect_bluetooth)); // 蓝牙
        SetNetWorkBluetoothFragment setNetWorkBluetoothFragment =
            SetNetWorkBluetoothFragment.newInstance(listTitles.get(0), deviceBean);

        fragments.add(setNetWorkBluetoothFragment);
      } else if (deviceBean.getSeries().equals("C8")) {
        listTitles.add(getString(R.string.connect_bluetooth)); // 蓝牙
        SetNetWorkBluetoothFragment setNetWorkBluetoothFragment =
            SetNetWorkBluetoothFragment.newInstance(listTitles.get(0), deviceBean);

        fragments.add(setNetWorkBluetoothFragment);
      } else if (deviceBean.getSeries().equals("G4")) {
        listTitles.add(getString(R.string.ez_mode)); // ez
        listTitles.add(getString(R.string.compatibility_mode)); // ap
        SetNetWorkStep1Fragment setNetWorkStep1Fragment = SetNetWorkStep1Fragment.newInstance(listTitles.get(0), deviceBean);
        SetNetWorkStep1ApFragment setNetWorkStep1ApFragment =
            SetNetWorkStep1ApFragment.newInstance(listTitles.get(1),
                deviceBean);

        fragments.add(setNetWorkStep1Fragment);
        fragments.add(setNetWorkStep1ApFragment);
      } else if (deviceBean.getSeries().equals("airSeries")) {
        listTitles.add(getString(R.string.connect_bluetooth)); // 蓝牙
        listTitles.add(getString(R.string.compatibility_mode)); // ap
        SetNetWorkBluetoothFragment setNetWorkBluetoothFragment =
            SetNetWorkBluetoothFragment.newInstance(listTitles.get(0), deviceBean);
        SetNetWorkStep1ApFragment setNetWorkStep1ApFragment =
            SetNetWorkStep1ApFragment.newInstance(listTitles.get(1),
                deviceBean);

        fragments.add(setNetWorkBluetoothFragment);
        fragments.add(setNetWorkStep1ApFragment);
      } else {
        listTitles.add(getString(R.string.ez_mode)); // ez
        listTitles.add(getString(R.string.connect_bluetooth)); // 蓝牙
        listTitles.add(getString(R.string.compatibility_mode)); // ap

        SetNetWorkStep1Fragment setNetWorkStep1Fragment =
            SetNetWorkStep1Fragment.newInstance(listTitles.get(0), deviceBean);
        SetNetWorkBluetoothFragment setNetWorkBluetoothFragment = SetNetWorkBluetoothFragment.newInstance(listTitles.get(1),
            deviceBean);
        SetNetWorkStep1ApFragment setNetWorkStep1ApFragment = SetNetWorkStep1ApFragment.newInstance(listTitles.get(2),
            deviceBean);

        fragments.add(setNetWorkStep1Fragment);
        fragments.add(setNetWorkBluetoothFragment);
        fragments.add(setNetWorkStep1ApFragment);
      }
    }

    // Tabs are added from the titles here, but setupWithViewPager below repopulates the tab strip
    // from the adapter's getPageTitle, so the titles list is what finally labels the tabs.
    for (int i = 0; i < listTitles.size(); i++) {
      mTabLayout.addTab(mTabLayout.newTab().setText(listTitles.get(i)));
    }

    // The pages are prebuilt fragment instances, and getItem hands them out by position rather
    // than creating new ones.
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        return fragments.get(position);
      }

      @Override
      public int getCount() {
        return fragments.size();
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return listTitles.get(position);
      }
    };

    mViewPager.setAdapter(adapter);
    mTabLayout.setupWithViewPager(mViewPager);
    mTabLayout.setTabsFromPagerAdapter(adapter);

    // For airSeries the first page is the Bluetooth one, and it is selected explicitly. The
    // two-page list for that series makes getTabAt(0) non-null.
    if (deviceBean != null && deviceBean.getSeries().equals("airSeries")) {
      mViewPager.setCurrentItem(0);
      mTabLayout.getTabAt(0).select();
    }
  }
}
