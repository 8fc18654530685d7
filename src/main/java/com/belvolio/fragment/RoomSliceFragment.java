/*
 * Builds the room screen from seven slices and places each one by adding ConstraintSet
 * connections, chosen by which field the slice matches. createSlices creates the slices and keeps
 * them in fields, so layoutSlice can recognise them and anchor one slice to another's id.
 * dispatchNewIntent forwards a new intent to every slice in list order. onInited hides the mic
 * control slice once setup finishes.
 */
package com.belvolio.fragment;

import androidx.constraintlayout.widget.ConstraintSet;

import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.slice.MicControlSlice;
import com.belvolio.room.slice.RoomEntranceSlice;
import com.belvolio.room.slice.RoomMessageSlice;
import com.belvolio.room.slice.RoomMicSlice;
import com.belvolio.room.slice.RoomOnlineSlice;
import com.belvolio.room.slice.RoomToolbarSlice;
import com.belvolio.room.slice.RoomToolbarSlice2;
import com.lee.module_base.base.fragment.SliceFragment;
import com.lee.module_base.base.slice.BaseSlice;

import java.util.ArrayList;
import java.util.List;

/**
 * Stacks the room's slices with a ConstraintSet.
 */
public class RoomSliceFragment extends SliceFragment<RoomActivity> {

    /**
     * Field names do not follow the slice types. layoutSlice compares against these references, so
     * createSlices must set them before layout runs.
     */
    private RoomToolbarSlice tabSlice;
    private RoomToolbarSlice2 footerSlice;
    private RoomOnlineSlice titleSlice;
    private RoomMessageSlice contentSlice;
    private RoomMicSlice topSlice;
    private RoomEntranceSlice bottomSlice;
    private MicControlSlice hiddenSlice;

    public void dispatchNewIntent() {
        // Returns early when no slice list exists yet, so an intent arriving before the slices are
        // created is dropped.
        if (getmSliceList() == null) {
            return;
        }
        //分发给切片onNewIntent
        for (BaseSlice slice : getmSliceList()) {
            slice.onNewIntent();
        }
    }

    @Override
    protected List<BaseSlice> createSlices() {
        List<BaseSlice> list = new ArrayList<>();
        //before content
        topSlice = new RoomMicSlice();
        titleSlice = new RoomOnlineSlice();
        tabSlice = new RoomToolbarSlice();
        //content
        contentSlice = new RoomMessageSlice();
        //after content
        hiddenSlice = new MicControlSlice();
        bottomSlice = new RoomEntranceSlice();
        footerSlice = new RoomToolbarSlice2();
        // This list order is the order dispatchNewIntent visits the slices in.
        list.add(topSlice);
        list.add(titleSlice);
        list.add(tabSlice);
        list.add(contentSlice);
        list.add(hiddenSlice);
        list.add(bottomSlice);
        list.add(footerSlice);
        return list;
    }

    @Override
    protected void layoutSlice(BaseSlice baseSlice, ConstraintSet constraintSet, int viewId, int viewId1) {
        // Each check is an independent if on the slice instance. The mic slice is pinned to the
        // top with the online slice under it. The first toolbar is pinned to the bottom with the
        // second toolbar above it. The message slice fills the gap between the online slice and
        // the first toolbar. The entrance slice spans the whole parent, and the mic control slice
        // runs from under the mic slice to the bottom.
        if (baseSlice.equals(topSlice)) {
            constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        }
        if (baseSlice.equals(titleSlice)) {
            // Anchoring to topSlice.getId() relies on that slice already having its id when this
            // slice is laid out.
            constraintSet.connect(viewId, ConstraintSet.TOP, topSlice.getId(), ConstraintSet.BOTTOM);
        }
        if (baseSlice.equals(tabSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        if (baseSlice.equals(footerSlice)) {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, tabSlice.getId(), ConstraintSet.TOP);
        }
        if (baseSlice.equals(bottomSlice)) {
            constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
        if (baseSlice.equals(contentSlice)) {
            constraintSet.connect(viewId, ConstraintSet.TOP, titleSlice.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, tabSlice.getId(), ConstraintSet.TOP);
        }
        if (baseSlice.equals(hiddenSlice)) {
            constraintSet.connect(viewId, ConstraintSet.TOP, topSlice.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        }
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onInited() {
        // Runs after the slices are set up, so hiddenSlice already exists here.
        hiddenSlice.hide(false);
    }
}
