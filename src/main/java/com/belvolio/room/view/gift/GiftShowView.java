package com.belvolio.room.view.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvolio.room.view.GiftSvgPlay;
import com.belvolio.room.view.gift.fall.EmojiRainLayout;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.lee.module_base.api.bean.room.GiftKey;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.base.rongCloud.ws.message.RoomContentMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomGiftMessage;
import com.lee.module_base.base.rongCloud.ws.message.RoomSoulGemGiftMessage;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Gift banner area with two banner slots (left and right) fed from one message queue, plus a
 * full-screen rain effect that plays one at a time. Queue, slot and effect state are meant to be
 * touched on the main thread.
 */
public class GiftShowView extends FrameLayout {

    public GiftHandler animHandler;
    /**
     * Queued gift and soul gem messages are shown one per pump. A pump is a handler message that
     * calls consumeMessage().
     */
    private LinkedBlockingQueue<RoomContentMessage> messageQueue = new LinkedBlockingQueue<>();
    private GiftItemView frontItem;
    private GiftItemView backItem;
    /**
     * Static, so combo state is shared by every instance and outlives a single view. clearAll()
     * empties it for all of them.
     */
    public static ConcurrentHashMap<GiftKey, GiftTimeRecord> giftTimeMap = new ConcurrentHashMap<>();
    /**
     * True only after a pump finds nothing to show. While false, new messages just wait for the
     * next handler pump.
     */
    private boolean queueIdle = true;
    /**
     * FIFO of rain effects. effectIdle is false while a rain is playing.
     */
    private List<PendingEffect> pendingEffects = new ArrayList<>();
    private boolean effectIdle = true;
    private int messageLock = 0;

    FrameLayout leftSlot;
    FrameLayout rightSlot;
    GiftSvgPlay svgPlayer;
    EmojiRainLayout emojiRain;


    public GiftShowView(Context context) {
        this(context, null);
    }

    private static class PendingEffect {
        public long goodId;
        public int count;
    }

    /**
     * Starts the oldest pending rain if none is playing. On an empty list it only marks the effect
     * side idle.
     */
    private void playNextEffect() {
        if (pendingEffects.size() == 0) {
            effectIdle = true;
            return;
        }
        if (effectIdle) {
            effectIdle = false;
            PendingEffect pending = pendingEffects.remove(0);
            playEffect(pending.goodId, pending.count);
        }
    }

    public GiftShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, 2131493572, null);
        // Inflating with a null root drops the layout's own params, so match_parent is set here.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        leftSlot = view.findViewById(2131296609);
        rightSlot = view.findViewById(2131296610);
        svgPlayer = view.findViewById(2131296351);
        emojiRain = view.findViewById(2131296587);
        addView(view);
        // Weak reference, so pending delayed pumps do not keep a detached view alive.
        animHandler = new GiftHandler(new WeakReference<>(this));
        setupRainCallback();
    }

    private void setupRainCallback() {
        emojiRain.setFinishCallback(new EmojiRainLayout.FinishCallback() {
            @Override
            public void onFinish() {
                // Marks idle before the call, otherwise playNextEffect would not start the next
                // rain.
                effectIdle = true;
                playNextEffect();
            }
        });
    }

    /**
     * Pending pumps are dropped together with the queue, so nothing queued before this call is
     * shown.
     */
    public void clearAll() {
        giftTimeMap.clear();
        pendingEffects.clear();
        messageQueue.clear();
        animHandler.removeCallbacksAndMessages(null);
        queueIdle = true;
        emojiRain.stopRain();
        svgPlayer.stopAnimations(true);
    }

    public void playEffect(long goodId, int count) {
        boolean started = emojiRain.startRain(goodId, count);
        // A rain that does not start counts as finished. The next one is tried at once, and this
        // chains through every failing entry.
        if (!started) {
            effectIdle = true;
            playNextEffect();
        }
    }

    /**
     * Combo path: the record's count is the running total. For example, three single gifts each
     * within 5 s give previousCount 0, 1, 2 and show x1, x2, x3. Otherwise the gift takes a free
     * slot, or replaces the older banner.
     */
    private synchronized void showGiftItem(RoomGiftMessage msg) {
        GiftInfo info = new GiftInfo();
        info.goodId = msg.getGoodId();
        info.nickName = msg.getNickName();
        msg.getSex();
        info.userId = msg.getUserId();
        info.headPic = msg.getHeadPic();
        info.toNickName = msg.getToNickName();
        info.toUserId = msg.getToUserId();
        info.dressInfo = msg.getDressInfo();
        info.giftImage = msg.isLuckBag ? msg.getLuckBagImage() : msg.getImage();
        // luckBagId 0 marks a plain gift. The banner matching below relies on it.
        info.luckBagId = msg.isLuckBag ? msg.getLuckBagId() : 0;
        ConcurrentHashMap<GiftKey, GiftTimeRecord> timeMap = giftTimeMap;
        // Combo key is receiver, gift (or luck bag) and sender. It must be built the same way as
        // in recordGiftTime.
        GiftKey key = new GiftKey(msg.getToUserId(), msg.isLuckBag ? msg.getLuckBagId() : (int) msg.getGoodId(), msg.getUserId());
        GiftTimeRecord giftTimeBean = timeMap.get(key);
        info.number = msg.getNumber();
        if (giftTimeBean != null && giftTimeBean.isCombo) {
            info.previousCount = giftTimeBean.count;
            giftTimeBean.count += msg.getNumber();
            LogUtils.i("GiftShowView  连送处罚了====giftTimeBean != null && giftTimeBean.isComb");
            // a combo for an item already on screen only updates its count
            if (frontItem != null && frontItem.getInfo().toUserId == info.toUserId
                    && (frontItem.getInfo().luckBagId == 0 ? frontItem.getInfo().goodId == info.goodId : frontItem.getInfo().luckBagId == info.luckBagId)
                    && frontItem.getInfo().userId == info.userId) {
                frontItem.setCount(info.number + info.previousCount);
                LogUtils.i("GiftShowView  连送处罚了1===="+(info.number + info.previousCount));
                // With the other slot free the queue can move on now. Otherwise the count pulse
                // ends with a 50 ms pump.
                if (backItem == null) {
                    animHandler.sendEmptyMessage(1);
                }
                return;
            } else {
                if (backItem != null && backItem.getInfo().toUserId == info.toUserId
                        && (backItem.getInfo().luckBagId == 0 ? backItem.getInfo().goodId == info.goodId : backItem.getInfo().luckBagId == info.luckBagId)
                        && backItem.getInfo().userId == info.userId) {
                    backItem.setCount(info.number + info.previousCount);
                    LogUtils.i("GiftShowView  连送处罚了2===="+(info.number + info.previousCount));
                    if (frontItem == null) {
                        animHandler.sendEmptyMessage(1);
                    }
                    return;
                }
            }
        }
        // Slot 1 is preferred. With both slots busy, the banner with the smaller createTime is
        // replaced, and on a tie the back one is.
        int slotNum;
        if (frontItem == null) {
            slotNum = 1;
        } else if (backItem == null) {
            slotNum = 2;
        } else {
            if (frontItem.getInfo().createTime >= backItem.getInfo().createTime) {
                backItem.hideNow();
                slotNum = 2;
            } else {
                frontItem.hideNow();
                slotNum = 1;
            }
        }
        FrameLayout parent = slotNum == 1 ? leftSlot : rightSlot;
        GiftItemView item = new GiftItemView(info, parent);
        item.setListener(new GiftAnimListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onRemoved() {
                if (item.equals(frontItem)) {
                    frontItem = null;
                } else if (item.equals(backItem)) {
                    backItem = null;
                }
            }
        });
        if (slotNum == 1) {
            frontItem = item;
        } else {
            backItem = item;
        }
        // A free slot means the next message may show immediately. Otherwise the pump comes 500 ms
        // after this banner's first count pulse.
        if (frontItem == null || backItem == null) {
            animHandler.sendEmptyMessage(1);
        }
        item.playEnterAnimation();
    }

    /**
     * Runs when the message arrives, before it is queued. Display reads the combo flag later, but
     * the count is only advanced at display time.
     */
    private void recordGiftTime(RoomGiftMessage msg) {
        GiftKey key = new GiftKey(msg.getToUserId(), msg.isLuckBag ? msg.getLuckBagId() : (int) msg.getGoodId(), msg.getUserId());
        // A batch of more than one never joins or starts a combo.
        if (msg.getNumber() > 1) {
            giftTimeMap.remove(key);
        } else {
            GiftTimeRecord giftTimeBean = giftTimeMap.get(key);
            if (giftTimeBean != null) {
                // A gift within 5000 ms of the previous one on the same key continues the combo.
                if (System.currentTimeMillis() - giftTimeBean.lastTime < 5000) {
                    giftTimeBean.lastTime = System.currentTimeMillis();
                    giftTimeBean.isCombo = true;
                } else {
                    giftTimeBean.isCombo = false;
                    // Count 1 accounts for the gift that restarts the run, so the next combo shows
                    // x2.
                    giftTimeBean.count = 1;
                    giftTimeBean.lastTime = System.currentTimeMillis();
                }
            } else {
                // New records start as combo with count 0. The first gift then shows x(number),
                // and the count begins tracking.
                giftTimeMap.put(key, new GiftTimeRecord(System.currentTimeMillis(), 0, true));
            }
        }
    }

    /**
     * The svga effect always plays. Only non-luck-bag gifts can trigger the rain, and the banner
     * goes through the queue.
     */
    public synchronized void onGiftMessage(RoomGiftMessage msg) {
        svgPlayer.playGiftMessage(msg);
        if (!msg.isLuckBag) {
            enqueueEffect(msg.getGoodId(), msg.getNumber());
        }
        recordGiftTime(msg);
        if (messageQueue != null) {
            messageQueue.add(msg);
            if (queueIdle) {
                consumeMessage();
            }
        }
    }

    private synchronized void consumeMessage() {
        if (messageQueue != null) {
            RoomContentMessage message = messageQueue.poll();
            if (message != null && messageLock == 0) {
                queueIdle = false;
                if (message instanceof RoomGiftMessage) {//普通礼物
                    showGiftItem((RoomGiftMessage) message);
                } else {
                    showSoulGemItem((RoomSoulGemGiftMessage) message);
                }
            } else {
                queueIdle = true;
            }
        }
    }

    /**
     * With showEffect false only the svga effect plays. No combo record and no banner are made.
     */
    public synchronized void onSoulGemGift(RoomSoulGemGiftMessage msg, boolean showEffect) {
        svgPlayer.playSoulGemMessage(msg);
        if (showEffect) {
            GiftKey key = new GiftKey(msg.getToUserId(), (int) msg.getGoodId(), msg.getUserId());
            GiftTimeRecord giftTimeBean = giftTimeMap.get(key);
            if (giftTimeBean != null) {
                if (System.currentTimeMillis() - giftTimeBean.lastTime < 5000) {
                    giftTimeBean.lastTime = System.currentTimeMillis();
                    giftTimeBean.isCombo = true;
                } else {
                    giftTimeBean.isCombo = false;
                    // Here a restarted run keeps count 0, unlike recordGiftTime.
                    giftTimeBean.count = 0;
                    giftTimeBean.lastTime = System.currentTimeMillis();
                }
            } else {
                giftTimeMap.put(key, new GiftTimeRecord(System.currentTimeMillis(), 0, true));
            }
            if (messageQueue != null) {
                messageQueue.add(msg);
                if (queueIdle) {
                    consumeMessage();
                }
            }
        }
    }

    /**
     * Same banner flow as showGiftItem, but keyed only by goodId. No gift image is set, so the
     * icon stays empty.
     */
    private synchronized void showSoulGemItem(RoomSoulGemGiftMessage msg) {
        GiftInfo info = new GiftInfo();
        info.goodId = msg.getGoodId();
        info.nickName = msg.getNickName();
        msg.getSex();
        info.userId = msg.getUserId();
        info.headPic = msg.getHeadPic();
        info.toNickName = msg.getToNickName();
        info.toUserId = msg.getToUserId();
        info.dressInfo = msg.getDressInfo();

        ConcurrentHashMap<GiftKey, GiftTimeRecord> timeMap = giftTimeMap;
        GiftKey key = new GiftKey(msg.getToUserId(), (int) msg.getGoodId(), msg.getUserId());
        GiftTimeRecord giftTimeBean = timeMap.get(key);
        info.number = msg.getNumber();
        if (giftTimeBean != null && giftTimeBean.isCombo) {
            info.previousCount = giftTimeBean.count;
            giftTimeBean.count += msg.getNumber();
            if (frontItem != null && frontItem.getInfo().toUserId == info.toUserId
                    && frontItem.getInfo().goodId == info.goodId
                    && frontItem.getInfo().userId == info.userId) {
                frontItem.setCount(info.number + info.previousCount);
                if (backItem == null) {
                    animHandler.sendEmptyMessage(1);
                }
                return;
            } else {
                if (backItem != null && backItem.getInfo().toUserId == info.toUserId
                        && backItem.getInfo().goodId == info.goodId
                        && backItem.getInfo().userId == info.userId) {
                    backItem.setCount(info.number + info.previousCount);
                    if (frontItem == null) {
                        animHandler.sendEmptyMessage(1);
                    }
                    return;
                }
            }
        }
        int slotNum;
        if (frontItem == null) {
            slotNum = 1;
        } else if (backItem == null) {
            slotNum = 2;
        } else {
            if (frontItem.getInfo().createTime >= backItem.getInfo().createTime) {
                backItem.hideNow();
                slotNum = 2;
            } else {
                frontItem.hideNow();
                slotNum = 1;
            }
        }
        FrameLayout parent = slotNum == 1 ? leftSlot : rightSlot;
        GiftItemView item = new GiftItemView(info, parent);
        item.setListener(new GiftAnimListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onRemoved() {
                if (item.equals(frontItem)) {
                    frontItem = null;
                } else if (item.equals(backItem)) {
                    backItem = null;
                }
            }
        });
        if (slotNum == 1) {
            frontItem = item;
        } else {
            backItem = item;
        }
        if (frontItem == null || backItem == null) {
            animHandler.sendEmptyMessage(1);
        }
        item.playEnterAnimation();
    }

    private static class GiftInfo {
        public String nickName;
        public long userId;
        public String headPic;
        public String toNickName;
        public long toUserId;
        public long goodId;
        public int number;
        public int previousCount;
        /**
         * Used only to decide which banner is older when both slots are busy.
         */
        public long createTime = System.currentTimeMillis();
        public DressUpBean dressInfo;
        public String giftImage;
        public int luckBagId;//福袋ID
    }

    /**
     * One banner bound to a slot container. It hides 2 s after its last count change.
     */
    private class GiftItemView {
        UserHeadImage headImage;
        ImageView giftIcon;
        NikeNameTextView nickNameView;
        TextView toNameView;
        TextView countView;
        FrameLayout container;
        GiftInfo info;
        GiftAnimListener listener;
        View itemView;

        public GiftItemView(GiftInfo info, FrameLayout container) {
            this.info = info;
            this.container = container;
            itemView = inflate(getContext(), 2131493159, null);
            // A slot holds a single banner view, so any previous view there is dropped
            // immediately.
            container.removeAllViews();
            container.addView(itemView);
            headImage = itemView.findViewById(2131296867);
            giftIcon = itemView.findViewById(2131296864);
            nickNameView = itemView.findViewById(2131298504);
            toNameView = itemView.findViewById(2131298042);
            countView = itemView.findViewById(2131298023);
            nickNameView.setText(info.nickName);
            toNameView.setText(info.toNickName);
            countView.setText("x" + (info.number + info.previousCount));
            DressUpBean dress = info.dressInfo;
            if (dress == null) {
                // A missing dress gets a blank bean so the head picture can still be set on it.
                dress = new DressUpBean();
            }
            dress.headPicImage = info.headPic;
            headImage.setHeadData(dress);
            nickNameView.setDressBean(dress);
            // A null image leaves the icon unloaded. GIF URLs go through the animated loader.
            if (info.giftImage != null) {
                if (info.giftImage.endsWith(".gif")) {
                    ImageUtil.displayGif(giftIcon, UrlManager.getRealHeadPath(info.giftImage));
                } else {
                    ImageUtil.displayStaticImage(getContext(), giftIcon, UrlManager.getRealHeadPath(info.giftImage));
                }
            }
        }

        public GiftInfo getInfo() {
            return info;
        }

        public void playEnterAnimation() {
            // The count stays hidden during the slide-in and appears with the first pulse.
            countView.setVisibility(INVISIBLE);
            // Slides in from one own-width to the left over 300 ms.
            TranslateAnimation enterAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f
                    , Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            enterAnim.setDuration(300);
            enterAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation p1) {
                }

                @Override
                public void onAnimationEnd(Animation p1) {
                    playCountPulse(false);
                }

                @Override
                public void onAnimationRepeat(Animation p1) {
                }
            });
            itemView.startAnimation(enterAnim);
        }

        public void setListener(GiftAnimListener listener) {
            this.listener = listener;
        }

        public void hideNow() {
            // Clears any delayed hide so only one hide runs.
            itemView.removeCallbacks(hideTask);
            itemView.post(hideTask);
        }

        public void setCount(int count) {
            // From here on info.number holds the running total, not this message's count.
            info.number = count;
            countView.setText("x" + info.number);
            playCountPulse(true);
        }

        private void playCountPulse(final boolean fast) {
            countView.setVisibility(VISIBLE);
            countView.clearAnimation();
            itemView.removeCallbacks(hideTask);
            // Each pulse restarts the 2000 ms hide countdown.
            itemView.postDelayed(hideTask, 2000);

            ScaleAnimation scaleAnim = new ScaleAnimation(1.5f, 1, 1.5f, 1
                    , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnim.setDuration(200);
            scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation p1) {
                }

                @Override
                public void onAnimationEnd(Animation p1) {
                    // Pumps the queue after the pulse: 50 ms after a combo update, 500 ms after a
                    // new banner.
                    animHandler.sendEmptyMessageDelayed(1, fast ? 50 : 500);
                }

                @Override
                public void onAnimationRepeat(Animation p1) {
                }
            });
            countView.startAnimation(scaleAnim);
            if (listener != null) {
                listener.onShown();
            }
        }

        /**
         * Fades and slides up over 200 ms. The view is removed after 200 ms.
         */
        Runnable hideTask = new Runnable() {
            @Override
            public void run() {
                AnimationSet set = new AnimationSet(false);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                alphaAnimation.setDuration(200);
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                translateAnimation.setDuration(200);
                set.addAnimation(alphaAnimation);
                set.addAnimation(translateAnimation);
                itemView.startAnimation(set);
                itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared so a hide that runs again later does not report removal twice.
                        listener = null;
                        container.removeView(itemView);
                    }
                }, 200);
                // Reported at the start of the fade, so the slot frees before the view is gone.
                if (listener != null) {
                    listener.onRemoved();
                }
            }
        };
    }

    /**
     * Any message to this handler pumps the queue once. The message code is not checked.
     */
    static class GiftHandler extends Handler {

        private WeakReference owner;

        public GiftHandler(WeakReference<GiftShowView> owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = owner.get();
            if (obj instanceof GiftShowView) {
                ((GiftShowView) obj).consumeMessage();
            }
        }
    }

    public interface GiftAnimListener {
        void onShown();

        void onRemoved();
    }

    public void enqueueEffect(long goodId, int count) {
        // Only batches of 6 or more, and only while app animations are enabled, queue a rain.
        if (count < 6) return;
        if (AppUtils.isHideAppAnim()) return;
        PendingEffect pending = new PendingEffect();
        pending.goodId = goodId;
        pending.count = count;
        pendingEffects.add(pending);
        playNextEffect();
    }
}
