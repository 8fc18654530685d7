/*
 * When the permission request this callback is registered for succeeds, it reads or seeds a file
 * named UUID1.txt in the root of external storage, on a pool thread. If the file exists and has
 * content, that content is stored in preferences under APP_IMEI. If the file is absent, the
 * current IMEI is written to it. A file that exists but is empty, or a failed permission, leaves
 * everything unchanged.
 */
package com.belvolio.home.activity;

import android.os.Environment;
import android.text.TextUtils;

import com.belvolio.chat.utils.PermissionRequest;
import com.lee.module_base.utils.DeviceUtils;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ThreadPoolUtils;
import com.lee.module_base.utils.UUIDUtils;

import java.io.File;

class ImeiFileInitializer extends PermissionRequest.PermissionCallbackAdapter {
    ImeiFileInitializer(MainActivity mainActivity) {
    }

    @Override
    public void onPermissionGranted() {
        ThreadPoolUtils.execute(() -> {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "UUID1.txt");
            if (dir.exists()) {
                String fileContent = UUIDUtils.getFileContent(dir);
                if (!TextUtils.isEmpty(fileContent)) {
                    SPUtils.getInstance().put("APP_IMEI", fileContent);
                    return;
                }
                return;
            }
            UUIDUtils.writeTxtToFile(DeviceUtils.getIMEI(), Environment.getExternalStorageDirectory().getAbsolutePath(), "/UUID1.txt");
        });
    }

    @Override
    public void onPermissionError(Throwable th) {
    }
}
