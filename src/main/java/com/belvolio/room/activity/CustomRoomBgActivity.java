/*
 * Lets the user pick an image, preview it and upload it as a custom room background through
 * BackgroundViewModel. Tapping the pick button asks for camera and storage permission through
 * PermissionRequest, with this activity passed in as the result callback. onFileSelected then
 * receives the chosen file. That file is kept in selectedFile, which drives the two preview states
 * in updateBackground and decides whether tapping the preview container uploads. The view model's
 * uploadResult and loadState are observed: the first closes the screen, offers a recharge or shows
 * an error, and the second shows or hides a loading dialog. A back press first discards a
 * selection before it leaves the screen.
 */
package com.belvolio.room.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.room.viewmodel.BackgroundViewModel;
import com.belvolio.chat.utils.PermissionRequest;
import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import io.reactivex.functions.Consumer;

import java.io.File;

public class CustomRoomBgActivity extends BaseMVVMActivity<BackgroundViewModel> implements Consumer<View>, PermissionRequest.PermissionResultCallback {


    private ImageView previewImage;
    private ImageView pickImageButton;
    private FrameLayout previewContainer;
    private BaseToolBar toolBar;
    /**
     * Null means no image is chosen. Non-null puts the screen in preview mode and lets a tap on
     * the container upload it. It is set by onFileSelected and cleared by onBackPressed.
     */
    private File selectedFile;

    @Override
    public int getLayoutId() {
        return R.layout.custom_background_activity;
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void processLogic() {
        initView();
    }

    private void initView() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        previewImage = findViewById(R.id.previewImage);
        pickImageButton = findViewById(R.id.pickImageButton);
        previewContainer = findViewById(R.id.previewContainer);
        TextView price = findViewById(R.id.custom_bg_price);
        RxViewUtils.setOnClickListeners(pickImageButton, this);
        RxViewUtils.setOnClickListeners(previewContainer, this);
        toolBar = findViewById(R.id.toolBar);
        // Observers are registered before loadBackgroundPrice runs, and they stay tied to this
        // activity's lifecycle.
        mViewModel.uploadResult.observe(this, integer -> {
            // 70001: balance too low
            if (integer == Constant.Code.BALANCE_LESS){
                new TwoButtonDialog(CustomRoomBgActivity.this)
                        .setTitle(AppUtils.getString(R.string.balance_less))
                        .setSure(R.string.to_recharge, ()->ARouter.getInstance().build("my_wallet").navigation(CustomRoomBgActivity.this))
                        .setCancel(R.string.cancel, null)
                        .show();
            }else {
                // Zero is handled as a successful upload, so the screen closes. Any other code
                // that is not BALANCE_LESS shows the same generic upload error toast.
                if (integer == 0){
                    finish();
                }else {
                    ToastUtils.showShort(R.string.upload_file_error1);
                }
            }
        });
        mViewModel.loadState.observe(this, integer -> {
            // A value of 1 shows the loading dialog, and every other value dismisses it.
            if (integer == 1){
                LoadingDialog.getInstance(CustomRoomBgActivity.this).show();
            }else {
                LoadingDialog.getInstance(CustomRoomBgActivity.this).dismiss();
            }
        });
        mViewModel.loadBackgroundPrice();
    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.pickImageButton:
                PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(view.getContext());
                builder.withPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                builder.requestCode = 19035;
                builder.crop = false;
                // The builder's fields must be set before build(), because the request is produced
                // from them.
                PermissionRequest request = builder.build();
                // This activity is the PermissionResultCallback, so the outcome comes back to
                // onFailure or onFileSelected.
                request.show2(this);
                break;
            case R.id.previewContainer:
                // With nothing selected, a tap on the container does nothing. With a file
                // selected, it starts an upload, and uploadResult reports the result.
                if (selectedFile != null){
                    mViewModel.uploadBackground(selectedFile);
                }
                break;
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onFileSelected(File file) {
        // The file is stored before updateBackground runs, because that method picks its state
        // from selectedFile.
        toolBar.setBackIcon(R.drawable.ic_circle_close_x);
        selectedFile = file;
        ImageUtil.displayStaticImage(previewImage, file);
        updateBackground();
    }

    @Override
    public void onBackPressed() {
        // Back works in two steps. With an image selected, the first press only discards it and
        // returns to the empty state, and a second press leaves the screen.
        if(selectedFile == null){
            super.onBackPressed();
        } else {
            selectedFile = null;
            updateBackground();
        }
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, CustomRoomBgActivity.class);
        context.startActivity(intent);
    }
    /**
     * Moves the toolbar icon, container background and preview visibility together so they always
     * match selectedFile. For example, null gives the back arrow, a dark box and a hidden preview.
     */
    public void updateBackground() {
        if (selectedFile == null) {
            toolBar.setBackIcon(R.drawable.ic_background_back);
            previewContainer.setBackgroundResource(R.drawable.bg_dark_corner_4);
            previewImage.setVisibility(View.GONE);
        } else {
            toolBar.setBackIcon(R.drawable.ic_circle_close_x);
            previewImage.setVisibility(View.VISIBLE);
            previewContainer.setBackgroundResource(R.drawable.bg_gift_preview);
        }
    }


}
