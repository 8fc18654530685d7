/*
 * Shows and edits the current room's settings: picture, title, notice, tag, country, password
 * lock, user-center switch, mic rights, cost, and today's reward. Two LiveData sources drive the
 * display. The shared room info from AudioRoomManager is rendered by updateRoomInfo, and the view
 * model's todayReward is rendered by updateReward. Each user edit updates the view at once and is
 * handed to a RoomManageViewModel setter. Sub-screens send their values back either through
 * onActivityResult with request codes 101 and 102 or as EventBus events.
 */
package com.belvolio.room.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belvolio.R;
import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.room.gift.model.BoolHolder;
import com.belvolio.room.viewmodel.RoomManageViewModel;
import com.lee.module_base.api.bean.room.RewardBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.TagItemBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.DialogList;
import com.lee.module_base.view.dialog.RoomPasswordDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Room settings screen. Clicks reach accept(View) through Consumer<View>, and a picked image arrives in
 * onFileSelected. Country and tag picks come back over EventBus, and title and notice edits come
 * back through onActivityResult.
 */
public class RoomSettingActivity extends BaseMVVMActivity<RoomManageViewModel> implements
        Consumer<View>, PermissionRequest.PermissionResultCallback {

    private BaseToolBar toolBar;
    private ImageView roomPicView;
    private TextView titleText;
    private TextView noticeText;
    private TextView tagText;
    private LinearLayout countryLayout;
    private LinearLayout modeLayout;
    private ImageView countryFlag;
    private TextView countryNameText;
    private TextView micRightsText;
    private TextView costText;
    private Switch userCenterSwitch;
    private TextView passwordText;
    private Switch passwordSwitch;
    private TextView cardText;
    private TextView rewardText;
    private ImageView redDot;
    private ImageView rewardIcon;

    /**
     * Set true only when the password dialog returns a value, and set false when the switch is
     * turned off. The dialog's dismiss listener reads it to decide whether to uncheck the switch.
     * updateRoomInfo never changes it.
     */
    private boolean hasPassword = false;

    @Override
    public int getLayoutId() {
        return 2131493524;
    }

    @Override
    public boolean registerEvent() {
        return true;
    }

    /**
     * Needs initViews to have run, because every observer writes into the found views. Besides
     * subscribing, it renders the current room info once directly. It also sets the mode row's
     * visibility once from the audio type; that type is read here only, so a later change does not
     * update the row.
     */
    private void observeViewModel() {
        AudioRoomManager.getInstance().roomInfoLiveData.observe(this, new Observer<RoomInfoBean>() {
            @Override
            public void onChanged(RoomInfoBean roomInfoBean) {
                updateRoomInfo(roomInfoBean);
            }
        });

        mViewModel.todayReward.observe(this, rewardBean -> {
            updateReward(rewardBean);
        });

        updateRoomInfo(AudioRoomManager.getInstance().getRoomInfoBean());

        if (AudioRoomManager.ROOM_MIC_1V1 == AudioRoomManager.getInstance().getAudioType()) {
            modeLayout.setVisibility(View.GONE);
        } else {
            modeLayout.setVisibility(View.VISIBLE);
        }

        // A state of 1 shows the shared loading dialog; any other value, including 0, dismisses
        // it.
        mViewModel.loadState.observe(this, flag -> {
            if (flag == 1) {
                LoadingDialog.getInstance(this).show();
            } else {
                LoadingDialog.getInstance(this).dismiss();
            }
        });

        // Every error code shows the same toast; the value itself is not read.
        mViewModel.errorCode.observe(this, p -> {
            ToastUtils.showShort(2131821459);
        });

    }


    private void initViews() {
        toolBar = findViewById(R.id.toolbar);
        roomPicView = findViewById(R.id.image_room_head);
        titleText = findViewById(R.id.text_title);
        noticeText = findViewById(R.id.text_notice);
        tagText = findViewById(R.id.text_tag);
        countryLayout = findViewById(R.id.layout_country);
        countryFlag = findViewById(R.id.image_country);
        countryNameText = findViewById(R.id.text_country_name);
        modeLayout = findViewById(R.id.layout_mode);
        micRightsText = findViewById(R.id.text_mic_rights);
        costText = findViewById(R.id.text_cost);
        userCenterSwitch = findViewById(R.id.switch_user_center);
        passwordText = findViewById(R.id.text_password);
        passwordSwitch = findViewById(R.id.switch_password);
        cardText = findViewById(R.id.text_card);

        toolBar.setTitle(R.string.room_setting);

        rewardText = findViewById(R.id.text_reward);
        redDot = findViewById(R.id.image_red_dot);
        rewardIcon = findViewById(R.id.image_reward_icon);

        // The pressed check matters here because updateRoomInfo calls setChecked on both switches
        // after every room info change. Without it, each refresh would send the same value back to
        // the view model.
        userCenterSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            //只处理用户点击，忽略代码调用 setChecked 引起的回调
            if (!buttonView.isPressed()) {
                return;
            }
            mViewModel.setRoomShowPage2(isChecked);
        });

        passwordSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            //只处理用户点击，忽略代码调用 setChecked 引起的回调
            if (!buttonView.isPressed()) {
                return;
            }

            if (isChecked) {
                // Turning the switch on does not lock the room by itself. Only a confirmed dialog
                // entry calls setLockPassword and sets hasPassword. If the dialog closes without
                // one, the dismiss listener unchecks the switch again.
                RoomPasswordDialog dialog = new RoomPasswordDialog(this);
                dialog.setListener(text -> {
                    mViewModel.setLockPassword(text);
                    hasPassword = true;
                    passwordText.setText(App.getInstance().getString(R.string.password_) + text);
                });
                dialog.show();
                dialog.setOnDismissListener(d -> {
                    //没有设置成功密码则关闭开关
                    if (!hasPassword) {
                        passwordSwitch.setChecked(false);
                    }
                });
            } else {
                // Turning the switch off clears the label and the flag and sends an empty password
                // to the view model.
                passwordText.setText("");
                hasPassword = false;
                mViewModel.setLockPassword("");
            }

        });


        // All nine clickable views share this activity as their Consumer, so each tap ends in
        // accept(View), which branches on the view id.
        RxViewUtils.setOnClickListeners(roomPicView, this);
        RxViewUtils.setOnClickListeners(micRightsText, this);
        RxViewUtils.setOnClickListeners(costText, this);
        RxViewUtils.setOnClickListeners(cardText, this);
        RxViewUtils.setOnClickListeners(countryLayout, this);
        RxViewUtils.setOnClickListeners(tagText, this);
        RxViewUtils.setOnClickListeners(titleText, this);
        RxViewUtils.setOnClickListeners(noticeText, this);
        RxViewUtils.setOnClickListeners(rewardText, this);
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    @Override
    protected void processLogic() {

        // Order matters here. Views must exist before observers render into them, and
        // loadTodayReward is sent after the todayReward observer is attached so its result reaches
        // updateReward.
        initViews();

        observeViewModel();

        mViewModel.loadTodayReward();


    }

    @Override
    public void onFileSelected(File file) {
        // A file that does not exist is ignored. A path ending in gif, such as /x/a.gif, gets a
        // toast and no upload. Any other file is shown as a local preview first and then uploaded,
        // so the picture changes before the server replies.
        if (file.exists()) {
            String path = file.getAbsolutePath();
            if (path.endsWith("gif")) {
                ToastUtils.showShort(2131821303);
                return;
            }
            ImageUtil.displayStaticImage(this, roomPicView, file);
            mViewModel.uploadRoomHeadPic(file);
        }
    }

    @Override
    public void onFailure(Throwable exception) {

    }


    @Override
    public void accept(View view) throws Exception {
        switch (view.getId()) {
            case R.id.image_room_head:
                PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(this);
                builder.withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
                // The picker reports back through onFileSelected or onFailure, with storage read
                // required and the picture cropped.
                builder.requestCode = 19011;
                builder.crop = true;
                builder.build().show2(this);
                break;
            case R.id.layout_country:
                // Both pickers open in select mode, so the chosen item comes back over EventBus to
                // the selectTag overloads below instead of opening a room list.
                SelectCountryActivity.start(this, true);
                break;
            case R.id.text_tag:
                SelectTagActivity.start(this, true);
                break;
            case R.id.text_title:
                // onActivityResult checks request codes 101 and 102 to tell a title edit from a
                // notice edit. The current text is passed in as the starting value.
                RoomInputActivity.startInput(this, titleText.getText().toString(), getString(2131821498), 101);
                break;
            case R.id.text_notice:
                RoomInputActivity.startInput(this, noticeText.getText().toString(), getString(R.string.notice), false, 102);
                break;
            case R.id.text_card:
                RoomCustomCardActivity.start(this);
                break;
            case R.id.text_cost:
                RoomCardMoneyActivity.start(this);
                break;
            case R.id.text_mic_rights:
                //弹框设置开麦权限
                List<DialogList.Item> items = new ArrayList<>();
                // Item ids 555 and 666 are read back in onDialogItemClick: 555 turns mic
                // permission on and 666 turns it off. The 555 label is the same string that
                // updateRoomInfo shows for mic rights 0.
                items.add(new DialogList.Item(AppUtils.getString(2131820638), 555L, 2131099740));
                items.add(new DialogList.Item(AppUtils.getString(2131821321), 666L, 2131099740));

                DialogList dialog = new DialogList(this, getString(R.string.cancel), items, new DialogList.OnDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(DialogList.Item item, int position) {
                        long id = item.itemId;
                        if (id == 555) {
                            mViewModel.setMicPermission(true);
                        } else if (id == 666) {
                            mViewModel.setMicPermission(false);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();

                break;
            case R.id.text_reward:
                RoomWaterRewardActivity.start(this);
                break;
        }
    }

    /**
     * A null bean leaves every view as it was. Tag and country are looked up by id in the
     * StaticResourceManager lists, stopping at the first match. If nothing matches, the tag text
     * and the country name and flag keep their old values.
     */
    public void updateRoomInfo(RoomInfoBean roomInfo) {
        if (roomInfo == null) {
            return;
        }
        String headPic = roomInfo.getRoomPicUrl();
        ImageUtil.displayStaticImage(this, roomPicView, UrlManager.getRealHeadPath(headPic));
        String notice = roomInfo.getRoomNotice();
        noticeText.setText(notice);
        titleText.setText(roomInfo.getRoomTitle());

        for (TagItemBean tag : StaticResourceManager.getInstance().getTags()) {
            if (roomInfo.getRoomTagId() == tag.getId()) {
                tagText.setText(tag.getTag());
                break;
            }
        }
        for (CountryItemBean country : StaticResourceManager.getInstance().getCountries()) {
            if (roomInfo.getRoomCountryId() == country.getId()) {
                countryNameText.setText(country.getCountry());
                ImageUtil.displayStaticImage(this, countryFlag, UrlManager.getRealHeadPath(country.getImage()));
                break;
            }
        }

        String cipher = roomInfo.getCipher();
        // An empty cipher clears passwordText, and the line below unchecks the switch.
        if (!TextUtils.isEmpty(cipher)) {
            // For a cipher of 1234, the label reads the password_ string followed by 1234 and the
            // switch below is checked.
            passwordText.setText(AppUtils.getString(R.string.password_) + cipher);
        } else {
            passwordText.setText("");
        }
        passwordSwitch.setChecked(!TextUtils.isEmpty(cipher));
        userCenterSwitch.setChecked(roomInfo.showUserCenter());

        RoomInfoBean.MemberBean memberBean = roomInfo.getMemberBean();
        // Without a member bean, the cost and mic rights texts keep their previous values. Mic
        // rights 0 shows the first dialog item's label, and any other value shows the second's.
        if (memberBean != null) {
            int cost = memberBean.getCost();
            String title = memberBean.getMemberTitle();
            int rights = memberBean.getMicRights();
            costText.setText(String.valueOf(cost));
            micRightsText.setText(rights == 0 ? 2131820638 : 2131821321);
        }
    }

    /**
     * EventBus chooses between the two selectTag overloads by event type. A CountryItemBean, as
     * SelectCountryActivity posts in select mode, arrives here. A TagItemBean goes to the overload
     * below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTag(CountryItemBean country) {
        countryNameText.setText(country.getCountry());
        ImageUtil.displayStaticImage(this, countryFlag, UrlManager.getRealHeadPath(country.getImage()));
        mViewModel.setRoomCountry(country);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTag(TagItemBean tag) {
        tagText.setText(tag.getTag());
        mViewModel.setRoomTag2(tag);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("content");
                if (requestCode == 101) {
                    titleText.setText(content);
                    mViewModel.setRoomTitle(content);
                }else if (requestCode == 102) {
                    noticeText.setText(content);
                    mViewModel.setRoomNotice(content);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void haveReceive(BoolHolder event) {
        if (event.value) {
            redDot.setVisibility(View.GONE);
            rewardText.setText("0");//领取之后提现余额归零
            mViewModel.loadTodayReward();
        }
    }

    /**
     * Reward type 2 selects one icon, and any other type selects the other. receiveStream is
     * parsed as an int for the red dot, which shows only for a positive amount when the user is
     * the host. For example, 15 as host shows it, while 15 as a non-host or 0 as host hides it.
     */
    private void updateReward(RewardBean rewardBean) {
        rewardText.setText(rewardBean.getReceiveStream());

        int type = rewardBean.getRewardType();
        if (type == 2) {
            rewardIcon.setImageResource(2131231549);
        } else {
            rewardIcon.setImageResource(2131231575);
        }

        int num = Integer.parseInt(rewardBean.getReceiveStream());
        if (num > 0 && AudioRoomManager.getInstance().isHost()) {
            redDot.setVisibility(View.VISIBLE);
        } else {
            redDot.setVisibility(View.GONE);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomSettingActivity.class);
        context.startActivity(intent);
    }
}
