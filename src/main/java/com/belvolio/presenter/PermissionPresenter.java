/*
 * Checks runtime permissions for a fragment's screen through EasyPermissions. When all of them are
 * already granted it shows the loading state on every attached LoadingView. Otherwise it requests
 * the full set, with a rationale chosen from the missing camera, storage or audio permissions.
 */
package com.belvolio.presenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.belvolio.gift.view.LoadingView;
import com.belvolio.gift.view.PermissionRequester;
import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.mvp.BasePresenter;
import com.lee.module_base.utils.AppUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionPresenter extends BasePresenter<LoadingView> implements PermissionRequester {

    public PermissionPresenter(LoadingView view) {
        super(view);
    }

    @Override
    public void requestPermissions(Fragment context, String... perms) {
        // Returns silently when the fragment is detached or its activity is finishing, so no
        // dialog is shown over a closing screen.
        if (context == null || context.getContext() == null)
            return;
        BaseActivity activity =  (BaseActivity) context.getActivity();
        if (activity == null || activity.isFinishing())
            return;
        if (EasyPermissions.hasPermissions(activity, perms)) {
            //有权限，返回给结果回调使用
            eachView(LoadingView::showLoading);
        } else {
            // These flags record which permissions are still missing; both storage permissions set
            // the same flag.
            boolean hasCamera = false;
            boolean hasFile = false;
            boolean hasAudit = false;
            if (perms != null) {
                //找出尚未授予的权限
                for (String perm : perms) {
                    if (android.Manifest.permission.CAMERA.equals(perm) && !EasyPermissions.hasPermissions(activity, android.Manifest.permission.CAMERA)) {
                        hasCamera = true;
                    }
                    if (android.Manifest.permission.READ_EXTERNAL_STORAGE.equals(perm) && !EasyPermissions.hasPermissions(activity, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        hasFile = true;
                    }
                    if (android.Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm) && !EasyPermissions.hasPermissions(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        hasFile = true;
                    }
                    if (android.Manifest.permission.RECORD_AUDIO.equals(perm) && !EasyPermissions.hasPermissions(activity, android.Manifest.permission.RECORD_AUDIO)) {
                        hasAudit = true;
                    }
                }
            }

            String rationale = null;
            // Later checks overwrite earlier ones, so audio wins over storage and storage wins
            // over camera. For example, missing CAMERA and RECORD_AUDIO yields the audio text, and
            // a set with none of these gives an empty rationale.
            if (hasCamera) rationale = AppUtils.getString(R.string.camera_permission_access);
            if (hasFile) rationale = AppUtils.getString(R.string.file_permission_access);
            if (hasAudit) rationale = AppUtils.getString(R.string.audio_permission_access);
            if (context == null)
                return;
            // The whole perms array is requested with request code 1, including any permissions
            // already granted.
            EasyPermissions.requestPermissions(
                    context,
                    TextUtils.isEmpty(rationale) ? "" : rationale,
                    1,
                    perms);
        }
    }
}
