/*
 * Runs the invitation screen. The WeChat and QQ helpers are set up when the screen is created and
 * released when it is destroyed. Clicks are wired for copying the invite code, claiming rewards,
 * sharing a link and entering an inviter's code, and the view model's LiveData streams fill the
 * views. The invite code, top-inviter list and reward data are loaded once, after the observers
 * are attached. User info is reloaded on every resume to decide whether the fill-in entry is
 * shown. A submitted inviter code is kept in a field so the update-result observer can copy it
 * into the cached user.
 */
package com.belvolio.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belvolio.databinding.ActivityInvitation2Binding;
import com.belvolio.dialog.BottomMenuDialog;
import com.belvolio.dialog.RemainingTimeInputDialog;
import com.belvolio.viewmodel.InviteViewModel;
import com.belvolio.manager.QQLoginHelper;
import com.belvolio.manager.WeChatHelper;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.InviteRewardBean;
import com.lee.module_base.api.bean.user.InviteTopData;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.SizeLabel;

import java.util.ArrayList;
import java.util.List;

public class InvitationActivity extends BaseVMActivity<InviteViewModel, ActivityInvitation2Binding> {

    /**
     * Created on first use and then reused; its submit listener is replaced each time it is shown.
     */
    private RemainingTimeInputDialog inviteCodeDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so share callbacks reach this activity
        // only while it exists.
        WeChatHelper.getInstance().register(this);
        QQLoginHelper.getInstance().init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WeChatHelper.getInstance().unregister(this);
        QQLoginHelper.getInstance().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the register time and inviter code that the userInfo
        // observer uses to show or hide the fill-in entry.
        mViewModel.loadUserInfo();
    }

    @Override
    protected void processLogic() {
        // Click listeners are bound before the observers, and observeViewModel ends by starting
        // the first loads, so every load has an observer waiting.
        bindClickListeners();
        observeViewModel();
    }

    /**
     * Builds one styled marquee line per top inviter. The nickname is wrapped in a color tag and a
     * size tag, which the SizeLabel tag handler renders at 14, and is then placed with the gold
     * count into a format string resource. For example, nickname A with 500 gold gives the format
     * applied to the marked-up A and "500".
     */
    private List<CharSequence> buildTopLabels(List<InviteTopData> data) {
        List<CharSequence> labels = new ArrayList<>();
        for (InviteTopData item : data) {
            String name = "<font color='#3AD2FF'><size>" + item.getNickName() + "</size></font>";
            String goldCount = String.valueOf(item.getGoldCount());
            CharSequence label = Html.fromHtml(
                    String.format(getString(2131821082), name, goldCount),
                    null, new SizeLabel(14));
            labels.add(label);
        }
        return labels;
    }

    @Override
    public int getLayoutId() {
        return 2131492930;
    }

    BottomMenuDialog shareDialog;
    private void observeViewModel() {
        mViewModel.inviteCode.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.tvInviteCode.setText(s);
            }
        });

        mViewModel.topInviters.observe(this, new Observer<List<InviteTopData>>() {
            @Override
            public void onChanged(List<InviteTopData> data) {
                // A null list leaves the layout as it was; only an empty list hides it.
                if (data == null) {
                    return;
                }
                if (data.size() == 0) {
                    binding.topInviteLayout.setVisibility(View.GONE);
                } else {
                    binding.topInviteLayout.setVisibility(View.VISIBLE);
                    binding.marqueeTopInvite.startWithList(buildTopLabels(data));
                }
            }
        });

        mViewModel.inviteReward.observe(this, new Observer<InviteRewardBean>() {
            @Override
            public void onChanged(InviteRewardBean data) {
                updateRewardViews(data);
            }
        });

        mViewModel.inviteUpdateResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Uses the code saved by the submit listener, so the cached user matches what was
                // sent and the fill-in entry is hidden without a reload.
                UserManager.getInstance().getUserBean().setInviteUserCode(inviteCode);
                binding.tvFillInviteCode.setVisibility(View.GONE);
                ToastUtils.showShort(R.string.success);
            }
        });

        mViewModel.userInfo.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean bean) {
                // the invite code can only be filled in within three days of registering
                long expireTime = 3 * 24 * 60 * 60 * 1000L;
                // The window is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms after the register time.
                // For example, an account registered two days ago leaves a positive remainder, and
                // the entry is shown if no inviter code is set yet.
                if (((bean.getRegisterTime() + expireTime) - System.currentTimeMillis()) > 0
                        && TextUtils.isEmpty(bean.getInviteUserCode())) {
                    binding.tvFillInviteCode.setVisibility(View.VISIBLE);
                } else {
                    binding.tvFillInviteCode.setVisibility(View.GONE);
                }
            }
        });

        mViewModel.rewardError.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                String message;
                // Five specific server codes each pick their own message; any other code falls
                // back to one general message.
                switch (code) {
                    case 270001:
                        message = getString(2131821292);
                        break;
                    case 270004:
                        message = getString(2131821096);
                        break;
                    case 120061:
                        message = getString(2131821661);
                        break;
                    case 120062:
                        message = getString(2131821662);
                        break;
                    case 120063:
                        message = getString(2131821663);
                        break;
                    default:
                        message = getString(2131821459);
                        break;
                }
                ToastUtils.showShort(message);
            }
        });

        // These three loads start only here, unlike loadUserInfo, which runs on every resume.
        mViewModel.loadInviteCode();
        mViewModel.loadTopInviters();
        mViewModel.loadInviteData();
    }

    private void onRewardClick(View v) {
        mViewModel.claimReward();
    }

    private void showShareDialog(View v) {
        // The dialog is kept after the first creation, but the listener below is set again on each
        // open.
        if(shareDialog == null){
            shareDialog = new BottomMenuDialog(this);
        }
        shareDialog.setOnOptionSelectedListener(new BottomMenuDialog.OptionSelectedListener() {
            // the icon's resource id is read with getString to get its file path
            @SuppressLint("ResourceType")
            @Override
            public void onOptionSelected(int type) {
                // Builds the link per selection: the server base URL, the user id, a fixed appId
                // of 101, the current language, and a trailing shareType that each case completes.
                // For example, user 42 with language en picking option 1 shares
                // base?userId=42&appId=101&language=en&shareType=1.
                String shareUrlBase = UrlManager.getUrl("ready_share_invite");
                String userId = String.valueOf(UserManager.getInstance().getUserId());
                String appId = "101";
                String lang = UserManager.getInstance().getLanguage();
                String shareUrl = shareUrlBase + "?userId=" + userId + "&appId=" + appId
                        + "&language=" + lang + "&shareType=";
                String desc = AppUtils.getString(2131821553);
                String title = AppUtils.getString(2131821668);
                String iconPath = getString(2131623946);
                Bitmap bitmapIcon = BitmapFactory.decodeResource(getResources(), 2131623946);
                // The WeChat cases take the icon as bytes from ImageUtil.compressBitmap, while the
                // QQ cases take the iconPath string instead.
                byte[] bitmapData = ImageUtil.compressBitmap(bitmapIcon, 32L);
                switch (type) {
                    case 1:
                        shareUrl += "1";
                        WeChatHelper.getInstance().shareToSession(title, desc, shareUrl, bitmapData);
                        break;
                    case 2:
                        shareUrl += "2";
                        WeChatHelper.getInstance().shareToTimeline(title, desc, shareUrl, bitmapData);
                        break;
                    case 3:
                        shareUrl += "3";
                        QQLoginHelper.getInstance().shareToQQ2(title, desc, shareUrl, iconPath);
                        break;
                    case 4:
                        shareUrl += "3";
                        QQLoginHelper.getInstance().shareToQzone2(title, desc, shareUrl, iconPath);
                        break;
                    case 5:
                        shareUrl += "5";
                        // The system chooser sends only the link as plain text, with no title,
                        // description or icon.
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                        startActivity(Intent.createChooser(sendIntent, getString(2131821667)));
                        break;
                }
                // Logs the final link, including the shareType the chosen case appended.
                LogUtils.iTag("mydata", "url:" + shareUrl);
            }
        });
        shareDialog.show();
    }

    private void updateRewardViews(InviteRewardBean data) {
        if (data == null) {
            return;
        }
        // The bean's numbers are shown as they are; only the fields below go through format string
        // resources.
        binding.tvGoldCount.setText(String.valueOf(data.getGoldCount()));
        binding.tvDiamondCount.setText(String.valueOf(data.getDiamondCount()));
        binding.tvReceiveGoldCount.setText(String.valueOf(data.getReceiveGoldCount()));
        binding.tvReceiveDiamondCount.setText(String.valueOf(data.getReceiveDiamondCount()));
        binding.tvIndirectDiamondCount.setText(String.format(getString(2131821586), String.valueOf(data.getReceiveIndirectDiamondCount())));
        // A fixed "1%" is passed as the second format argument, after the indirect member count.
        binding.tvIndirectMember.setText(String.format(getString(2131821327), String.valueOf(data.getIndirectMember()), "1%"));
        binding.tvGoldMoney.setText(String.format(getString(2131821833), String.valueOf(data.getGoldMoney())));
        binding.tvDiamondMoney.setText(String.format(getString(2131821833), String.valueOf(data.getDiamondMoney())));
        // The upgrade money is divided by 100 before it goes into the format string, next to the
        // indirect member count.
        binding.tvUpgradeDesc.setText(String.format(getString(2131820685), String.valueOf(data.getUpgradeIndirectMember()), String.valueOf(data.getUpgradeMoney() / 100)));
        binding.tvIndirectRechargeGold.setText(String.valueOf(data.getIndirectRechargeGoldCount()));
        binding.tvMemberCount.setText(String.format(getString(2131821094), String.valueOf(data.getMemberCount())));
    }

    private void copyInviteCode(View v) {
        CharSequence code = binding.tvInviteCode.getText();
        // Nothing is copied or announced while the code view is empty.
        if (!TextUtils.isEmpty(code)) {
            AppUtils.copyText(code.toString());
            ToastUtils.showShort(2131820804);
        }
    }
    /**
     * Last code submitted in the dialog; read by the inviteUpdateResult observer.
     */
    String inviteCode;
    private void bindClickListeners() {
        // Copy, reward and the three share views go through RxViewUtils; the fill-in entry uses a
        // plain listener.
        RxViewUtils.setOnClickListeners(binding.tvCopyCode, this::copyInviteCode);
        RxViewUtils.setOnClickListeners(binding.tvReceiveReward, this::onRewardClick);
        RxViewUtils.setOnClickListeners(binding.btnShare, this::showShareDialog);
        RxViewUtils.setOnClickListeners(binding.ivShare, this::showShareDialog);
        RxViewUtils.setOnClickListeners(binding.layoutShare, this::showShareDialog);
        binding.tvFillInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInviteCodeDialog();
            }
        });
    }

    private void showInviteCodeDialog() {
        if(null == inviteCodeDialog){
            inviteCodeDialog = new RemainingTimeInputDialog(this);
        }
        // On submit, the code is stored, sent to the view model, and the dialog is cleared and
        // closed without waiting for the result.
        inviteCodeDialog.setListener(new RemainingTimeInputDialog.TextSubmitListener() {
            @Override
            public void onSubmit(String inviteCodeInput) {
                inviteCode = inviteCodeInput;
                mViewModel.updateInviteUser(inviteCode);
                inviteCodeDialog.clearInput();
                inviteCodeDialog.dismiss();
            }
        });
        // The countdown is started before the dialog is shown, on every open.
        inviteCodeDialog.startCountdown();
        inviteCodeDialog.show();
    }
}
