/*
 * Shows the signed-in user's account, display name and avatar, and lets the user replace the
 * avatar or open screens for changing the name or password. Profile fields are reread from the
 * home SDK user instance on every resume, so edits made in other screens appear on return. Tapping
 * the head row opens a photo dialog that starts the image grid for either the camera or the album.
 * The picked image comes back through onActivityResult, is compressed into the app files directory
 * and uploaded as the avatar, and on success is drawn as a circle in place of the letter badge. A
 * waiting dialog stays up from the pick until the upload succeeds, the upload fails or the
 * compression fails.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.utils.ImagePickerHelper;
import com.melrovel.lvke.widget.TakePhotoDialog;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_name_short)
    TextView mTvHead;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    /**
     * Created lazily on the first head tap and reused afterwards, so its select listener is bound
     * only once.
     */
    private TakePhotoDialog dialog;
    public static final int IMAGE_PICKER = 1000;
    private static final int REQUEST_CODE_TAKEPHOTO = 10001;
    private static final int REQUEST_CODE_ALBUM = 10002;
    /**
     * Target directory for compressed avatars; it stays empty until onCreate sets it to the app's
     * internal files path, and uploadHead needs it set.
     */
    private String downPath = "";

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.leftExit(this);
        // Set here so the path is ready before any image result can arrive.
        downPath = getFilesDir().getPath();

    }

    @OnClick({R.id.layout_head, R.id.layout_nickname, R.id.layout_modify_pwd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_head:
                if (dialog == null) {
                    dialog = new TakePhotoDialog(this, new TakePhotoDialog.OnSelectListener() {
                        @Override
                        public void clickSelectTakePhoto() {
                            takePhoto();
                        }

                        @Override
                        public void clickSelectLocal() {
                            openAlbum();
                        }
                    });
                }
                dialog.show();
                break;
            case R.id.layout_nickname:
                Intent intent = new Intent(this, ModifyNameActivity.class);
                // Passes the name as currently displayed, which may be the email or mobile
                // fallback rather than a real nickname.
                intent.putExtra("name", mTvName.getText().toString());
                startActivity(intent);
                break;
            case R.id.layout_modify_pwd:
                startActivity(ResetPwdActivity.class);
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume rather than once in onCreate picks up a name changed in the
        // modify-name screen.
        initUser();
    }

    private void initUser() {
        // With no user instance or no user, nothing is filled and the views keep their layout
        // text.
        if (TuyaHomeSdk.getUserInstance() != null && TuyaHomeSdk.getUserInstance().getUser() != null ) {
                // The account line prefers the email and falls back to the mobile when the email
                // is null or empty.
                if (TextUtils.isEmpty(TuyaHomeSdk.getUserInstance().getUser().getEmail())) {
                    mTvAccount.setText(TuyaHomeSdk.getUserInstance().getUser().getMobile());
                } else {
                    mTvAccount.setText(TuyaHomeSdk.getUserInstance().getUser().getEmail());
                }

                if (TextUtils.isEmpty(TuyaHomeSdk.getUserInstance().getUser().getNickName())) {
                    if (TextUtils.isEmpty(TuyaHomeSdk.getUserInstance().getUser().getEmail())) {
                        mTvName.setText(TuyaHomeSdk.getUserInstance().getUser().getMobile());
                    } else {
                        mTvName.setText(TuyaHomeSdk.getUserInstance().getUser().getEmail());
                    }
                } else {
                    mTvName.setText(TuyaHomeSdk.getUserInstance().getUser().getNickName());
                }

                // With no avatar URL, the round image is hidden and a one-letter badge is shown
                // instead, taken from the same nickname, email, mobile order. substring(0, 1)
                // needs a non-empty string, so a null or empty mobile leaves the badge blank.
                if (TextUtils.isEmpty(TuyaHomeSdk.getUserInstance().getUser().getHeadPic())) {
                    mIvHead.setVisibility(View.GONE);
                    mTvHead.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(TuyaHomeSdk.getUserInstance().getUser().getNickName())) {
                        if (TextUtils.isEmpty(TuyaHomeSdk.getUserInstance().getUser().getEmail())) {
                            String mobile = TuyaHomeSdk.getUserInstance().getUser().getMobile();
                            mTvHead.setText(TextUtils.isEmpty(mobile) ? "" : mobile.substring(0, 1));
                        } else {
                            mTvHead.setText(TuyaHomeSdk.getUserInstance().getUser().getEmail().substring(0, 1));
                        }
                    } else {
                        mTvHead.setText(TuyaHomeSdk.getUserInstance().getUser().getNickName().substring(0, 1));
                    }
                } else {
                    // A non-empty avatar URL is loaded through Glide with a circle crop and
                    // replaces the letter badge.
                    Glide.with(this).load(TuyaHomeSdk.getUserInstance().getUser().getHeadPic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvHead);
                    mIvHead.setVisibility(View.VISIBLE);
                    mTvHead.setVisibility(View.GONE);
                }

        }
    }

    private void openAlbum() {//打开相册
        // Multi-select mode with a limit of one, so the returned list holds at most a single item.
        ImagePickerHelper.setMultiMode(true);
        ImagePickerHelper.setImagePickerLimit(1);
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_ALBUM);
    }

    private void takePhoto() {//拍照
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Starts the same grid activity as the album, marked with the "TAKE" extra; both paths
        // return through onActivityResult.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are not checked here: any result that carries data is treated
        // as a picked image, and only the first item's path is uploaded.
        if (data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // Each upload or compression outcome callback in uploadHead dismisses the waiting
            // dialog opened here.
            showWaitingDialog(R.string.uploading, true);
            uploadHead(images.get(0).path);
        }
    }

    private void uploadHead(String path) {
        File file = new File(path);
        // Luban compresses in the background into downPath and reports through the listener; the
        // launch() call at the end starts the work.
        Luban.with(this).
                load(file).
                ignoreBy(100).// 忽略不压缩图片的大小
                setTargetDir(downPath)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.i("Rolf", "压缩成功");
                        // The compressed file, not the original pick, is the one sent as the
                        // avatar.
                        TuyaHomeSdk.getUserInstance().uploadUserAvatar(file, new IBooleanCallback() {
                            @Override
                            public void onSuccess() {
                                dismissWaitingDialog();
                                Log.i("Rolf", "上传成功");
                                // On success the local compressed file is shown directly instead
                                // of rereading the user's avatar URL; the next onResume loads from
                                // the user's head picture again.
                                Glide.with(PersonInfoActivity.this).load(file.getAbsoluteFile()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mIvHead);
                                mIvHead.setVisibility(View.VISIBLE);
                                mTvHead.setVisibility(View.GONE);

                            }

                            @Override
                            public void onError(String s, String s1) {
                                dismissWaitingDialog();
                                // An upload failure only logs the two error strings; the previous
                                // avatar or badge stays on screen.
                                Log.i("Rolf", "上传失败" + s + s1);
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("Rolf", "压缩失败" + e.getMessage());
                        dismissWaitingDialog();
                        // A compression failure also shows a toast with the exception message.
                        showOneToast("压缩失败" + e.getMessage());

                    }
                }).launch();


    }
}
