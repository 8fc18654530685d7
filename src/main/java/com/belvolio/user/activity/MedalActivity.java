/*
 * Shows the current user's medals: a two-column grid of every catalogue medal from ItemCache,
 * marked obtained or not against the user's warehouse list, plus a strip of the medals being worn.
 * Tapping a grid item stores its position, shows a loading dialog and asks the view model for
 * details; the medalDetails observer later reads the adapter item at that stored position and
 * opens a bottom dialog sized to the window. The edit button opens a popup built from wornMedals
 * and allMedals, which only the view-model observers fill, so the popup gets fresh data only after
 * both have arrived. Closing the popup restores the window alpha and reloads the worn medals,
 * which updates the strip through the currentMedal observer.
 */
package com.belvolio.user.activity;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.adapter2.MedalAdapter;
import com.belvolio.user.view.MedalDetailDialog;
import com.belvolio.user.view.MedalDressPopup2;
import com.belvolio.user.viewmodel.MedalViewModel;
import com.belvolio.widget.ThreeMedalView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.api.bean.user.MedalDetailBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.base.activity.BaseMVVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.LoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MedalActivity extends BaseMVVMActivity<MedalViewModel> implements Consumer<View>  {
    BaseToolBar toolBar;
    private RecyclerView recyclerView;
    private ThreeMedalView threeMedalView;
    private MedalAdapter medalAdapter;
    private TextView editButton;
    private View anchorView;
    private MedalDressPopup2 medalPopup;
    /**
     * Stays 0 until the view model's nobleType arrives, and it is passed as the third argument to
     * the popup's setData.
     */
    int nobleType = 0;
    /**
     * Last non-null worn list received from currentMedal; showMedalPopup reads it to split worn
     * medals from obtained ones.
     */
    UserProfileBean.MedalBeans wornMedals;

    /**
     * Full catalogue, rebuilt, sorted and flagged on each warehouse update; null until the first
     * one arrives.
     */
    List<MedalAdapter.MedalEntity> allMedals;

    /**
     * Set on each item tap and read when the details arrive, because the details response carries
     * no position of its own.
     */
    private int clickedPosition;

    private void initViews() {
        toolBar = findViewById(R.id.toolBar);
        toolBar.setTitle(R.string.medal);
        recyclerView = findViewById(R.id.recyclerView);
        threeMedalView = findViewById(R.id.three_medal_view);
        editButton = findViewById(R.id.tv_edit);
        anchorView = findViewById(R.id.view);
        // The activity is the click consumer; accept dispatches by view id and acts only on the
        // edit button.
        RxViewUtils.setOnClickListeners(editButton, this);

        List<MedalAdapter.MedalEntity> medalEntities = new ArrayList<>();
        medalAdapter = new MedalAdapter(R.layout.item_medal, medalEntities);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(medalAdapter);

        
        medalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MedalAdapter.MedalEntity medalEntity = medalAdapter.getItem(position);

                clickedPosition = position;

                // Dismissed only in the medalDetails observer, once the details arrive.
                LoadingDialog.getInstance(MedalActivity.this).show();
                mViewModel.loadMedalDetails(medalEntity.getMedalId());
            }
        });



        //先把勋章详细信息观察一下

        mViewModel.medalDetails.observe(this, new Observer<List<MedalDetailBean>>() {
            @Override
            public void onChanged(List<MedalDetailBean> medalDetailBeans) {
                LoadingDialog.getInstance(MedalActivity.this).dismiss();

                MedalAdapter.MedalEntity medalEntity = medalAdapter.getItem(clickedPosition);

                Window window = getWindow();
                View decorView = window.getDecorView();
                // Read when the response arrives, so the dialog can be stretched to the window's
                // current full height.
                int height = decorView.getHeight();

                MedalDetailDialog dialog = new MedalDetailDialog(MedalActivity.this);
                dialog.setMedalData(medalEntity, medalDetailBeans);
                dialog.show();

                // Height and gravity are set after show() and override the dialog's own layout
                // values; the log compares the old height with the window height.
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();

                LogUtils.iTag("mydata","attributes.height:"+ attributes.height +",height:"+height);
                attributes.height = height;
                attributes.gravity = Gravity.BOTTOM;
                dialog.getWindow().setAttributes(attributes);

            }
        });
        mViewModel.currentMedal.observe(this, new Observer<UserProfileBean.MedalBeans>() {
            @Override
            public void onChanged(UserProfileBean.MedalBeans medalBeans) {
                showWornMedals(medalBeans);
            }
        });
        mViewModel.warehouseMedals.observe(this, new Observer<UserProfileBean.MedalBeans>() {
            @Override
            public void onChanged(UserProfileBean.MedalBeans medalBeans) {
                showObtainedMedals(medalBeans);
            }
        });

        mViewModel.nobleType.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Stored rather than used at once, because it is only needed when the edit popup
                // is built.
                nobleType = integer;
            }
        });



        // Observers are all registered above before this load starts; the loading dialog is
        // dismissed in showObtainedMedals.
        LoadingDialog.getInstance(this).show();
        mViewModel.loadMedals(UserManager.getInstance().getUserId());
    }

    /**
     * A null input gives an empty list; otherwise one entity per bean, in input order.
     */
    private List<MedalAdapter.MedalEntity> convertMedalItems(List<MedalItemBean> itemBeans) {
        if (itemBeans == null) return new ArrayList<>();
        List<MedalAdapter.MedalEntity> entities = new ArrayList<>();
        for (MedalItemBean bean : itemBeans) {
            entities.add(MedalAdapter.MedalEntity.fromMedalItemBean(bean));
        }
        return entities;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open edit popup first and only leaves the screen when no popup is
        // showing.
        if (medalPopup != null && medalPopup.isShowing()) {
            medalPopup.dismissPopup();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medal;
    }

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initViews();
    }

    @Override
    public void accept(View view) throws Exception {
        if (view != null){
            if (view.getId() == R.id.tv_edit){
                showMedalPopup(view);
            }
        }
    }


    //显示正在佩戴的状态
    private void showWornMedals(UserProfileBean.MedalBeans medalBeans){
        // Null or missing data leaves both wornMedals and the strip as they were.
        if (medalBeans != null && medalBeans.getData() != null){
            LogUtils.iTag("mydata","正在佩戴:"+medalBeans.getData().size());
            wornMedals = medalBeans;
            threeMedalView.setDatas(medalBeans.getData());
        }
    }

    private void showObtainedMedals(UserProfileBean.MedalBeans medalBeans) {
        // Dismissed before the null check, so the loading dialog closes even when the response has
        // no data.
        LoadingDialog.getInstance(this).dismiss();
        if (medalBeans != null && medalBeans.getData() != null) {
            LogUtils.iTag("mydata","已经获得:"+medalBeans.getData().size());
            List<MedalBean> medalBeansList = medalBeans.getData();
            // 开始排序
            allMedals = convertMedalItems(ItemCache.loadMedalItems());
            Collections.sort(allMedals, new MedalAdapter.MedalComparator());

            for (MedalAdapter.MedalEntity medalEntity : allMedals) {
                // Example: catalogue ids 1, 2, 3 and one warehouse bean with goodsId 2 at level 3
                // give entity 2 hasDetail true and level 3; entities 1 and 3 get hasDetail false
                // and keep their own level.
                int index = indexOfMedal(medalBeansList, medalEntity.getMedalId());
                if (index != -1) {
                    medalEntity.hasDetail = (true);
                    medalEntity.setLevel(medalBeansList.get(index).getLevel());
                } else {
                    medalEntity.hasDetail = (false);
                }
            }
            medalAdapter.setNewData(allMedals);
        }
    }

    /**
     * Linear scan matching goodsId against the catalogue medal id; indexOfMedal below does the
     * same but returns the first matching index or -1.
     */
    private boolean hasMedal(List<MedalBean> medalBeans, long medalId) {
        for (MedalBean medalBean : medalBeans) {
            if (medalBean.getGoodsId() == medalId) {
                return true;
            }
        }
        return false;
    }

    private int indexOfMedal(List<MedalBean> medalBeans, long medalId) {
        for (int i = 0; i < medalBeans.size(); i++) {
            MedalBean bean = medalBeans.get(i);
            if (medalId == bean.getGoodsId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Changes the alpha of the whole activity window: 0.4 while the popup is open, 1.0 once it is
     * dismissed.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    //弹出佩戴勋章的编辑窗口
    private void showMedalPopup(View anchor) {
        if (medalPopup == null) {
            medalPopup = new MedalDressPopup2(this);
        }
        UserProfileBean.MedalBeans wornMedalBeans = wornMedals;
        List<MedalAdapter.MedalEntity> allMedalEntities = allMedals;
        ArrayList<MedalAdapter.MedalEntity> wornEntities = new ArrayList<>();
        List<MedalAdapter.MedalEntity> obtainedEntities = new ArrayList<>();
        ArrayList<MedalAdapter.MedalEntity> unobtainedEntities = new ArrayList<>();
        // Only when both lists have arrived is setData called; otherwise the popup is shown with
        // whatever data it was given before, or none on first creation.
        if (wornMedalBeans != null && allMedalEntities != null) {
            // 已经获得的勋章
            for (MedalAdapter.MedalEntity medalEntity : allMedalEntities) {
                if (medalEntity.hasDetail) {
                    obtainedEntities.add(medalEntity);
                }
            }
            // 已经佩戴的勋章
            List<MedalBean> worn = wornMedalBeans.getData();
            if (worn == null) {
                worn = new ArrayList<>();
            }
            // unobtainedEntities ends up holding obtained medals that are not worn. Example:
            // obtained ids 1, 2, 3 and worn id 2 give 1 and 3; an empty worn list gives all
            // obtained medals, as the loop would.
            if (worn.size() == 0) {
                unobtainedEntities.addAll(obtainedEntities);
            } else {
                for (MedalAdapter.MedalEntity entity : obtainedEntities) {
                    if (!hasMedal(worn, entity.getMedalId())) {
                        unobtainedEntities.add(entity);
                    }
                }
            }

            wornEntities.clear();
            // Worn entities are built from the worn beans themselves, in the order received, not
            // taken from the catalogue entities.
            for (MedalBean medalBean : worn) {
                wornEntities.add(MedalAdapter.MedalEntity.fromMedalBean(medalBean));
            }


            medalPopup.setData(wornEntities, unobtainedEntities,nobleType);
        }
        medalPopup.show3(anchorView);
        // Set on every show, replacing the previous listener.
        medalPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
                // Reloads the worn list so the strip reflects edits made in the popup, via the
                // currentMedal observer.
                mViewModel.loadMedalBeans(UserManager.getInstance().getUserId(),"currentMedal");
            }
        });
        setWindowAlpha(0.4f);
    }



}
