/*
 * Edits the custom member card title for the current room, with a live preview of the typed text.
 * The text watcher is added before the saved title is loaded into the field, so that setText
 * triggers it and the preview and save button match the existing title when the screen opens.
 * Saving sends the title with RoomRequest.setMemberTitle, giving CustomCardCallback this activity
 * and the title. A count stored under CUSTOM_MEMBER in SPUtils is shown next to the card.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.SPUtils;

import java.util.Locale;

public class RoomCustomCardActivity extends BaseActivity {

    private BaseToolBar toolBar;
    private ImageView saveButton;
    private TextView previewText;
    private TextView countText;
    private EditText titleEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_custom_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        toolBar = findViewById(R.id.title_bar);

        ImageView headView = findViewById(R.id.head_image);

        previewText = findViewById(R.id.preview_text);
        countText = findViewById(R.id.count_text);
        titleEdit = findViewById(R.id.input_edit);

        saveButton = findViewById(R.id.confirm_text);
        // Starts disabled. The watcher enables it once the field has text.
        saveButton.setEnabled(false);

        toolBar.setTitle(R.string.custom_title);

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the preview with INVISIBLE rather than GONE, so its space is
                // kept and the layout does not jump while typing.
                if (s != null) {
                    String content = s.toString();
                    boolean isEmpty = TextUtils.isEmpty(content);
                    if (isEmpty) {
                        previewText.setVisibility(View.INVISIBLE);
                    } else {
                        previewText.setVisibility(View.VISIBLE);
                        previewText.setText(content);
                    }
                    // The save button is enabled exactly when the preview is visible.
                    saveButton.setEnabled(!isEmpty);
                }
            }
        });

        // This runs after the watcher is attached, so a stored title fills the preview and enables
        // saving right away.
        RoomInfoBean roomInfoBean = AudioRoomManager.getInstance().getRoomInfoBean();
        if (roomInfoBean != null) {
            RoomInfoBean.MemberBean memberBean = roomInfoBean.getMemberBean();
            if (memberBean != null) {
                String title = memberBean.getMemberTitle();
                titleEdit.setText(title);
            }
        }

        RxViewUtils.setOnClickListeners(saveButton, v -> {
            String title = titleEdit.getText().toString();
            // An empty title is never sent, even if a click reaches the handler.
            if (!TextUtils.isEmpty(title)) {
                RoomRequest.setMemberTitle(AudioRoomManager.getInstance().getRoomId(), title, new CustomCardCallback(this, title));
            }
        });

        int count = SPUtils.getInstance().getInt("CUSTOM_MEMBER");
        // A stored count of 0 leaves countText as the layout defines it. Otherwise it shows, for
        // example, "X3" for 3, and Locale.US keeps the digits ASCII.
        if (count != 0) {
            countText.setText(String.format(Locale.US, "X%d", count));
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomCustomCardActivity.class);
        context.startActivity(intent);
    }
}
