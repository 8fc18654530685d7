/*
 * Declares the typed references for one layout holding a tab indicator, an image and a pager, plus
 * the static factories that create them. The inflate overloads end in
 * ViewDataBinding.inflateInternal, and bind ends in ViewDataBinding.bind, all keyed by the same
 * layout id. Forms without a component use DataBindingUtil.getDefaultComponent(). The fields are
 * set once by the protected constructor.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lee.module_base.view.RtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityRoomRankBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RtlViewPager viewPager;

    /**
     * Arguments go straight into the final fields; _localFieldCount is handed to ViewDataBinding
     * for observable tracking.
     */
    protected ActivityRoomRankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MagicIndicator indicator
        , ImageView imageView
        , RtlViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.imageView = imageView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityRoomRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @NonNull
    @Deprecated
    public static ActivityRoomRankBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When root is null, attachToRoot has no effect, and the tree is returned unattached.
        return (ActivityRoomRankBinding)ViewDataBinding.inflateInternal(inflater, 2131492972, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the returned root is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @NonNull
    @Deprecated
    public static ActivityRoomRankBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object bindingComponent) {
        // Keep this layout id identical in all four factories.
        return (ActivityRoomRankBinding)ViewDataBinding.inflateInternal(inflater, 2131492972, null, false, bindingComponent);
    }

    public static ActivityRoomRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives a DataBindingComponent and should only be used by the
     * binding implementation.
     */
    @Deprecated
    public static ActivityRoomRankBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks the binding up by the same layout id that the inflate overloads use.
        return (ActivityRoomRankBinding)bind(bindingComponent, view, 2131492972);
    }

}
