/*
 * Delegates a permission request for the given fragment and permission names.
 */
package com.belvolio.gift.view;

import androidx.fragment.app.Fragment;

/**
 * 权限请求代理
 */
public interface PermissionRequester {
    void requestPermissions(Fragment fragment, String... permissions);
}
