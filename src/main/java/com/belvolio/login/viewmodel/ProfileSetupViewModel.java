/*
 * Holds the profile-completion form and a step counter used by the setup screens. Screens call
 * validateForm after each change to post submitEnabled. nextStep moves forward until step 2, where
 * it submits the form through userInit instead. Validation checks the avatar, birthday and
 * nickname, and checks gender only once step is 2. Results come back as userResult or errorCode,
 * with loadState posted around the upload.
 */
package com.belvolio.login.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.login.event.ProfileForm;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.ToastUtils;

public class ProfileSetupViewModel extends BaseViewModel {
    public ProfileForm form;
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();
    public MutableLiveData<UserBean> userResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>();
    public MutableLiveData<Integer> stepChange = new MutableLiveData<>();
    /**
     * Starts at 0; nextStep and previousStep move it by one, validateAndAdvance jumps to 2, and at
     * step 2 nextStep submits.
     */
    private int step = 0;

    public ProfileSetupViewModel(Application application) {
        super(application);
        form = new ProfileForm();
        form.setBirthday(0);
    }


    public void setGender(int gender) {
        form.setGender(gender);
    }

    public void validateForm() {
        if (TextUtils.isEmpty(form.avatarPath)) {
            submitEnabled.postValue(false);
            return;
        }
        if (form.getBirthday() == 0) {
            submitEnabled.postValue(false);
            return;
        }
        if (TextUtils.isEmpty(form.getNickName())) {
            submitEnabled.postValue(false);
            return;
        }
        // Example: with avatar, birthday and nickname set and gender -1, step 0 posts true while
        // step 2 posts false; 0 counts as unset too.
        if ((form.getGender() == -1 || form.getGender() == 0) && step == 2) {
            submitEnabled.postValue(false);
            return;
        }
        // postValue delivers asynchronously, so observers may see only the latest of several quick
        // results.
        submitEnabled.postValue(true);
    }

    public int getStep() {
        return step;
    }

    public void validateAndAdvance() {
        if (TextUtils.isEmpty(form.avatarPath)) {
            ToastUtils.showShort(2131821004);
            return;
        }
        if (TextUtils.isEmpty(form.getNickName())) {
            ToastUtils.showShort(2131821280);
            return;
        }
        if (form.getBirthday() == 0) {
            ToastUtils.showShort(2131820709);
            return;
        }
        // Jumps straight to step 2 rather than incrementing, so gender is part of validation from
        // here on.
        step = 2;
        stepChange.postValue(2);
    }

    public void requestInit() {
        LoginRequest.jumpInit(new RequestCallback<UserBean>() {
            @Override
            public void onError(ApiException e) {
                errorCode.postValue(e.getCode());
            }

            @Override
            public void onSuccess(UserBean data) {
                // A null result posts nothing.
                if (data != null) {
                    userResult.postValue(data);
                }
            }
        });
    }

    public void submitUserInfo() {
        String avatarPath = form.avatarPath;
        if (TextUtils.isEmpty(avatarPath)) {
            ToastUtils.showShort(2131821003);
            return;
        }
        String nickName = form.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showShort(2131821279);
            return;
        }
        long birthday = form.getBirthday();
        if (birthday == 0) {
            ToastUtils.showShort(2131820708);
            return;
        }
        String birthdayText = DateTimeUtils.formatBirthday(birthday);
        // Same rule as validateForm: both -1 and 0 mean no gender chosen.
        if (form.getGender() == -1 || form.getGender() == 0) {
            ToastUtils.showShort(2131821551);
            return;
        }
        // getIntro never returns null, so trim always runs on a string.
        String intro = form.getIntro().trim();

        // 1 marks the start of the upload; only onError posts 2, while success posts just
        // userResult.
        loadState.postValue(1);
        // Passes null and an empty string in two slots that the form does not fill.
        LoginRequest.userInit(birthdayText,null, avatarPath, nickName, form.getGender(), "",
                intro, new UploadCallback<UserBean>() {

                    @Override
                    public void onSuccess(UserBean data) {
                        userResult.postValue(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        errorCode.postValue(e.getCode());
                        loadState.postValue(2);
                    }
                });
    }

    public void nextStep() {
        // Example: from 0, two calls post 1 and then 2, and a third call submits instead of
        // posting 3.
        if (step == 2) {
            submitUserInfo();
        } else {
            step++;
            stepChange.postValue(step);
        }
    }

    public void previousStep() {
        // Callers must keep step above 0, since the method does no check and posts whatever
        // results.
        step--;
        stepChange.postValue(step);
    }
}
