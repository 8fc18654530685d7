/*
 * Defines the binding type for one layout together with its inflate and bind factories; no view is
 * exposed as a field. All factories resolve to ViewDataBinding with a single layout id. Wherever
 * the caller supplies no component, DataBindingUtil.getDefaultComponent() is substituted.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySearchUserBinding extends ViewDataBinding {

    /**
     * Subclasses pass etSearch, ivSearch, recyclerView and toolbar in exactly this order.
     */
    protected ActivitySearchUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etSearch
        , ImageView ivSearch
        , RecyclerView recyclerView
        , ImageView toolbar
    ) {
        // Initialises ViewDataBinding with the root and component.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @NonNull
    @Deprecated
    public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing attachToRoot true adds the inflated tree to root; a null root leaves it
        // unattached.
        return (ActivitySearchUserBinding)ViewDataBinding.inflateInternal(inflater, 2131492976, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @NonNull
    @Deprecated
    public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object bindingComponent) {
        // This layout id must equal the one in the other inflate overload and in bind.
        return (ActivitySearchUserBinding)ViewDataBinding.inflateInternal(inflater, 2131492976, null, false, bindingComponent);
    }

    public static ActivitySearchUserBinding bind(@NonNull View view) {
        // Default-component form of bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @Deprecated
    public static ActivitySearchUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view already inflated from this layout id.
        return (ActivitySearchUserBinding)bind(bindingComponent, view, 2131492976);
    }

}
