/*
 * Runs a runtime permission request and then, for most callbacks, a photo capture or pick on
 * behalf of an activity. PermissionBuilder.from finds the hosting BaseActivity, build copies its
 * settings into a PermissionRequest, and show2 places a PermissionFragment over the content root.
 * On attach the fragment asks for the permissions, and EasyPermissions reports to
 * onPermissionsGranted or onPermissionsDenied. These lead either to showLoading, which starts the
 * camera, the gallery or a chooser, or to the settings dialog and the failure path. The fragment
 * hands itself to PhotoPickerPresenter, and results arrive at onFileReceived, onFilesReceived or
 * onUrlReceived, which call the PermissionResultCallback.
 */
package com.belvolio.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvolio.presenter.PermissionPresenter;
import com.belvolio.presenter.PhotoPickerPresenter;
import com.belvolio.gift.view.FileUploadView;
import com.belvolio.gift.view.LoadingView;
import com.belvolio.gift.view.PermissionRequester;
import com.belvolio.chat.presenter.GlideImageEngine;
import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.view.dialog.DialogList;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 将权限请求跟流程结合，
 */
public class PermissionRequest {
    /**
     * Settings copied in by PermissionBuilder.build and passed unchanged to the fragment's options
     * in show2. requestCode picks the flow in showLoading: 19011 opens the gallery, 19022 the
     * camera, and anything else a chooser.
     */
    private String[] permissions;
    private int pickerMode = 0;
    private boolean crop = true;
    private boolean circleCrop;
    private BaseActivity activity;
    private int requestCode;
    private boolean useMatisse = true;

    /**
     * Builds a fragment carrying this request's settings and puts it in android.R.id.content with
     * replace, which removes any fragment already added to that container. commitAllowingStateLoss
     * lets this run even after the activity has saved its state, at the cost that the transaction
     * is not restored. The permission request itself starts later, when the committed fragment
     * attaches.
     */
    public void show2(PermissionResultCallback callback) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        PermissionFragment.FragmentOptions options = PermissionFragment.FragmentOptions.create();
        options.pickerMode = this.pickerMode;
        options.crop = this.crop;
        options.useMatisse = this.useMatisse;
        options.circleCrop = this.circleCrop;
        options.permissions = this.permissions;
        options.requestCode = this.requestCode;

        PermissionFragment fragment = options.build();
        // The callback is set on the instance, not through options, so a fragment recreated by the
        // framework has none.
        fragment.setCallback(callback);
        transaction.replace(android.R.id.content, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Carries one permission-and-pick flow; the single-file and failure paths end it by removing
     * the fragment from the activity.
     */
    public static class PermissionFragment extends Fragment implements FileUploadView, LoadingView, EasyPermissions.PermissionCallbacks {

        private final String[] permissions;
        private final int requestCode;
        private final boolean useMatisse;
        /**
         * Created in the field initializer, so it already exists when the constructor body applies
         * circleCrop, mode and the crop flag to it.
         */
        private PhotoPickerPresenter cameraHandler = new PhotoPickerPresenter(this);
        private PermissionResultCallback callback;
        private PermissionRequester permissionRequester;

        /**
         * Public no-argument form used when the framework recreates the fragment: default options
         * leave permissions null, which onAttach treats as the signal to remove itself.
         */
        public PermissionFragment() {
            this(FragmentOptions.create());
        }

        private PermissionFragment(FragmentOptions options) {
            permissionRequester = new PermissionPresenter(this);
            cameraHandler.setCircleCrop(options.circleCrop);
            cameraHandler.setMode(options.pickerMode);
            cameraHandler.setUseUri(options.crop);
            this.permissions = options.permissions;
            this.requestCode = options.requestCode;
            this.useMatisse = options.useMatisse;
        }

        /**
         * Does nothing once detached, since it needs the activity's fragment manager.
         */
        private void removeSelf() {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        public PermissionFragment setCallback(PermissionResultCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Called from onPermissionsGranted(int, List). An adapter callback is only notified. Request code 19011 opens
         * the gallery directly, 19022 opens the camera directly, and any other code shows a
         * camera/photo chooser.
         */
        @Override
        public void showLoading() {
            if (callback instanceof PermissionCallbackAdapter) {
                ((PermissionCallbackAdapter) callback).onPermissionGranted();
            } else if (requestCode == 19011) {
                cameraHandler.pickFromGallery(this);
            } else if (requestCode == 19022) {
                cameraHandler.takePhoto(this);
            } else {
                if (getContext() == null) return;

                List<DialogList.Item> items = new ArrayList<>();
                // The ids 111 and 222 are matched in onDialogItemClick below to choose camera or
                // photo.
                items.add(new DialogList.Item(AppUtils.getString(R.string.camera),111));
                items.add(new DialogList.Item(AppUtils.getString(R.string.photo),222));

                new DialogList(getContext(), getContext().getString(R.string.cancel), items, new DialogList.OnDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(DialogList.Item item, int position) {
                        // itemId is cast to int before the switch; an item with neither id does
                        // nothing.
                        switch ((int) item.itemId) {
                            case 111:
                                cameraHandler.takePhoto(PermissionFragment.this);
                                break;
                            case 222:
                                if (useMatisse) {
                                    // Matisse picker set up for four image types, numbered
                                    // selection of at most four, orientation -1 (unspecified),
                                    // thumbnails at 0.85 scale and loading through
                                    // GlideImageEngine. Its result returns to onActivityResult
                                    // with code 19036 and is forwarded to cameraHandler when
                                    // RESULT_OK.
                                    SelectionCreator matisse = Matisse.from(PermissionFragment.this)
                                            .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP));
                                    matisse.countable(true);
                                    matisse.maxSelectable(4);
                                    matisse.restrictOrientation(-1);
                                    matisse.thumbnailScale(0.85f);
                                    matisse.theme(R.style.Matisse_Social);
                                    matisse.imageEngine(new GlideImageEngine());
                                    matisse.forResult(19036);
                                } else {
                                    cameraHandler.pickFromGallery(PermissionFragment.this);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();

            }
        }

        /**
         * Returns true below API 23, where permissions are granted at install time. Otherwise it
         * is true only if every entry in perms is granted, so an empty array also gives true. A
         * null context throws only on API 23 and above.
         */
        public boolean hasPermissions(Context context, String[] perms) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true;
            }

            if (context == null) {
                throw new IllegalArgumentException("Can't check permissions for null context");
            }

            for (String perm : perms) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public void showToast(String msg) {

        }

        @Override
        public void error(int errorCode) {

        }

        /**
         * Adapter callbacks hear of the failure through onPermissionError, all others through
         * onFailure; either way the fragment then removes itself.
         */
        public void notifyFailure() {
            if (callback instanceof PermissionCallbackAdapter) {
                ((PermissionCallbackAdapter) callback).onPermissionError(new Exception("获取权限失败"));
            } else {
                callback.onFailure(new Exception("获取权限失败"));
            }
            removeSelf();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only RESULT_OK results reach cameraHandler, with their request code, so a cancelled
            // pick or capture is not forwarded. The settings check below runs regardless of
            // resultCode.
            if (resultCode == Activity.RESULT_OK) {
                cameraHandler.onPhotoResult(this, requestCode, resultCode, data);
            }

            // After the settings dialog the permissions are checked again, and the flow fails if
            // any is still missing; otherwise it continues.
            if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE && !hasPermissions(getContext(), permissions)) {
                notifyFailure();
            } else if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
                showLoading();
            }
        }

        @Override
        public void onFileReceived(File file) {
            // Hands the single file to the callback and ends the flow.
            callback.onFileSelected(file);
            removeSelf();
        }

        @Override
        public void onUrlReceived(String url) {
            // The received url is delivered as the message of an exception through onFailure, then
            // the flow ends.
            callback.onFailure(new Exception(url));
            removeSelf();
        }

        @Override
        public void onFilesReceived(List<String> fileUrls) {
            // PermissionDeniedCallback receives the list, and the fragment is not removed then; a
            // callback that takes one file is handed the first picked.
            if (callback instanceof PermissionDeniedCallback) {
                ((PermissionDeniedCallback) callback).onPermissionDenied(fileUrls);
            } else {
                // An empty list makes get(0) throw.
                onFileReceived(new File(fileUrls.get(0)));
            }
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Permissions are requested on every attach, so each attached fragment starts the flow
            // once. A fragment recreated by the framework has no options and removes itself.
            if (permissions == null) {
                removeSelf();
                return;
            }
            // Answers that arrive at onRequestPermissionsResult are routed by EasyPermissions to
            // onPermissionsGranted or onPermissionsDenied.
            permissionRequester.requestPermissions(this, permissions);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // EasyPermissions splits grantResults into granted and denied lists and calls this
            // fragment's onPermissionsGranted and onPermissionsDenied for whichever list is
            // non-empty, so a partial grant reaches both.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
            // A launch requested while the fragment has no activity is not started.
            if (getActivity() == null) {
                removeSelf();
            } else {
                super.startActivityForResult(intent, requestCode, options);
            }
        }

        @Override
        public void onPermissionsGranted(int i, @NonNull List<String> list) {
            // Starts the post-grant step; the chosen branch depends on the callback type and
            // requestCode.
            this.showLoading();
        }

        @Override
        public void onPermissionsDenied(int i, @NonNull List<String> list) {
            // When a denied permission was marked don't-ask-again, the system prompt can no longer
            // appear, so the user is sent to the app settings screen. Its return arrives in
            // onActivityResult with DEFAULT_SETTINGS_REQ_CODE, where the permissions are checked
            // again. Otherwise the flow fails at once.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                new AppSettingsDialog.Builder(this)
                        .build()
                        .show();
            } else {
                notifyFailure();
            }
        }

        /**
         * Holds the fragment's construction settings with the same defaults as PermissionRequest;
         * build calls the private constructor, the only way to set permissions.
         */
        private static class FragmentOptions {
            private int pickerMode = 0;
            private boolean crop = true;
            private boolean circleCrop;
            private String[] permissions;
            private int requestCode;
            private boolean useMatisse = true;

            public static FragmentOptions create() {
                return new FragmentOptions();
            }

            public PermissionFragment build() {
                return new PermissionFragment(this);
            }
        }
    }

    /**
     * onFileSelected receives one picked or captured file, and onFailure receives a denial or
     * another failure.
     */
    public interface PermissionResultCallback {
        void onFileSelected(File file);

        void onFailure(Throwable throwable);
    }

    /**
     * onPermissionDenied is called from onFilesReceived with the list of picked paths, in place of
     * onFileSelected; failures still go to onFailure.
     */
    public interface PermissionDeniedCallback extends PermissionResultCallback {
        void onPermissionDenied(List<String> deniedPermissions);
    }

    /**
     * For permission-only use: when the callback is this type, showLoading just calls
     * onPermissionGranted without picking, and notifyFailure calls onPermissionError. The
     * inherited methods are empty.
     */
    public abstract static class PermissionCallbackAdapter implements PermissionResultCallback {
        @Override
        public void onFileSelected(File file) {

        }

        public abstract void onPermissionGranted();

        @Override
        public void onFailure(Throwable throwable) {
        }

        public abstract void onPermissionError(Throwable throwable);
    }

    /**
     * Collects settings before build; pickerMode, crop, circleCrop, requestCode and useMatisse are
     * public fields set directly.
     */
    public static class PermissionBuilder {
        private String[] permissions;
        public int pickerMode = 0;
        public boolean crop = true;
        public boolean circleCrop;
        private BaseActivity activity;
        public int requestCode;
        /**
         * Starts false, unlike PermissionRequest's true default, and build copies it over, so
         * requests from this builder skip Matisse unless the field is set.
         */
        public boolean useMatisse;

        private PermissionBuilder(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * Unwraps ContextWrapper layers until a BaseActivity is found; for example, a
         * ContextThemeWrapper around the activity takes one step. The context must be a
         * BaseActivity or wrap one, otherwise the cast to ContextWrapper eventually throws
         * ClassCastException.
         */
        public static PermissionBuilder from(Context context) {
            while (!(context instanceof BaseActivity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }

            BaseActivity activity = (BaseActivity) context;
            return new PermissionBuilder(activity);
        }

        /**
         * The varargs array is kept as given. It decides what onAttach requests and what
         * hasPermissions checks again after the settings screen.
         */
        public PermissionBuilder withPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Copies every builder field into a new request, so each build yields a separate request
         * bound to the same activity.
         */
        public PermissionRequest build() {
            PermissionRequest request = new PermissionRequest();
            request.activity = this.activity;
            request.permissions = permissions;
            request.pickerMode = pickerMode;
            request.crop = crop;
            request.circleCrop = circleCrop;
            request.requestCode = requestCode;
            request.useMatisse = useMatisse;
            return request;
        }

    }
}
