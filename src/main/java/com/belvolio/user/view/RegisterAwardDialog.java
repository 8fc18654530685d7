/*
 * Shows up to three registration rewards and, on confirm, pulls the three reward cards into the
 * center of an inner board before closing. bindAwards fills each slot's name, total price and icon
 * from a RegisterAwardMessage. It builds each name from the gift catalogue, or from a type label
 * plus the expiry text. The confirm handler pins every card to the inner board with no margins,
 * animates that change, and dismisses just after the animation ends. onCreate lets the window draw
 * behind transparent system bars.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.adapter2.DressPackWallAdapter;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.message.system.RegisterAwardMessage;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.List;

public class RegisterAwardDialog extends CommonDialog {
    /**
     * One name, price and icon per reward slot; bindAwards writes award i into the views numbered
     * i+1, with every award from index 2 on going to the third.
     */
    private TextView name1,price1,name2,price2,price3,name3;
    private ImageView icon1,icon2,icon3;
    private ConstraintLayout rootLayout;
    private TextView confirmButton;

    public RegisterAwardDialog(Context context) {
        super(context, 2131886313);
    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        return LayoutInflater.from(getContext()).inflate(2131493074, null, false);
    }

    @Override
    protected void initView() {
        icon1 = findViewById(R.id.userIcon1);
        name1 = findViewById(R.id.nameText1);
        price1 = findViewById(R.id.priceText1);

        icon2 = findViewById(R.id.userIcon2);
        price2 = findViewById(R.id.priceText2);
        name2 = findViewById(R.id.nameText2);


        icon3 = findViewById(R.id.userIcon3);
        name3 = findViewById(R.id.nameText3);
        price3= findViewById(R.id.priceText3);

        ImageView innerBoard = findViewById(R.id.award_inner_board);
        ImageView slot1 = findViewById(R.id.award_one);
        ImageView slot2 = findViewById(R.id.award_two);
        ImageView slot3= findViewById(R.id.award_three);
        confirmButton = findViewById(R.id.confirmButton);
        rootLayout = findViewById(R.id.rootLayout);

        // An empty click listener makes the root clickable, so taps on it are consumed by the
        // root.
        rootLayout.setOnClickListener(v -> {});

        confirmButton.setOnClickListener(v -> {
            // The set starts as a copy of the current constraints, so only the three slots change.
            ConstraintSet set = new ConstraintSet();
            set.clone(rootLayout);

            // 重置到初始状态
            resetSlotConstraints(set, R.id.award_one);
            resetSlotConstraints(set, R.id.award_two);
            resetSlotConstraints(set, R.id.award_three);

            // 创建动画过渡
            AutoTransition transition = new AutoTransition();
            transition.setDuration(300);
            // The card first pulls back slightly, then overshoots the target and settles.
            transition.setInterpolator(new AnticipateOvershootInterpolator()); // 带回弹效果

            // 添加过渡效果
            TransitionManager.beginDelayedTransition(rootLayout, transition);

            // 应用约束动画
            set.applyTo(rootLayout);

            // 延迟关闭对话框
            confirmButton.postDelayed(this::dismiss, 320);
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
    // 辅助方法：重置卡片约束到内部板指定区域

    private void resetSlotConstraints(ConstraintSet set, int slotId){
        // 重置到居中位置
        set.connect(slotId, ConstraintSet.TOP,  R.id.award_inner_board, ConstraintSet.TOP);
        // With all four sides tied to the inner board, each slot is centered on it, so all three
        // cards end up at the same spot.
        set.connect(slotId, ConstraintSet.BOTTOM,  R.id.award_inner_board, ConstraintSet.BOTTOM);
        set.connect(slotId, ConstraintSet.START,  R.id.award_inner_board, ConstraintSet.START);
        set.connect(slotId, ConstraintSet.END,  R.id.award_inner_board, ConstraintSet.END);

        // 各边距归零
        set.setMargin(slotId, ConstraintSet.TOP, 0);
        // Margins are cleared so nothing shifts a card off the board's center.
        set.setMargin(slotId, ConstraintSet.BOTTOM, 0);
        set.setMargin(slotId, ConstraintSet.START, 0);
        set.setMargin(slotId, ConstraintSet.END, 0);
    }

    /**
     * Returns with no change when info or the award list is null. Null entries are skipped and
     * leave that slot's views as they were.
     */
    public void bindAwards(RegisterAwardMessage message) {
        RegisterAwardMessage.InfoBean info = message.getInfo();
        if (info == null){
            return;
        }
        List<RegisterAwardMessage.InfoBean.AwardsBean> awards = info.getAwards();
        if (awards == null){
            return;
        }
        for (int i = 0; i < awards.size(); i++) {
            RegisterAwardMessage.InfoBean.AwardsBean awardsBean = awards.get(i);
            if (awardsBean == null){
                continue;
            }
            String image = awardsBean.getImage();
            int specialType = awardsBean.getSpecialType();
            int number = awardsBean.getNumber();
            String days = DressPackWallAdapter.formatExpireDays(awardsBean.getExpire());
            String name = "";
            // Type 0 names the gift from the catalogue followed by the count, so a gift named Rose
            // with number 3 gives Rose3. An uncatalogued gift leaves the name empty. Types 1 and 2
            // share one label, type 3 has its own and any other type a fallback, each followed by
            // a space and the expiry text.
            if (specialType == 0){
                GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(awardsBean.getSpecial());
                if (giftItem !=null){
                    name = giftItem.getGiftName()+""+number;
                }
            }else if (specialType ==1){
                name = AppUtils.getString(2131821002)+" "+days;
            }else if (specialType ==2){
                name = AppUtils.getString(2131821002)+" "+days;
            }else if (specialType ==3){
                name = AppUtils.getString(2131821358)+" "+days;
            }else {
                name = AppUtils.getString(2131820870)+" "+days;
            }
            // The price shown is unit price times number, so 20 times 3 shows 60.
            if (i == 0){
                name1.setText(name);
                price1.setText(String.valueOf(awardsBean.getPrice()* number));
                ImageUtil.displayStaticImage(getContext(),icon1, UrlManager.getRealHeadPath(image));
            }else if (i == 1){
                price2.setText(String.valueOf(awardsBean.getPrice()* number));
                name2.setText(name);
                ImageUtil.displayStaticImage(getContext(),icon2, UrlManager.getRealHeadPath(image));
            }else {
                price3.setText(String.valueOf(awardsBean.getPrice()* number));
                name3.setText(name);
                ImageUtil.displayStaticImage(getContext(),icon3, UrlManager.getRealHeadPath(image));
            }
        }

    }
}
