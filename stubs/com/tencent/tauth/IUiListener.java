// Stand-in for QQ Connect (com.tencent.tauth.IUiListener): result of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
