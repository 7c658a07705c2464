package com.melrovel.lvke.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for a set of permissions for an activity and calls the listener once all are granted (at
 * once when they already are). The activity hands its onRequestPermissionsResult to
 * getPermissionHelper().requestPermissionsResult.
 */
public class PermissionManager {

    /**
     * Sent with the request and matched on return; results with any other code get false.
     */
    private static final int REQUEST_CODE = 0x5101;

    private final Activity mActivity;
    private final PermissionHelper mHelper = new PermissionHelper();
    /**
     * Empty by default, so requestPermission with no permissions set calls the listener at once.
     */
    private String[] mPermissions = new String[0];
    private OnRequestPermissions mListener;

    public PermissionManager(Activity activity) {
        mActivity = activity;
    }

    public void setPermissions(String[] permissions) {
        mPermissions = permissions;
    }

    public void setOnRequestPermissions(OnRequestPermissions listener) {
        mListener = listener;
    }

    public void requestPermission() {
        for (String permission : mPermissions) {
            // Once any one is missing, it asks for the whole set, not only the missing ones; the
            // listener then waits for the result.
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(mActivity, mPermissions, REQUEST_CODE);
                return;
            }
        }
        if (mListener != null) {
            mListener.requestSuccess();
        }
    }

    public PermissionHelper getPermissionHelper() {
        return mHelper;
    }

    /** Takes the result of the request this manager made. */
    public class PermissionHelper {

        /** True when the result was for this manager's request (the listener runs if all were granted). */
        public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return false;
            }
            // Any denial returns true and calls nothing. An empty grantResults skips the loop, so
            // the listener runs.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
            if (mListener != null) {
                mListener.requestSuccess();
            }
            return true;
        }
    }

    public interface OnRequestPermissions {
        void requestSuccess();
    }
}
