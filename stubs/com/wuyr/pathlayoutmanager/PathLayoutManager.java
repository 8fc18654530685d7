// Stand-in for PathLayoutManager (com.wuyr.pathlayoutmanager.PathLayoutManager): lays items out
// along a Path, one every childSize px of path length, centred on the path; scrolling (vertical)
// moves them along it. Only items whose place falls on the path are shown, at most visibleNumber.
package com.wuyr.pathlayoutmanager;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PathLayoutManager extends RecyclerView.LayoutManager {
    private final PathMeasure pathMeasure;
    private final int childSize;
    private final int visibleNumber;
    private int scrollOffset;

    public PathLayoutManager(Path path, int childSize, int visibleNumber) {
        this.pathMeasure = new PathMeasure(path, false);
        this.childSize = childSize;
        this.visibleNumber = visibleNumber;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        float length = pathMeasure.getLength();
        float[] pos = new float[2];
        int shown = 0;
        for (int i = 0; i < state.getItemCount() && shown < visibleNumber; i++) {
            float distance = i * childSize - scrollOffset;
            if (distance < 0 || distance > length) {
                continue;
            }
            pathMeasure.getPosTan(distance, pos, null);
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int left = (int) pos[0] - w / 2;
            int top = (int) pos[1] - h / 2;
            layoutDecorated(child, left, top, left + w, top + h);
            shown++;
        }
        for (RecyclerView.ViewHolder scrap : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(scrap.itemView);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, (state.getItemCount() - 1) * childSize);
        int target = Math.max(0, Math.min(max, scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        onLayoutChildren(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollOffset = Math.max(0, position * childSize);
        requestLayout();
    }
}
