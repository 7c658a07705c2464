/*
 * View callbacks through which the appointment timer presenter reports results; every method has
 * an empty default.
 */
package com.melrovel.lvke.presenter;

import com.melrovel.lvke.base.IBaseView;
import com.tuya.smart.sdk.bean.TimerTask;

public interface IESeriesAppmtView extends IBaseView {
    default void addTimer() {
    }

    default void updateTimer() {
    }
    /**
     * Receives null when the timer list request fails.
     */
    default void getTimerList(TimerTask taskList) {
    }
    default void deleteTimerState(boolean task) {
    }
    default void switchTimerStateSuccess() {
    }

}
