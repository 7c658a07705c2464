/*
 * Machine laser view hooks for message state, click state and button visibility with a map image
 * URL, all defaulting to no-ops.
 */
package com.melrovel.lvke.presenter;

import com.melrovel.lvke.base.IBaseView;

public interface IMachineLaserView extends IBaseView {
    default void onMessagState(int messagState) {
    }

    default void onClickState(int messagState) {
    }

    default void onButtonVisibleOrGone(int visibleOrGone,String mapImageUrl) {
    }
}
