// Stand-in for the JPush SDK (cn.jpush.android.ups.UPSUnRegisterCallBack).
package cn.jpush.android.ups;

public interface UPSUnRegisterCallBack {
    void onResult(TokenResult tokenResult);
}
