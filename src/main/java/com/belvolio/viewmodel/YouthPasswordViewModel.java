/*
 * Drives a youth-mode password screen by posting string resource ids to messageText and hintText
 * as prompts. setMode chooses the flow and submitPassword runs it. In mode 1 the first entry is
 * held in pendingPassword and a matching second entry is sent to youthRepository.openYouthModel;
 * in modes 2 and above a single entry goes to closeYouthModel2. Either success records the result
 * in UserManager and posts 1 to passwordSetEvent, with loadState 1 and 2 around each request.
 * setMode must run before submitPassword, because mode starts at 0 and submitPassword then does
 * nothing.
 */
package com.belvolio.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.belvolio.data.YouthModelApi;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ToastUtils;

public class YouthPasswordViewModel extends BaseViewModel {
    public MutableLiveData<Integer> messageText = new MutableLiveData<>();
    public MutableLiveData<Integer> hintText = new MutableLiveData<>();
    public MutableLiveData<Integer> passwordSetEvent = new MutableLiveData<>();

    private final YouthModelApi youthRepository = new YouthModelApi();
    private int mode;
    /**
     * Null means mode 1 is waiting for the first entry. It is reset to null on a mismatch or a
     * failed request, and kept after success.
     */
    private String pendingPassword;

    public YouthPasswordViewModel(Application app) {
        super(app);
    }

    /**
     * Mode 1 needs the password entered twice, while mode 2 (closing) and mode 3 (the gate a room
     * entry opens while youth mode is on) take a single entry that closes youth mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            messageText.postValue(R.string.live_dating_close);
            hintText.postValue(R.string.tip_spend_points_watch);
        } else if (mode >= 2) {
            messageText.postValue(R.string.encrypted);
            hintText.postValue(R.string.minor_mode_desc2);
        }
    }

    public void submitPassword(String password) {
        if (mode == 1) {
            if (pendingPassword == null) {
                pendingPassword = password;
                messageText.postValue(R.string.open_room_action);
                hintText.postValue(R.string.tip_spend_points_watch);
                return;
            }
            // Second entry in mode 1. password must be non-null, because confirmPassword calls
            // equals on it.
            confirmPassword(password);
        } else if (mode >= 2) {
            setInitialPassword(password);
        }
    }

    private void confirmPassword(String password) {
        if (password.equals(pendingPassword)) {
            loadState.postValue(1);
            youthRepository.openYouthModel(password, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    loadState.postValue(2);
                    UserManager.getInstance().setYouthModelPassword(pendingPassword, true);
                    passwordSetEvent.postValue(1);
                }

                @Override
                public void onError(ApiException e) {
                    ToastUtils.showShort(R.string.net_error);
                    pendingPassword = null;
                    // Re-posts the mode's opening prompts so the user starts again from the first
                    // entry.
                    setMode(mode);
                    loadState.postValue(2);
                }
            });
        } else {
            // Example: a first entry of "1234" and a second of "1243" clear the held value and set
            // a different hint. The next submit is then treated as a new first entry.
            pendingPassword = null;
            messageText.postValue(R.string.live_dating_close);
            hintText.postValue(R.string.password_several);
        }
    }

    private void setInitialPassword(String password) {
        loadState.postValue(1);
        youthRepository.closeYouthModel2(password, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loadState.postValue(2);
                // After closing, an empty string is stored in place of the submitted password.
                UserManager.getInstance().setYouthModelPassword("", true);
                passwordSetEvent.postValue(1);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(R.string.net_error);
                loadState.postValue(2);
            }
        });
    }
}
