/*
 * Bottom dialog for creating a voice room. The user picks a room type, a tag and a title, then
 * taps create. Create first requests the record-audio permission, and once it is granted
 * RoomCreatePresenter submits the room. The dialog acts as the presenter's view: the presenter
 * sends tags, the user's saved room, whether create is allowed, errors and the created room back
 * through the RoomInfoView methods. show() creates the presenter and starts its loads, and
 * onDetachedFromWindow detaches the presenter and drops it, so each opening gets a fresh one.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.room.presenter.RoomCreatePresenter;
import com.belvolio.room.view2.RoomInfoView;
import com.belvolio.room.activity.SelectTagActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;

import java.util.Arrays;
import java.util.List;

public class RoomCreateDialog extends BaseBottomEnterDialog implements RoomInfoView {

    /**
     * Package-visible so CreateRoomCallback can submit through it. It is null before the first
     * show and after the dialog leaves the window.
     */
    RoomCreatePresenter presenter;
    private TextView createButton;
    private EditText titleInput;
    private SelectTagActivity.TagAdapter tagAdapter;
    private TextView bottomHint;
    private RecyclerView tagList;
    private View passwordContainer;
    private RadioButton typeRadio;

    public RoomCreateDialog(Context context) {
        super(context, R.style.TransparentNoTitleStyle);
    }


    private void setupViews(View view) {
        this.tagList = view.findViewById(R.id.rv_tag);
        View keyboard =  view.findViewById(R.id.keyboard);
        this.passwordContainer = view.findViewById(R.id.btn_password);
        this.titleInput = view.findViewById(R.id.et_title);
        this.bottomHint = view.findViewById(R.id.tv_bottom_hint);
        this.typeRadio = view.findViewById(R.id.btn_1v1);
        // ROOMTYPES holds comma-separated type codes. The 1v1 button shows only when one entry
        // equals 4 exactly, so "1,2,4" shows it and "1,2,14" does not. A missing or empty value
        // hides it.
        String str = SPUtils.getInstance().getString("ROOMTYPES");
        if(TextUtils.isEmpty(str)) {
            typeRadio.setVisibility(View.GONE);
        }else {
            String[] roomType = str.split(",");
            // The stored list may come in any order, so every entry is
            // checked.
            int index =Arrays.asList(roomType).indexOf("4");
            if(index >=0){
                typeRadio.setVisibility(View.VISIBLE);
            }else {
                typeRadio.setVisibility(View.GONE);
            }
        }

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        createButton = view.findViewById(R.id.tv_create);
        RadioGroup group = view.findViewById(R.id.radioGroup);

        titleInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends the full current text to the presenter for validation.
                presenter.checkRoomName(editable.toString());
            }
        });

        createButton.setOnClickListener(v -> {
            // Creation waits for the record-audio permission. CreateRoomCallback shows the loading
            // dialog and submits only when the permission is granted, and a refusal leaves this
            // dialog open.
            PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(getContext());
            builder.withPermissions("android.permission.RECORD_AUDIO");
            builder.build().show2(new CreateRoomCallback(this));
        });

        group.setOnCheckedChangeListener((radioGroup, i) -> {
            // Each button maps to a type code: audio 1, chat 2, password 3, 1v1 4. Only chat hides
            // the tag grid and its hint.
            switch (i){
                case R.id.btn_audio:
                    presenter.setRoomType(1);
                    setListsHidden(false);
                    break;
                case R.id.btn_chat:
                    presenter.setRoomType(2);
                    setListsHidden(true);
                    break;
                case R.id.btn_1v1:
                    presenter.setRoomType(4);
                    setListsHidden(false);
                    break;
                case R.id.btn_password:
                    presenter.setRoomType(3);
                    setListsHidden(false);
                    break;
            }
            // The current title is sent again after each type change, so validation runs against
            // the new type.
            presenter.checkRoomName(titleInput.getText().toString());
        });
        keyboard.setOnClickListener(v -> KeyboardUtil.hideKeyboard(titleInput));
        String roomTypes = SPUtils.getInstance().getString("ROOMTYPES");
        // This is a substring test, so any stored text containing the character 3 shows the
        // password button. Otherwise the button keeps the visibility set in the layout.
        if(roomTypes != null && roomTypes.contains("3")){
            if(null!=passwordContainer){
                passwordContainer.setVisibility(View.VISIBLE);
            }
        }

        // Tags are laid out three per row.
        tagList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        tagAdapter = new SelectTagActivity.TagAdapter(R.layout.item_room_create_tag);
        tagList.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap marks the tag as selected in the grid, passes it to the presenter and
                // validates the title again with that tag.
                if (tagAdapter != null){
                    tagAdapter.setSelectedTag(tagAdapter.getItem(position));
                    if(presenter != null){
                        presenter.setTagItem(tagAdapter.getItem(position));
                        presenter.checkRoomName(titleInput.getText().toString());
                    }
                }
            }
        });

    }

    /**
     * Any request failure shows a generic toast and closes the loading dialog that
     * CreateRoomCallback opened.
     */
    @Override
    public void error(int errorCode) {
        ToastUtils.showLong(R.string.request_failed);
        LoadingDialog.getInstance(getContext()).dismiss();
    }

    @Override
    public void showTags(List<TagItemBean> data) {
        if(tagAdapter != null){
            tagAdapter.setNewData(data);
        }
    }

    @Override
    protected int layoutResId() {
        return R.layout.dialog_create_room;
    }

    @Override
    protected void initViews(Context context) {
        setupViews(rootView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            Window window = getWindow();
            if (window != null) {
                //由窗口绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        //布局稳定
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        //布局延伸到导航栏区域
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                View decorView = window.getDecorView();
                if (decorView != null) {
                    //亮色模式
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    //设置状态栏为透明色
                    window.setStatusBarColor(Color.TRANSPARENT);
                    //设置底部导航条颜色透明色
                    window.setNavigationBarColor(Color.TRANSPARENT);
                    //设置全屏
                    getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters this view and drops the presenter, so the next show builds a new presenter
        // and loads the data again.
        presenter.removeView(this);
        presenter = null;
    }

    @Override
    public void show() {
        super.show();
        // While the dialog stays attached the presenter survives repeated show calls, so the room
        // loads run once per attachment.
        if(presenter == null) {
            presenter = new RoomCreatePresenter(this);
            presenter.loadUserRoom();
            presenter.loadCachedRooms();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the space the tag grid and hint take in the layout.
     */
    private void setListsHidden(boolean hidden) {
        if(hidden){
            bottomHint.setVisibility(View.INVISIBLE);
            tagList.setVisibility(View.INVISIBLE);
        }else {
            bottomHint.setVisibility(View.VISIBLE);
            tagList.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showToast(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void showRoomUpdate(RoomInfoBean roomInfoBean) {
        LoadingDialog.getInstance(getContext()).dismiss();
        dismiss();
        AudioRoomManager.getInstance().joinRoom(getContext(), roomInfoBean.getRoomId(), "");
    }

    /**
     * The presenter's flag directly enables or disables the create button.
     */
    @Override
    public void showFollowState(boolean isFollow) {
        createButton.setEnabled(isFollow);
    }

    @Override
    public void showRoomInfo(RoomInfoBean bean) {
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.setContent(getContext().getString(R.string.room_already_have));
        dialog.setSure(R.string.create,
                () -> {
                    AudioRoomManager.getInstance().leaveRoom();
                    if(bean != null){
                        presenter.deleteCreatedRoom(bean.getRoomId());
                    }
                })
                .setCancel(R.string.cancel,
                        () -> {
                            if(bean != null){
                                showRoomUpdate(bean);
                            }
                        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showUserRoom(UserProfileBean.UserRoomBean userRoomBean) {
        UserProfileBean.UserRoomBean.UserRoom roomBean = userRoomBean.getData();
        if (roomBean != null) {
            String roomTitle = roomBean.getRoomTitle();
            long roomTagId = roomBean.getRoomTagId();
            List<TagItemBean> tags = StaticResourceManager.getInstance().getTags();
            for (TagItemBean tag : tags) {
                if (roomTagId == tag.getId()) {
                    presenter.setTagItem(tag);
                    if (tagAdapter != null) {
                        tagAdapter.setSelectedTag(tag);
                    }
                    break;
                }
            }
            titleInput.setText(roomTitle);
        }
    }

}
