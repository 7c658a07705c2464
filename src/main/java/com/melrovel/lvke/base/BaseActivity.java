/*
 * Sets up every screen the same way and gives it shared helpers. The same object keeps at most one
 * waiting dialog and one replaceable toast. The start helpers turn a class and an optional map of
 * extras into an Intent through newIntent. onDestroy dismisses any dialog and unbinds the views
 * before the framework's own teardown runs.
 */
package com.melrovel.lvke.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dlc.commonlibrary.ui.dialog.WaitingDialog;
import cn.dlc.commonlibrary.ui.dialog.WaitingDialogImpl;

import java.io.Serializable;
import java.util.Map;

/**
 * Base of every screen: sets the layout of getLayoutID(), binds its views and then runs the
 * initContentView, initViewData and initViewEvent hooks in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder mUnbinder;
    private WaitingDialog mWaitingDialog;
    private Toast mToast;

    protected abstract int getLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the hooks run, so a subclass can use mContext in any of them.
        mContext = this;
        setContentView(getLayoutID());
        // Binding must come after setContentView, because ButterKnife looks the views up in the
        // layout just set. The hooks run after it, so bound fields are ready when they start.
        mUnbinder = ButterKnife.bind(this);
        initContentView();
        initViewData();
        initViewEvent();
    }

    protected void initContentView() {
    }

    protected void initViewData() {
    }

    protected void initViewEvent() {
    }

    public BaseActivity getActivity() {
        return this;
    }

    public void showWaitingDialog(int textId, boolean cancelable) {
        showWaitingDialog(getString(textId), cancelable);
    }

    public void showWaitingDialog(String text, boolean cancelable) {
        // Dismissing first keeps a single dialog. A second call replaces the first one instead of
        // stacking a dialog that no field refers to.
        dismissWaitingDialog();
        mWaitingDialog = WaitingDialogImpl.newDialog(this).setMessage(text).setCancelable(cancelable);
        mWaitingDialog.show();
    }

    public void dismissWaitingDialog() {
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
        // Cleared even when the dialog is already hidden, for example after a cancelable one was
        // cancelled, so the next show builds a new dialog.
        mWaitingDialog = null;
    }

    /**
     * Shows the text in the one toast of this screen, replacing the text it showed before.
     */
    public void showOneToast(String text) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void showToast(String text) {
        // Unlike showOneToast, each call makes a new toast, so quick calls queue one after
        // another.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void finishActivity() {
        finish();
    }

    public void startActivity(Class<?> cls) {
        // A null map means no extras; newIntent then skips its loop.
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Map<String, Object> params) {
        startActivity(newIntent(cls, params));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Map<String, Object> params, int requestCode) {
        startActivityForResult(newIntent(cls, params), requestCode);
    }

    /**
     * An intent for cls with each entry of params as an extra of the value's own type.
     */
    private Intent newIntent(Class<?> cls, Map<String, Object> params) {
        Intent intent = new Intent(this, cls);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    intent.putExtra(entry.getKey(), (Integer) value);
                } else if (value instanceof Long) {
                    intent.putExtra(entry.getKey(), (Long) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(entry.getKey(), (Boolean) value);
                } else if (value instanceof String) {
                    intent.putExtra(entry.getKey(), (String) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(entry.getKey(), (Serializable) value);
                }
            }
        }
        return intent;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a shown dialog from outliving its window. Unbinding drops the view
        // references before super.onDestroy runs.
        dismissWaitingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
