/*
 * Provides the room's chat input bar: a text field with a send button, an emoji panel hosted in a
 * fragment, and an image picker, with text and images sent through ChatInputPresenter. EventBus
 * events open and close the bar, insert @-mentions and size the emoji panel to the soft keyboard,
 * so registerEvent in initData must run before any of those handlers fire. Clicks on the send,
 * emoji and image views are routed through RxViewUtils to accept. Sending text or requesting an
 * image posts InputHiddenEvent and hides the slice.
 */
package com.belvolio.room.slice;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.belvolio.R;
import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.effect.EmojiInfo;
import com.belvolio.room.gift.CloseInputEvent;
import com.belvolio.room.gift.InputHiddenEvent;
import com.belvolio.room.gift.OpenInputEvent;
import com.belvolio.room.gift.model.TextValue;
import com.belvolio.room.presenter.ChatInputPresenter;
import com.belvolio.room.view.EmojiPanelFragment;
import com.belvolio.room.view2.SimpleRoomView;
import com.lee.module_base.base.event.SoftKeyboardUpEvent;
import com.lee.module_base.base.slice.BaseSlice;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.BackEditText;
import com.lee.module_base.view.MsgEditText;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatInputSlice extends BaseSlice<RoomActivity> implements Consumer<View>, SimpleRoomView {

    /**
     * The views are looked up in initViews, so every handler and listener below assumes initData
     * has already run.
     */
    private BackEditText inputEdit;
    private ImageView imageButton;
    private CheckBox emojiCheckBox;
    private View sendButton;
    private FrameLayout emojiPanel;
    /**
     * Created in initViews; onDestroy detaches this view from it, and its null check covers a
     * slice destroyed before initData.
     */
    ChatInputPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.room_slice_chat_input;
    }


    /**
     * Hands the trimmed plain text of the field to the presenter, clears the field, announces that
     * the input is hidden, and then drops the keyboard and the slice. A null Editable does nothing
     * at all.
     */
    private void sendMessage() {
        Editable text = inputEdit.getText();
        if (text != null) {
            MsgEditText.MyTextSpan[] spans = text.getSpans(0, text.length(), MsgEditText.MyTextSpan.class);
            StringBuilder sb = new StringBuilder();
            for (MsgEditText.MyTextSpan span : spans) {
                sb.append("@").append(span.getUserName()).append(" ");
            }
            presenter.sendTextMessage(inputEdit.getText().toString().trim());
            // Clearing the field fires afterTextChanged, which hides the send button again.
            inputEdit.setText("");
            EventBus.getDefault().post(new InputHiddenEvent());
            KeyboardUtil.hideKeyboard(inputEdit);
            this.hide();
        }

    }

    /**
     * Unlike sendMessage, this path posts no InputHiddenEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(CloseInputEvent event) {
        KeyboardUtil.hideKeyboard(inputEdit);
        this.hide(false);
    }

	@Override
    protected void initData() {
        registerEvent();
        initViews();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.removeView(this);
		}
	}

	/**
	 * Sets the emoji panel to the reported keyboard height, so the panel takes the space the
	 * keyboard used. The panel is made visible and re-laid-out only when the height changes; a
	 * repeated event with the same height leaves it untouched.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onSoftKeyboardUp(SoftKeyboardUpEvent event) {
        ViewGroup.LayoutParams layoutParams = emojiPanel.getLayoutParams();
        if (layoutParams.height != event.keyboardHeight) {
            layoutParams.height = event.keyboardHeight;
            emojiPanel.setVisibility(View.VISIBLE);
            emojiPanel.setLayoutParams(layoutParams);
        }
    }

	/**
	 * Unchecking the emoji box keeps it in step with the raised keyboard, because accept reads a
	 * checked box as emoji mode with the keyboard down.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
    public void openInput(OpenInputEvent event) {
        show(true);
        KeyboardUtil.showKeyboard(inputEdit);
        if (emojiCheckBox != null) {
            emojiCheckBox.setChecked(false);
        }
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveAtMessage(TextValue textValue) {
		try {
			if (inputEdit.getText() != null) {
				// The mention gets a trailing tab; any exception from the insert is swallowed and
				// leaves the field as it was.
				inputEdit.addAtSpan("@", textValue.text + "\t", "");
			}
		} catch (Exception e) {

		}
	}

	@Override
    public void show() {
        super.show();
    }

    private void initViews() {
        // The presenter exists before any listener that calls it is attached.
        presenter = new ChatInputPresenter(this);
        RelativeLayout rl_input_layout = mRootView.findViewById(R.id.rl_input_layout);
        imageButton = mRootView.findViewById(R.id.imageButton);
        inputEdit = mRootView.findViewById(R.id.inputEditText);
        sendButton = mRootView.findViewById(R.id.sendButton);
        emojiCheckBox = mRootView.findViewById(R.id.emojiCheckBox);
        emojiPanel = mRootView.findViewById(R.id.emoji_fragment_container);
        // The panel starts hidden, and onSoftKeyboardUp makes it visible once a keyboard height
        // arrives.
        emojiPanel.setVisibility(View.GONE);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                }
                // Returning false lets the editor carry on with its default action handling after
                // a send.
                return false;
            }
        });
        // All three views route their clicks to accept.
        RxViewUtils.setOnClickListeners(emojiCheckBox, this, 0);
        RxViewUtils.setOnClickListeners(sendButton, this, 0);
        RxViewUtils.setOnClickListeners(imageButton, this, 0);
        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows only while the field is non-empty; deleting the last
                // character hides it.
                if (!TextUtils.isEmpty(s.toString())) {
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    sendButton.setVisibility(View.GONE);
                }
            }
        });
        // Back in the field always announces the hidden input, but it hides the slice only when
        // the emoji box is unchecked, so the bar stays up while emoji mode is selected.
        inputEdit.setBackListener(view -> {
            EventBus.getDefault().post(new InputHiddenEvent());
            if (!emojiCheckBox.isChecked()) {
			    hide();
            }
        });
		// The fragment is added to the panel container each time initViews runs. The listener is
		// set on the instance directly, so it does not wait for the transaction to attach.
		EmojiPanelFragment emojiPanelFragment = EmojiPanelFragment.newInstance(true);
		FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		beginTransaction.add(R.id.emoji_fragment_container, emojiPanelFragment);
		beginTransaction.commit();
		emojiPanelFragment.setListener(new EmojiPanelFragment.EmojiActionListener() {
			@Override
			public void onEmojiSelected(String key) {
				try {
					// The emoji key is appended at the end of the text, whatever the cursor
					// position, and the cursor is moved past it. For example, "hi" plus a
					// 2-character key puts the selection at 4.
					String temp = inputEdit.getText().toString();
					inputEdit.setText(temp + key);
					inputEdit.setSelection((temp + key).length());
				} catch (Exception e) {

				}
			}

			@Override
			public void onStickerSelected(EmojiInfo emojiInfo) {

			}

			@Override
			public void onEmojiDelete() {
				if (inputEdit == null) return;
				// Only a key-down DEL marked as coming from the soft keyboard is dispatched, so
				// deletion goes through the field's own key handling rather than an edit of the
				// text.
				KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
				inputEdit.dispatchKeyEvent(event);
			}
		});
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void error(int errorCode) {

    }

    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.emojiCheckBox:
                // By the time this runs the click has already toggled the box. Checked drops the
                // keyboard so the emoji panel shows; unchecked brings the keyboard back.
                if (emojiCheckBox.isChecked()) {
                    KeyboardUtil.hideKeyboard(inputEdit);
                } else {
                    KeyboardUtil.showKeyboard(inputEdit);
                }
                break;
            case R.id.sendButton:
                sendMessage();
                break;
            case R.id.imageButton:
                // Image pick needs read-storage permission and does not crop. The chosen file is
                // sent as an image message.
                PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(view.getContext());

                builder.withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
                builder.requestCode = 19011;
                builder.crop = false;
                PermissionRequest permissionRequest = builder.build();
                // A selected file goes to the presenter as an image message; onFailure does
                // nothing.
                permissionRequest.show2(new PermissionRequest.PermissionResultCallback() {
                    @Override
                    public void onFileSelected(File file) {
                        presenter.sendImageMessage(file);
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
                // The input is hidden as soon as the picker is requested, not after a file is
                // chosen.
                EventBus.getDefault().post(new InputHiddenEvent());
                hide();
                break;
        }
    }

}
