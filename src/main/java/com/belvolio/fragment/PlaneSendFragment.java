/*
 * Screen for sending a dating plane message from the current room, shown inside a parent dialog.
 * initData wires the character counter and the wallet link, then registers three observers. The
 * shared cooldown from DatingPlaneMessageManager enables or blocks the send button. The view
 * model's cost result clears the form, starts the cooldown and updates gold, and its error code
 * becomes a toast or a recharge dialog. A send click disables the button until one of the last two
 * observers enables it again. processLogic asks the manager for a fresh cooldown.
 */
package com.belvolio.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belvolio.room.viewmodel.DatingPlaneViewModel;
import com.belvolio.databinding.FragmentHeadPlaneSendBinding;
import com.lee.module_base.R;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.fragment.BaseLazyVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.DatingPlaneMessageManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.RxTimer;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

public class PlaneSendFragment extends BaseLazyVMFragment<DatingPlaneViewModel, FragmentHeadPlaneSendBinding> {
    /**
     * Created in onFragmentFirstVisible; the cooldown observer starts an interval only once this
     * is non-null, and onDestroy cancels it.
     */
    private RxTimer timer;

    /**
     * Closes the parent dialog when this fragment sits inside one; otherwise nothing happens.
     */
    private void dismiss() {
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof DialogFragment) {
            ((DialogFragment) parentFragment).dismiss();
        }
    }

    public static PlaneSendFragment newInstance() {
        Bundle args = new Bundle();
        PlaneSendFragment fragment = new PlaneSendFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return com.belvolio.R.layout.fragment_head_plane_send;
    }

    @Override
    protected void initData() {
        // The plane price is read from preferences under PLANE_PRICE and shown in the cost label.
        int position = SPUtils.getInstance().getInt("PLANE_PRICE");
        binding.textFourth.setText(String.valueOf(position));
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the trimmed text, so spaces at either end are not counted; for example "
                // hi " counts as 2.
                String count = binding.editText.getText().toString().trim();
                String html = Html.fromHtml("<font color='#ff0000'>" + count.length() + "</font>").toString();
                String countText = String.format(getString(R.string.text_input_char), html);
                binding.textThird.setText(countText);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.textFirst.setOnClickListener(view -> {
            // Tapping the gold balance opens the wallet route.
            ARouter.getInstance().build("my_wallet").navigation(getActivity());
        });
        binding.clickTextFirst.setOnClickListener(view -> dismiss());
        binding.textFirst.setText(String.valueOf(UserManager.getInstance().getGold()));
        // send cooldown countdown
        DatingPlaneMessageManager.get().countTime.observe(this, time -> {
            // Null or zero means no cooldown, so the send button is restored and the countdown
            // label is hidden.
            if (time == null || time == 0) {
                binding.clickTextSecond.setBackgroundResource(R.drawable.bg_btn_ltr_r5);
                binding.clickTextSecond.setEnabled(true);
                binding.textSecond.setVisibility(View.GONE);
            } else {
                // A positive value blocks sending and shows the remaining time as formatted by
                // DateTimeUtils.countTime.
                binding.clickTextSecond.setBackgroundResource(R.drawable.round_corner_button_gray);
                binding.clickTextSecond.setEnabled(false);
                binding.textSecond.setVisibility(View.VISIBLE);
                String count = DateTimeUtils.countTime(time);
                binding.textSecond.setText(String.format(getString(R.string.text_allready_send), count));
                if (timer != null) {
                    // Any earlier interval is cancelled before a new one starts, so only one runs
                    // at a time; it ticks every 1000 ms from the start.
                    timer.cancel();
                    timer.interval(0, 1000, new RxTimer.RxAction() {
                        @Override
                        public void action(long number) {
                            if (time <= 0) {
                                binding.clickTextSecond.setAlpha(1f);
                                binding.clickTextSecond.setEnabled(true);
                                binding.textSecond.setVisibility(View.GONE);
                                timer.cancel();
                            } else {
                                String count = DateTimeUtils.countTime(time);
                                binding.textSecond.setText(String.format(getString(R.string.text_allready_send), count));
                            }
                        }
                    });
                }
            }

        });
        // The counter starts at 0 before any text is typed.
        String countText = String.format(getString(R.string.text_input_char), String.valueOf(0));
        binding.textThird.setText(countText);

        mViewModel.planeCost.observe(this, costBean -> {
            // Re-enabled before the null check, so the button comes back even when the result is
            // null.
            binding.clickTextSecond.setEnabled(true);
            if (costBean == null) {
                return;
            }
            binding.editText.setText("");
            ToastUtils.showShort(R.string.plant_sending);
            // The cooling time from the response goes into the shared cooldown, which the observer
            // above turns into the blocked button and the countdown.
            DatingPlaneMessageManager.get().countTime.postValue(costBean.getCollingTime());
            dismiss();
            // The balance from the response is cast to int before the stored gold is updated.
            UserManager.getInstance().setGoldNum((int) costBean.getBalanceCount());
        });
        mViewModel.errorCode.observe(this, code -> {
            // Any error enables the button again after the click handler disabled it.
            binding.clickTextSecond.setEnabled(true);
            String error = "";
            switch (code) {
                // A low balance opens a recharge dialog instead of a toast, so error stays empty
                // for this code.
                case Constant.Code.BALANCE_LESS:
                    new TwoButtonDialog(getContext())
                            .setContent(getString(R.string.balance_less))
                            .setSure(R.string.to_recharge, () -> {
                                ARouter.getInstance().build("my_wallet").navigation(getContext());
                            })
                            .setCancel(R.string.cancel, null)
                            .show();
                    break;
                // Each listed code maps to its own message; a code not listed leaves error empty,
                // and nothing is shown.
                case 250001:
                    error = getString(R.string.allready_sended);
                    break;
                case 250002:
                    error = getString(R.string.broad_no_found);
                    break;
                case 250003:
                    error = getString(R.string.no_user_on_mic);
                    break;
                case 250004:
                    error = getString(R.string.guest_cannt_send_plane);
                    break;
                case 250005:
                    error = getString(R.string.prohibit);
                    break;
            }
            if (!TextUtils.isEmpty(error)) {
                ToastUtils.showShort(error);
            }
        });
        binding.clickTextSecond.setOnClickListener(view -> {
            // Empty or whitespace-only input is rejected before any request is made.
            String  msg = binding.editText.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(R.string.input_plane_msg);
                return;
            }
            // Stays disabled until planeCost or errorCode reports back, which blocks repeated
            // sends while a request is pending.
            binding.clickTextSecond.setEnabled(false);
            // The plane is sent for whatever room the room manager currently holds.
            long roomId = AudioRoomManager.getInstance().getRoomId();
            mViewModel.sendDatingPlane(roomId, msg);
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        timer = new RxTimer();
    }

    @Override
    protected void processLogic() {
        // Requests a fresh cooldown value, which arrives through the countTime observer set up in
        // initData.
        DatingPlaneMessageManager.get().refreshCountTime();
    }
}
