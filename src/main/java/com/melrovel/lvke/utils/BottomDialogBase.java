package com.melrovel.lvke.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.melrovel.lvke.R;

/**
 * Base of the dialogs that rise from the bottom of the screen, full width. The constructor calls
 * onCreate, where a subclass sets its layout and finds its views, so they are there when the
 * subclass's own constructor goes on.
 */
public abstract class BottomDialogBase extends Dialog {

    public BottomDialogBase(Context context) {
        super(context, R.style.CommonDialogStyle);
        DialogUtil.adjustDialogLayout(this, true, false);
        DialogUtil.setGravity(this, Gravity.BOTTOM);
        // Runs before the subclass's field initializers and constructor body. Fields set here must
        // therefore have no initializers, or those would overwrite them.
        onCreate();
    }

    protected abstract void onCreate();
}
