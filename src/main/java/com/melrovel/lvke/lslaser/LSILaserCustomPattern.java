/*
 * Callbacks a custom-pattern view can receive; each defaults to doing nothing, so implementers
 * override only what they need.
 */
package com.melrovel.lvke.lslaser;

import com.melrovel.lvke.base.IBaseView;

public interface LSILaserCustomPattern extends IBaseView {
    default void onModelSelected(String oldId, String oldName, String newId, String newName){}
    default void onSaveCustomPatter(boolean isCustom){}
    default void onClearCustomPattern(){}
    default void onRoomData(){}
}
