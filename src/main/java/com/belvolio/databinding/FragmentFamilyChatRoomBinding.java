/*
 * Abstract binding for a chat room list screen. It exposes a refresh layout, two RecyclerViews and
 * their two title TextViews, plus static inflate and bind helpers tied to one numeric layout id.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFamilyChatRoomBinding extends ViewDataBinding {
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recommendList;
    public final RecyclerView hotList;
    public final TextView recommendTitle;
    public final TextView hotTitle;

    /**
     * Parameter names differ from the field names: rvMessageList becomes recommendList, rvMicList
     * becomes hotList, tvMicListEmpty becomes recommendTitle, and tvMicListTitle becomes hotTitle.
     * Subclasses must pass views in parameter order.
     */
    protected FragmentFamilyChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartRefreshLayout refreshLayout, RecyclerView rvMessageList, RecyclerView rvMicList
        , TextView tvMicListEmpty, TextView tvMicListTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recommendList = rvMessageList;
        this.hotList = rvMicList;
        this.recommendTitle = tvMicListEmpty;
        this.hotTitle = tvMicListTitle;
    }
    public static FragmentFamilyChatRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component and delegates to the deprecated form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFamilyChatRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFamilyChatRoomBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached, so the caller must add the returned root view.
        return (FragmentFamilyChatRoomBinding)ViewDataBinding
            .inflateInternal(inflater, 2131493116, null, false, component);
    }
    @Deprecated
    public static FragmentFamilyChatRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentFamilyChatRoomBinding)ViewDataBinding
            .inflateInternal(inflater, 2131493116, root, attachToRoot, component);
    }
    public static FragmentFamilyChatRoomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFamilyChatRoomBinding bind(View view, Object component) {
        // The view must come from the layout with id 2131493116.
        return (FragmentFamilyChatRoomBinding)ViewDataBinding.bind(component, view, 2131493116);
    }
}
