/*
 * Runs the profile tab: it shows the stored avatar and name, routes taps to settings, to login or
 * to login-gated lists, and lets the user replace the avatar from the gallery or the camera and
 * upload it. initView binds the views and registers for MessageEvent; initData and each event call
 * getUser, which reads SharedpfTools. Tapping the avatar opens PhotoPopupWindow. Its gallery path
 * goes through requestPermissions to choosePhoto, and its camera path goes through RxPermissions
 * to takePhoto. Both end in onActivityResult, which draws the image into ivHead and passes a file
 * path to showImg for upload.
 */
package com.dradera.taldelia.ui.ui.index.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.taldelia.zgs.mylibrary.base.BaseFragment;
import com.taldelia.zgs.mylibrary.base.ViewManager;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.GoUtils;
import com.taldelia.zgs.mylibrary.utils.ImageUtils;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;
import com.taldelia.zgs.mylibrary.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.PhotoPopupWindow;
import com.dradera.taldelia.ui.bean.MessageEvent;
import com.dradera.taldelia.ui.ui.login.LoginActivity;
import com.dradera.taldelia.ui.ui.my.BrowsingHistoryActivity;
import com.dradera.taldelia.ui.ui.my.MyCollectActivity;
import com.dradera.taldelia.ui.ui.my.MyDownActivity;
import com.dradera.taldelia.ui.ui.setting.SettingActivity;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class Tab04Fragment extends BaseFragment {
    /**
     * The view fields below are filled by Tab04Fragment_ViewBinding when initView binds them and
     * are set back to null by unbind in onDestroyView, so they are usable only in between.
     */
    @BindView(R.id.tv_qd)
    TextView tvQd;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_xz)
    LinearLayout llXz;
    @BindView(R.id.ll_top2)
    LinearLayout llTop2;
    @BindView(R.id.ll_wdsc)
    LinearLayout llWdsc;
    @BindView(R.id.lsll)
    LinearLayout lsll;
    @BindView(R.id.ll_yjfk)
    LinearLayout llYjfk;

    /**
     * Holds the binding returned by ButterKnife.bind; a second unbind call on it throws
     * IllegalStateException.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_name)
    TextView tv_name;


    @Override
    protected int getLayoutId() {
        return R.layout.main_fg_tab04;

    }

    @Override
    protected void addViewLayout(View view) {
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // This pairs with the unregister in onDestroyView. Until then, every MessageEvent rereads
        // the stored user.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread because getUser touches views; the event's content is ignored and
     * serves only as a signal to reread the stored user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        getUser();
    }


    @Override
    protected void iniLogic() {

    }

    @Override
    protected void initData() {
        getUser();
    }

    /**
     * Only a non-empty user_id counts as logged in; then the stored user_img string is drawn as a
     * circle and the name replaces the login prompt. With an empty user_id nothing is changed, so
     * the views keep whatever they showed before.
     */
    private void getUser() {
        if (!SharedpfTools.getInstance(getActivity()).get("user_id", "").equals("")) {
            String userImg = (String) SharedpfTools.getInstance(getActivity()).get("user_img", "");
            String name = (String) SharedpfTools.getInstance(getActivity()).get("user_name", "");
            ImageUtils.loadImageCircleView(userImg, ivHead);
            tv_name.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            tv_name.setText(name);
        }
    }

    @Override
    protected void httpRequest() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

    }

    /**
     * The gated branches (ll_xz, ll_wdsc, lsll) each read the same user_id key: an empty value
     * shows a toast and opens LoginActivity instead of the target screen.
     */
    @OnClick({R.id.iv_set, R.id.tv_login, R.id.ll_xz, R.id.ll_wdsc, R.id.lsll, R.id.ll_yjfk, R.id.iv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_set:
                GoUtils.GoActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.tv_login:
                GoUtils.GoActivity(getActivity(), LoginActivity.class);
                break;
            case R.id.ll_xz:
                if (SharedpfTools.getInstance(getActivity()).get("user_id", "").equals("")) {
                    ToastUtils.showToast("请先登录");
                    GoUtils.GoActivity(getActivity(), LoginActivity.class);
                } else {
                    GoUtils.GoActivity(getActivity(), MyDownActivity.class);
                }
                break;
            case R.id.ll_wdsc:
                if (SharedpfTools.getInstance(getActivity()).get("user_id", "").equals("")) {
                    ToastUtils.showToast("请先登录");
                    GoUtils.GoActivity(getActivity(), LoginActivity.class);
                } else {
                    GoUtils.GoActivity(getActivity(), MyCollectActivity.class);
                }
                break;
            case R.id.lsll:
                if (SharedpfTools.getInstance(getActivity()).get("user_id", "").equals("")) {
                    ToastUtils.showToast("请先登录");
                    GoUtils.GoActivity(getActivity(), LoginActivity.class);
                } else {
                    GoUtils.GoActivity(getActivity(), BrowsingHistoryActivity.class);
                }
                break;
            case R.id.iv_head:
                // The popup takes two listeners: the first leads to the gallery and the second to
                // the camera. The field is assigned before either listener can run, so they reach
                // the popup through mPhotoPopupWindow.
                mPhotoPopupWindow = new PhotoPopupWindow(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing first means the popup is gone whether the picker opens now or
                        // after the permission dialog; the answer to that dialog arrives in
                        // onRequestPermissionsResult under GALLERY_REQUEST_CODE.
                        mPhotoPopupWindow.dismiss();
                        //检测是否有读写权限
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // 没有写的权限，去申请写的权限，会弹出对话框
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_REQUEST_CODE);
                        } else {
                            choosePhoto();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //请求时候权限，打开相机
                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                        // requestEachCombined emits one Permission for both, so a grant calls
                        // takePhoto once, and any refusal closes every activity and ends the process.
                        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Permission>() {
                                    @Override
                                    public void accept(Permission permission) throws Exception {
                                        // shouldShowRequestPermissionRationale separates a plain
                                        // refusal from one where the user chose not to be asked
                                        // again; only the toast text differs between the two.
                                        if (permission.granted) {
                                            takePhoto();
                                            //同意了权限
                                        } else if (permission.shouldShowRequestPermissionRationale) {
                                            ToastUtils.showToast("请同意权限");
                                            //拒绝了权限
                                            ViewManager.getInstance().finishAllActivity();
                                            System.exit(0);//退出整个应用
                                        } else {
                                            //不在提示权限(手机权限设置界面勾选！！！)
                                            ToastUtils.showToast("请打开权限");
                                            ViewManager.getInstance().finishAllActivity();
                                            System.exit(0);
                                        }
                                    }
                                });
                    }
                });
                // A new, unattached inflation of activity_main serves as the anchor for
                // showAtLocation, which places the popup at bottom centre with zero offsets.
                View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
                mPhotoPopupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private PhotoPopupWindow mPhotoPopupWindow;

    /**
     * Serves both as the requestPermissions code for storage access and as the
     * startActivityForResult code for the picker; these arrive through separate callbacks, so the
     * shared value 1 does not clash.
     */
    public static final int GALLERY_REQUEST_CODE = 1;

    /**
     * Checked in both onActivityResult and onRequestPermissionsResult; takePhoto passes it to
     * startActivityForResult.
     */
    public static final int CAMERA_REQUEST_CODE = 0;
    /**
     * This holds the output URI (and mTempPhotoPath its file) between launching the camera and
     * onActivityResult; the gallery branch overwrites it with the picked URI.
     */
    private Uri imageUri;
    /**
     * Only this value makes getMediaFileUri and get24MediaFileUri build a path; any other type
     * makes them return null.
     */
    public final int TYPE_TAKE_PHOTO = 1;
    /**
     * Path of the pending camera file, set by either URI builder. onActivityResult uploads from
     * this path rather than from imageUri, because from Android N on imageUri is a content URI and
     * not a file path.
     */
    private String mTempPhotoPath;
    public final int CODE_TAKE_PHOTO = 1;


    /**
     * 启动相机
     */
    private void takePhoto() {
        // 激活相机
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 7.0 调用系统相机拍照不再允许使用Uri方式，应该替换为FileProvider
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = get24MediaFileUri(TYPE_TAKE_PHOTO);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // 开启一个带有返回值的Activity，请求码为CAMERA_REQUEST_CODE
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } else {
            // 激活相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageUri = getMediaFileUri(TYPE_TAKE_PHOTO);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }


    /**
     * Builds a file URI inside a headimg folder under the public Pictures directory, creating the
     * folder first; returns null if mkdirs fails or type is not TYPE_TAKE_PHOTO. The name is IMG_
     * plus the current time in yyyyMMdd_HHmmss form plus .jpg, so two photos taken in the same
     * second get the same path.
     */
    public Uri getMediaFileUri(int type) {
        // 获取SD卡路径
        File path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(path, "headimg");
        // 判断文件所在的目录是否存在
        if (!file.exists()) {
            // 如果目录不存在，则创建一个目录
            boolean isSuccess = file.mkdirs();
            if (!isSuccess) return null;

        }
        // 文件名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String dateStr = sdf.format(new Date());
        // 创建Media File
        Uri mediaFile;

        if (type == TYPE_TAKE_PHOTO) {
            mTempPhotoPath = file.getPath() + File.separator + "IMG_" + dateStr + ".jpg";
            mediaFile = Uri.fromFile(new File(mTempPhotoPath));
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Uses the same naming as getMediaFileUri, but the folder under Pictures is named photo.png.
     * The result is a content URI from FileProvider.getUriForFile, which throws
     * IllegalArgumentException if the authority is not declared or its paths do not cover this
     * file.
     */
    public Uri get24MediaFileUri(int type) {
        File path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(path,
                "photo.png");
        // 判断文件所在的目录是否存在
        if (!file.exists()) {
            // 如果目录不存在，则创建一个目录
            boolean isSuccess = file.mkdirs();
            if (!isSuccess) return null;
        }
        // 文件名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String dateStr = sdf.format(new Date());
        File mediaFile;
        Uri uriForFile;

        // 创建Media File
        if (type == TYPE_TAKE_PHOTO) {
            mediaFile = new File(file.getPath() + File.separator
                    + "IMG_" + dateStr + ".jpg");
            mTempPhotoPath = mediaFile.getPath();
            uriForFile = FileProvider.getUriForFile(getActivity(),
                    "com.dradera.cangbaocun.provider", mediaFile);
        } else {
            return null;
        }
        return uriForFile;
    }

    /**
     * ACTION_PICK over the external image table, limited to image/jpeg; the chosen item comes back
     * as data.getData() in onActivityResult under GALLERY_REQUEST_CODE.
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
        // 如果第二个参数大于或等于0，那么当用户操作完成后会返回到本程序的onActivityResult方法
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results skip both branches but still reach super. Exceptions in
        // either branch are printed and dropped rather than passed to the caller.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    try {
                        // Unlike the gallery branch, this one does not write user_img, so getUser
                        // reads whatever value was stored before.
                        ImageUtils.loadImageCircleView(imageUri.toString(), ivHead);
                        showImg(mTempPhotoPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case GALLERY_REQUEST_CODE:
                    try {
                        // 获得图片的uri
                        imageUri = data.getData();
                        if (imageUri != null) {
                            ImageUtils.loadImageCircleView(imageUri.toString(), ivHead);
                            SharedpfTools.getInstance(getActivity()).put("user_img", imageUri.toString());
                            // The picker returns a content URI, so getRealPathFromUri looks up its
                            // DATA column to get a file path that showImg can open as a File.
                            showImg(getRealPathFromUri(getActivity(), imageUri));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    //上传图片
    public void showImg(String mPath) {
        // Wraps the file at mPath as a multipart part named user_info under the file's own name
        // and posts it to /api/user_face through MobileApi.updata, showing a waiting dialog. The
        // response in onMyNext is ignored, so the avatar already drawn does not depend on the
        // upload.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(mPath));
        //创建 MultipartBody.Part
        MultipartBody.Part file = MultipartBody.Part.createFormData("user_info", new File(mPath).getName(), requestFile);
        RtHttp.with(getActivity())
                .setShowWaitingDialog(true)
                .setObservable(MobileApi.updata("/api/user_face", file))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String s) {

                    }
                });
    }


    /**
     * 通过uri获取文件的绝对路径
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        // Asks the content resolver for the single DATA column of the URI, reads it from the first
        // row, and closes the cursor in finally whatever happens. getColumnIndexOrThrow throws
        // IllegalArgumentException when the column is absent; the caller's catch handles that.
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null,
                    null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Only the first entry of grantResults is read; the storage request on the gallery path asks
     * for exactly one permission. The two checks are independent ifs, and super is called
     * afterwards in every case.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //调用相机
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == GALLERY_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //从手机相册选择
                choosePhoto();
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
