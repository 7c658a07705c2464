/*
 * View type for the map presenter; it adds nothing to IBaseView.
 */
package com.melrovel.lvke.presenter;

import com.melrovel.lvke.base.IBaseView;

public interface IESeriesMapView extends IBaseView {
}
