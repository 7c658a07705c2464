/*
 * Machine state callbacks with no defaults, so every implementer must handle faults, messages,
 * depth and wall clean details and the save-new-map dialog. setDepthAndWallCleanView passes in the
 * views to fill.
 */
package com.melrovel.lvke.presenter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrovel.lvke.bean.FaultEvent;
import com.melrovel.lvke.bean.MessageBean;

public interface IMachineLaserState {

    void onFaultState(FaultEvent faultEvent);

    void onMessagState(MessageBean messageBean);

    void onDepthAndWallClean(String part, String name, boolean isSupportFanAndWaterSucking,String severalName,String fanAndWaterSucking);

    void setDepthAndWallCleanView(TextView textView, LinearLayout linearLayout);

    void  showSaveNewMapDialog();
}
