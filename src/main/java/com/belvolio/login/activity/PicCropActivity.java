/*
 * Shows a local image file full screen. On save, it captures what the image view currently draws
 * into a bitmap, writes it to a file on an IO thread and returns that file's path as the activity
 * result. The caller passes the source path under DATA_FILE_PATH and reads the saved path back
 * under the same key, and cancel returns RESULT_CANCELED. The pending save is disposed in
 * onDestroy, so its callbacks do not run on a finished activity.
 */
package com.belvolio.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.utils.FileUtil;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.BigImageView;
import com.lee.module_base.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class PicCropActivity extends BaseActivity implements Consumer<View> {

    BigImageView cropView;
    ImageView cancelButton;
    TextView saveButton;
    private Disposable saveDisposable;

    /**
     * Starting through the fragment delivers the result to that fragment's onActivityResult with
     * the given request code.
     */
    public static void start(Fragment context, String pic, int requestCode) {
        Intent intent = new Intent(context.getActivity(), PicCropActivity.class);
        intent.putExtra("DATA_FILE_PATH",pic);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_pic_crop;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cropView = findViewById(com.belvolio.R.id.photo_view);
        cancelButton = findViewById(com.belvolio.R.id.iv_back);
        saveButton = findViewById(com.belvolio.R.id.tv_save);

        String path = getIntent().getStringExtra("DATA_FILE_PATH");
        File file = new File(path);
        // A missing source file closes the screen right away with a data error toast.
        if (!file.exists()) {
            ToastUtils.showShort(R.string.data_error);
            finish();
            return;
        }
        ImageUtil.displayStaticImage(cropView, file);

        RxViewUtils.setOnClickListeners(saveButton,this);
        RxViewUtils.setOnClickListeners(cancelButton,this);
    }

    @Override
    public void accept(View v) throws Exception {
        int id = v.getId();
        if (id == com.belvolio.R.id.iv_back) {
            setResult(Activity.RESULT_CANCELED);
            onBackPressed();
        } else if (id == com.belvolio.R.id.tv_save) {
            LoadingDialog.getInstance(this).show();
            // The drawing cache is a snapshot of the view as displayed, so the saved image matches
            // what is shown rather than the original file.
            cropView.setDrawingCacheEnabled(true);
            cropView.buildDrawingCache();
            // Captured on the main thread, where view drawing happens. Only the file write moves
            // to Schedulers.io().
            final Bitmap bitmap = cropView.getDrawingCache();
            // render the view into a bitmap on the main thread and save it off the main thread
            saveDisposable = Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // An exception thrown while saving here reaches the error consumer instead of
                    // onNext.
                    File file = FileUtil.saveBitmapToFile(bitmap, "roomCustomBg");
                    emitter.onNext(file.getPath());
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String string) throws Exception {
                            LoadingDialog.getInstance(PicCropActivity.this).dismiss();
                            // A null view ends with a failure toast and no result set.
                            if (cropView == null) {
                                ToastUtils.showShort(R.string.text_save_failed);
                                return;
                            }
                            // Turning the cache off releases the snapshot once it has been
                            // written.
                            cropView.setDrawingCacheEnabled(false);
                            Intent intent = new Intent();
                            intent.putExtra("DATA_FILE_PATH", string);
                            // The caller gets the new file's path, not the source path, under the
                            // DATA_FILE_PATH key.
                            setResult(Activity.RESULT_OK,intent);
                            onBackPressed();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (cropView == null) {
                                ToastUtils.showShort(R.string.text_save_failed);
                                return;
                            }
                            // On failure the dialog is dismissed and the screen stays open, so the
                            // user can retry or cancel.
                            cropView.setDrawingCacheEnabled(false);
                            LoadingDialog.getInstance(PicCropActivity.this).dismiss();
                            ToastUtils.showShort(R.string.text_save_failed);
                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing stops a running save from delivering its result to this destroyed activity.
        if (saveDisposable != null) {
            saveDisposable.dispose();
        }
        super.onDestroy();
    }
}
