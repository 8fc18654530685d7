/*
 * Shows the current room's administrators in a list, lets the user revoke an admin after a
 * confirmation dialog, and opens a user's profile from their avatar. processLogic calls initViews
 * before setupList because setupList uses the recyclerView and countView fields that initViews
 * assigns. Data comes from the view model: onResume asks it to load admins, adminList updates the
 * counter and the adapter, and loadState shows or hides a shared loading dialog.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.room.adapter.RoomUserAdapter;
import com.belvolio.room.viewmodel.RoomAdminViewModel;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.view.LoadingDialog;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.Locale;

public class RoomAdminActivity extends BaseMVVMActivity<RoomAdminViewModel> {

    private BaseToolBar toolBar;
    private TextView countView;
    private RecyclerView recyclerView;
    private RoomUserAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_admin;
    }

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);

        initViews();

        setupList();
    }

    private void setupList() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and gets rows only from the adminList observer
        // below. It is given both the portrait and landscape item layouts.
        adapter = new RoomUserAdapter(R.layout.room_audience_item, R.layout.room_audience_item_landscape, new ArrayList<>());
        // Mode 4 is set before the adapter is attached, so rows are bound in that mode from the
        // first layout pass.
        adapter.setMode(4);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // Skips a click whose position no longer exists after a later setNewData call, which
            // would otherwise throw IndexOutOfBoundsException.
            if (adapter.getData().size() <= position) {
                return;
            }
            RoomUsersBean roomUsersBean = adapter.getData().get(position);
            if (roomUsersBean == null) {
                return;
            }
            int id = view.getId();
            // Tapping the state view only opens the dialog. removeAdmin runs only when the confirm
            // button is pressed, using the user and room ids captured from the tapped row.
            if (id == R.id.room_user_state) {
                new TwoButtonDialog(this).setTitleRes(R.string.setting_admin)
                        .setContent(getString(R.string.delete_admin_tip))
                        .setSure(R.string.confirm, () -> mViewModel.removeAdmin(roomUsersBean.getUserId(), roomUsersBean.getRoomId()))
                        .setCancel(R.string.cancel, null).show();
            } else if (id == R.id.room_user_head) {
                // The user id is concatenated with an empty string because the profile route takes
                // a string extra.
                ARouter.getInstance()
                        .build("user_profile")
                        .withString("userId", roomUsersBean.getUserId() + "")
                        .navigation(this);
            }
        });

        mViewModel.loadState.observe(this, status -> {
            // Status 1 means loading. Any other value, including an error state, dismisses the
            // dialog.
            if (status == 1) {
                LoadingDialog.getInstance(this).show();
            } else {
                LoadingDialog.getInstance(this).dismiss();
            }
        });

        mViewModel.adminList.observe(this, list -> {
            // The size is passed as text, so three admins fill the admin_count placeholder with
            // "3".
            countView.setText(String.format(Locale.US, getString(R.string.admin_count), list.size() + ""));
            adapter.setNewData(list);
        });
    }

    private void initViews() {
        toolBar = findViewById(R.id.title_bar);
        if (toolBar != null) {
            toolBar.setTitle(R.string.setting_admin);
            // The toolbar menu opens RoomOnlineActivity with the arguments 3 and -1.
            toolBar.setMenu(getString(R.string.audience), v -> {
                RoomOnlineActivity.start(this, 3, -1);
            });
        }

        TextView addView = findViewById(R.id.add_admin_text);

        countView = findViewById(R.id.admin_count_view);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so it is fresh again after returning from the audience
        // screen.
        mViewModel.loadAdmins();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RoomAdminActivity.class);
        context.startActivity(intent);
    }
}
