package com.melrovel.lvke.base;

/**
 * What every presenter's view may offer: a waiting dialog and a refresh state. A view that shows
 * neither leaves them as they are.
 */
public interface IBaseView {

    /**
     * Every default does nothing, so a view overrides only what it can show.
     */
    default void showDialog() {
    }

    default void hideDialog() {
    }

    default void startRefresh() {
    }

    default void finishRefresh() {
    }
}
