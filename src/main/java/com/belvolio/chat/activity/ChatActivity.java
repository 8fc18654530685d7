/*
 * Runs a one-to-one chat screen. It reads the peer's id, name and picture from the launching
 * intent, builds the header, input bar, emoji panel and a reverse-ordered message list, then asks
 * the presenter to open the chat. The presenter does the sending, loading, CP replies and voice
 * playback, and calls back through the ChatView methods to add, replace, remove or scroll list
 * items. Header and input-bar clicks all arrive in accept(View) through RxViewUtils, while list
 * clicks go through the adapter's child listeners. A peer id equal to Constant.HELPER_DEFAULT_ID
 * switches to a system-chat mode that hides settings and intimacy and skips drafts and friend
 * info.
 */
package com.belvolio.chat.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.chat.adapter.ChatMessageAdapter;
import com.belvolio.chat.item.MessageItem;
import com.belvolio.chat.presenter.PrivateChatPresenter;
import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.chat.utils.VoiceRecordHelper;
import com.belvolio.chat.utils.audio.AudioPlayListener;
import com.belvolio.chat.utils.audio.AudioPlayManager;
import com.belvolio.chat.view2.ChatView;
import com.belvolio.effect.EmojiInfo;
import com.belvolio.home.activity.BigImageActivity;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.adapter.MessageAdapter;
import com.belvolio.room.view.EmojiPanelFragment;
import com.belvolio.room.view.GiftPanel;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.user.view.FirstRechargeDialog;
import com.belvolio.user.view.SendGiftPanel;
import com.belvolio.widget.BadgeView;
import com.belvolio.widget.NikeNameTextView;
import com.belvolio.widget.UserHeadImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.event.DeleteFriendEvent;
import com.lee.module_base.api.bean.event.InsertApplyCpEvent;
import com.lee.module_base.api.bean.event.MessageReadEvent;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.activity.AbstractBaseActivity;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.NumberUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.StatusBarUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.lee.module_base.view.kpswitch.util.KPSwitchConflictUtil;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;
import com.lee.module_base.view.kpswitch.widget.KPSwitchPanelLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends AbstractBaseActivity<PrivateChatPresenter> implements ChatView, Consumer<View>, VoiceRecordHelper.VoiceSendCallback {

    /**
     * Request codes handed to PermissionRequest so the album pick and the camera capture are told
     * apart.
     */
    private static final int REQUEST_ALBUM = 19011;
    private static final int REQUEST_CAMERA = 19022;
    /**
     * Holds the most recent long-press menu so its own buttons can dismiss it; each
     * showMessageMenu call replaces it.
     */
    CustomPopWindow popupMenu;
    ChatMessageAdapter messageAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Set to true only in readIntentExtras, when the peer id equals Constant.HELPER_DEFAULT_ID; it
     * drives header, info-row, draft and friend-info behaviour.
     */
    private boolean isSystemChat;

    private BadgeView badgeView;
    /**
     * True whenever the input holds at least one character, spaces included, and decides whether
     * the send/voice button sends text or toggles the voice hint.
     */
    private boolean hasInputText = false;

    private ImageView cpInviteIcon;
    private ImageView cpBadgeIcon;
    private ImageView sendOrVoiceButton;
    private ImageView cameraButton;
    private ImageView albumButton;
    private ImageView emojiButton;
    private ImageView giftButton;
    private ImageView voiceButton;
    private KPSwitchPanelLinearLayout panelLayout;
    private EditText inputEditText;
    private TextView emojiHintText;

    private SendGiftPanel giftPanel;
    /**
     * Intent extra keys read in readIntentExtras; a missing name or picture becomes an empty
     * string.
     */
    private static final String CHAT_U_NAME = "chat_u_name";
    private static final String CHAT_U_PIC = "chat_u_pic";
    private static final String CHAT_U_ID = "chat_u_id";

    /**
     * Comes from getLong, so it is 0 when the extras bundle lacks the id key.
     */
    private long chatUserId;
    private String chatUserName;
    private String chatUserPic;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView messageList;
    private UserHeadImage headImage;
    private NikeNameTextView nickNameView;
    private View infoLayout;
    private TextView intimacyText;
    private ImageView intimacyIcon;
    private ImageView settingButton;
    private ImageView backButton;
    /**
     * Built in initializeView and used both for recording and for playing voice files; onDestroy
     * stops it and nulls it, after which playVoice does nothing.
     */
    private VoiceRecordHelper mediaHelper;
    /**
     * Stays null until showFriendInfo runs, and while null showMessageCount leaves the CP invite
     * icon as it is.
     */
    private FriendInfoBean friendInfo;
    /**
     * The CP accept or refuse button that was last tapped and disabled; refreshMessages enables it
     * again once the presenter reports back.
     */
    private View lastClickedView;


    /**
     * Needs presenter to exist, because the gift listener and click handlers call it directly; all
     * button clicks are routed to accept(View).
     */
    private void initInputViews() {
        panelLayout = findViewById(R.id.fl_chat_menu_content_panel);
        inputEditText = findViewById(R.id.et_chat_input_text);
        sendOrVoiceButton = findViewById(R.id.btn_send_or_voice);
        cameraButton = findViewById(R.id.btn_open_camera);
        albumButton = findViewById(R.id.btn_open_album);
        emojiButton = findViewById(R.id.btn_chose_emoji);
        giftButton = findViewById(R.id.btn_send_gift);
        voiceButton = findViewById(R.id.btn_press_talk);
        emojiHintText = findViewById(R.id.tv_chat_emoji_hint);

        giftPanel = findViewById(R.id.send_gift_panel);

        // One-to-one chat has no seats, so micSeatList and isAllSelected are ignored; the gift
        // goes out by type and the panel closes at once.
        giftPanel.setListener((GiftPanel.GiftSendListener) (giftNum, micSeatList, giftItem, giftType, isAllSelected, hideNotice) -> {
            presenter.sendGiftByType(giftItem, giftNum, giftType, hideNotice);
            giftPanel.hide();
        });

        if (giftPanel.getGiftPanel() != null) {
            giftPanel.getGiftPanel().setRechargeListener(new com.belvolio.room.view.GiftPanel.RechargeListener() {
                @Override
                public void onRechargeClick() {
                    new FirstRechargeDialog(ChatActivity.this).show();
                }
            });
        }

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any length above zero counts, so "  " already shows the active send icon, and
                // takeInputText sends it untrimmed.
                if (s.toString().length() > 0) {
                    hasInputText = true;
                    sendOrVoiceButton.setImageResource(R.drawable.icon_chat_send_active);
                } else {
                    hasInputText = false;
                    sendOrVoiceButton.setImageResource(R.drawable.icon_chat_send_or_voice);
                }
            }
        });
        RxViewUtils.setOnClickListeners(sendOrVoiceButton, this, 0);
        RxViewUtils.setOnClickListeners(albumButton, this, 0);
        RxViewUtils.setOnClickListeners(cameraButton, this, 0);
        RxViewUtils.setOnClickListeners(giftButton, this, 0);
        RxViewUtils.setOnClickListeners(voiceButton, this, 0);

        // Ties the panel to the soft keyboard so the two can replace each other without the layout
        // jumping.
        KeyboardUtil.attach(this, panelLayout);

        // When the emoji panel opens, voice mode is turned off (hint hidden, send button reset),
        // so the panel and the voice hint never show together.
        KPSwitchConflictUtil.attach(panelLayout, emojiButton, inputEditText, (switchView, isShowPanel) -> {
            if (isShowPanel) {
                voiceButton.setImageResource(R.drawable.icon_chat_menu_voice);
                emojiButton.setImageResource(R.drawable.icon_chat_menu_emoji_sel);
                emojiHintText.setVisibility(View.GONE);
                sendOrVoiceButton.setImageResource(R.drawable.icon_chat_send_or_voice);
            } else {
                emojiButton.setImageResource(R.drawable.icon_chat_menu_emoji);
            }
        });
    }

    private void initEmojiPanel() {
        // A panel restored with the activity is reused rather than a second one added over it.
        EmojiPanelFragment emojiPanelFragment = (EmojiPanelFragment) getSupportFragmentManager().findFragmentById(R.id.emoji_panel);
        if (emojiPanelFragment == null) {
            emojiPanelFragment = EmojiPanelFragment.newInstance(false);
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.emoji_panel, emojiPanelFragment);
            transaction.commit();
        }
        // Set on either the new or the restored fragment, so a restored panel also reports to this
        // activity instance.
        emojiPanelFragment.setListener(new EmojiPanelFragment.EmojiActionListener() {
            @Override
            public void onEmojiSelected(String value) {
                // The emoji is appended to the end of the text, not at the cursor: with "hi" and
                // the cursor at 0, choosing an emoji gives "hi" plus the emoji, with the cursor
                // moved to the end.
                String originText = inputEditText.getText().toString();
                originText = originText + value;
                inputEditText.setText(originText);
                // Any exception from moving the cursor is swallowed, so a failed selection never
                // breaks emoji input.
                try {
                    inputEditText.setSelection(inputEditText.getText().toString().length());
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onEmojiDelete() {
                if (inputEditText == null) return;
                // A synthetic DEL key press lets the EditText apply its own backspace at the
                // cursor instead of trimming the string by hand.
                KeyEvent keyEvent = new KeyEvent(
                        0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                inputEditText.dispatchKeyEvent(keyEvent);
            }

            @Override
            public void onStickerSelected(EmojiInfo info) {
                // The panel is closed before sending, so a sticker works as a one-tap send.
                KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
                emojiButton.setImageResource(R.drawable.icon_chat_menu_emoji);

                if (presenter != null) {
                    // A sticker is sent as a text message whose content is the emoji id and whose
                    // type is "FriendDynamicFace".
                    presenter.sendTextMessage(info.getId() + "", "FriendDynamicFace", false);
                }
            }
        });
    }

    /**
     * The list is bottom-anchored, with adapter index 0 drawn at the bottom, so the newest items
     * live at the start of the adapter data.
     */
    private void initMessageList() {
        refreshLayout = findViewById(R.id.refresh_msg_layout);
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh asks the presenter for another page; showMessages ends the refresh state
        // once the items arrive.
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            presenter.loadMessages();
        });
        messageList = findViewById(R.id.rc_chat_msg_list_layout);

        layoutManager = new LinearLayoutManager(this);
        // With reverse layout, adapter position 0 is the bottom row, which is why removeMessage
        // inserts at index 0 and onMessageRead walks from index 0.
        layoutManager.setReverseLayout(true);
        messageList.setLayoutManager(layoutManager);
        messageAdapter = new ChatMessageAdapter(new ArrayList<>());

        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position comes from the adapter, so the item is looked up directly; a null entry
                // ends the handling.
                MessageItem message = messageAdapter.getData().get(position);
                if (message == null) return;
                switch (view.getId()) {
                    case R.id.iv_icon:
                        // The image opens from content when it is non-empty, otherwise from the
                        // local filePath.
                        if (!TextUtils.isEmpty(message.content)) {
                            BigImageActivity.start(ChatActivity.this, view, message.content);
                        } else {
                            BigImageActivity.start(ChatActivity.this, view, message.filePath);
                        }
                        break;
                    case R.id.link_copy:
                        String linkUrl = message.linkUrl;
                        if (!TextUtils.isEmpty(linkUrl)) {
                            WebViewActivity.startWithUrl(ChatActivity.this, linkUrl);
                        }
                        break;
                    case R.id.iv_send_status:
                        showMessageMenu(view, message, position);
                        break;
                    // tv_accept_gift goes to recallMessage and then presenter.agreeCp; the view is
                    // disabled to block repeat taps until refreshMessages enables it again.
                    case R.id.tv_accept_gift:
                        lastClickedView = view;
                        view.setEnabled(false);
                        recallMessage(message);
                        break;
                    // cl_click_cp goes to forwardMessage and then presenter.disagreeCp, with the
                    // same disable-until-refresh guard.
                    case R.id.cl_click_cp:
                        lastClickedView = view;
                        view.setEnabled(false);
                        forwardMessage(message);
                        break;
                    case R.id.layout_container:
                        // Joins the room named by the message's roomId, passing an empty string as
                        // the second argument.
                        AudioRoomManager.getInstance().joinRoom(ChatActivity.this, message.roomId, "");

                        break;
                    case R.id.v_read_bg:
                        presenter.acceptDress(message);
                        break;
                    case R.id.v_unread_bg:
                        presenter.refuseDress(message);
                        break;

                }
            }
        });
        // Tapping the content area closes the panel only when it is showing; otherwise the tap
        // does nothing here.
        findViewById(R.id.ll_content).setOnClickListener(v -> {
            if (panelLayout.getVisibility() == View.VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
                emojiButton.setImageResource(R.drawable.icon_chat_menu_emoji);
            }
        });
        // Returning true marks the long press as handled; a null item is consumed without a menu.
        messageAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            MessageItem message = messageAdapter.getItem(position);
            if (message == null) return true;
            showMessageMenu(view, message, position);
            return true;
        });
        //语音播
        messageAdapter.setListener(new ChatMessageAdapter.AudioActionListener() {
            // Play goes through the presenter, which resolves the file and calls playVoice back;
            // pause and seek act on the shared AudioPlayManager directly.
            @Override
            public void play(String filePath) {
                presenter.playVoice(filePath);
            }

            @Override
            public void pause() {
                AudioPlayManager.getInstance().pause();
            }

            @Override
            public void seekTo(int progress) {
                AudioPlayManager.getInstance().seekTo(progress);
            }
        });

        messageList.setAdapter(messageAdapter);
    }

    /**
     * Must run after readIntentExtras, because updateHeader reads isSystemChat, chatUserName and
     * chatUserPic.
     */
    private void initHeaderViews() {
        backButton = findViewById(R.id.iv_chat_back);
        intimacyIcon = findViewById(R.id.iv_chat_intimacy_icon);
        nickNameView = findViewById(R.id.tv_chat_nickname);
        badgeView = findViewById(R.id.badge_view);
        headImage = findViewById(R.id.iv_chat_user_head);
        settingButton = findViewById(R.id.iv_chat_settings);
        intimacyText = findViewById(R.id.tv_chat_intimacy);
        cpInviteIcon = findViewById(R.id.iv_chat_cp_invite);
        cpBadgeIcon = findViewById(R.id.iv_chat_cp_badge);

        RxViewUtils.setOnClickListeners(backButton, this);
        RxViewUtils.setOnClickListeners(headImage, this);
        RxViewUtils.setOnClickListeners(settingButton, this);
        RxViewUtils.setOnClickListeners(nickNameView, this);
        RxViewUtils.setOnClickListeners(intimacyText, this);

        updateHeader();
    }

    /**
     * Shows the intent's name and picture at first; showFriendInfo later overwrites the nickname
     * and head for normal chats. System chat gets a fixed name, logo and nickname colour id 0.
     */
    private void updateHeader() {
        if (isSystemChat) {
            settingButton.setVisibility(View.GONE);
            nickNameView.setText(R.string.system_account);
            nickNameView.setID(0);
            headImage.setImageResource(R.drawable.icon_setting_common_logo);

        } else {
            settingButton.setVisibility(View.VISIBLE);
            nickNameView.setText(chatUserName);
            headImage.loadHead(chatUserPic, 0, 0);
        }
    }

    /**
     * Must follow initHeaderViews, since it toggles intimacyIcon and intimacyText; openChat runs
     * last so that the list and adapter already exist when results come back.
     */
    private void initChatInfo() {
        infoLayout = findViewById(R.id.ll_chat_info);
        if (isSystemChat) {
            intimacyIcon.setVisibility(View.GONE);
            intimacyText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
        } else {
            intimacyIcon.setVisibility(View.VISIBLE);
            intimacyText.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
        }
        presenter.openChat(chatUserId);

    }

    /**
     * EventBus delivers this on the main thread; the event's friend id, goods id and result are
     * passed unchanged to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void applyCp(InsertApplyCpEvent event) {
        presenter.sendApplyCp(event.friendUserId, event.goodsId, event.resultBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFriend(DeleteFriendEvent event) {
        // Closes the screen only when the deleted friend is the peer of this chat.
        if (chatUserId == event.id) finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_layout;
    }

    @Override
    public void initializeView() {
        // Extras are read first, and the order after that matters: header before chat info, input
        // views before VoiceRecordHelper (it takes emojiHintText), and the emoji panel needs
        // inputEditText.
        readIntentExtras(getIntent());

        initHeaderViews();

        initInputViews();

        // This activity implements VoiceSendCallback, whose onRecordFinished sends the finished
        // recording through the presenter.
        mediaHelper = new VoiceRecordHelper(this, this, emojiHintText);

        initEmojiPanel();

        initMessageList();

        initChatInfo();

    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    public void initializeData() {

    }

    @Override
    public boolean registerEvent() {
        return true;
    }

    /**
     * Back is handled on key-up only: an open emoji or keyboard panel closes first, then an open
     * gift panel, and only when neither is showing does the default back behaviour run.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (panelLayout.getVisibility() == View.VISIBLE) {
                KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
                emojiButton.setImageResource(R.drawable.icon_chat_menu_emoji);
                return true;
            } else if (giftPanel.getVisibility() == View.VISIBLE) {
                giftPanel.hide();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * On ACTION_DOWN with auto-hide enabled, the keyboard is hidden when the touch falls outside
     * the enlarged input box, and the event is then dispatched normally. Other actions go straight
     * to the window. Any exception falls through to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN && isAllowAutoHideKeyboard) {
                View view = getCurrentFocus();
                // getCurrentFocus may return null; isShouldHideInput then returns false because
                // null is not an EditText.
                if (isShouldHideInput(view, ev)) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        } catch (Exception e) {

        }
        return onTouchEvent(ev);
    }


    /**
     * Returns true only when v is an EditText and the raw touch falls outside a widened box around
     * it; any other view, or none, keeps the keyboard.
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};

            //获取输入框当前的location位置

            v.getLocationInWindow(leftTop);

            // Box in pixels: 100 added on the left, 300 below, and right = left + width + 300, so
            // 200 past the right edge. For an input at (50, 1000) sized 600x100, the box is x
            // -50..850 and y 1000..1400, so a touch at (900, 1050) hides the keyboard.
            int left = leftTop[0] - 100;

            int top = leftTop[1];

            int bottom = top + v.getHeight() + 300;

            int right = left + v.getWidth() + 300;

            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {

                // 点击的是输入框区域，保留点击

                return false;
            } else {

                return true;

            }
        }
        return false;
    }

    /**
     * A low balance opens a dialog whose confirm button routes to "my_wallet"; the listed numeric
     * codes each show a fixed toast, and any other code is silently ignored.
     */
    @Override
    public void error(int code) {
        if (code == Constant.Code.BALANCE_LESS) {
            new TwoButtonDialog(this)
                    .setContent(AppUtils.getString(R.string.balance_less))
                    .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                        @Override
                        public void clickListener() {
                            ARouter.getInstance().build("my_wallet").navigation(ChatActivity.this);
                        }
                    })
                    .setCancel(R.string.cancel, null)
                    .show();
        } else if (code == 10007) {
            ToastUtils.showShort(R.string.applicate_repeat_send);
        } else if (code == 10028) {
            ToastUtils.showShort(R.string.has_cp);
        } else if (code == 10026) {
            ToastUtils.showShort(R.string.open_cp);
        } else if (code == 10027) {
            ToastUtils.showShort(R.string.care_not_enough);
        }
    }

    /**
     * Only re-enables the last tapped CP button; the list itself is refreshed through the other
     * view callbacks.
     */
    @Override
    public void refreshMessages() {
        if (lastClickedView != null) {
            lastClickedView.setEnabled(true);
        }
    }

    /**
     * The presenter is cleared and recording stopped before super.onDestroy. The gift panel and
     * adapter are reset afterwards, then ConversationChanged is posted with the peer id as a
     * string for any EventBus subscriber.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.clear();
        }
        if (mediaHelper != null) {
            mediaHelper.stopRecord();
            mediaHelper = null;
        }
        super.onDestroy();
        if (giftPanel != null) {
            giftPanel.reset();
        }
        messageAdapter.clearAll();
        EventBus.getDefault().post(new ConversationChanged("" + chatUserId));
    }

    /**
     * Only the chat fields are refreshed from the new intent; views built in initializeView keep
     * their current state.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);

    }

    /**
     * Saves the trimmed input as a draft for normal chats, then closes any panel or keyboard and
     * resets the emoji icon before the screen goes to the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null && !isSystemChat) {
            presenter.saveDraft(inputEditText.getText().toString().trim());
        }
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
        emojiButton.setImageResource(R.drawable.icon_chat_menu_emoji);
    }

    /**
     * Friend info and draft reload on every resume, not just the first, and never for the system
     * chat.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isSystemChat) {
            presenter.loadFriendInfo();
            presenter.loadDraft();
        }

    }

    /**
     * Returns the text exactly as typed and clears the field; clearing fires afterTextChanged,
     * which resets hasInputText and the send icon. Returns an empty string if the input was never
     * bound.
     */
    public String takeInputText() {
        if (inputEditText != null) {
            String inputText = inputEditText.getText().toString();
            inputEditText.setText("");
            return inputText;
        }
        return "";
    }

    /**
     * The state argument is ignored: the status bar is always shown fully transparent and not in
     * light mode.
     */
    @Override
    public void setStatusBarStyle(int state) {
        StatusBarUtils.setStatusBarVisibility(this, true);
        StatusBarUtils.setStatusBarAlpha2(this, 0);
        StatusBarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }


    /**
     * Delegates to presenter.disagreeCp; a null message is ignored.
     */
    private void forwardMessage(MessageItem message) {
        if (message == null) {
            return;
        }
        presenter.disagreeCp(message);
    }

    /**
     * Delegates to presenter.agreeCp; a null message is ignored.
     */
    private void recallMessage(MessageItem message) {
        if (message == null) {
            return;
        }
        presenter.agreeCp(message);
    }

    /**
     * Single click handler for every view registered through RxViewUtils, chosen by view id.
     */
    @Override
    public void accept(View view) {
        switch (view.getId()) {
            case R.id.iv_chat_back:
                // Back in the header first closes an open panel, and leaves the screen only when
                // no panel is showing.
                if (panelLayout.getVisibility() == View.VISIBLE) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
                    emojiButton.setImageResource(R.drawable.icon_chat_menu_emoji);
                } else {
                    finish();
                }
                break;
            case R.id.btn_send_or_voice:
                // With text it sends a "PrivateText" message; without text it toggles the voice
                // hint, switching the button icon between voice-pressed and default. Either way an
                // open panel is closed afterwards.
                if (hasInputText) {
                    if (presenter != null) {
                        presenter.sendTextMessage(takeInputText(), "PrivateText", false);
                    }
                } else {
                    if (emojiHintText.getVisibility() == View.VISIBLE) {
                        emojiHintText.setVisibility(View.GONE);
                        sendOrVoiceButton.setImageResource(R.drawable.icon_chat_send_or_voice);
                    } else {
                        sendOrVoiceButton.setImageResource(R.drawable.icon_chat_voice_press);

                        emojiHintText.setVisibility(View.VISIBLE);
                    }
                }
                if (panelLayout.getVisibility() == View.VISIBLE) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
                    emojiButton.setImageResource(R.drawable.icon_chat_menu_emoji);
                }
                break;
            case R.id.btn_open_album: {
                if (panelLayout.getVisibility() == View.VISIBLE) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
                    emojiButton.setImageResource(R.drawable.icon_chat_menu_emoji);
                }
                // Album asks only for storage read, with cropping off; the picked file is sent as
                // a picture, and failures are ignored.
                PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(view.getContext());
                builder.withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
                builder.requestCode = REQUEST_ALBUM;
                builder.crop = false;
                builder.build().show2(new PermissionRequest.PermissionResultCallback() {
                    @Override
                    public void onFileSelected(File file) {
                        presenter.sendPicture(file, false);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
                break;
            }
            case R.id.btn_open_camera: {
                if (panelLayout.getVisibility() == View.VISIBLE) {
                    KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
                    emojiButton.setImageResource(R.drawable.icon_chat_menu_emoji);
                }
                PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(view.getContext());
                // Camera asks for camera and storage permissions; the result reaches the same
                // sendPicture path as the album.
                builder.withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                builder.requestCode = REQUEST_CAMERA;
                builder.crop = false;
                builder.build().show2(new PermissionRequest.PermissionResultCallback() {
                    @Override
                    public void onFileSelected(File file) {
                        presenter.sendPicture(file, false);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
                break;
            }
            case R.id.btn_send_gift:
                // The icon resets only if the panel was open, but hidePanelAndKeyboard always
                // runs, so the keyboard is gone before the gift panel appears.
                if (panelLayout.getVisibility() == View.VISIBLE) {
                    emojiButton.setImageResource(R.drawable.icon_chat_menu_emoji);
                }
                KPSwitchConflictUtil.hidePanelAndKeyboard(panelLayout);
                if (giftPanel != null) {
                    giftPanel.show();
                }
                break;
            // Head and settings both open chat settings for this peer; in the system chat neither
            // does anything.
            case R.id.iv_chat_user_head:
            case R.id.iv_chat_settings:
                if (!isSystemChat) {
                    ChatSettingActivity.start(this, chatUserId);
                }
                break;
            case R.id.tv_chat_nickname:
            case R.id.tv_chat_intimacy:
                if (!isSystemChat) {
                    UserProfileActivity.Companion.start(this, "" + chatUserId);
                }
                break;
        }

    }

    /**
     * Inserts the message at adapter index 0, which the reverse layout draws as the bottom row.
     */
    @Override
    public void removeMessage(MessageItem message) {

        if (messageAdapter != null) {
            messageAdapter.addData(0, message);
        }

    }

    /**
     * Smooth-scrolls to the given adapter index; with the reverse layout, index 0 is the bottom.
     */
    @Override
    public void scrollToPosition(int size) {
        if (messageList != null) {
            messageList.smoothScrollToPosition(size);
        }
    }

    /**
     * Replaces the first adapter item equal to the message, as defined by MessageItem.equals, and
     * leaves the list unchanged when none matches. CP state 1 then shows the badge through
     * APPLY_CP_SUCCESS; any other state takes the ALL_READ path.
     */
    @Override
    public void updateMessage(MessageItem message) {
        if (messageAdapter != null) {
            for (int i = 0; i < messageAdapter.getData().size(); i++) {
                if (message != null && message.equals(messageAdapter.getData().get(i))) {
                    messageAdapter.setData(i, message);
                    break;
                }
            }
        }
        if (message.cpState == 1) {
            //申请成功
            cpBadgeIcon.setVisibility(View.VISIBLE);
            showMessageCount(MessageCount.APPLY_CP_SUCCESS);
        } else {
            cpBadgeIcon.setVisibility(View.GONE);
            showMessageCount(MessageCount.ALL_READ);

        }
    }

    /**
     * APPLY_CP_SUCCESS shows the badge, hides the invite and stores the peer id, cast to int, as
     * the user's CP id. CP_CLEAR hides both icons. Any other value hides the badge and shows the
     * invite only when intimacy is at least 1000 and the user has no CP: 1000 shows it, 999 hides
     * it.
     */
    @Override
    public void showMessageCount(Integer count) {
        if (count == MessageCount.APPLY_CP_SUCCESS) {
            //申请CP成功
            cpBadgeIcon.setVisibility(View.VISIBLE);
            cpInviteIcon.setVisibility(View.GONE);
            UserManager.getInstance().getUserBean().setCpUserId((int) chatUserId);
        } else if (count == MessageCount.CP_CLEAR) {
            cpBadgeIcon.setVisibility(View.GONE);
            cpInviteIcon.setVisibility(View.GONE);
        } else {
            cpBadgeIcon.setVisibility(View.GONE);
            if (friendInfo != null) {
                if (friendInfo.getIntimacy() >= 1000 && !UserManager.getInstance().hasCp()) {
                    cpInviteIcon.setVisibility(View.VISIBLE);
                } else {
                    cpInviteIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Replaces the whole input text, which also fires the text watcher and updates the send icon.
     */
    @Override
    public void showText(String content) {
        if (inputEditText != null) {
            inputEditText.setText(content);
        }
    }

    /**
     * Plays the given voice file and links playback start, stop and completion to the adapter's
     * progress timer.
     */
    @Override
    public void playVoice(File file) {
        if (mediaHelper != null) {
            // Adapter timers follow playback: start begins the progress timer, stop cancels it,
            // and completion resets the playing state.
            mediaHelper.startRecord(file, new AudioPlayListener() {
                @Override
                public void onPlayStop(Uri uri) {
                    messageAdapter.cancelTimer();
                }

                @Override
                public void onPlayComplete(Uri uri) {
                    messageAdapter.stopPlaying();
                }

                @Override
                public void onPlayStart(Uri uri) {
                    messageAdapter.startProgressTimer();
                }
            });
        }

    }

    /**
     * A new popup is built on every call. Resend shows only for FAILED messages, copy only for
     * item types 1 and 2, and delete asks for confirmation before RemoveItemListener removes the
     * item at the position captured here.
     */
    private void showMessageMenu(View view, MessageItem message, int position) {
        View content;
        content = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_message_long_click_menu, null);
        View copyBtn = content.findViewById(R.id.tv_copy_message_bt);
        View deleteBtn = content.findViewById(R.id.tv_delete_message_bt);
        View resendBtn = content.findViewById(R.id.tv_resend_message_bt);

        if (message.sentStatus == Message.SentStatus.FAILED) {
            resendBtn.setVisibility(View.VISIBLE);
        } else {
            resendBtn.setVisibility(View.GONE);
        }

        resendBtn.setOnClickListener(v -> {
            if (popupMenu != null) {
                popupMenu.dissmiss();
            }
            presenter.resendMessage(message, position);

        });

        copyBtn.setOnClickListener(v -> {
            if (popupMenu != null) {
                popupMenu.dissmiss();
            }
            AppUtils.copyText(message.text);
        });

        deleteBtn.setOnClickListener(v -> {
            if (popupMenu != null) {
                popupMenu.dissmiss();
            }
            new TwoButtonDialog(this)
                    .setContent(getString(R.string.are_you_delete_message))
                    .setSure(R.string.delete, new TwoButtonDialog.ButtonListener() {
                        @Override
                        public void clickListener() {
                            new RemoveItemListener(ChatActivity.this, position, message).clickListener();
                        }
                    })
                    .setCancel(R.string.cancel, null)
                    .show();

        });


        CustomPopWindow.PopupWindowBuilder cb = new CustomPopWindow.PopupWindowBuilder(view.getContext());
        cb.setView(content);
        cb.setFocusable(true);
        cb.setOutsideTouchable(true);

        popupMenu = cb.create();


        if (message.getItemType() == 1 || message.getItemType() == 2) {
            copyBtn.setVisibility(View.VISIBLE);
        } else {
            copyBtn.setVisibility(View.GONE);
        }
        // The negative y offset lifts the menu above the anchor: with an anchor 120 px tall and
        // 40dp equal to 120 px, the menu sits 240 px up.
        popupMenu.showAsDropDown(view, 0, -view.getMeasuredHeight() - ScreenUtil.dp2px(40f));
    }


    /**
     * Replaces the intent-supplied name and head with server data. The dress-up bean gets the
     * friend's head picture and sex written into it before it is loaded, and the info is kept in
     * friendInfo for showMessageCount.
     */
    @Override
    public void showFriendInfo(FriendInfoBean info) {
        if (info != null) {
            nickNameView.setText(info.getName());
            int levelLogo = MessageAdapter.getLevelBadge(info.getIntimacy());
            intimacyIcon.setImageResource(levelLogo);
            DressUpBean dressUpBean = info.getDressBean();
            dressUpBean.headPicImage = info.getHeadPicUrl();
            dressUpBean.sex = info.getSex();
            headImage.loadDressUp(dressUpBean, true);
            nickNameView.setID(dressUpBean.getColourNickId());
            //设置会员名牌
            badgeView.setBadge(dressUpBean, true);
            // The header reads as the formatted intimacy, a " · " separator, then the offline-time
            // text built from the last update time.
            String intimacyValue = NumberUtils.INSTANCE.formattNumber(info.getIntimacy() + "");
            intimacyText.setText(intimacyValue + " · " + DateTimeUtils.getOfflineString(info.getLastUpdateTime()));
            friendInfo = info;

            // Whenever the current user bean changes while this activity is alive, CP state is
            // reloaded for normal chats.
            UserManager.getInstance().userLiveData.observe(this, new Observer<UserBean>() {
                @Override
                public void onChanged(UserBean userBean) {
                    if (!isSystemChat)
                        presenter.loadCpState(chatUserId);
                }
            });

        }
    }

    /**
     * Appends the batch after the existing items, that is higher up the reverse list. Batches of
     * five or fewer set stackFromEnd to true and larger batches to false: 3 items gives true, 6
     * gives false. The pull-to-refresh state always ends here.
     */
    @Override
    public void showMessages(List<MessageItem> items) {
        if (messageAdapter != null) messageAdapter.addData(items);
        if (items != null && items.size() > 5) {
            layoutManager.setStackFromEnd(false);
        } else {
            layoutManager.setStackFromEnd(true);
        }
        refreshLayout.finishRefresh();
    }

    /**
     * The same equals-based in-place replacement as updateMessage, without touching the CP icons.
     */
    @Override
    public void showMessage(MessageItem message) {
        if (messageAdapter != null) {
            for (int i = 0; i < messageAdapter.getData().size(); i++) {
                if (message != null && message.equals(messageAdapter.getData().get(i))) {
                    messageAdapter.setData(i, message);
                    break;
                }
            }
        }
    }

    /**
     * Walks from the newest item and marks items READ until it meets one already READ, skipping
     * FAILED ones. For [SENT, FAILED, SENT, READ, SENT], the first and third become READ, index
     * ends at 2 and the list is redrawn; the item after READ is untouched.
     */
    @Override
    public void onMessageRead(MessageReadEvent message) {
        int index = 0;
        for (MessageItem item : messageAdapter.getData()) {
            if (item.sentStatus == Message.SentStatus.READ)
                break;
            if (item.sentStatus == Message.SentStatus.FAILED)
                continue;
            index++;
            item.sentStatus = Message.SentStatus.READ;
        }
        if (index > 0) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the adapter item at the index given by count.
     */
    @Override
    public void showUnreadCount(int count) {
        messageAdapter.remove(count);
    }

    /**
     * Without extras it shows a toast and calls finish, but initializeView continues with
     * chatUserId at 0; with extras, isSystemChat is only ever raised to true, never lowered.
     */
    private void readIntentExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.chatUserId = extras.getLong(CHAT_U_ID);
            if (chatUserId == Constant.HELPER_DEFAULT_ID) {
                isSystemChat = true;
            }
            this.chatUserPic = extras.getString(CHAT_U_PIC, "");
            this.chatUserName = extras.getString(CHAT_U_NAME, "");
        } else {
            ToastUtils.showShort(App.getInstance().getString(R.string.get_declare_failed));
            finish();
        }
    }

    /**
     * Codes passed to showMessageCount; any value other than APPLY_CP_SUCCESS or CP_CLEAR is
     * handled like ALL_READ.
     */
    private interface MessageCount {
        int APPLY_CP_SUCCESS = 2;
        int CP_CLEAR = -1;
        int ALL_READ = 0;
    }

    /**
     * Called when a recording ends; the file path and duration go to the presenter to send as a
     * voice message.
     */
    @Override
    public void onRecordFinished(String filePath, int duration) {
        presenter.sendVoiceMessage(filePath, duration, false);
    }
}
