/*
 * Obtains an image for upload from the gallery, the camera or a Matisse picker and passes it to
 * every FileUploadView. pickFromGallery and takePhoto start an activity with their own request
 * code and set pendingPick. The host fragment must forward its activity results to onPhotoResult,
 * which routes by request code to UCrop, to the preview or full-screen crop screen chosen by mode,
 * or straight to delivery. compressAndDeliver ends each path and shrinks files over 2 MiB first.
 * photoFile and pendingPick carry state from the launch call to the result call.
 */
package com.belvolio.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.belvolio.gift.view.FileUploadView;
import com.belvolio.login.activity.PicCropActivity;
import com.belvolio.login.activity.PicPreviewActivity;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.utils.UriUtil;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

public class PhotoPickerPresenter extends BasePresenter<FileUploadView> {

    /**
     * True between launching a pick and delivering its result; results other than 19036 are
     * ignored while it is false.
     */
    private boolean pendingPick;
    private boolean circleCrop;
    /**
     * When true, camera and gallery images go through UCrop before handleResultFile; when false
     * they go to handleResultFile directly.
     */
    private boolean useUri = true;
    /**
     * Target file of the camera capture. In mode 1 it is replaced by the file being previewed, so
     * that the 19033 result can deliver that file.
     */
    private File photoFile;
    /**
     * 0 delivers directly, 1 opens PicPreviewActivity and 2 opens PicCropActivity; see
     * handleResultFile.
     */
    private int mode = 0;
    /**
     * Aspect ratio passed to UCrop; these fields are only assigned here, so cropping is square.
     */
    private int aspectX = 1;
    private int aspectY = 1;

    public PhotoPickerPresenter(FileUploadView view) {
        super(view);
    }

    public void setCircleCrop(boolean crop) {
        circleCrop = crop;
    }

    public void setUseUri(boolean useUri) {
        this.useUri = useUri;
    }

    public void pickFromGallery(Fragment fragment) {
        // A fresh timestamped path is created even for gallery picks, replacing any earlier
        // photoFile.
        photoFile = new File(PathUtils.getPathPic() + System.currentTimeMillis() + ".png");
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pendingPick = true;
        try {
            fragment.startActivityForResult(intent, 19011);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("手机没有安装相册，请检查");
        }
    }


    public void setMode(int mode) {
        this.mode = mode;
    }

    public void takePhoto(Fragment fragment) {
        photoFile = new File(PathUtils.getPathPic() + System.currentTimeMillis() + ".png");
        if (!AppUtils.isHaveIntent(MediaStore.ACTION_IMAGE_CAPTURE)) {
            ToastUtils.showShort("手机没有安装相机，请检查");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //7.0以上的写法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(fragment.getContext(), "com.belvolio.provider",photoFile);
            LogUtils.vTag("zhangsanuri", "SDK>=24相机拍摄存储的uri:"+uri.getScheme()+":"+uri.getSchemeSpecificPart());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 设置文件的路径
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));// 设置文件的路径
        }
        pendingPick = true;
        fragment.startActivityForResult(intent, 19022);
    }

    public void onPhotoResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        //取消了操作
        if (resultCode != Activity.RESULT_OK) {
            pendingPick = false;
            return;
        }
        //没有请求事件
        if (!pendingPick && 19036 != requestCode) {
            return;
        }
        switch (requestCode) {
            case 19036:
                pendingPick = false;
                List files = Matisse.obtainPathResult(data);
                eachView(view -> view.onFilesReceived(files));
                break;

            case 19022://相机拍摄
                // The camera result reads photoFile, so another pick must not start before this
                // result arrives.
                if (useUri) {
                    startCrop(fragment, Uri.fromFile(photoFile));
                } else {
                    handleResultFile(fragment, photoFile);
                }
                break;
            case 19033://图片预览返回
                pendingPick = false;
                compressAndDeliver(photoFile);
                break;
            case 19011://图库
                // Errors on this path are reported as message text through onUrlReceived rather
                // than as a file.
                if (data == null) {
                    pendingPick = false;
                    //数据异常，相册选择失败
                    eachView(view -> view.onUrlReceived("相册选择失败"));
                    return;
                }
                if (useUri) {
                    startCrop(fragment, data.getData());
                } else {
                    String path = UriUtil.getPath(data.getData());
                    if (TextUtils.isEmpty(path)) {//数据异常，相册选择失败
                        pendingPick = false;
                        eachView(view -> view.onUrlReceived("相册选择失败"));
                        return;
                    }
                    handleResultFile(fragment, new File(path));
                }

                break;
            case UCrop.REQUEST_CROP://裁剪结束返回到此界面
                // UCrop writes to the destination Uri chosen in startCrop, and that path is
                // resolved back to a File here.
                String path = UriUtil.getPath(UCrop.getOutput(data));
                if (TextUtils.isEmpty(path)) {
                    //数据异常
                    pendingPick = false;
                    eachView(view -> view.onUrlReceived("裁剪后获取图片地址异常"));
                    return;
                }
                handleResultFile(fragment, new File(path));
                break;
            case 19034://全屏裁剪返回
                pendingPick = false;
                // PicCropActivity returns its result path in the "DATA_FILE_PATH" extra.
                String comPath1 = data.getStringExtra("DATA_FILE_PATH");
                if (TextUtils.isEmpty(comPath1)) {
                    //数据异常
                    pendingPick = false;
                    eachView(view -> view.onUrlReceived("全屏裁剪跳转传递数据异常"));
                    return;
                }
                compressAndDeliver(new File(comPath1));
                break;
        }
    }

    private void handleResultFile(Fragment fragment, File file) {
        switch (mode) {
            case 1:
                photoFile = file;
                PicPreviewActivity.start(fragment, file.getPath(), 19033);
                break;
            case 2:
                PicCropActivity.start(fragment, file.getPath(), 19034);
                break;
            default:
                // Mode 0 delivers only if a pick is still pending and then clears the flag. Modes
                // 1 and 2 leave the flag set so that their returning results pass the check in
                // onPhotoResult.
                if (pendingPick) {
                    compressAndDeliver(file);
                    pendingPick = false;
                }
        }
    }

    private void compressAndDeliver(File file) {
        //超出2M进行压缩
        if (file.length() > 2 * 1024 * 1024) {
            String dest = PathUtils.getPathPic() + System.currentTimeMillis() + ".png";
            boolean result = ImageUtil.compressBitmap(file.getPath(), 1024, dest);
            if (result) {
                eachView(view -> view.onFileReceived(new File(dest)));
            } else {
                eachView(view -> view.onFileReceived(file));
            }
        } else {
            eachView(view -> view.onFileReceived(file));
        }
    }


    private void startCrop(Fragment fragment, Uri source) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Each crop writes a new timestamped file in the picture directory.
        Uri dest = Uri.fromFile(new File(PathUtils.getPathPic() + "/user_photo_" + System.currentTimeMillis() + ".png"));
        UCrop uCrop = UCrop.of(source, dest);
        uCrop.withAspectRatio(aspectX, aspectY);
        // Circle mode hides the grid, the frame and the bottom controls, and dims the area outside
        // a circle.
        if (circleCrop) {
            UCrop.Options options = new UCrop.Options();
            options.setShowCropGrid(false);
            options.setShowCropFrame(false);
            options.setCircleDimmedLayer(true);
            options.setHideBottomControls(true);
            uCrop.withOptions(options);
        }
        // Passing the fragment makes UCrop return its result to the fragment with
        // UCrop.REQUEST_CROP, so it reaches onPhotoResult through the fragment.
        uCrop.start(fragment.getActivity(), fragment);
    }
}
