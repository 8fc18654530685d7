/*
 * Chat settings screen for one friend, opened by start with the friend's id. processLogic checks
 * the id, asks the view model to load the friend, wires the clicks and then observes view-model
 * LiveData: friend info fills the header, CP state picks between the unbind button, nothing, or
 * the CP gift entry, load state shows or hides the shared loading dialog, a CP removal result
 * clears the local CP id, and error codes raise toasts or a recharge prompt. Clicks on the bound
 * views reach accept and are dispatched by view id; the remark editor reports back through
 * onActivityResult, and deleting the friend closes the screen through an EventBus event.
 */
package com.belvolio.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belvolio.databinding.ActivityChatSettingBinding;
import com.belvolio.friend.viewmodel.FriendViewModel;
import com.belvolio.user.activity.EditInputActivity;
import com.belvolio.user.activity.ReportActvity;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.DeleteFriendEvent;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人聊天 设置
 */

public class ChatSettingActivity extends BaseVMActivity<FriendViewModel, ActivityChatSettingBinding> implements Consumer<View> {

    /**
     * Read from the "id" extra; 0 means the id is missing and the screen closes.
     */
    private long friendId;
    /**
     * Null until friendInfoLiveData first delivers; the remark and blacklist clicks do nothing
     * while it is null.
     */
    private FriendInfoBean friendInfo;

    /**
     * The id travels as a long under "id", which processLogic reads back with getLong.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, ChatSettingActivity.class);
        intent.putExtra("id", userId);
        context.startActivity(intent);
    }


    /**
     * Runs on the main thread for any DeleteFriendEvent; the event's content is not checked before
     * the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFriend(DeleteFriendEvent event) {
        LoadingDialog.getInstance(this).dismiss();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 is the request code passed to EditInputActivity in accept; the returned "text" is
        // shown and saved through updateNote, and a null Intent is ignored.
        if (requestCode == 104 && resultCode == RESULT_OK) {
            if (data != null) {
                String intro = data.getStringExtra("text");
                binding.remarksText.setText(intro);
                mViewModel.updateNote(intro);
            }
        }
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void processLogic() {
        // getLong gives 0 for an absent key, so a missing id and an id of 0 both end in finish().
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            friendId = bundle.getLong("id");
            if (friendId == 0) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        binding.toolBar.setTitle(R.string.chat_setting);

        // Loading starts before the observers are attached; LiveData hands its latest value to an
        // observer when it becomes active, so an early result is not lost.
        mViewModel.loadFriend(friendId);
        setupClickListeners();

        mViewModel.friendInfoLiveData.observe(this, new Observer<FriendInfoBean>() {
            @Override
            public void onChanged(FriendInfoBean bean) {
                // A null friend means this user is not a friend, so the screen shows a toast and
                // closes.
                if (bean == null) {
                    ToastUtils.showShort(R.string.not_friend);
                    finish();
                    return;
                }
                friendInfo = bean;
                binding.setFriendBean(bean);
                binding.sexAgeView.bindAgeSex(bean.getBirthday(), bean.getSex());
                binding.textView4.setText(AppUtils.getID("" + bean.getSurfing()));

                // The dress-up bean gets the head picture and sex copied in before headImage and
                // badgeView render it.
                DressUpBean dressBean = bean.getDressBean();
                dressBean.headPicImage = bean.getHeadPicUrl();
                dressBean.sex = bean.getSex();
                binding.nikeNameView.setID(dressBean.getColourNickId());

                binding.headImage.loadDressUp(dressBean, true);
                binding.badgeView.setBadge(dressBean, true);
                binding.countryView.setData(bean.getCity());

                // The gift entry is set up here only if CP state is already known and is neither 2
                // nor -1; otherwise the cpState observer does it. Trace: state 0 arrives first and
                // calls updateGiftEntry(null), which hides the container; the friend then arrives,
                // sees state 0 and shows the entry.
                Integer cpState = mViewModel.cpStateLiveData.getValue();
                if (cpState != null && cpState != 2 && cpState != -1) {
                    updateGiftEntry(bean);
                }
            }
        });

        mViewModel.cpStateLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // State 2 shows the unbind button, hides the gift entry, and stores friendId (cast
                // to int) as the local user's CP id.
                if (state == 2) {   // 如果我们是CP关系
                    binding.textView9.setVisibility(View.VISIBLE);
                    binding.containerLayout.setVisibility(View.GONE);
                    UserBean user = UserManager.getInstance().getUserBean();
                    user.setCpUserId((int) friendId);
                } else if (state == -1) {
                    binding.textView9.setVisibility(View.GONE);
                    binding.containerLayout.setVisibility(View.GONE);
                } else {
                    // Any other state shows the container first; updateGiftEntry may then hide it
                    // again when its conditions fail.
                    UserBean user = UserManager.getInstance().getUserBean();
                    binding.containerLayout.setVisibility(View.VISIBLE);
                    binding.textView9.setVisibility(View.GONE);
                    updateGiftEntry(friendInfo);
                }
            }
        });

        mViewModel.loadState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // 1 shows the loading dialog and any other value dismisses it; deleteFriend and
                // sendGift use the same dialog.
                if (integer == 1) {
                    LoadingDialog.getInstance(ChatSettingActivity.this).show();
                } else {
                    LoadingDialog.getInstance(ChatSettingActivity.this).dismiss();
                }
            }
        });


        mViewModel.removeCpLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Enabled again whatever the result, undoing the disable in showUnbindCpDialog; a
                // non-null value means the CP was removed.
                binding.textView9.setEnabled(true);
                // 解除CP成功
                if (s != null) {
                    UserBean user = UserManager.getInstance().getUserBean();
                    user.setCpUserId(0);
                    // This post also reaches the userLiveData observer registered below, which
                    // calls loadCpState as well.
                    UserManager.getInstance().userLiveData.postValue(user);
                    mViewModel.loadCpState();
                }
            }
        });

        mViewModel.errorCodeLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                // Each of the three codes shows a fixed string; codes other than these and
                // BALANCE_LESS are ignored.
                switch (code) {
                    case 10026:
                        com.lee.module_base.utils.ToastUtils.showShort(getString(2131820812));
                        break;
                    case 10028:
                        com.lee.module_base.utils.ToastUtils.showShort(getString(2131820816));
                        break;
                    case 10030:
                        com.lee.module_base.utils.ToastUtils.showShort(getString(2131820819));
                        break;
                    // The confirm button opens the "my_wallet" route that Wiki registers.
                    case Constant.Code.BALANCE_LESS:
                        // 余额不足
                        new TwoButtonDialog(ChatSettingActivity.this)
                                .setContent(AppUtils.getString(R.string.balance_less))
                                .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                    @Override
                                    public void clickListener() {
                                        ARouter.getInstance().build("my_wallet").navigation(ChatSettingActivity.this);
                                    }
                                })
                                .setCancel(R.string.cancel, null)
                                .show();
                        break;
                }
            }
        });


        // Any change to the current user reloads CP state; when a value already exists it also
        // fires once on observe.
        UserManager.getInstance().userLiveData.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                mViewModel.loadCpState();
            }
        });
    }


    /**
     * Clicks on these views go through RxViewUtils to accept(view); textView9 is routed to the
     * unbind dialog instead.
     */
    private void setupClickListeners() {
        RxViewUtils.setOnClickListeners(binding.iconView, this);
        RxViewUtils.setOnClickListeners(binding.textView1, this);
        RxViewUtils.setOnClickListeners(binding.textView2, this);
        RxViewUtils.setOnClickListeners(binding.textView5, this);
        RxViewUtils.setOnClickListeners(binding.textView3, this);
        RxViewUtils.setOnClickListeners(binding.rootRelativeLayout, this);
        RxViewUtils.setOnClickListeners(binding.textView9, view -> {
            showUnbindCpDialog(view);
        });
    }

    @Override
    public void accept(View dialog) throws Exception {
        // Dispatches on the clicked view's id; an id not listed does nothing.
        switch (dialog.getId()) {
            case 2131297596: // 用户主页
                ARouter.getInstance()
                        .build("user_profile")
                        .withString("userId", "" + friendId)
                        .navigation(this);
                break;

            case 2131296718: // 备注
                // Opens the editor with the current remark, or "" when it is empty, and request
                // code 104, which onActivityResult handles.
                if (friendInfo != null)
                    EditInputActivity.Companion.start(this, TextUtils.isEmpty(friendInfo.getRemarks()) ? "" : friendInfo.getRemarks(), 104);
                break;

            case 2131297904: // 举报
                ReportActvity.Companion.start(this, String.valueOf(friendId));
                break;
            case 2131297899: // 拉黑
                // Needs the loaded friend, because the friend's name fills the confirmation text.
                if (friendInfo != null)
                    new TwoButtonDialog(this)
                            .setTitleRes(2131820711)
                            .setContent(String.format(getString(R.string.add_friend_to_black), friendInfo.getName()))
                            .setCancel(R.string.cancel, null)
                            .setSure(2131821593, new TwoButtonDialog.ButtonListener() {
                                @Override
                                public void clickListener() {
                                    mViewModel.addToBlacklist();
                                }
                            }).show();
                break;

            case 2131297900: // 清空聊天记录
                new TwoButtonDialog(this)
                        .setTitleRes(R.string.clear_chat)
                        .setContent(getString(R.string.is_clear_chat))
                        .setCancel(R.string.cancel, null)
                        .setSure(2131821593, new TwoButtonDialog.ButtonListener() {
                            @Override
                            public void clickListener() {
                                mViewModel.clearChatHistory();
                            }
                        }).show();
                break;

            case 2131297901: // 删除好友
                new TwoButtonDialog(this)
                        .setTitleRes(R.string.delete_friend)
                        .setContent(getString(R.string.is_delete_friend))
                        .setCancel(R.string.cancel, null)
                        .setSure(2131821593, new TwoButtonDialog.ButtonListener() {
                            @Override
                            public void clickListener() {
                                mViewModel.deleteFriend();
                            }
                        }).show();
                break;

        }
    }

    /**
     * Fills the CP gift row with the gift's image path from UrlManager and its price. The click
     * listener on textView10 is replaced, not added, on each call.
     */
    private void showGiftInfo(GiftItemBean gift) {
        String image = UrlManager.getRealHeadPath(gift.getImage());
        ImageUtil.displayImage(this, binding.secondIconView, image, 0);
        binding.textView6.setText(String.valueOf(gift.getPrice()));
        gift.getGiftName();
        binding.textView7.setText(2131820817);

        binding.textView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直接发送礼物
                sendGift(gift);
            }
        });
    }

    private void updateGiftEntry(FriendInfoBean bean) {
        // 设置申请CP礼物
        if (bean == null || bean.getIntimacy() < 1000 || UserManager.getInstance().hasCp()) {
            binding.containerLayout.setVisibility(View.GONE);
        } else {
            binding.containerLayout.setVisibility(View.VISIBLE);
            binding.textView8.setText(String.valueOf(bean.getIntimacy()));
            // The observer is attached before loadCpGift so the gift result is caught; a null gift
            // leaves the row as it was.
            mViewModel.cpGiftLiveData.observe(this, new Observer<GiftItemBean>() {
                @Override
                public void onChanged(GiftItemBean giftItemBean) {
                    if (giftItemBean != null) {
                        showGiftInfo(giftItemBean);
                    }
                }
            });
            mViewModel.loadCpGift();
        }

    }

    private void sendGift(GiftItemBean bean) {
        // 申请CP
        LoadingDialog.getInstance(this).show();
        // Stays disabled until the reply arrives, so one tap sends one request.
        binding.textView10.setEnabled(false);
        // Drops observers left by earlier sends so only this one handles the reply.
        mViewModel.applyCpLiveData.removeObservers(this);
        // A one-element array because the anonymous observer can only capture effectively final
        // locals.
        final boolean[] sent = {false};
        mViewModel.applyCpLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A value held from an earlier request is delivered on observe and is skipped.
                if (!sent[0]) {
                    return;
                }
                binding.textView10.setEnabled(true);
                LoadingDialog.getInstance(ChatSettingActivity.this).dismiss();
                // 1 closes the screen; any other value only re-enables the button and hides the
                // dialog.
                if (integer == 1) {
                    // success
                    finish();
                }
            }
        });
        // Set only after observe returns, because observe can deliver a held value synchronously
        // while the flag is still false.
        sent[0] = true;
        mViewModel.applyCp(friendId, bean.getId());
    }


    /**
     * Confirming disables the unbind button until removeCpLiveData reports back, then asks the
     * view model to remove the CP with this friend.
     */
    private void showUnbindCpDialog(View view) {
        new TwoButtonDialog(this)
                .setContent(getString(2131820667))
                .setSure(2131821593, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        binding.textView9.setEnabled(false);
                        mViewModel.removeCp(friendId);
                    }
                })
                .setCancel(R.string.cancel, null)
                .show();
    }

    @Override
    public boolean registerEvent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_chat_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
