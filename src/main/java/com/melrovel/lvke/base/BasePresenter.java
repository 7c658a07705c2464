package com.melrovel.lvke.base;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the presenters: holds the view between bindingView and unbundlingView, and the type of
 * the operation whose device reply is awaited (NO_OPERATION when none is).
 */
public class BasePresenter<V extends IBaseView> {

    /**
     * No real operation type may use -1, or isOperation would read it as idle.
     */
    private static final int NO_OPERATION = -1;

    protected Context mContext;
    protected int operationType = NO_OPERATION;
    private V mPresenterView;

    public void bindingView(Context context, V presenterView) {
        mContext = context;
        mPresenterView = presenterView;
    }

    public void unbundlingView() {
        // Only the view is dropped; mContext keeps its value.
        mPresenterView = null;
    }

    /**
     * Null once unbundlingView has run.
     */
    public V getPresenterView() {
        return mPresenterView;
    }

    public Context getContext() {
        return mContext;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getOperationType() {
        return operationType;
    }

    public boolean isOperation() {
        return operationType != NO_OPERATION;
    }

    public void resetOperation() {
        operationType = NO_OPERATION;
    }

    public void registerEventBus() {
        // EventBus throws when an object registers twice, and also when its class has no
        // @Subscribe method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
