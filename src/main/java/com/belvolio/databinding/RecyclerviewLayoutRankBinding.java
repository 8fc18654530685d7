/*
 * Declares the rank list screen binding: a constructor that takes the header and list views, plus
 * static factories that inflate or bind the layout by resource id. Overloads without a component
 * use DataBindingUtil's default and forward to the deprecated ones. Those cast the ViewDataBinding
 * result to this type.
 */
package com.belvolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.widget.LevelView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.ThreeMedalView;
import com.belvolio.widget.UserHeadImage;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class RecyclerviewLayoutRankBinding extends ViewDataBinding {

    protected RecyclerviewLayoutRankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SVGAImageView backgroundImg, ImageView back, ImageView backShadow, ImageView badge
        , UserHeadImage border, ConstraintLayout border2, LevelView fireLayout, RecyclerView recyclerView
        , ThreeMedalView gem, TextView gender, TextView level, NikeNameTextView lnCenter
        , TextView roomName) {
        // Only the component, root and local field count reach the superclass. This class keeps
        // none of the thirteen view arguments in a field, so callers get no typed view references
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static RecyclerviewLayoutRankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerviewLayoutRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerviewLayoutRankBinding bind(View view, Object obj) {
        // ViewDataBinding.bind looks up the binding for the given layout id, and the cast assumes
        // the view was inflated from this layout.
        return (RecyclerviewLayoutRankBinding) ViewDataBinding.bind(obj, view, 2131493486);
    }

    @Deprecated
    public static RecyclerviewLayoutRankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object obj) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout params.
        return (RecyclerviewLayoutRankBinding) ViewDataBinding.inflateInternal(inflater, 2131493486, root, attachToRoot, obj);
    }

    public static RecyclerviewLayoutRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerviewLayoutRankBinding inflate(LayoutInflater inflater, Object obj) {
        return (RecyclerviewLayoutRankBinding) ViewDataBinding.inflateInternal(inflater, 2131493486, null, false, obj);
    }
}
