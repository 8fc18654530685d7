/*
 * Shows the user's worn medals as a bottom popup with a two-column grid, padded with empty slots
 * to four entries. Tapping a free slot opens a MedalDressPopup picker filled with owned medals,
 * and the pick comes back through onMedalWorn. Tapping a worn medal's child view asks for
 * confirmation, then sends a take-off request; on success the medal moves back to the owned list
 * and a placeholder fills its slot. Every change writes the current type-1 items to UserManager.
 * The caller must call setData before show3, because show3 builds the grid from that data.
 */
package com.belvolio.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.adapter2.MedalAdapter;
import com.belvolio.adapter2.ProfileSectionAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章佩戴列表pop
 */
public class MedalDressPopup2 extends PopupWindow implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, MedalDressPopup.MedalWearListener {

    /**
     * Dim overlay laid over the selected-medal area while the picker popup is open, and hidden
     * again when the picker is dismissed.
     */
    private View maskView;
    private RecyclerView recyclerView;
    /**
     * Set by show3 and reused as the anchor for the picker popup.
     */
    private View anchorView;
    private ProfileSectionAdapter adapter;
    private View rootView;
    private LinearLayout selectedLayout;
    /**
     * Medals offered in the picker; taken-off medals are appended here, and a worn medal is not
     * removed from it.
     */
    private ArrayList<MedalAdapter.MedalEntity> ownedMedals;
    private ArrayList<MedalAdapter.MedalEntity> wearingMedals;
    /**
     * Adapter index of the slot being filled, stored by wearMedal and read later by onMedalWorn.
     */
    private int selectedPosition;
    /**
     * Greater than zero selects four placeholder slots; otherwise three placeholders plus one
     * type-3 item are used.
     */
    private int nobleType;
    /**
     * Created on the first wear attempt and reused after that.
     */
    private MedalDressPopup pickerPopup;
    private Context context;

    public MedalDressPopup2(Context context) {
        super(context);
        initViews(context);
        // The field is assigned after initViews, so initViews has to use its parameter rather than
        // this field.
        this.context = context;
    }

    /**
     * 点击摘下勋章
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // takeOffMedal casts the item at this position to MedalEntity, so this click must come
        // from a worn-medal row.
        confirmTakeOff(position);
    }

    /**
     * 点击添加勋章
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProfileSectionAdapter profileAdapter = (ProfileSectionAdapter) adapter;
        MultiItemEntity item = profileAdapter.getItem(position);


        // Only items the adapter reports as title items start the wear flow.
        if (profileAdapter.isTitleItem(position)) {
            wearMedal(position);
        } else {
            profileAdapter.isGroupItem(position);
        }
    }

    /**
     * 显示遮罩View
     */
    private void showMask() {
        // The mask copies selectedLayout's height, which is read when the picker opens, after the
        // popup has been laid out.
        int height = selectedLayout.getHeight();
        ViewGroup.LayoutParams layoutParams = maskView.getLayoutParams();
        layoutParams.height = height;
        maskView.setLayoutParams(layoutParams);
        maskView.setAlpha(0.4f);
        maskView.setVisibility(View.VISIBLE);
    }

    /**
     * 弹窗提示用户是否需要摘下该勋章
     */
    private void confirmTakeOff(int position) {
        TwoButtonDialog dialog = new TwoButtonDialog(context);
        dialog.setTitle(context.getString(R.string.medal_remove_tip_content));
        // takeOffMedal runs only from the sure button; cancel has no listener, so closing the
        // dialog that way changes nothing.
        dialog.setSure(R.string.medal_remove, new TwoButtonDialog.ButtonListener() {
            @Override
            public void clickListener() {
                takeOffMedal(position);
                dialog.dismiss();
            }
        });

        dialog.setCancel(R.string.order_cancel, null);
        dialog.show();
    }


    /**
     * 隐藏遮罩layout
     */
    private void hideMask() {
        maskView.setVisibility(View.GONE);
    }

    /**
     * 填充数据
     */
    private void fillAdapterData() {

        // If setData was never called, the adapter keeps whatever it already holds.
        if (wearingMedals == null || ownedMedals == null) {
            return;
        }
        ArrayList<MultiItemEntity> items = new ArrayList<>();

        // Worn medals come first and in the given order, so they fill indices 0 to size-1 and
        // placeholders follow them.
        for (MedalAdapter.MedalEntity wearingMedal : wearingMedals) {
            items.add(wearingMedal);
        }

        // The list always totals four entries when at most four medals are worn. For a noble,
        // placeholders pad to 4. Otherwise placeholders pad to 3 and one type-3 item is appended.
        // For example, 1 worn and nobleType 0 gives 1 + 2 + 1 = 4. If more are worn, the count
        // goes negative and nothing is added.
        if (nobleType > 0) {
            int nums = 4 - wearingMedals.size();
            for (int i = 0; i < nums; i++) {
                items.add(new MultiItemEntity() {
                    @Override
                    public int getItemType() {
                        return 2;
                    }
                });
            }
        } else {
            int nums = 3 - wearingMedals.size();
            for (int i = 0; i < nums; i++) {
                items.add(new MultiItemEntity() {
                    @Override
                    public int getItemType() {
                        return 2;
                    }
                });
            }
            items.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 3;
                }
            });
        }

        // Replaces all items; this class never changes wearingMedals, so each show3 rebuilds the
        // grid from the list given to setData.
        adapter.setNewData(items);
    }

    /**
     * 初始化
     */
    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_medal_dress2, null);
        if (rootView != null) {
            recyclerView = rootView.findViewById(R.id.recycler_view);
            maskView = rootView.findViewById(R.id.mask_view);
            selectedLayout = rootView.findViewById(R.id.selected_layout);
            // A non-null background together with setOutsideTouchable lets a touch outside the
            // popup dismiss it.
            setBackgroundDrawable(new BitmapDrawable());
            setOutsideTouchable(true);
            setFocusable(false);
            setContentView(rootView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setAnimationStyle(R.style.popwin_anim_style);

        ArrayList<MultiItemEntity> items = new ArrayList<>();
        adapter = new ProfileSectionAdapter(items);
        // Two columns, so four entries form a two-by-two grid.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * 保存更新数据
     */
    private void saveMedals() {
        // Reads the adapter rather than wearingMedals, so the saved list follows the current slot
        // order; for example, [M1,E,E,X] saves only M1's bean.
        List<MultiItemEntity> items = adapter.getData();
        ArrayList<MedalBean> beans = new ArrayList<>();
        for (MultiItemEntity item : items) {
            if (item.getItemType() == 1) {
                beans.add(((MedalAdapter.MedalEntity) item).toMedalBean());
            }
        }
        UserManager.getInstance().setMedal(beans);
    }

    /**
     * 脱下勋章
     */
    private void takeOffMedal(int position) {
        MedalAdapter.MedalEntity entity = (MedalAdapter.MedalEntity) adapter.getItem(position);
        long medalId = entity.getMedalId();
        // The position is passed on so that the success callback can remove and refill that same
        // slot.
        wearMedalRemote(medalId, position);
    }

    /**
     * 从底部弹出
     */
    public void show3(View anchor) {
        // Returns without showing anything if the anchor is null or its activity is finishing or
        // destroyed.
        if (anchor == null) {
            return;
        }

        Context context = anchor.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        update();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        anchorView = anchor;
        // The adapter is filled before showAtLocation, so the popup opens with the data given to
        // setData.
        fillAdapterData();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 佩戴勋章
     */
    private void wearMedal(int position) {

        // Slots must be filled in order: if any earlier index is a title item, a toast is shown
        // instead; for example, tapping index 2 while isTitleItem(1) is true is refused.
        for (int i = 0; i < position; i++) {
            if (adapter.isTitleItem(i)) {
                ToastUtils.showLong(context.getString(R.string.medal_wallet_location_error_tip));
                return;
            }
        }

        if (null == pickerPopup) {
            pickerPopup = new MedalDressPopup(context);
        }
        // The listener is set again on every attempt, and it clears the mask whenever the picker
        // closes.
        pickerPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                hideMask();
            }
        });

        // With nothing owned, the picker opens without medals and its content height is forced to
        // 200dp. selectedPosition is left unchanged, and the layout params are read only after
        // showAt.
        if (ownedMedals == null || ownedMedals.size() == 0) {
            pickerPopup.showAt(anchorView);
            ViewGroup.LayoutParams layoutParams = pickerPopup.getContentView().getLayoutParams();
            layoutParams.height = ScreenUtil.dp2px(200);
            pickerPopup.getContentView().setLayoutParams(layoutParams);
            pickerPopup.setDressListener(this);
            showMask();
            return;
        }
        // The slot is recorded before the picker opens so that onMedalWorn knows which index to
        // replace.
        selectedPosition = position;
        pickerPopup.setMedals(ownedMedals);
        pickerPopup.setDressListener(this);
        pickerPopup.showAt(anchorView);
        showMask();
    }


    /**
     * 请求接口摘下勋章
     */
    public void wearMedalRemote(long medalId, int position) {
        String urlKey = UrlManager.getUrl("user_medal_dress");
        // The medal ID is sent as a string with a false flag; the outcome arrives in
        // RequestCallback.
        HttpManager.getInstance().getService().takeOffOrWear(urlKey, String.valueOf(medalId), false)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object s) {
                        // The item is read again at the stored position when the response arrives.
                        MedalAdapter.MedalEntity entity = (MedalAdapter.MedalEntity) adapter.getItem(position);
                        // Because this list is the caller's own reference, the caller's list grows
                        // too, and the medal becomes available in the picker again.
                        ownedMedals.add(entity);
                        adapter.remove(position);
                        // A placeholder is inserted so that the total stays four. For a user who
                        // is not a noble it goes at index 2, before the type-3 item. For example,
                        // [M,M,E,X] with index 0 removed becomes [M,E,X], and then [M,E,E,X].
                        if (nobleType > 0) {
                            adapter.addData(3, new MultiItemEntity() {
                                @Override
                                public int getItemType() {
                                    return 2;
                                }
                            });
                        } else {
                            adapter.addData(2, new MultiItemEntity() {
                                @Override
                                public int getItemType() {
                                    return 2;
                                }
                            });
                        }
                        // Saving runs after the placeholder is inserted, so only the remaining
                        // type-1 items are stored.
                        saveMedals();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast is shown; the grid and the lists stay unchanged.
                        ToastUtils.showLong(context.getString(R.string.action_failed));
                    }
                });
    }


    /**
     * 关闭弹框
     */
    public void dismissPopup() {
        // Closes only the top-most popup: while the picker is showing, this popup stays open until
        // the next call.
        if (null != pickerPopup && pickerPopup.isShowing()) {
            pickerPopup.dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * The lists are kept by reference, and ownedMedals is changed by wearing and take-off. Call this before
     * show3.
     */
    public void setData(ArrayList<MedalAdapter.MedalEntity> wearingMedals, ArrayList<MedalAdapter.MedalEntity> medals, int nobleType) {
        this.wearingMedals = wearingMedals;
        this.ownedMedals = medals;
        this.nobleType = nobleType;
    }

    /**
     * 用已经拥有的勋章佩戴
     */
    @Override
    public void onMedalWorn(long medalId) {
        // With no owned medals the callback does nothing, and nothing is saved.
        if (ownedMedals == null || ownedMedals.size() == 0) {
            return;
        }
        MedalAdapter.MedalEntity selected = null;
        // There is no break, so if IDs repeat, the last matching entry wins.
        for (MedalAdapter.MedalEntity item : ownedMedals) {
            if (item.getMedalId() == medalId) {
                selected = item;
            }
        }
        if (null != selected) {
            // Overwrites the placeholder at selectedPosition with the chosen medal.
            adapter.setData(selectedPosition, selected);
        }
        // Runs even when no ID matched, and then saves the unchanged slots again.
        saveMedals();
    }
}
