/*
 * Shows room-entrance banners one at a time. Join events posted on the event bus, plus the current
 * user's own join when the room first opens, become RoomUsersBean entries in a queue.
 * showNextEntrance takes one entry, fills the banner text and the level or noble decorations, and
 * slides the banner in. Handler timers then slide it out and hide it before the next entry is
 * taken. The isShowing flag and messageQueue are the shared state that keeps banners from
 * overlapping. release stops the animations, empties the queue and drops pending timers when the
 * slice is destroyed.
 */
package com.belvolio.room.slice;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.effect.SvgaUtils;
import com.belvolio.util.NobleResources;
import com.belvolio.util.RichCharmLevels;
import com.belvolio.widget.LevelView;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.user.LevelInfoBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomJoinMessage;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomEntranceSlice extends BaseSlice<RoomActivity> {
    /**
     * True from the moment a banner is taken off the queue until its hide timer fires; while it is
     * set, enqueue only queues and showNextEntrance returns at once.
     */
    private boolean isShowing = false;
    private TextView contentText;
    private SVGAImageView nobleSvga;
    private SVGAImageView startSvga;
    private SVGAImageView endSvga;
    private SVGAImageView carSvga;
    private LevelView levelView;
    private ImageView richLevelIcon;
    private ImageView charmLevelIcon;
    /**
     * Pending banners in arrival order; the queue is created in initViews.
     */
    private LinkedBlockingQueue<RoomUsersBean> messageQueue;
    /**
     * Runs the slide-out and hide steps; release clears every callback on it, which cancels a
     * banner midway.
     */
    private Handler handler = new Handler();
    private ImageView nobleIcon;
    View enterView;
    private long carDelayTime;

    /**
     * Matches the banner text direction to the activity's layout direction, so right-to-left
     * locales lay out the nickname and template text in RTL order.
     */
    private void updateTextDirection() {
        int direction = getActivity().getResources().getConfiguration().getLayoutDirection();
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            contentText.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            contentText.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
    }

    private void initViews() {
        // Views come from mRootView, which must already be inflated from getLayoutId; initData
        // calls this method after registerEvent.
        enterView = mRootView.findViewById(R.id.rl);
        contentText = mRootView.findViewById(R.id.tv_content);
        nobleSvga = mRootView.findViewById(R.id.svga_noble);
        updateTextDirection();
        startSvga = mRootView.findViewById(R.id.start_svga);
        nobleIcon = mRootView.findViewById(R.id.iv_noble_level);
        endSvga = mRootView.findViewById(R.id.end_svga);
        levelView = mRootView.findViewById(R.id.level_lv);
        carSvga = mRootView.findViewById(R.id.car_require_small);
        richLevelIcon = mRootView.findViewById(R.id.iv_rich);
        charmLevelIcon = mRootView.findViewById(R.id.iv_charm);
        // The queue is created before the early returns below, so it exists even when there is no
        // user bean or the activity has no intent.
        messageQueue = new LinkedBlockingQueue<>();
        if (UserManager.getInstance().getUserBean() == null) {
            return;
        }
        if (getActivity().getIntent() == null) return;
        Intent intent = getActivity().getIntent();
        // A missing isFirst extra counts as a first join, so the own-entrance banner shows unless
        // the caller passes false.
        boolean isFirst = intent.getBooleanExtra("isFirst", true);
        if (isFirst) {
            // on the first join, show the current user's own entrance
            RoomJoinMessage roomJoinMessage = new RoomJoinMessage();
            roomJoinMessage.userId = UserManager.getInstance().getUserId();
            roomJoinMessage.headPic = UserManager.getInstance().getUserBean().headPicUrl;
            roomJoinMessage.sex = UserManager.getInstance().getUserBean().getSex();
            roomJoinMessage.roomId = AudioRoomManager.getInstance().getRoomId();
            roomJoinMessage.nickName = UserManager.getInstance().getUserBean().getNickName();
            roomJoinMessage.car = UserManager.getInstance().getCarId();
            roomJoinMessage.richesLevel = UserManager.getInstance().getUserBean().richesLevel;
            roomJoinMessage.charmLevel = UserManager.getInstance().getUserBean().charmLevel;
            roomJoinMessage.nobleType = UserManager.getInstance().getUserCurNobleLevel();
            RoomInfoBean bean = AudioRoomManager.getInstance().getRoomInfoBean();
            // Falls back to a count of 1 when no room info is cached yet.
            roomJoinMessage.setUserCount(bean != null ? bean.getRoomUserCount() : 1);
            // Level info is serialised to JSON here because intoRoom parses it back, so the own
            // entrance goes through the same conversion as joins received from the bus.
            roomJoinMessage.setLevelInfoBean(GsonUtil.GsonString(UserManager.getInstance().getUserBean().getLevelInfoBean()));
            intoRoom(roomJoinMessage);
        }
    }

    /**
     * Takes at most one entry per call. The chain continues only through the recursive call in the
     * final timer. Each banner slides in over 2000 ms, waits 3000 ms in total, slides out over
     * 1500 ms, and is hidden 3000 ms after that, about 6 s from start to hide. Only then is the
     * next entry polled.
     */
    private void showNextEntrance() {
        if (isShowing) return;
        RoomUsersBean roomUsersBean = messageQueue.poll();
        if (roomUsersBean == null) {
            return;
        }
        isShowing = true;
        String nickName = roomUsersBean.getNickName();
        String planeUserNickName = roomUsersBean.planeUserNickName;
        // Nicknames are HTML-escaped before being wrapped in the colour tag, so markup in a name
        // shows as text once Html.fromHtml parses the result; String.valueOf turns a null nickname
        // into the text null.
        String nickNameSpannable = "<font color='#3CFFFB'>" + TextUtils.htmlEncode(String.valueOf(nickName)) + "</font>";
        CarItemBean carItem = ItemCache.getCarItem(roomUsersBean.car);
        // Template precedence: a plane user's name wins over a car, and a car wins over the plain
        // entry tip.
        if (!TextUtils.isEmpty(planeUserNickName)) {
            planeUserNickName = "<font color='#3CFFFB'>" + TextUtils.htmlEncode(planeUserNickName) + "</font>";
            String format = getActivity().getString(R.string.room_plane_into_room);
            // The template receives the joiner first and the plane user second.
            contentText.setText(Html.fromHtml(String.format(format, nickNameSpannable, planeUserNickName)));
        } else if (carItem!= null) {
            String carName = carItem.getCarName();
            carName = "<font color='#3CFFFB'>" + carName + "</font>";
            String format = getActivity().getString(R.string.room_car_into_room);
            contentText.setText(Html.fromHtml(String.format(format, nickNameSpannable, carName)));
        } else {
            String format = getActivity().getString(R.string.enter_room_tip);
            contentText.setText(Html.fromHtml(String.format(format, nickNameSpannable)));
        }

        richLevelIcon.setImageResource(RichCharmLevels.getInstance().getRichLevelBackgroundId(roomUsersBean.richLevel));
        charmLevelIcon.setImageResource(RichCharmLevels.getInstance().getCharmLevelBackgroundId(roomUsersBean.charmLevel));

        LevelInfoBean levelInfoBean = roomUsersBean.getLevelInfoBean();
        // Noble entrances replace the level start and end effects with the noble tag and noble
        // SVGA and clear the text background. When app animations are hidden, nobles take the
        // level branch instead.
        if (NobleResources.isValidLevel(roomUsersBean.getNobleType()) && !AppUtils.isHideAppAnim()) { // 显示贵族
            nobleIcon.setVisibility(View.VISIBLE);
            nobleSvga.setVisibility(View.VISIBLE);
            startSvga.setVisibility(View.GONE);
            endSvga.setVisibility(View.GONE);
            nobleIcon.setImageResource(NobleResources.getLevelTagId(roomUsersBean.getNobleType()));
            SvgaUtils.playAsset(nobleSvga, NobleResources.getIntoSvgaPath(roomUsersBean.getNobleType()));
            contentText.setBackground(null);
            if (levelInfoBean != null) {
                int level = levelInfoBean.getLevel();
                levelView.setLevel(level);
            }
        } else {
            // The same views are reused for every entry, so any noble animation left from the
            // previous banner is stopped here.
            nobleSvga.stopAnimation(true);
            nobleSvga.setVisibility(View.GONE);
            nobleIcon.setVisibility(View.INVISIBLE);
            if (levelInfoBean != null) {
                int level = levelInfoBean.getLevel();
                startSvga.setVisibility(View.VISIBLE);
                endSvga.setVisibility(View.VISIBLE);
                levelView.setLevel(level);
                // The level picks the background and effect set. For example, 25 falls in 21–30,
                // giving the 923edd background and the lv2 start and end assets. Levels up to 10
                // or above 40 get the plain background with both effects hidden.
                if (level >= 11 && level <= 20) {
                    contentText.setBackgroundResource(R.drawable.shape_level_20_7184fd);
                    SvgaUtils.playAsset(startSvga, "level/lv1/start.svga");
                    SvgaUtils.playAsset(endSvga, "level/lv1/end.svga");
                } else if (level >= 21 && level <= 30) {
                    contentText.setBackgroundResource(R.drawable.shape_level_30_923edd);
                    SvgaUtils.playAsset(startSvga, "level/lv2/start.svga");
                    SvgaUtils.playAsset(endSvga, "level/lv2/end.svga");
                } else if (level >= 31 && level <= 40) {
                    contentText.setBackgroundResource(R.drawable.shape_level_40_ffca34);
                    SvgaUtils.playAsset(startSvga, "level/lv3/start.svga");
                    SvgaUtils.playAsset(endSvga, "level/lv3/end.svga");
                } else {
                    contentText.setBackgroundResource(R.drawable.shape_level_other);
                    startSvga.setVisibility(View.GONE);
                    endSvga.setVisibility(View.GONE);
                }
            } else {
                contentText.setBackgroundResource(R.drawable.shape_level_other);
                startSvga.setVisibility(View.GONE);
                endSvga.setVisibility(View.GONE);
            }
        }
        enterView.setVisibility(View.VISIBLE);
        // The car effect plays only when no plane user was named, matching the text branch above,
        // and never when app animations are hidden.
        if (TextUtils.isEmpty(planeUserNickName) && carItem != null && !AppUtils.isHideAppAnim()) {
            SvgaUtils.playBgCached(carSvga,
                    UrlManager.getRealHeadPath(carItem.getResource()), false);
            carDelayTime = carItem.getTime();
        }
        if (carDelayTime <= 3000) carDelayTime = 3000;
        // slide in from the right edge of the parent
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF,
                0);
        translateAnimation.setDuration(2000);
        enterView.startAnimation(translateAnimation);
        // Three seconds after the slide-in starts, the banner moves left by its own width over
        // 1500 ms; the inner timer hides it 3000 ms later, clears isShowing and shows the next
        // queued entry.
        handler.postDelayed(() -> {
            if (enterView == null) return;
            final TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF,
                    -1, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF,
                    0);
            translateAnimation1.setDuration(1500);
            translateAnimation1.setAnimationListener(new PanelVisibilityListener(this));
            enterView.startAnimation(translateAnimation1);
            handler.postDelayed(() -> {
                if (enterView == null) return;
                enterView.setVisibility(View.INVISIBLE);
                // isShowing must be reset before the recursive call, or showNextEntrance would
                // return at once and the queue would stall.
                isShowing = false;
                showNextEntrance();
            }, 3000);
        }, 3000);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_room_entrance_show;
    }

    @Override
    protected void initData() {
        // Subscribes the slice to bus events such as RoomJoinMessage, then builds the views, which
        // may queue the user's own entrance.
        registerEvent();
        initViews();
    }

    /**
     * Bus handler delivered on the main thread, so the banner views can be touched directly; it
     * copies the join message fields into a RoomUsersBean and queues it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void intoRoom(RoomJoinMessage bean) {
        RoomUsersBean userBean = new RoomUsersBean(false, "");
        userBean.setUserId(bean.userId);
        userBean.setHeadPicUrl(bean.headPic);
        userBean.setSex(bean.sex);
        userBean.setRoomId(bean.roomId);
        userBean.setNickName(bean.nickName);
        userBean.car = bean.car;
        userBean.planeUserNickName = bean.planeUserNickName;
        userBean.richLevel = bean.richesLevel;
        userBean.charmLevel = bean.charmLevel;
        // levelInfoBean arrives as a JSON string and is parsed back into a LevelInfoBean for the
        // level branch of showNextEntrance.
        userBean.setLevelInfoBean(GsonUtil.getBean(bean.getLevelInfoBean(), LevelInfoBean.class));
        userBean.setNobleType(bean.nobleType);
        enqueue(userBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Adds the entry, then tries to start a banner; that attempt does nothing while another banner
     * is showing.
     */
    public void enqueue(RoomUsersBean bean) {
        if (messageQueue != null)
            messageQueue.add(bean);
        showNextEntrance();
    }

    /**
     * Stops all four SVGA views, drops queued entries and cancels pending timers; the null checks
     * let it run before initViews has found the views.
     */
    public void release() {
        if (nobleSvga != null)
            nobleSvga.stopAnimation(true);
        if (startSvga != null)
            startSvga.stopAnimation(true);
        if (endSvga != null)
            endSvga.stopAnimation(true);
        if (carSvga != null)
            carSvga.stopAnimation(true);
        if (null != messageQueue) {
            messageQueue.clear();
        }
        // A null token removes every callback and message on the handler, including both banner
        // timers.
        handler.removeCallbacksAndMessages(null);
    }

}
