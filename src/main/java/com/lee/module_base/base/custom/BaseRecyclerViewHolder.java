/*
 * View holder base that inflates an item layout by resource id and leaves data binding to
 * subclasses.
 */
package com.lee.module_base.base.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(int id, ViewGroup parent) {
        // With attachToRoot false, parent only supplies the layout params, and RecyclerView
        // attaches the view itself.
        super(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(id, parent, false));
    }

    public void refreshData(T data,int index) {

    }
}
