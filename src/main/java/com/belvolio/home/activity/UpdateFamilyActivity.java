/*
 * Family settings screen built on a FamilyBean passed in the "data" extra. It renders the family's
 * name, slogan, join type, member count and image, and wires actions according to whether the user
 * is leader, manager or plain member. Name and slogan edits open FamilyEditActivity and return
 * through onActivityResult with request codes 2001 and 2002. Join type and image changes go
 * through FamilyViewModel, whose family LiveData refreshes the view and the cached family on
 * UserManager's user. Disbanding or quitting clears that cached family, posts EDisbandSuccessBean
 * and finishes. initViews dereferences family, so initData must run before processLogic.
 */
package com.belvolio.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.databinding.ActivityUpdateFamilyBinding;
import com.belvolio.viewmodel.FamilyViewModel;
import com.belvolio.user.view.ImageZoomOverlay;
import com.belvolio.user.view.OptionsBottomDialog;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.BaseListBean;
import com.lee.module_base.api.bean.family.EDisbandSuccessBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.db.FamilyMessageDbHelper;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateFamilyActivity extends BaseVMActivity<FamilyViewModel, ActivityUpdateFamilyBinding> {
    private String familyName = "";
    private String slogan = "";
    /**
     * Indexes joinTypeNames: 0 selects the family_join label and 1 selects family_apply.
     */
    private int joinType = 0;
    /**
     * These labels are resolved once, when the class is initialized, and are shared by every
     * instance. Any join type read from a FamilyBean must be 0 or 1 to index this array.
     */
    private static final String[] joinTypeNames = new String[]{AppUtils.getString(R.string.family_join), AppUtils.getString(R.string.family_apply)};

    /**
     * Read from the "data" extra in initData. Most of the screen's actions and labels read from
     * it.
     */
    private FamilyBean family;
    /**
     * Holds the last image file returned by the picker in showImagePicker.
     */
    private File imageFile;
    /**
     * Created on the first tap of the family image and reused afterwards. onKeyDown dismisses it
     * while it is shown.
     */
    private ImageZoomOverlay familyPopup;

    /**
     * Registers observers on three LiveData values: the updated family, the disband result and the
     * pending join applications.
     */
    private void observeViewModel() {
        // Null updates are ignored. Otherwise the user's cached family bean receives the new join
        // type and image, plus the user's own head picture URL. The user bean is then reposted so
        // observers of userLiveData refresh.
        mViewModel.family.observe(this, family -> {
            if (family == null) {
                return;
            }
            FamilyBean familyBean = UserManager.getInstance().getUserBean().getFamilyBean();
            if (familyBean != null) {
                familyBean.setHeadPicUrl(UserManager.getInstance().getUserBean().getHeadPicUrl());
                familyBean.setJoinType(family.getJoinType());
                familyBean.setFamilyImage(family.getFamilyImage());
            }
            String url = UrlManager.getRealHeadPath(family.getFamilyImage());
            ImageUtil.displayImage(this, binding.ivFamilyHead, url, 0);
            binding.tvJoinType.setText(joinTypeNames[family.getJoinType()]);
            UserManager.getInstance().userLiveData.postValue(UserManager.getInstance().getUserBean());
        });

        // The result's content is not inspected. Any emission dismisses the loading dialog shown
        // by disbandFamily, clears the user's family, notifies EventBus subscribers and closes the
        // screen.
        mViewModel.disbandResult.observe(this, res -> {
            LoadingDialog.getInstance(this).dismiss();
            UserBean userBean = UserManager.getInstance().getUserBean();
            if (userBean != null) {
                userBean.setFamilyBean(null);
                UserManager.getInstance().userLiveData.postValue(userBean);
            }
            EventBus.getDefault().post(new EDisbandSuccessBean());
            finish();
        });

        mViewModel.applyList.observe(this, new Observer<BaseListBean<FamilyMemberBean>>() {
            @Override
            public void onChanged(BaseListBean<FamilyMemberBean> bean) {
                // The badge is hidden for a null list or a total of 0 and capped at "99+". For
                // example, a total of 150 shows "99+" and a total of 42 shows "42".
                if (bean == null || bean.getTotal() == 0) {
                    binding.tvApplyCount.setVisibility(View.GONE);
                } else {
                    binding.tvApplyCount.setVisibility(View.VISIBLE);
                    if (bean.getTotal() > 99) {
                        binding.tvApplyCount.setText("99+");
                    } else {
                        binding.tvApplyCount.setText(String.valueOf(bean.getTotal()));
                    }
                }
            }
        });
    }

    /**
     * Fills the labels from family and wires the click handlers by role. Leaders can change the
     * image and join type, manage admins and disband. Non-leaders get a quit button and a zoomable
     * image instead. Member management is available to leaders and managers. Observers are
     * registered last, once per call.
     */
    private void initViews() {
        binding.titleBar.setTitle(AppUtils.getString(R.string.title_update_family));
        binding.titleBar.setBackIcon(R.drawable.icon_black_back_bold);
        binding.tvFamilyName.setText(family.getFamilyName());
        binding.tvSlogan.setText(family.getSlogan());
        binding.tvJoinType.setText(joinTypeNames[family.getJoinType()]);
        int userCount = family.getUserCount();
        // Shows the member count in parentheses, for example "(12)".
        binding.tvMemberCount.setText("(" + userCount + ")");
        String url = UrlManager.getRealHeadPath(family.getFamilyImage());
        ImageUtil.displayImage(this, binding.ivFamilyHead, url, 0);
        RxViewUtils.setOnClickListeners(binding.layoutName, v -> editName(v));
        RxViewUtils.setOnClickListeners(binding.layoutSlogan, v -> editSlogan(v));
        if (family.isLeader()) {
            RxViewUtils.setOnClickListeners(binding.layoutFamilyHead, v -> pickImage(v));
            // For leaders tvExitFamily keeps its layout text and triggers disbanding. For everyone
            // else the branch below relabels it as quit.
            RxViewUtils.setOnClickListeners(binding.tvExitFamily, v -> disbandFamily(v));
            RxViewUtils.setOnClickListeners(binding.layoutAdminManage, v -> openFamilyManager(v));
            RxViewUtils.setOnClickListeners(binding.layoutJoinType, v -> showJoinTypeDialog(v));
        } else {
            binding.layoutAdminManage.setVisibility(View.GONE);
            binding.tvExitFamily.setText(getString(R.string.quit_family));
            RxViewUtils.setOnClickListeners(binding.tvExitFamily, v -> quitFamily(v));
            RxViewUtils.setOnClickListeners(binding.ivFamilyHead, v -> showFamilyPopup(v));
            // The quit button is shown only when userStatus is 2 and hidden for every other value.
            if (family.getUserStatus() == 2) {
                binding.tvExitFamily.setVisibility(View.VISIBLE);
            } else {
                binding.tvExitFamily.setVisibility(View.GONE);
            }
        }
        if (family.isManager() || family.isLeader()) {
            binding.layoutMemberManage.setVisibility(View.VISIBLE);
            RxViewUtils.setOnClickListeners(binding.layoutMemberManage, v -> openMemberManager(v));
        } else {
            binding.layoutMemberManage.setVisibility(View.GONE);
        }
        observeViewModel();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        family = (FamilyBean) getIntent().getSerializableExtra("data");
    }

    /**
     * Receives the edited text from FamilyEditActivity. Canceled results and results without data
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Request code 2001 comes from editName. The label and the cached user family's
                // name are updated, and the user bean is reposted. The family field keeps its old
                // name.
                case 2001:
                    familyName = data.getStringExtra("text");
                    binding.tvFamilyName.setText(familyName);
                    UserBean userBean = UserManager.getInstance().getUserBean();
                    if (userBean != null && userBean.getFamilyBean() != null) {
                        userBean.getFamilyBean().setFamilyName(familyName);
                        UserManager.getInstance().userLiveData.postValue(userBean);
                        LogUtils.iTag("mydata", "发送数据");
                    }
                    break;
                // Request code 2002 comes from editSlogan, handled the same way for the slogan. It
                // reads getUserBean() without a null check.
                case 2002:
                    slogan = data.getStringExtra("text");
                    binding.tvSlogan.setText(slogan);
                    FamilyBean familyBean = UserManager.getInstance().getUserBean().getFamilyBean();
                    if (familyBean != null) {
                        familyBean.setSlogan(slogan);
                        UserManager.getInstance().userLiveData.postValue(UserManager.getInstance().getUserBean());
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because && binds tighter than ||, this matches the back key, or any key release with a
        // repeat count of 0. When the zoom popup is showing, such a key only dismisses it and the
        // event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK || event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
            if (familyPopup != null && familyPopup.isShown()) {
                familyPopup.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_family;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 of join applications on every resume, for example after returning from
        // member management, so the badge stays current.
        if (family != null) {
            mViewModel.loadApplyList(family.getFamily(), 1);
        }
    }

    @Override
    protected void processLogic() {
        // Sets the status bar style, then builds the views.
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initViews();
    }


    /**
     * Option positions 0 and 1 match the joinTypeNames indices, so the tapped position is stored
     * directly as joinType.
     */
    private void showJoinTypeDialog(View v) {
        OptionsBottomDialog dialog = new OptionsBottomDialog(this);
        dialog.addItem(joinTypeNames[0]);
        dialog.addItem(joinTypeNames[1]);
        dialog.setOnItemClickListener(new OptionsBottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(OptionsBottomDialog bottomSheet, int pos) {
                joinType = pos;
                dialog.dismiss();
                // No image file is sent. The name and slogan come from the family field, together
                // with the chosen join type. The new state arrives through the family observer.
                mViewModel.updateFamilyWithFile(null, family.getFamily() + "", family.getFamilyName(),
                        family.getSlogan(), joinType);
            }
        });
        dialog.show();
    }


    // 修改宗旨
    private void editSlogan(View v) {
        // Request code 2002 routes the returned slogan to the matching branch in onActivityResult.
        FamilyEditActivity.start(this, family, AppUtils.getString(R.string.family_edit_slogan), 2002);
    }

    // 解散家族
    private void disbandFamily(View v) {
        // The confirm button shows the loading dialog and requests the disband. The disbandResult
        // observer dismisses the dialog and closes the screen.
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setContent(getString(R.string.care_disband_family)).setSure(R.string.confirm, new TwoButtonDialog.ButtonListener() {
            @Override
            public void clickListener() {
                LoadingDialog.getInstance(UpdateFamilyActivity.this).show();
                mViewModel.disband(family.getFamily());
            }
        }).setCancel(R.string.cancel, null);
        dialog.show();
    }

    // 管理员管理
    private void openFamilyManager(View v) {
        // Mode 1 opens admin management, and openMemberManager uses mode 2 for members.
        FamilyManagerActivity.start(this, family, 1);
    }

    // 族员管理
    private void openMemberManager(View v) {
        FamilyManagerActivity.start(this, family, 2);
    }

    // 修改族名
    private void editName(View v) {
        // Request code 2001 routes the returned name to the matching branch in onActivityResult.
        FamilyEditActivity.start(this, family, AppUtils.getString(R.string.update_family_name), 2001);
    }

    private void quitFamily(View v) {
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setContent(getString(R.string.care_quit_family)).setSure(R.string.confirm, new TwoButtonDialog.ButtonListener() {
            @Override
            public void clickListener() {
                LoadingDialog.getInstance(UpdateFamilyActivity.this).show();
                // On error the loading dialog is dismissed and the screen stays open. On success
                // the exit button is hidden, stored family messages are deleted in the background,
                // the user's family is cleared, EDisbandSuccessBean is posted, and the screen
                // finishes.
                mViewModel.quitFamily(family.getFamily(), new RequestCallback<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mViewModel.showError(e);
                        LoadingDialog.getInstance(UpdateFamilyActivity.this).dismiss();
                    }

                    @Override
                    public void onSuccess(String data) {
                        binding.tvExitFamily.setVisibility(View.GONE);
                        FamilyMessageDbHelper.deleteAllAsync();
                        UserBean userBean = UserManager.getInstance().getUserBean();
                        if (userBean != null) {
                            userBean.setFamilyBean(null);
                            UserManager.getInstance().userLiveData.postValue(userBean);
                        }
                        EventBus.getDefault().post(new EDisbandSuccessBean());
                        finish();
                        LoadingDialog.getInstance(UpdateFamilyActivity.this).dismiss();
                    }
                });
            }
        }).setCancel(R.string.cancel, null);
        dialog.show();
    }

    /**
     * Requests camera and storage-read permissions, then opens the picker with the same builder.
     * Permission errors are ignored.
     */
    private void pickImage(View imageButton) {
        final PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(this);
        builder.withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionRequest request = builder.build();
        request.show2(new PermissionRequest.PermissionCallbackAdapter() {
            @Override
            public void onPermissionGranted() {
                UpdateFamilyActivity.this.showImagePicker(builder);
            }

            @Override
            public void onPermissionError(Throwable throwable) {
            }
        });
    }

    /**
     * Passes the family as the "data" extra, which initData reads back with getSerializableExtra.
     */
    public static void start(Context context, FamilyBean familyBean) {
        Intent intent = new Intent(context, UpdateFamilyActivity.class);
        intent.putExtra("data", familyBean);
        context.startActivity(intent);
    }

    /**
     * The first call builds the overlay over the root view, which is cast to ConstraintLayout.
     * Later calls only re-initialize its animations from the head image view.
     */
    private void showFamilyPopup(View avatar) {
        String headerInfo = UrlManager.getRealHeadPath(family.getFamilyImage());
        if (familyPopup == null) {
            familyPopup = new ImageZoomOverlay(this, headerInfo, (androidx.constraintlayout.widget.ConstraintLayout) binding.getRoot(), binding.ivFamilyHead);
        } else {
            familyPopup.initAnimations(binding.ivFamilyHead);
        }
        familyPopup.show();
    }

    /**
     * Reuses the permission builder when given one, or creates a new one when it is null. Position
     * 0, the camera, uses request code 19022, and any other position uses 19011. Cropping is
     * always enabled. A selected file is stored and uploaded with the family through the view
     * model. Null files and failures are ignored.
     */
    private void showImagePicker(PermissionRequest.PermissionBuilder permission) {
        final PermissionRequest.PermissionBuilder builder = permission == null ? PermissionRequest.PermissionBuilder.from(this) : permission;
        OptionsBottomDialog dialog = new OptionsBottomDialog(this);
        dialog.addItem(AppUtils.getString(R.string.camera));
        dialog.addItem(AppUtils.getString(R.string.photo));
        dialog.setOnItemClickListener(new OptionsBottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(OptionsBottomDialog bottomSheet, int pos) {
                if (pos == 0) {
                    builder.requestCode = 19022;
                } else {
                    builder.requestCode = 19011;
                }
                builder.crop = true;
                PermissionRequest request = builder.build();
                request.show2(new PermissionRequest.PermissionResultCallback() {
                    @Override
                    public void onFileSelected(File file) {
                        if (file != null) {
                            LogUtils.iTag("mydata", "file:" + file.getAbsolutePath());
                            imageFile = file;
                            mViewModel.updateFamilyWithFile(file, family);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
