/*
 * Shows a match screen that picks a random hot room and, after a pause and an animation, joins it.
 * onStart requests the room list, and on success filters it and calls showMatch, which shows both
 * avatars and posts animateAndJoin three seconds later. animateAndJoin swaps the panels, animates
 * resultPanel into the endSet layout and, one second after the transition ends, dismisses the
 * dialog and joins the room. All delayed steps go through the one handler, so clearing it in the
 * close button and in onStop stops a pending join. An empty list or a request error dismisses the
 * dialog.
 */
package com.belvolio.dialog;

import android.content.Context;
import android.os.Handler;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.RoomListRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomRoomDialog extends CommonDialog {

    private ImageView avatarImage;
    private ImageView closeButton;
    /**
     * The current user's sex, read in initView and compared with each room's sex in the filter in
     * onStart.
     */
    private int mySex;
    private ImageView myAvatar;
    private ImageView matchAvatar;

    private ConstraintLayout matchPanel;
    private ConstraintLayout resultPanel;

    private ConstraintSet startSet; // 开始样式
    private ConstraintSet endSet; // 结束样式

    /**
     * Handler bound to the looper of the thread that builds the dialog; it carries both delayed
     * steps of the flow.
     */
    private Handler handler = new Handler();

    public RandomRoomDialog(@NonNull Context context) {
        super(context);
        // Touching outside does not close the dialog; the close button, the back key or the flow
        // itself dismisses it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return getLayoutInflater().inflate(R.layout.dialog_random_room, container, false);
    }

    @Override
    protected void initView() {
        mySex = UserManager.getInstance().getUserBean().getSex();
        avatarImage = findViewById(R.id.avatar_image);
        matchPanel = findViewById(R.id.match_panel);
        myAvatar = findViewById(R.id.my_avatar);
        closeButton = findViewById(R.id.close);
        matchAvatar = findViewById(R.id.match_avatar);
        resultPanel = findViewById(R.id.result_panel);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing callbacks first drops a pending animateAndJoin or join, so closing the
                // dialog cannot still enter a room.
                handler.removeCallbacksAndMessages(null);
                dismiss();
            }
        });

        startSet = new ConstraintSet();
        startSet.clone(resultPanel);

        endSet = new ConstraintSet();
        // endSet holds the constraints of the item_random_room_result layout. animateAndJoin
        // applies them to resultPanel, and applyTo matches constraints to the panel's children by
        // view id.
        endSet.clone(getContext(), R.layout.item_random_room_result);

        // Load user's avatar
        String userBeanHeadPicUrl = UserManager.getInstance().getUserBean().getHeadPicUrl();
        ImageUtil.displayStaticImage(getContext(), avatarImage, UrlManager.getRealHeadPath(userBeanHeadPicUrl));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pick a random hot room, preferring rooms of the other sex
        RoomListRequest.getHomeRoomHotListNew(51, new RequestCallback<List<RoomBean>>() {
            @Override
            public void onSuccess(List<RoomBean> data) {
                if (data != null && data.size() > 0) {
                    List<RoomBean> roomList = new ArrayList<>();
                    // Keeps the rooms whose sex differs from mySex; if none qualify, the whole
                    // list is used. For example, 6 rooms with 2 of the other sex pick among those
                    // 2, and with 0 of them it picks among all 6.
                    for (RoomBean room : data) {
                        if(room.sex != mySex)
                            roomList.add(room);
                    }
                    if(roomList.size() == 0){
                        roomList.addAll(data);
                    }
                    Random random = new Random();
                    // nextInt(size) returns 0 to size-1, a valid index; size is at least 1 here
                    // because data was non-empty.
                    RoomBean room = roomList.get(random.nextInt(roomList.size()));
                    showMatch(room);
                }else {
                    dismiss();
                }
            }

            @Override
            public void onError(ApiException e) {
                dismiss();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping cancels any pending delayed step, so a hidden dialog does not join a room
        // later.
        handler.removeCallbacksAndMessages(null);
    }

    private void showMatch(RoomBean room) {
        if(room != null) {
            String userBeanHeadPicUrl = UserManager.getInstance().getUserBean().getHeadPicUrl();
            ImageUtil.displayStaticImage(getContext(), myAvatar, UrlManager.getRealHeadPath(userBeanHeadPicUrl));
            ImageUtil.displayStaticImage(getContext(), matchAvatar, UrlManager.getRealHeadPath(room.getUserHeadPic()));
            // 延迟 3 秒
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateAndJoin(room.getRoomId());
                }
            }, 3000);

        }
    }

    private void animateAndJoin(long roomId) {
        matchPanel.setVisibility(View.GONE);
        resultPanel.setVisibility(View.VISIBLE);
        // Animate the result panel into its end layout, then join the room
        AutoTransition autoTransition = new AutoTransition();
        // The panel animation lasts 1.5 s. With the 3 s wait before it and the 1 s wait after it,
        // the join happens about 5.5 s after the match appears.
        autoTransition.setDuration(1500);
        autoTransition.addListener(new Transition.TransitionListener(){

            @Override
            public void onTransitionStart(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                // A dialog closed during the transition joins nothing.
                if (!isShowing()) return;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        AudioRoomManager.getInstance().joinRoom(getContext(), roomId);
                    }
                },1000);
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        });
        // beginDelayedTransition records resultPanel's current layout. endSet.applyTo below then
        // changes the constraints, and the transition animates from the old positions to the new
        // ones on the next layout pass.
        TransitionManager.beginDelayedTransition(resultPanel,autoTransition);

        TransitionManager.beginDelayedTransition(resultPanel);

        // 更改布局参数
        endSet.applyTo(resultPanel);

    }

}
