/*
 * Runs a two-step profile completion screen after sign-up, backed by ProfileSetupViewModel.
 * Prefilled name, gender and avatar URL come from the launching intent and go into the view
 * model's form. Once storage permission is granted, the avatar is downloaded to a local file. The
 * view model's stepChange value decides which of two stacked fragments is visible, while its load,
 * error and user results drive a loading dialog, toasts and navigation. The complete button and
 * the back key only ask the view model to move forward or back, and a step of zero or below ends
 * the flow by clearing the token and returning to login.
 */
package com.belvolio.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvolio.R;
import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.databinding.ActivityCompletionBinding;
import com.belvolio.login.ui.NameCompletionFragment;
import com.belvolio.login.ui.SexCompletionFragment;
import com.belvolio.login.viewmodel.ProfileSetupViewModel;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.fragment.BaseFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.DownloadUtil;
import com.lee.module_base.utils.EventUtils;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.utils.UUIDUtils;
import com.lee.module_base.view.LoadingDialog;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import io.reactivex.functions.Consumer;

import java.io.File;

public class CompletionActivity extends BaseVMActivity<ProfileSetupViewModel, ActivityCompletionBinding>
        implements Consumer<View> {

    private FragmentManager fragmentManager;
    /**
     * Step one and step two fragments. Both stay added to fl_content and showStep only toggles
     * their visibility, so their input survives moving between steps.
     */
    private BaseFragment firstFragment;
    private BaseFragment secondFragment;


    /**
     * Shows the fragment for step 1, or for any other value the step 2 fragment, and sets a title
     * such as "2/2". It then asks the view model to validate the form again for the step now
     * shown.
     */
    private void showStep(int step) {
        binding.toolBar.setTitle(step + "/2");
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // show the fragment of the current step, hide the other one
        if (step == 1) {
            ft.show(firstFragment);
            ft.hide(secondFragment);
        } else {
            ft.show(secondFragment);
            ft.hide(firstFragment);
        }
        // commitAllowingStateLoss lets the switch go through even if it arrives after the state
        // was saved, at the cost of losing the change if the activity is then restored.
        ft.commitAllowingStateLoss();
        mViewModel.validateForm();
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // Steps restored with the activity are kept rather than new ones added over them.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof NameCompletionFragment) firstFragment = (BaseFragment) restored;
            if (restored instanceof SexCompletionFragment) secondFragment = (BaseFragment) restored;
        }
        // Finding both means the activity was restored. Adding new fragments here would stack
        // duplicates in the container.
        if (firstFragment != null && secondFragment != null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        firstFragment = NameCompletionFragment.newInstance();
        secondFragment = SexCompletionFragment.newInstance();
        ft.add(R.id.fl_content, firstFragment);
        ft.add(R.id.fl_content, secondFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. The view model picks the previous step, and
        // the stepChange observer finishes the activity when the step drops to zero or below.
        mViewModel.previousStep();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed here too, so it follows the same step-back path
        // instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mViewModel.previousStep();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_completion;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void processLogic() {
        Intent in = getIntent();
        String name = in.getStringExtra("name");
        String pic = in.getStringExtra("headPic");
        String sex = in.getStringExtra("sex");

        // Empty extras leave the form's defaults untouched.
        if (!TextUtils.isEmpty(name)) {
            mViewModel.form.setNickName(name);
        }
        if (!TextUtils.isEmpty(sex)) {
            // A non-numeric sex extra such as "m" falls back to UserBean.SEX_BOY, while "2" is
            // stored as 2.
            try {
                mViewModel.form.setGender(Integer.parseInt(sex));
            } catch (Exception e) {
                mViewModel.form.setGender(UserBean.SEX_BOY);
            }
        }
        // Runs before the fragments exist. A finished download writes avatarPath straight into the
        // shared form.
        downloadAvatar(pic);
        // The fragments must exist before nextStep below triggers showStep, which uses both of
        // them.
        initFragments();

        SPUtils.getInstance().put("IS_REGISTER", true);
        RxViewUtils.setOnClickListeners(binding.completeText, this);

        // State 2 dismisses the loading dialog and every other value shows it.
        mViewModel.loadState.observe(this, state -> {
            if (state == 2) {
                LoadingDialog.getInstance(this).dismiss();
            } else {
                LoadingDialog.getInstance(this).show();
            }
        });

        mViewModel.errorCode.observe(this, errorCode -> {
            LogUtils.i("dido init user ====code===" + errorCode);
            // Code 120014 shows the account toast, sends the user back to login and closes this
            // screen. Every other code only shows the generic server error toast.
            if (errorCode == 120014) {
                ToastUtils.showShort(R.string.toast_accound_exception);
                LoginChinaActivity.launchLogin(this);
                finish();
            } else {
                ToastUtils.showShort(R.string.toast_common_server_error);
            }
        });

        // A user result stores the session, reports a register event, opens main and closes this
        // screen.
        mViewModel.userResult.observe(this, data -> {
            UserManager.getInstance().loginSuccess(data);
            EventUtils.register("1");
            ARouter.getInstance().build("main").navigation(this);
            finish();
        });

        // Step values come only from the view model. Zero or below clears the saved token before
        // returning to login.
        mViewModel.stepChange.observe(this, step -> {
            if (step <= 0) {
                UserManager.getInstance().saveToken("");
                LoginChinaActivity.launchLogin(this);
                finish();
            } else {
                showStep(step);
            }
        });

        // Starts the flow at the first step. It comes after the fragments and observers are set
        // up, so the resulting stepChange can be handled.
        mViewModel.nextStep();

        // The toolbar menu action skips the remaining steps by requesting initialisation with
        // whatever the form holds.
        binding.toolBar.setMenuAction("跳过", v -> mViewModel.requestInit());
    }

    public static void start2(Context context) {
        context.startActivity(new Intent(context, CompletionActivity.class));
    }

    @Override
    public void accept(View v) {
        if (v.getId() == R.id.completeText) {
            // Step 1 must pass validation before it advances. Any other step calls nextStep
            // without that check.
            if (mViewModel.getStep() == 1) {
                mViewModel.validateAndAdvance();
            } else {
                mViewModel.nextStep();
            }
        }
    }

    /**
     * Does nothing without a URL. With storage permission granted, it downloads the image into
     * PathUtils.getPathBG() under a timestamped name such as userhead_<millis>.jpg.
     */
    private void downloadAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(this);
        builder.withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        builder.build().show2(new PermissionRequest.PermissionCallbackAdapter() {
            @Override
            public void onPermissionGranted() {
                String saveLocation = PathUtils.getPathBG();
                String name = "userhead_" + System.currentTimeMillis() + ".jpg";
                DownloadUtil.getInstance().downloadFile(url, new File(saveLocation), name, false, new DownloadListener2() {
                    @Override
                    public void taskStart(DownloadTask task) {
                    }

                    @Override
                    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                        // A busy identical task is treated like completion, and the existence
                        // check decides whether a usable file is there.
                        if (cause == EndCause.COMPLETED || cause == EndCause.SAME_TASK_BUSY) {
                            File downloadedFile = task.getFile();
                            if (downloadedFile != null && downloadedFile.exists()) {
                                // Re-validating after setting avatarPath lets the view model react
                                // to the new avatar.
                                mViewModel.form.avatarPath = downloadedFile.getPath();
                                mViewModel.validateForm();
                            }
                        }

                    }
                });
                // On a background thread, reads UUID1.txt from the external storage root into
                // preferences as APP_IMEI when the file exists and has content. When the file is
                // absent, it creates the file from DeviceUtils.getIMEI().
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        File imeiFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "UUID1.txt");
                        if (imeiFile.exists()) {
                            String readStr = UUIDUtils.getFileContent(imeiFile);
                            if (!TextUtils.isEmpty(readStr)) {
                                SPUtils.getInstance().put("APP_IMEI", readStr);
                            }
                        } else {
                            UUIDUtils.writeTxtToFile(DeviceUtils.getIMEI(), Environment.getExternalStorageDirectory().getAbsolutePath(), "/UUID1.txt");
                        }
                    }
                }.start();

            }

            // A permission error is ignored, so the form keeps no avatar path.
            @Override
            public void onPermissionError(Throwable e) {
            }
        });
    }
}
