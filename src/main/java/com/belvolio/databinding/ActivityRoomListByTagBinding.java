/*
 * Declares the typed view references of one layout (a list, a pull-to-refresh container and a
 * toolbar) and the static ways to obtain them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id, and bind wraps an existing view.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). The views come in once
 * through the protected constructor, and the fields never change.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lee.module_base.base.custom.BaseToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityRoomListByTagBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final BaseToolBar toolbar;

    protected ActivityRoomListByTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , BaseToolBar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityRoomListByTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @NonNull
    @Deprecated
    public static ActivityRoomListByTagBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new tree is added to root; a null root means no parent layout
        // params are applied.
        return (ActivityRoomListByTagBinding)ViewDataBinding.inflateInternal(inflater, 2131492970, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRoomListByTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @NonNull
    @Deprecated
    public static ActivityRoomListByTagBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object bindingComponent) {
        // Uses the same layout id as the other inflate overload; both must stay in step with bind.
        return (ActivityRoomListByTagBinding)ViewDataBinding.inflateInternal(inflater, 2131492970, null, false, bindingComponent);
    }

    public static ActivityRoomListByTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @Deprecated
    public static ActivityRoomListByTagBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id passed here must be the one inflate uses, so that both paths yield this
        // type.
        return (ActivityRoomListByTagBinding)bind(bindingComponent, view, 2131492970);
    }

}
