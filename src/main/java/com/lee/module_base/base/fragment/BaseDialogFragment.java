/*
 * Builds a dialog-style fragment around a layout. onCreateDialog removes the title and default
 * background and applies the stored gravity and dim amount to the window. onCreateView inflates
 * getLayoutId(), and onViewCreated gets the view model before passing the view to initViews and
 * then running initData. onStart then stretches the window across the screen width. The gravity
 * and dim fields are read only in onCreateDialog, so changing them after the dialog exists does
 * not reach its window.
 */
package com.lee.module_base.base.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.lee.module_base.base.mvvm.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A dialog fragment with a view model of its type argument, its layout
 * from getLayoutId(), then initViews(view) and initData(). setGravity and setBgFloat, called
 * before super.onCreateDialog, place the window and dim what is behind it.
 */
public abstract class BaseDialogFragment<VM extends BaseViewModel> extends DialogFragment {

    /**
     * Null until onViewCreated; createViewModel fills it once and afterwards keeps the one it has.
     */
    protected VM mViewModel;
    /**
     * Defaults used when the setters are not called: centred, with the screen behind dimmed by
     * half (0.5).
     */
    private int gravity = Gravity.CENTER;
    private float bgFloat = 0.5f;

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void initData();

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** How much the screen behind is dimmed, 0 (not at all) to 1. */
    public void setBgFloat(float bgFloat) {
        this.bgFloat = bgFloat;
    }

    /** Closes the dialog. */
    protected void closeDialog() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The title feature is dropped here, before the fragment's view becomes the dialog's
            // content, because a window refuses feature requests once its content is set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent background lets the layout's own background and shape show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            // dimAmount only takes effect together with FLAG_DIM_BEHIND, which is added two lines
            // below.
            params.dimAmount = bgFloat;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is made first so that initViews and initData can already use it.
        createViewModel();
        initViews(view);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // This runs on every start, after the window holds its content, so the layout spans
            // the full screen width and its height follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void createViewModel() {
        if (mViewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass = BaseViewModel.class;
            if (type instanceof ParameterizedType) {
                // Only the direct superclass is read: for MyDialog extends
                // BaseDialogFragment<MyVM> this yields MyVM, but a subclass of MyDialog falls back
                // to a plain BaseViewModel.
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            // The provider is scoped to this dialog fragment, not to its activity, so the model is
            // not shared with the host screen.
            mViewModel = (VM) ViewModelProviders.of(this).get(modelClass);
        }
    }
}
