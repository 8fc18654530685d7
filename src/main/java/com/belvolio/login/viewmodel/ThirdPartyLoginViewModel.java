/*
 * Handles SMS code requests and several third-party sign-ins, each sending a different channel
 * code string to LoginRequest. Most logins share handleLoginSuccess, which signs in through
 * UserManager or asks for account selection, and handleLoginError, which stores any returned token
 * and posts errorCode. On failure, provider profile data is posted to thirdPartyInfo before the
 * error. That data comes from the error itself or, for QQ, is fetched through the Tencent SDK.
 */
package com.belvolio.login.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.login.QQUserInfo;
import com.lee.module_base.api.bean.login.SelectAccountBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.request.LoginRequest;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.ToastUtils;
import com.belvolio.manager.QQLoginHelper;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ThirdPartyLoginViewModel extends BaseViewModel {
    /**
     * Profile fields from a failed third-party login, keyed as sex, nickName and headPicUrl in the
     * QQ path.
     */
    public MutableLiveData<Map<String, String>> thirdPartyInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> smsSent = new MutableLiveData<>();
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();
    public MutableLiveData<UserBean> userResult = new MutableLiveData<>();
    /**
     * Posted when a login returns no token but does return a gwtToken and an account list.
     */
    public MutableLiveData<SelectAccountBean> accountSelection = new MutableLiveData<>();

    public ThirdPartyLoginViewModel(Application app) {
        super(app);
    }

    public void sendSmsCode(String phone) {
        // An empty or null phone stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.phone_is_not_empty);
            return;
        }

        // 1 is posted before the request, and both callbacks post 2 before their result.
        loadState.postValue(1);
        LoginRequest.sendPhoneNum(phone, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                loadState.postValue(2);
                smsSent.postValue(true);
            }
            @Override
            public void onError(ApiException error) {
                loadState.postValue(2);
                smsSent.postValue(false);
                errorCode.postValue(error.getCode());
            }
        });
    }

    public void loginByThirdParty(String accessToken, String openId) {
        // Unlike the other logins, this path neither posts loadState 1 first nor calls
        // UserManager.loginSuccess on success.
        LoginRequest.thirdLogin(accessToken, openId, "7", new RequestCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                // No token with both gwtToken and list present means account selection; if either
                // is missing, nothing is posted.
                if (TextUtils.isEmpty(data.getToken())) {
                    if (data.gwtToken != null && data.list != null) {
                        accountSelection.postValue(new SelectAccountBean(data.gwtToken, data.list));
                    }
                } else {
                    loadState.postValue(2);
                    userResult.postValue(data);
                }
            }

            @Override
            public void onError(ApiException error) {
                // Same steps as handleLoginError, written inline.
                Object o = error.getDataInfo();
                if (o instanceof UserBean) {
                    UserBean bean = (UserBean)o;
                    UserManager.getInstance().saveToken(bean.getToken());
                    UserManager.getInstance().setUserId(bean.getUserId());
                }
                errorCode.postValue(error.getCode());
                loadState.postValue(2);
            }
        });
    }

    /**
     * postValue lets this run from any thread, including the SDK callbacks in loginByQq.
     */
    private void handleLoginError(ApiException error) {
        Object data = error.getDataInfo();
        if (data instanceof UserBean) {
            UserManager.getInstance().saveToken(((UserBean)data).getToken());
            UserManager.getInstance().setUserId(((UserBean)data).getUserId());
        }
        errorCode.postValue(error.getCode());
        loadState.postValue(2);
    }

    /**
     * Example: token "" with gwtToken and list set posts a SelectAccountBean and leaves loadState
     * at 1; a non-empty token signs in and posts 2, then userResult.
     */
    private void handleLoginSuccess(UserBean data) {
        if (TextUtils.isEmpty(data.getToken())) {
            // 没有 token 时需要先选择账号
            if (data.gwtToken != null && data.list != null) {
                accountSelection.postValue(new SelectAccountBean(data.gwtToken, data.list));
            }
        } else {
            // loginSuccess runs before posting, so userResult observers find UserManager already
            // signed in.
            UserManager.getInstance().loginSuccess(data);
            loadState.postValue(2);
            userResult.postValue(data);
        }
    }

    public void loginByFacebook(String token) {
        loadState.postValue(1);
        // loginByFacebook and loginByFacebookVariant differ only in the channel code, "6" versus
        // "8".
        LoginRequest.thirdLoginByFacebook(token, "6", new RequestCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                handleLoginSuccess(data);
            }

            @Override
            public void onError(ApiException error) {
                // A UserBean in the error that carries weChatUserInfo is forwarded to
                // thirdPartyInfo before handleLoginError posts the code.
                Object data = error.getDataInfo();
                if (data instanceof UserBean) {
                    Map<String, String> weChatUserInfo = ((UserBean)data).weChatUserInfo;
                    if (weChatUserInfo != null) {
                        thirdPartyInfo.postValue(weChatUserInfo);
                    }
                }
                handleLoginError(error);
            }
        });
    }

    public void loginByFacebookVariant(String token) {
        loadState.postValue(1);
        LoginRequest.thirdLoginByFacebook(token, "8", new RequestCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                handleLoginSuccess(data);
            }

            @Override
            public void onError(ApiException error) {
                Object data = error.getDataInfo();
                if (data instanceof UserBean) {
                    Map<String, String> weChatUserInfo = ((UserBean)data).weChatUserInfo;
                    if (weChatUserInfo != null) {
                        thirdPartyInfo.postValue(weChatUserInfo);
                    }
                }
                handleLoginError(error);
            }
        });
    }

    public void loginByXiaomi(String token) {
        loadState.postValue(1);
        LoginRequest.xiaomiLogin(token, "10", new RequestCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                // The flag is set before handleLoginSuccess, so it is set even when the result
                // only leads to account selection.
                UserManager.getInstance().setXiaomi(true);
                handleLoginSuccess(data);
            }

            @Override
            public void onError(ApiException error) {
                Object data = error.getDataInfo();
                if (data instanceof UserBean) {
                    Map<String, String> weChatUserInfo = ((UserBean)data).weChatUserInfo;
                    if (weChatUserInfo != null) {
                        thirdPartyInfo.postValue(weChatUserInfo);
                    }
                }
                handleLoginError(error);
            }
        });
    }

    public void loginByQq() {
        QQLoginHelper instance = QQLoginHelper.getInstance();
        // Reads the token and openId pair ending in 2 from QQLoginHelper at call time.
        String token2 = instance.getAccessToken2();
        String openId2 = instance.getOpenId2();
        loadState.postValue(1);
        LoginRequest.qqLogin(token2, openId2, "9", new RequestCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                handleLoginSuccess(data);
            }

            @Override
            public void onError(ApiException error) {
                // 登录失败时取 QQ 用户资料，供后续补全信息使用
                UserInfo userInfo = new UserInfo(App.context, QQLoginHelper.getInstance().getQQToken2());
                userInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object data) {
                        // The listener's data is cast to JSONObject and read through Gson into
                        // QQUserInfo.
                        String json = ((JSONObject) data).toString();
                        Map<String, String> map = new HashMap<>();
                        QQUserInfo user = GsonUtil.GsonToBean(json, QQUserInfo.class);
                        // A null QQUserInfo skips thirdPartyInfo, but the error is still handled
                        // below.
                        if (user != null) {
                            // Example: gender "女" puts sex "2"; any other text leaves sex out,
                            // while nickName and headPicUrl are still added.
                            if ("男".equals(user.getGender())) {
                                map.put("sex", "1");
                            } else if ("女".equals(user.getGender())) {
                                map.put("sex", "2");
                            }
                            map.put("nickName", user.getNickname());
                            map.put("headPicUrl", user.getFigureurl_qq());
                            thirdPartyInfo.postValue(map);
                        }
                        handleLoginError(error);
                    }

                    @Override
                    public void onError(UiError uiError) {
                        handleLoginError(error);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

}
