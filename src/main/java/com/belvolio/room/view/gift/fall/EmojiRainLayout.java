/*
 * Looks up the gift by id, adds one square ImageView per drop (the count capped at MAX_DROPS) at a
 * random horizontal spot, and animates each drop from just above the top edge down to the bottom
 * after a random start delay. The running counter is set to the drop count and shared by every end
 * listener. Each landing removes its image and decrements the counter, and the listener that
 * brings it to zero fires the callback. startRain calls stopRain before adding anything, so a new
 * rain never overlaps an older one.
 */
package com.belvolio.room.view.gift.fall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import com.belvolio.cache.StaticResourceManager;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

/**
 * Lets copies of a gift's image fall across the view, one per gift sent (at most MAX_DROPS), and
 * reports when the last one has landed.
 */
public class EmojiRainLayout extends FrameLayout {

    /**
     * Caps the drops per rain, so a count of 50 still makes 20 images.
     */
    static final int MAX_DROPS = 20;
    /**
     * Each drop falls for this many milliseconds. Start delays reach at most half of it, so a
     * whole rain lasts at most about 3000 ms.
     */
    static final long FALL_DURATION = 2000L;

    private FinishCallback finishCallback;
    /**
     * Number of drops still falling. stopRain holds it negative while cancelling, so the end
     * listeners cannot bring it to zero.
     */
    private int running;
    private final List<ObjectAnimator> animators = new ArrayList<>();

    public EmojiRainLayout(Context context) {
        super(context);
    }

    public EmojiRainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    /**
     * Starts the rain for the gift. Returns false, and starts nothing, when the gift is unknown,
     * has no image or the count is not positive.
     */
    public boolean startRain(long goodId, int count) {
        GiftItemBean item = StaticResourceManager.getInstance().getGiftItem(goodId);
        if (item == null || item.getImage() == null || item.getImage().isEmpty() || count <= 0) {
            return false;
        }
        stopRain();
        int drops = Math.min(count, MAX_DROPS);
        // Each drop's side is an eighth of the view width, at least 1 px; a 720 px wide view gives
        // 90 px drops.
        int size = Math.max(1, getWidth() / 8);
        // Before layout the height is 0, so a fall of ten drop sizes is used instead.
        float height = getHeight() > 0 ? getHeight() : size * 10;
        running = drops;
        for (int i = 0; i < drops; i++) {
            ImageView drop = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            addView(drop, lp);
            ImageUtil.displayStaticImage(getContext(), drop, UrlManager.getRealHeadPath(item.getImage()));
            // The bounds passed are 0 and the width minus the drop size, floored at 1, so the
            // whole drop fits horizontally.
            drop.setTranslationX(FallRandom.randomBetween(0, Math.max(1, getWidth() - size)));
            // Starts one drop size above the top, so the drop enters from out of view, and ends at
            // the bottom edge.
            ObjectAnimator fall = ObjectAnimator.ofFloat(drop, View.TRANSLATION_Y, -size, height);
            fall.setDuration(FALL_DURATION);
            fall.setStartDelay((long) FallRandom.randomBetween(0, FALL_DURATION / 2f));
            fall.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(drop);
                    running--;
                    if (running == 0 && finishCallback != null) {
                        finishCallback.onFinish();
                    }
                }
            });
            animators.add(fall);
            fall.start();
        }
        return true;
    }

    /** Removes every falling image without reporting a finish. */
    public void stopRain() {
        // cancel() fires each animator's end listener, which decrements running. Starting from -1,
        // the counter only goes further negative, so no finish is reported for a stopped rain.
        running = -1;
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
        // Resets the counter so the negative value left by the cancelled listeners does not carry
        // into the next rain.
        running = 0;
    }

    public interface FinishCallback {
        void onFinish();
    }
}
