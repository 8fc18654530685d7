/*
 * Floats an inflated layout over an activity's decor view. The user can drag it, snap it to the
 * left or right edge, tap it, or drop it on a delete target that appears at the bottom while
 * dragging. The constructor adds both views hidden, and showDragView must run before anything
 * shows or reacts to touch. The position is kept as left and top margins and saved in the "config"
 * SharedPreferences under name plus "_lastx" and "_lasty", so instances with different names keep
 * separate spots. Dropping on the target hides both views and calls AudioRoomManager to leave the
 * room, and subclasses override onClick for taps.
 */
package com.lee.module_base.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lee.module_base.R;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.ScreenUtil;

public class DragView {
    private ImageView ivDeleteIcon;
    /**
     * One threshold used two ways on release: under 150 pixels of movement on each axis and under
     * 150 milliseconds of press time counts as a tap.
     */
    private static final int MOVE_LENGH = 150;
    private SharedPreferences sp;
    protected View mDragView;
    private int screenWidth;
    private int screenHeight;
    private String name;
    private int defaultX;
    private int defaultY;
    /**
     * Set during a move when the touch overlaps the delete target. It is read on release to choose
     * between leaving the room and snapping to an edge, and reset on every down.
     */
    private boolean isDelete;
    private Activity activity;
    protected View deleteView;
    /**
     * Wave part of the delete target: its on-screen bounds are the hit area, and it is started
     * while a drag shows the target and stopped when hidden.
     */
    private final WaveView wavaView;

    public DragView(Activity activity, int layout, String name, int defaultX, int defaultY) {
        this.activity = activity;
        // These fields are not what the touch listener reads; it uses display-metrics locals of
        // the same names taken in showDragView.
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup vg = ((ViewGroup) activity.getWindow().getDecorView());
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Both views are inflated against the decor view without attaching, so they carry layout
        // params the decor view generated, which layout and layoutDeleteView cast to
        // FrameLayout.LayoutParams. Adding the delete view first keeps the dragged view drawn
        // above it.
        deleteView = inflater.inflate(R.layout.view_room_delete_layout, vg, false);
        wavaView = deleteView.findViewById(R.id.waveview_delete);
        ivDeleteIcon =  deleteView.findViewById(R.id.iv_delete_icon);
        mDragView = inflater.inflate(layout, vg, false);
        vg.addView(deleteView);
        vg.addView(mDragView);
        sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        this.name = name;
        this.defaultX = defaultX;
        this.defaultY = defaultY;
        deleteView.setVisibility(View.GONE);
        mDragView.setVisibility(View.GONE);
    }

    private boolean isRtl() {
        return mDragView.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Moves the dragged view by setting its left and top margins, so its new spot is what a later
     * layout pass reports through getLeft and getTop.
     */
    private void layout(int x, int y) {
        Log.i("hahahha", "=====x====" + x);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDragView.getLayoutParams();
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        mDragView.setLayoutParams(layoutParams);
    }

    /**
     * Pins the delete target to the bottom edge of the decor view.
     */
    private void layoutDeleteView() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) deleteView.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        deleteView.setLayoutParams(layoutParams);
    }

    /**
     * Clears the whole "config" preferences file, not only this view's keys, so every instance
     * falls back to its default position.
     */
    public void clear() {
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Stops the wave and hides both views; the touch listener stays installed for the next
     * showDragView.
     */
    public void hideDragView() {
        if (wavaView!=null)
        wavaView.stop();
        deleteView.setVisibility(View.GONE);
        mDragView.setVisibility(View.GONE);
    }

    /**
     * Measures both views with unspecified specs so their measured sizes can be read in the
     * listener before any layout pass, then restores the saved or default position. Each call
     * installs a new listener, replacing the previous one and its timing state.
     */
    public void showDragView() {
        mDragView.setVisibility(View.VISIBLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mDragView.measure(widthMeasureSpec, heightMeasureSpec);
        deleteView.measure(widthMeasureSpec, heightMeasureSpec);
        layoutDeleteView();
        int lastX = sp.getInt(name + "_lastx", defaultX);
        int lastY = sp.getInt(name + "_lasty", defaultY);
        layout(lastX, lastY);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        mDragView.getMeasuredHeight();
        // Width used for the right-edge snap: 75 dp converted by ScreenUtil, not the view's
        // measured width.
        int viewWidth = ScreenUtil.dp2px(75.0F);
        mDragView.setOnTouchListener(new View.OnTouchListener() {
            // startX and startY hold the last raw touch point, set on down and after every
            // accepted move, so each move applies only the change since the previous event.
            long downTime;
            long upTime;
            int startX;
            int startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isDelete = false;
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int endX = (int) event.getRawX();
                        int endY = (int) event.getRawY();
                        int dx = endX - startX;
                        int dy = endY - startY;
                        LogUtils.i("hahahah===dx==" + dx);
                        int l = mDragView.getLeft();
                        mDragView.getRight();
                        int t = mDragView.getTop();
                        int b = mDragView.getBottom();
                        LogUtils.i("hahahah===l==" + l);
                        // A move that would put the top above 0 or the bottom past the screen
                        // height is dropped whole. Because startX and startY are not updated then,
                        // the next move measures from the last accepted point. Horizontal movement
                        // has no bound here.
                        int newt = t + dy;
                        int newb = b + dy;
                        int newl = l + dx;
                        LogUtils.i("hahahah===newl==" + newl);
                        if (newt < 0 || newb > screenHeight) {
                            return true;
                        }
                        layout(newl, newt);
                        // A move of more than 5 pixels on either axis since the last event shows
                        // the target, starts the wave and runs the overlap test.
                        if (Math.abs(endX - startX) > 5 || Math.abs(endY - startY) > 5) {
                            wavaView.start();
                            deleteView.setVisibility(View.VISIBLE);
                            int[] outLocation = new int[2];
                            wavaView.getLocationOnScreen(outLocation);
                            int deleteLeft = outLocation[0];
                            int deleteTop = outLocation[1];
                            int deleteRight = deleteLeft + wavaView.getMeasuredWidth();
                            int deleteBottom = deleteTop + wavaView.getMeasuredHeight();
                            // Overlap test between a square of half the view's measured width
                            // around the previous touch point and the wave view's on-screen
                            // rectangle. With a 200 pixel wide view and a touch at y 1700, startY
                            // + 100 = 1800, so a target whose top is at 1800 or less passes that
                            // side.
                            if (startY + (mDragView.getMeasuredWidth() / 2) >= deleteTop && startY - (mDragView.getMeasuredWidth() / 2) <= deleteBottom
                                    && startX + (mDragView.getMeasuredWidth() / 2) >= deleteLeft && startX - (mDragView.getMeasuredWidth() / 2) <= deleteRight) {
                                isDelete = true;
                                ivDeleteIcon.setImageResource(R.drawable.icon_room_delete_open);
                            } else {
                                ivDeleteIcon.setImageResource(R.drawable.icon_room_delete);
                                isDelete = false;
                            }
                        }
                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Dropped on the target: the closed icon is restored for next time,
                        // everything is hidden and the room is left, and no position is saved.
                        if (isDelete) {
                            LogUtils.e("audioRoomView====拖动关闭房间");
                            ivDeleteIcon.setImageResource(R.drawable.icon_room_delete);
                            hideDragView();
                            AudioRoomManager.getInstance().leaveRoom();
                        } else {
                            deleteView.setVisibility(View.GONE);
                            wavaView.stop();
                            int x = mDragView.getLeft();
                            int y = mDragView.getTop();
                            int finalX;
                            // Snaps to the side nearer the left edge. On a 1080 pixel screen, a
                            // left of 600 goes to 1080 minus viewWidth and a left of 540 goes to
                            // 0.
                            if (x > (screenWidth / 2)) {
                                //移动到最右边  屏幕宽-view的宽度
                                finalX = screenWidth - viewWidth;
                            } else {
                                finalX = 0;
                            }
                            if (finalX == 180) {
                                LogUtils.i("asdkljasdlk");
                            }
                            layout(finalX, y);
                            upTime = System.currentTimeMillis();
                            // Tap test: distances are measured from the last move point, or from
                            // the down point if there was no move, and the press must be shorter
                            // than 150 ms. onClick runs after the snap.
                            if (Math.abs(event.getRawX() - startX) < MOVE_LENGH &&
                                    Math.abs(event.getRawY() - startY) < MOVE_LENGH &&
                                    (upTime - downTime) < MOVE_LENGH) {
                                onClick();
                            }
                            // The snapped x and current y are stored with apply, so the next
                            // showDragView or updateDragViewLocation restores them.
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putInt(name + "_lastx", finalX);
                            edit.putInt(name + "_lasty", y);
                            edit.apply();
                        }
                        break;

                }
                // Every event is consumed, so click listeners set on the view itself do not fire;
                // taps reach code only through onClick.
                return true;
            }
        });
    }

    /**
     * Called on a release that passes the tap test; it does nothing unless a subclass overrides
     * it.
     */
    protected void onClick() {

    }

    /**
     * Re-applies the saved or default position without remeasuring, changing visibility or
     * replacing the touch listener.
     */
    public void updateDragViewLocation() {
        int lastX = sp.getInt(name + "_lastx", defaultX);
        int lastY = sp.getInt(name + "_lasty", defaultY);
        layout(lastX, lastY);
    }
}
