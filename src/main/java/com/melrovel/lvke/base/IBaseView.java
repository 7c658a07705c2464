package com.melrovel.lvke.base;

/**
 * What every presenter's view offers: a waiting dialog and a refresh state.
 */
public interface IBaseView {

    void showDialog();

    void hideDialog();

    void startRefresh();

    void finishRefresh();
}
