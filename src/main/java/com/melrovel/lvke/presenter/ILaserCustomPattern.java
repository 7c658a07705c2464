/*
 * Custom pattern view callbacks, all with empty defaults, so an implementer overrides only the
 * ones it needs.
 */
package com.melrovel.lvke.presenter;

import com.melrovel.lvke.base.IBaseView;

public interface ILaserCustomPattern extends IBaseView {

    default void onClearCustomPattern() {
    }

    default void onRoomData() {
    }

    default void onModelSelected(String modelName, String modelOptimusName, String imageUrl, String modelDescribe) {
    }

    default void onSaveCustomPatter( boolean isExits) {
    };
}
