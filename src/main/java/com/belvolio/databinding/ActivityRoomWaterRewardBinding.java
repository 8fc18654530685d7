/*
 * Declares the typed handles for one layout's six text views, list and toolbar, and the static
 * factories that produce a binding of this type. Inflate overloads route to
 * ViewDataBinding.inflateInternal and bind routes to ViewDataBinding.bind, each with the same
 * layout id. When the caller gives no component, DataBindingUtil.getDefaultComponent() is used.
 * The protected constructor receives the resolved views from the subclass and fixes the fields
 * once.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lee.module_base.base.custom.BaseToolBar;

public abstract class ActivityRoomWaterRewardBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BaseToolBar toolbar;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;
    @NonNull
    public final TextView sixthTextView;

    /**
     * Parameter order is a contract with the subclass, which passes its slots positionally;
     * swapping two TextView parameters would still compile but would put text in the wrong view.
     */
    protected ActivityRoomWaterRewardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstTextView
        , ImageView imageView10
        , ImageView imageView100
        , LinearLayout linearLayout
        , LinearLayout linearLayout2
        , View line
        , LinearLayout linearLayout5
        , LinearLayout linearLayout6
        , RecyclerView recyclerView
        , BaseToolBar toolbar
        , TextView secondTextView
        , TextView thirdTextView
        , TextView fourthTextView
        , TextView fifthTextView
        , TextView sixthTextView
    ) {
        // The superclass keeps the root and component; the view fields follow.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
    }

    @NonNull
    public static ActivityRoomWaterRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @NonNull
    @Deprecated
    public static ActivityRoomWaterRewardBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated tree is added under root; when root is null it is
        // returned unattached.
        return (ActivityRoomWaterRewardBinding)ViewDataBinding.inflateInternal(inflater, 2131492973, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRoomWaterRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @NonNull
    @Deprecated
    public static ActivityRoomWaterRewardBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        // Same layout id as above; changing one without the others would split inflate and bind
        // across layouts.
        return (ActivityRoomWaterRewardBinding)ViewDataBinding.inflateInternal(inflater, 2131492973, null, false, bindingComponent);
    }

    public static ActivityRoomWaterRewardBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @Deprecated
    public static ActivityRoomWaterRewardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout id rather than inflating a new one.
        return (ActivityRoomWaterRewardBinding)bind(bindingComponent, view, 2131492973);
    }

}
