/*
 * Defines the binding type for one layout with three switches, a toolbar, an image and fifteen
 * text views. Its public surface is the inflate and bind factories that return it. They resolve to
 * ViewDataBinding with one layout id and use DataBindingUtil.getDefaultComponent() when no
 * component is passed.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivitySettingsBinding extends ViewDataBinding {

    /**
     * A subclass supplies the twenty views positionally in this order, so inserting or reordering
     * a parameter shifts every later argument.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSet
        , Switch switchPrint
        , Switch switchRoomMsg
        , Switch switchSound
        , BaseToolBar toolbar
        , TextView tvAct
        , TextView tvAddGrant
        , TextView tvChatLimit
        , TextView tvCheckId
        , TextView tvCheckPhone
        , TextView tvCheckVerion
        , TextView tvHotclass
        , TextView tvLogOut
        , TextView tvMsgManager
        , TextView tvMyGrant
        , TextView tvPayPwd
        , TextView tvRoom
        , TextView tvRoomService
        , TextView tvUser
        , TextView tvUser2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the tree is added to root; with a null root it is returned
        // unattached.
        return (ActivitySettingsBinding)ViewDataBinding.inflateInternal(inflater, 2131492981, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        // Uses the same layout id as every other factory here.
        return (ActivitySettingsBinding)ViewDataBinding.inflateInternal(inflater, 2131492981, null, false, bindingComponent);
    }

    public static ActivitySettingsBinding bind(@NonNull View view) {
        // Default-component form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @Deprecated
    public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout id without inflating again.
        return (ActivitySettingsBinding)bind(bindingComponent, view, 2131492981);
    }

}
