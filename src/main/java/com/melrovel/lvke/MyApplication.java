/*
 * Application subclass that sets up global libraries once per process and holds the Tuya device
 * currently being listened to. A static block installs SmartRefreshLayout's default header and
 * footer when the class loads, before onCreate runs. onCreate stores the instance in a static
 * field and starts the toast, download and HTTP helpers. Tuya SDK, screen, preference, file, crash
 * and image-picker setup and the re-login handler run only on the main thread. registerDevListener
 * later sets devId and mDevice, forwards device callbacks to the caller and passes matching DP
 * updates to CommandUtils.parseCommand.
 */
package com.melrovel.lvke;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.multidex.MultiDex;

import cn.dlc.commonlibrary.utils.AdaptScreenUtils;
import cn.dlc.commonlibrary.utils.CrashHandlerUtils;
import cn.dlc.commonlibrary.utils.FileUtils;
import cn.dlc.commonlibrary.utils.PrefUtil;
import cn.dlc.commonlibrary.utils.ScreenUtil;

import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.melrovel.lvke.http.OkGoHttpRequest;
import com.melrovel.lvke.http.submitequipment.SubmitEquipmentRequest;
import com.melrovel.lvke.login.LoginActivity;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;

public class MyApplication extends Application {

    /**
     * Set in onCreate; getApplication returns null if called before then.
     */
    public static MyApplication application;
    /**
     * 涂鸦
     */
    public ITuyaDevice mDevice;
    /**
     * devId and mDevice stay null until registerDevListener runs, and each call overwrites both.
     */
    public String devId;

    static {
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The creator runs once for each RefreshLayout, so these colours are applied to
                // each layout as its header is built.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new WaterDropHeader(context);//指定为水滴Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer，默认是 BallPulseFooter
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
        // Runs once at class initialisation, which happens before any instance exists and so
        // before onCreate.
        Constant.initPid();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getApplication is non-null for every init call after this line.
        application = this;
        ToastUtils.init(this);
        //初始化文件下载工具
        initFileDownloader();
        //OkGo请求初始化
        OkGoHttpRequest.getInstance().initOkGo(this);
        DeviceManager.getInstance().setApplication(this);
        // Everything inside runs only when the current thread owns the main Looper; the setup
        // above runs either way.
        if (isMainThread()) {
            TuyaHomeSdk.init(this);
            TuyaHomeSdk.setDebugMode(true);
            AdaptScreenUtils.init(this);
            ScreenUtil.init(this);
            PrefUtil.init(this);
            FileUtils.initAppFileFolder(this);
            //初始化本地系统全局异常捕获，错误日志捕获
            CrashHandlerUtils.getInstance().init(this);
            //打开 debug 模式
            TuyaHomeSdk.setDebugMode(true);
            initImagePicker();

            //设置鉴权失败的监听，做跳转到登录界面的操作。
            TuyaHomeSdk.setOnNeedLoginListener((context) -> {
                PrefUtil.getDefault().saveString("Session", "");
                PrefUtil.getDefault().saveLong("homeId", 0);
                SubmitEquipmentRequest.getInstance().removeDeviceIdList(this);
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK lets the start work from a non-Activity context, and CLEAR_TASK drops
                // the task's existing activities, so back does not return to screens from the old
                // session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            });
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super.attachBaseContext so the base context is set, and before onCreate so
        // classes in secondary dex files can load.
        MultiDex.install(this);

    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSelectLimit(1);   //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 判断是否是主线程
     */
    public boolean isMainThread() {
        // Compares thread ids, true only on the thread that owns the main Looper.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    public static MyApplication getApplication() {
        return application;
    }

    private void initFileDownloader() {
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // 设置链接超时
                        .readTimeout(15_000) // 设置读取超时
                ));
    }

    public ITuyaDevice getmDevice() {
        return mDevice;
    }

    /**
     * dp点监听
     */
    public void registerDevListener(String devId, IDevListener iDevListener) {
        // devId must go into the field because the callbacks' own devId parameter shadows it. Each
        // call also creates a new device instance and replaces mDevice.
        this.devId = devId;
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        mDevice.registerDevListener(new IDevListener() {

            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // The caller's listener is optional; when it is null, DP updates are still parsed
                // below.
                if (iDevListener != null) {
                    iDevListener.onDpUpdate(devId, dpStr);
                }
                // Only updates for the most recently registered device reach the parser, which
                // also gets the product id from Constant.curPid.
                if (MyApplication.this.devId.equals(devId)) {
                    CommandUtils.parseCommand(dpStr, Constant.curPid);
                }
            }

            @Override
            public void onRemoved(String devId) {
                if (iDevListener != null) {
                    iDevListener.onRemoved(devId);
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                if (iDevListener != null) {
                    iDevListener.onStatusChanged(devId, online);
                }
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                if (iDevListener != null) {
                    iDevListener.onStatusChanged(devId, status);
                }
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                if (iDevListener != null) {
                    iDevListener.onDevInfoUpdate(devId);
                }
            }
        });

    }
}
