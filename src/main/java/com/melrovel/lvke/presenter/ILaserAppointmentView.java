/*
 * Laser appointment view with three required callbacks; the prompt and area-edit hooks default to
 * no-ops.
 */
package com.melrovel.lvke.presenter;

import com.melrovel.lvke.base.IBaseView;

public interface ILaserAppointmentView extends IBaseView {
    void showDialog();

    void dismissDialog();

    void onDpUpdate();

    default void onShowPrompt() {
    }

    default void onEditArea() {

    }

}
