/*
 * Shows the installed app version and compares it with a version string fetched by VersionChecker.
 * On creation, a worker thread fetches the remote version and posts a label update to the main
 * thread. Tapping the upgrade row shows a waiting dialog and runs a second fetch, which either
 * opens the store page or marks the app as current. The service and privacy rows open
 * WebViewActivity with a URL taken from resources. Results reach the views through mHandler, whose
 * queued posts are dropped in onDestroy.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.utils.VersionChecker;
import com.melrovel.lvke.utils.VersionCodeUtils;

import java.util.concurrent.ExecutionException;

public class AboutActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_check_version)
    TextView mTvCheckVersion;
    @BindView(R.id.iv_go)
    ImageView mIvGo;
    /**
     * The activity is constructed on the main thread, so this handler posts to the UI thread; the
     * worker threads use it to touch views.
     */
    private Handler mHandler = new Handler();
    private String mLatestVersionName;

    /**
     * tv_version is bound to this handler too but has no case below, so taps on it reach default
     * and do nothing.
     */
    @OnClick({R.id.layout_service, R.id.layout_privacy, R.id.tv_version, R.id.layout_upgrade})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_upgrade:
                showWaitingDialog(R.string.checking, true);
                checkUpdate();
                break;
            case R.id.layout_service: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("param_url", getResources().getString(R.string.service_url));
                intent.putExtra("param_mode", 0);
                intent.putExtra("title", getResources().getString(R.string.app_name));
                intent.putExtra("clickTime", System.currentTimeMillis());
                // A negative request code makes startActivityForResult behave like startActivity,
                // so no result comes back to this activity.
                startActivityForResult(intent, -1);
            }
            break;
            case R.id.layout_privacy: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("param_url", getResources().getString(R.string.privacy_url));
                intent.putExtra("param_mode", 0);
                intent.putExtra("title", getResources().getString(R.string.app_name));
                intent.putExtra("clickTime", System.currentTimeMillis());
                startActivityForResult(intent, -1);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        // The label reads "version V" followed by whatever VersionCodeUtils.packageCode returns
        // for this package.
        mTvVersion.setText("version V" + VersionCodeUtils.packageCode(this));
        getGoogleVersion();
    }

    private void getGoogleVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                VersionChecker versionChecker = new VersionChecker();
                try {
                    // get() blocks the calling thread until VersionChecker finishes, which is why
                    // this runs on a new thread instead of the main thread.
                    final String googleVersion = versionChecker.execute().get();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null result leaves the label unchanged. Otherwise both names are
                            // turned into numbers by getVersionCode, and a lower installed number
                            // shows the update text and the arrow.
                            if (googleVersion != null) {
                                if (VersionCodeUtils.getVersionCode(VersionCodeUtils.packageCode(AboutActivity.this)) < VersionCodeUtils.getVersionCode(googleVersion)) {
                                    mTvCheckVersion.setText(getResources().getString(R.string.update_app));
                                    mIvGo.setVisibility(View.VISIBLE);
                                } else {
                                    mTvCheckVersion.setText(getResources().getString(R.string.no_app_update));
                                    mIvGo.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                VersionChecker versionChecker = new VersionChecker();
                try {
                    // The call blocks until VersionChecker returns, and the result is kept in the
                    // field for the checks below.
                    mLatestVersionName = versionChecker.execute().get();
                    if (!TextUtils.isEmpty(mLatestVersionName)) {
                        // A non-empty result other than "1.0.0" opens the store only when it is
                        // higher than the installed version.
                        if (!mLatestVersionName.equals("1.0.0") && VersionCodeUtils.getVersionCode(VersionCodeUtils.packageCode(AboutActivity.this)) < VersionCodeUtils.getVersionCode(mLatestVersionName)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + getPackageName()));

                            // When no app can handle the market: scheme, the same intent falls
                            // back to the web store page for this package.
                            if (intent.resolveActivity(getPackageManager()) == null) {
                                //跳转google应用商店
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            }
                            startActivity(intent);
                        } else {
                            // This branch runs for "1.0.0" or when the installed version is not
                            // lower, and the label then says there is no update.
                            updateText();
                        }
                    } else {
                        // A null or empty result is treated the same as no update.
                        updateText();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This runs whether the check succeeded, threw or opened the store, so the
                    // dialog shown in onViewClick is closed in every case.
                    dismissWaitingDialog();
                }
            }
        }.start();
    }

    /**
     * Posts the no-update text to the main thread, and the null check skips the change once
     * mTvCheckVersion has been cleared.
     */
    private void updateText() {
        try {
            mHandler.post(() -> {
                if (mTvCheckVersion != null) {
                    mTvCheckVersion.setText(getResources().getString(R.string.no_app_update));
                    mIvGo.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing every queued callback keeps posted label updates from running after
            // destruction; the worker threads themselves keep running.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
