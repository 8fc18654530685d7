package com.belvolio.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.databinding.ActivityCreateFamilyBinding;
import com.belvolio.user.activity.EditInputActivity;
import com.belvolio.user.view.OptionsBottomDialog;
import com.belvolio.viewmodel.FamilyViewModel;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.io.File;

/**
 * create family
 */
public class CreateFamilyActivity extends BaseVMActivity<FamilyViewModel, ActivityCreateFamilyBinding> {

    /**
     * Resolved once when the class loads, which needs the App instance. The array index is the
     * optionIndex sent to createFamily.
     */
    private static final String[] options = {App.getInstance().getString(com.belvolio.R.string.family_number_50),
            App.getInstance().getString(com.belvolio.R.string.family_number_100)};

    private File logoFile;
    /**
     * Empty, not null, so submit's trim() works before the user has edited anything.
     */
    private String familyName = "";
    private String familyDesc = "";
    private int optionIndex = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    // 编辑家族简介
    private void editDesc(View view){
        String text = "";
        // The text view shows the "add" string as a placeholder, and that placeholder is never
        // passed to the editor. 2002 and 2001 must match the cases in onActivityResult.
        if (!TextUtils.equals(getString(com.belvolio.R.string.add), binding.firstText.getText().toString())){
            text = binding.firstText.getText().toString();
        }
        EditInputActivity.Companion.start(this, text, 2002);
    }

    // 编辑家族名字
    private void editName(View view){
        String text = "";
        if (!TextUtils.equals(getString(com.belvolio.R.string.add), binding.secondText.getText().toString())){
            text = binding.secondText.getText().toString();
        }
        EditInputActivity.Companion.start(this, text, 2001);
    }

    // 选择家族Logo
    private void pickLogo(View view){
        // The photo picker reuses this builder, so its settings carry over.
        PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(CreateFamilyActivity.this);
        builder.withPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        builder.build().show2(new PermissionRequest.PermissionCallbackAdapter() {
            @Override
            public void onPermissionGranted() {
                showPhotoPicker(builder);
            }

            @Override
            public void onPermissionError(Throwable e) {

            }
        });
    }

    private void observeViewModel() {
        // Any emission dismisses the loading dialog, including null. Only a non-null family with a
        // logged-in user updates the user. The creator becomes the only member, with userType 0,
        // and the head picture and surfing are copied from the user. Integer.parseInt throws if
        // surfing is not numeric.
        mViewModel.family.observe(this, new Observer<FamilyBean>() {
            @Override
            public void onChanged(FamilyBean bean) {
                LoadingDialog.getInstance(CreateFamilyActivity.this).dismiss();

                UserBean userBean = UserManager.getInstance().getUserBean();
                if (bean != null && userBean != null) {
                    ToastUtils.showShort(getString(com.belvolio.R.string.family_created));
                    bean.setHeadPicUrl(userBean.getHeadPicUrl());
                    bean.setUserCount(1);
                    bean.setUserType(0);
                    bean.setSurfing(Integer.parseInt(userBean.getSurfing()));
                    UserManager.getInstance().getUserBean().setFamilyBean(bean);
                    // Posting the same user again notifies observers that its family changed.
                    UserManager.getInstance().userLiveData.postValue(userBean);
                    finish();
                }
            }
        });
        mViewModel.lastError.observe(this, new Observer<ApiException>() {
            @Override
            public void onChanged(ApiException apiException) {
                // Only code 70001 gets a dialog here, offering recharge through the my_wallet
                // route. Other errors are not shown.
                if (apiException != null && apiException.getCode() == Constant.Code.BALANCE_LESS) {
                    // 余额不足
                    new TwoButtonDialog(CreateFamilyActivity.this)
                            .setContent(getString(R.string.balance_less))
                            .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                @Override
                                public void clickListener() {
                                    ARouter.getInstance().build("my_wallet").navigation(CreateFamilyActivity.this);
                                }
                            }).setCancel(R.string.cancel, null).show();
                }
            }
        });
    }

    // 设置Views
    private void bindViews(){
        binding.toolBar.setTitle(getString(com.belvolio.R.string.create_family));
        binding.toolBar.setBackIcon(com.belvolio.R.drawable.back_black);
        RxViewUtils.setOnClickListeners(binding.thirdText, this::pickLogo);
        RxViewUtils.setOnClickListeners(binding.secondLayout, this::editName);
        RxViewUtils.setOnClickListeners(binding.firstLayout, this::editDesc);
        RxViewUtils.setOnClickListeners(binding.fifthText, this::showOptionPicker);
        RxViewUtils.setOnClickListeners(binding.clickLayout, this::submit);
        binding.coinText.setNum(599);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled edits or edits with no data keep the previous value.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 2001:
                    familyName = data.getStringExtra("text");
                    binding.secondText.setText(familyName);
                    break;
                case 2002:
                    familyDesc = data.getStringExtra("text");
                    binding.firstText.setText(familyDesc);
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_create_family;
    }

    @Override
    protected void processLogic() {
        bindViews();
        observeViewModel();
    }

    private void submit(View view){
        // Checks run in the order name, logo, description, and the first failure stops. The
        // loading dialog opens only after all pass. The family observer closes it.
        if (TextUtils.isEmpty(familyName.trim())){
            ToastUtils.showShort(getString(com.belvolio.R.string.error_family_name));
            return;
        }
        if (logoFile == null){
            ToastUtils.showShort(getString(com.belvolio.R.string.error_family_logo));
            return;
        }
        if (TextUtils.isEmpty(familyDesc.trim())){
            ToastUtils.showShort(getString(com.belvolio.R.string.error_family_desc));
            return;
        }
        LoadingDialog.getInstance(this).show();
        mViewModel.createFamily(logoFile, familyName, familyDesc, optionIndex);
    }

    private void showOptionPicker(View view){
        OptionsBottomDialog dialog = new OptionsBottomDialog(this);
        dialog.addItem(options[0]);
        dialog.addItem(options[1]);
        dialog.setOnItemClickListener(new OptionsBottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(OptionsBottomDialog optionsDialog, int position) {
                // The dialog has exactly two items, so position is 0 or 1 and indexes options
                // directly.
                optionIndex = position;
                binding.fourthText.setText(options[optionIndex]);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示头像选择器
     */
    private void showPhotoPicker(PermissionRequest.PermissionBuilder builder1) {
        // Uses the given builder when there is one and creates one only for null. Camera uses
        // 19022, gallery uses 19011.
        PermissionRequest.PermissionBuilder builder = builder1 == null ? PermissionRequest.PermissionBuilder.from(CreateFamilyActivity.this) : builder1;
        OptionsBottomDialog dialog = new OptionsBottomDialog(CreateFamilyActivity.this);
        dialog.addItem(getString(R.string.camera));
        dialog.addItem(getString(R.string.photo));
        dialog.setOnItemClickListener(new OptionsBottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(OptionsBottomDialog optionsDialog, int position) {
                if (position == 0) builder.requestCode = 19022;
                else builder.requestCode = 19011;
                builder.crop = true;
                builder.build().show2(new PermissionRequest.PermissionResultCallback() {
                    @Override
                    public void onFileSelected(File file) {
                        // A null file is ignored and any earlier logo stays.
                        if (file != null) {
                            LogUtils.iTag("mydata", "file:" + file.getAbsolutePath());
                            logoFile = file;
                            ImageUtil.displayStaticImage(CreateFamilyActivity.this, binding.thirdImage, file);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
