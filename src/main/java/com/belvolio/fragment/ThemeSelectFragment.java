/*
 * Lists the user's room themes in a two-column grid. Tapping a card previews its background, and
 * tapping the button applies the theme. initView wires the adapter's child clicks, asks
 * ThemeShopViewModel to load themes, and observes the results. A purchase success sets
 * pendingPrompt, so the next non-empty theme list also asks whether to apply the first theme.
 * Applying ends in selectedTheme, whose observer sets the room background through AudioRoomManager
 * and finishes the activity. Purchase errors and loading state are shown through dialogs and a
 * toast.
 */
package com.belvolio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.room.view.VideoBackgroundDialog;
import com.belvolio.room.viewmodel.ThemeShopViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.user.MeThemeBean;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.Locale;

public class ThemeSelectFragment extends BaseMVVMFragment<ThemeShopViewModel> {

    private RecyclerView recyclerView;
    private ThemeAdapter adapter;

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ThemeAdapter(R.layout.item_video_background);
        recyclerView.setAdapter(adapter);
        // Child clicks fire only for ids registered with addOnClickListener in convert. The size
        // check guards against a stale position.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (ThemeSelectFragment.this.adapter.getData().size() > position) {
                MeThemeBean bean = ThemeSelectFragment.this.adapter.getData().get(position);
                if (bean != null) {
                    switch (view.getId()) {
                        case R.id.bg_cl:
                        case R.id.bg_iv:
                            if (getContext() != null) {
                                // One preview dialog is reused across taps, and only its
                                // background is swapped.
                                if (previewDialog == null) {
                                    previewDialog = new VideoBackgroundDialog(getContext());
                                }
                                previewDialog.setBackground(bean.getResourceUrl());
                                previewDialog.show();
                            }
                            break;
                        case R.id.tv_btn:
                            mViewModel.applyTheme(bean);
                            break;
                    }
                }
            }
        });
        mViewModel.loadThemes();
        // Observers are attached only when an activity is present. They are bound to the view
        // lifecycle, so they stop with the view.
        if (getActivity() != null) {
            mViewModel.themeList.observe(getViewLifecycleOwner(), list -> {
                // The prompt shows once per purchase: pendingPrompt is reset before the dialog, so
                // later list updates do not repeat it. The list is passed to the adapter either
                // way.
                if (list.size() > 0 && pendingPrompt) {
                    pendingPrompt = false;
                    new TwoButtonDialog(getActivity()).setContent(getActivity().getString(R.string.confirm_buy_room_bg_dialog_content))
                            .setSure(R.string.confirm, () -> mViewModel.applyTheme(list.get(0)))
                            .setCancel(com.lee.module_base.R.string.cancel, null)
                            .show();
                }
                adapter.setNewData(list);
            });
            mViewModel.purchaseSuccess.observe(getViewLifecycleOwner(), integer -> {
                pendingPrompt = true;
            });
            mViewModel.purchaseError.observe(getViewLifecycleOwner(), integer -> {
                // Only BALANCE_LESS leads to the recharge dialog. Any other code shows a generic
                // failure toast.
                if (Constant.Code.BALANCE_LESS == integer) {
                    if (getContext() == null) return;
                    new TwoButtonDialog(getContext()).setTitleRes(com.lee.module_base.R.string.balance_less)
                            .setContent(AppUtils.getString(com.lee.module_base.R.string.balance_less))
                            .setSure(com.lee.module_base.R.string.to_recharge, new WalletButtonListener(ThemeSelectFragment.this))
                            .setCancel(com.lee.module_base.R.string.cancel, null)
                            .show();
                } else {
                    ToastUtils.showShort(R.string.purchase_failed);
                }
            });
            mViewModel.selectedTheme.observe(getViewLifecycleOwner(), bean -> {
                // Applying a theme closes the hosting activity right after setting the room
                // background.
                AudioRoomManager.getInstance().setRoomBg(bean.getResourceUrl());
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
            mViewModel.loadState.observe(getViewLifecycleOwner(), state -> {
                if (getActivity() != null) {
                    // State 1 shows the shared loading dialog, and any other value dismisses it.
                    if (state == 1) {
                        LoadingDialog.getInstance(getActivity()).show();
                    } else {
                        LoadingDialog.getInstance(getActivity()).dismiss();
                    }
                }
            });

        }
    }

    /**
     * Created on the first preview tap and reused afterwards.
     */
    private VideoBackgroundDialog previewDialog;
    /**
     * Set by purchaseSuccess and consumed by the next non-empty themeList.
     */
    private boolean pendingPrompt = false;

    public static ThemeSelectFragment newInstance() {

        Bundle args = new Bundle();
        ThemeSelectFragment fragment = new ThemeSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processLogic() {
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_theme_select;
    }

    /**
     * Binds a theme card: validity label, in-use mark, apply button text and colour, and
     * background image.
     */
    static class ThemeAdapter extends BaseQuickAdapter<MeThemeBean, BaseViewHolder> {

        public ThemeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, MeThemeBean item) {
            String path = item.getResourceUrl();
            int days = item.getValidityDay();
            // Start and end both 0 means no countdown, so validityDay is shown. 0 or more than
            // 5000 days reads as forever; 30 reads as the 30-day text.
            if (item.getStartTime() == 0 && item.getEndTime() == 0) {
                String text;
                if (days == 0 || days > 5000) {
                    text = mContext.getString(R.string.forever);
                } else {
                    text = String.format(Locale.US, mContext.getString(R.string.text_validity_day), String.valueOf(days));
                }
                holder.setText(R.id.tv_validity, text);
            } else {
                // Whole days left, truncated by integer division over 86,400,000 ms. An end 2.5
                // days away gives 2, and more than 5000 reads as forever.
                long restDays = (item.getEndTime() - System.currentTimeMillis()) / (1000 * 60 * 60 * 24);
                String text;
                if (restDays > 5000) {
                    text = mContext.getString(R.string.forever);
                } else {
                    text = String.format(Locale.US, mContext.getString(R.string.text_validity_day), restDays);
                }
                holder.setText(R.id.tv_validity, text);
            }
            // The tag background follows validityDay, not the remaining days: 30 gives the limited
            // tag, while 0 or 6000 gives the forever tag.
            holder.setBackgroundRes(R.id.tv_validity, days != 0 && days <= 5000 ? R.drawable.icon_tag_limit : R.drawable.icon_tag_forever);
            holder.addOnClickListener(new int[]{R.id.bg_cl});
            holder.setVisible(R.id.ivUse, item.getState() == 2);
            holder.addOnClickListener(new int[]{R.id.bg_iv});
            // State 1 shows the unloading text in #27C2BF, and any other state the loading text in
            // #E067E3. State 2 also shows the in-use mark.
            holder.setText(R.id.tv_btn, item.getState() == 1 ? R.string.unloading : R.string.loading);
            holder.setTextColor(R.id.tv_btn, Color.parseColor(item.getState() == 1 ? "#27C2BF" : "#E067E3"));
            holder.addOnClickListener(new int[]{R.id.tv_btn});
            ImageView ivBg = holder.getView(R.id.bg_iv);
            ImageUtil.displayStaticImage(mContext, ivBg, UrlManager.getRealHeadPath(path), 0);
        }
    }
}
