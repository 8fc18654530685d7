/*
 * Shows prize pool 0 as a 3x3 grid with an animation item in the centre, and runs draws of 1, 10
 * or 100 chosen by three tabs. A tap on any cell sends a free or paid draw through LuckyViewModel.
 * The normalPool, normalResult and normalResults observers update prices, free-draw count and
 * grid, and pass each result to showLuckyResult. That method either animates a highlight clockwise
 * around the outer cells through SpinHandler or selects the prize at once when FilterAnim has
 * disabled animation. The spinning flag keeps one draw in flight, from tap until the result or a
 * skip clears it.
 */
package com.belvolio.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belvolio.R;
import com.belvolio.audio.dialog.LuckyResultDialog;
import com.belvolio.room.adapter.LuckyPoolAdapter;
import com.belvolio.room.viewmodel.LuckyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.event.FilterAnim;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.api.bean.room.RoomLuckyPoolBean;
import com.lee.module_base.api.bean.room.RoomLuckyResultBean;
import com.lee.module_base.base.fragment.BaseMVVMFragment;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuckyPoolFragment extends BaseMVVMFragment<LuckyViewModel> {

    private TextView tabFirst;
    private TextView tabSecond;
    private TextView tabThird;
    private TextView freeCountView;
    private TextView priceOne;
    private TextView priceTen;
    private TextView priceHundred;
    private RecyclerView recyclerView;
    /**
     * Updated from FilterAnim events. True makes showLuckyResult select the prize directly without
     * spinning; the value is checked only when a result arrives.
     */
    private boolean filterEnabled;
    /**
     * Current pool: unit price, free-draw count, id and prize list (attrs). Prize order in attrs
     * maps to grid cells through wheelIndices.
     */
    private RoomLuckyPoolBean pool;
    /**
     * 0, 1 or 2 for a draw of 1, 10 or 100. Free draws apply only on tab 0.
     */
    private int selectedTab;
    private LuckyPoolAdapter adapter;
    /**
     * Outer grid positions in spin order, filled in processLogic before any result can be
     * animated.
     */
    private List<Integer> slotOrder = new ArrayList<>();
    // grid cell of each prize, skipping the centre cell
    private int[] wheelIndices = new int[]{0, 1, 2, 3, 5, 6, 7, 8};
    /**
     * Built on the first result and reused.
     */
    private LuckyResultDialog resultDialog;
    private SpinHandler spinHandler;
    /**
     * Click lock read by the tap handler and cleared by result handling, skip paths and
     * SpinHandler.reset.
     */
    private boolean spinning;

    /**
     * Binds views from rootView, selects tab 0 and configures the 3-column grid and its tap
     * handler.
     */
    private void initView() {
        tabFirst = rootView.findViewById(R.id.tv_draw_first);
        tabSecond = rootView.findViewById(R.id.tv_draw_second);
        tabThird = rootView.findViewById(R.id.tv_draw_third);
        freeCountView = rootView.findViewById(R.id.tv_free_count);
        priceOne = rootView.findViewById(R.id.tv_price_one);
        priceTen = rootView.findViewById(R.id.tv_price_ten);
        priceHundred = rootView.findViewById(R.id.tv_price_hundred);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        selectTab(0);
        tabFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
            }
        });
        tabSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);
            }
        });
        tabThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(2);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Turning off change animations keeps rebound cells from crossfading as the highlight
        // moves during a spin.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        adapter = new LuckyPoolAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The tapped position is ignored; any cell starts the draw for the selected tab.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // No pool yet, or a draw or spin still running: drop the tap.
                if (pool == null || spinning) return;
                spinning = true;
                // Tab 0 spends a free draw while freeNum is above 0, otherwise pays. Tabs 1 and 2
                // always pay.
                if (selectedTab == 0) {
                    if (pool.getFreeNum() > 0) {
                        requestFreeDraw();
                    } else {
                        requestDraw();
                    }
                } else {
                    requestDraw();
                }
            }
        });

    }

    /**
     * Highlights the won prize and shows the dialog with the whole result list. A missing pool or
     * a null or empty list only releases the click lock.
     */
    private void showLuckyResult(List<LuckyResultBean> resultBeansList) {
        if (pool == null || resultBeansList == null || resultBeansList.size() <= 0) {
            spinning = false;
            return;
        }
        // The first entry whose type is not 10 decides the cell. Its goods id is taken, plus its
        // price when the type is 1. An all-type-10 list leaves type -1 and goods 0.
        int goods = 0;
        int price = 0;
        int type = -1;
        for (int i = 0; i < resultBeansList.size(); i++) {
            if (resultBeansList.get(i).getType() == 10) {
                continue;
            }
            goods = resultBeansList.get(i).getGoods();
            if (resultBeansList.get(i).getType() == 1) {
                price = resultBeansList.get(i).getPrice();
                type = 1;
            }
            break;
        }
        List<RoomLuckyPoolBean.AttrsBean> attrs = pool.getAttrs();
        if (attrs == null) {
            spinning = false;
            return;
        }
        // Defaults to the first prize when nothing matches.
        int attrIndex = 0;
        // Type 1 matches on price, any other type on goods id. Example: attrs with goods 7, 9, 12
        // and a result with goods 12 give attrIndex 2, which is grid cell wheelIndices[2] = 2.
        if (type == 1) {
            for (int i = 0; i < attrs.size(); i++) {
                if (attrs.get(i).getPrice() == price) {
                    attrIndex = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < attrs.size(); i++) {
                if (attrs.get(i).getGoods() == goods) {
                    attrIndex = i;
                    break;
                }
            }
        }
        if (attrs != null) {
            if (resultDialog == null) {
                resultDialog = new LuckyResultDialog(getContext());
            }
            // Fills the dialog now; it is shown after the spin, or immediately when animation is
            // filtered.
            resultDialog.showResult(resultBeansList);
            if (!filterEnabled) {
                // attrIndex 4 and above land past the centre cell. For example, index 5 maps to
                // grid cell 6.
                int realPosition = wheelIndices[attrIndex];
                int[] slots = buildSpinSequence(realPosition);
                spinHandler.setSlots(slots);
                spinHandler.sendEmptyMessage(0);
            } else {
                resultDialog.show();
                adapter.setSelectedPosition(wheelIndices[attrIndex]);
                spinning = false;
                // The null value reaches the result observer, which only releases the lock, and
                // leaves no result for a later observer to replay.
                mViewModel.normalResult.setValue((RoomLuckyResultBean) null);
            }
        }
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static LuckyPoolFragment newInstance() {
        Bundle bundle = new Bundle();
        LuckyPoolFragment fragment = new LuckyPoolFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on the main thread, where the flag is also read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFilterEnabled(FilterAnim filterAnim) {
        filterEnabled = filterAnim.isFilter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lucky_pool;
    }

    @Override
    protected void initData() {
        initView();
        registerEvent();
    }

    /**
     * Cancels queued spin steps so none run after destroy, closes the dialog and resets both
     * result values to null, so an old result is not delivered again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("抽奖", " onDestroy = 执行了");
        if (spinHandler != null) {
            spinHandler.removeCallbacksAndMessages(null);
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        mViewModel.normalResult.setValue((RoomLuckyResultBean) null);
        mViewModel.normalResults.setValue((List<LuckyResultBean>) null);
    }

    /**
     * Sets up the spin order, loads the pool, starts observing and creates the handler. The
     * observers write into views found by initView.
     */
    @Override
    protected void processLogic() {
        // outer grid cells in clockwise order
        slotOrder.add(0);
        slotOrder.add(1);
        slotOrder.add(2);
        slotOrder.add(5);

        slotOrder.add(8);

        slotOrder.add(7);
        slotOrder.add(6);
        slotOrder.add(3);
        loadLuckyPool();
        observeViewModel();
        spinHandler = new SpinHandler();
    }

    private void loadLuckyPool() {
        // 0 selects this pool, and the same value is sent with each draw request.
        mViewModel.loadLuckyPool(0);
    }

    /**
     * Paid draw: count comes from the tab and price is unit price times count. For example, unit
     * price 5 on tab 2 sends count 100 and price 500. Without a pool or with an id of 0 or less,
     * the lock is released and nothing is sent.
     */
    private void requestDraw() {
        if (pool == null || pool.getId() <= 0) {
            spinning = false;
            return;
        }
        int count = 0;
        switch (selectedTab) {
            case 0:
                count = 1;
                break;
            case 1:
                count = 10;
                break;
            case 2:
                count = 100;
                break;
        }
        int price = calcCost(count, pool);
        mViewModel.playLucky(count, price, pool.getId(), AudioRoomManager.getInstance().getRoomId(), 0);
    }

    /**
     * Exactly one tab gets the selected background. Indexes other than 0 and 1 select the third
     * tab.
     */
    private void selectTab(int index) {
        selectedTab = index;
        if (index == 0) {
            tabFirst.setBackgroundResource(R.drawable.bg_draw_tab_selected);
            tabSecond.setBackgroundResource(R.drawable.theme_30ffffff_corners20);
            tabThird.setBackgroundResource(R.drawable.theme_30ffffff_corners20);
        } else if (index == 1) {
            tabFirst.setBackgroundResource(R.drawable.theme_30ffffff_corners20);
            tabSecond.setBackgroundResource(R.drawable.bg_draw_tab_selected);
            tabThird.setBackgroundResource(R.drawable.theme_30ffffff_corners20);
        } else {
            tabFirst.setBackgroundResource(R.drawable.theme_30ffffff_corners20);
            tabSecond.setBackgroundResource(R.drawable.theme_30ffffff_corners20);
            tabThird.setBackgroundResource(R.drawable.bg_draw_tab_selected);
        }
    }

    @SuppressLint("HandlerLeak")
    private class SpinHandler extends Handler {

        /**
         * Sequence from buildSpinSequence; set before the first message of each spin.
         */
        int[] slots;

        /**
         * Next slot to show; returns to 0 only through reset at the end of a spin.
         */
        private int step;

        DecelerateInterpolator interpolator = new DecelerateInterpolator();

        private void reset() {
            step = 0;
            spinning = false;
        }

        @Override
        public void handleMessage(Message msg) {
            if (slots == null) {
                return;
            }
            // The delay follows a decelerating curve from 0 to 300 ms over the sequence and never
            // drops below 50 ms. With 30 slots, step 0 waits 50 ms, step 14 about 217 ms and step
            // 29 300 ms.
            float factor = step*1.0f/(slots.length - 1);
            long delay = (long)(300 * interpolator.getInterpolation(factor));
            long time = Math.max(delay, 50);
            // After the last slot has been shown, the next message ends the spin: it clears the
            // lock, shows the dialog and leaves the final cell highlighted.
            if (step >= slots.length) {
                reset();
                resultDialog.show();
                mViewModel.normalResult.setValue((RoomLuckyResultBean) null);
                return;
            }
            // step++ moves on only after this slot is highlighted.
            adapter.setSelectedPosition(slots[step++]);
            sendEmptyMessageDelayed(0, time);
        }

        public void setSlots(int[] slots) {
            this.slots = slots;
        }
    }


    /**
     * Unit price times count, shared by the price labels and requestDraw.
     */
    private int calcCost(int count, RoomLuckyPoolBean pool) {
        return pool.getPrice() * count;
    }

    /**
     * Stores the pool even when it is null, and rebuilds the grid only when attrs exist. More than
     * 4 prizes get an animation item inserted at position 4, so 8 prizes fill 0–3 and 5–8 around
     * the centre cell.
     */
    private void setPool(RoomLuckyPoolBean pool) {
        this.pool = pool;
        if (pool == null || pool.getAttrs() == null) return;
        List<LuckyPoolAdapter.PoolItem> poolItems = new ArrayList<>();
        for (RoomLuckyPoolBean.AttrsBean attr : pool.getAttrs()) {
            LuckyPoolAdapter.PoolItem item = new LuckyPoolAdapter.PoolItem();
            item.attrs = attr;
            poolItems.add(item);
        }
        if (poolItems.size() > 4) {
            LuckyPoolAdapter.PoolItem svgaItem = new LuckyPoolAdapter.PoolItem();
            svgaItem.isSvga = true;
            poolItems.add(4, svgaItem);
        }
        adapter.setNewData(poolItems);
    }


    /**
     * Single free draw for the current pool. The caller has already checked that pool is not null.
     */
    private void requestFreeDraw() {
        mViewModel.playFreeLucky(1, 20, pool.getId(), AudioRoomManager.getInstance().getRoomId(), 0);
    }

    // three full rounds, then stop on the target cell
    private int[] buildSpinSequence(int targetPosition) {
        // Example: target cell 3 is the last entry (index 7) of slotOrder, so the length is 8*3+8
        // = 32. The last entry is slotOrder[31 % 8] = 3, after starting at cell 0.
        int lastIdx = slotOrder.indexOf(targetPosition);
        lastIdx += 1;
        int extra = slotOrder.size() * 3 + lastIdx;
        int[] result = new int[extra];
        for(int i =0; i < result.length; i++){
            int index = i % slotOrder.size();
            result[i] = slotOrder.get(index);
        }
        return result;
    }

    /**
     * Subscribes this fragment, by lifecycle, to pool updates, paid results and free results.
     */
    private void observeViewModel() {
        mViewModel.normalPool.observe(this, new Observer<RoomLuckyPoolBean>() {
            @Override
            public void onChanged(RoomLuckyPoolBean bean) {
                // The labels show prices for 1, 10 and 100 draws. With free draws left, the
                // single-draw price reads 0 and the badge shows how many remain.
                if (bean == null) return;
                priceOne.setText(String.valueOf(calcCost(1, bean)));
                priceTen.setText(String.valueOf(calcCost(10, bean)));
                priceHundred.setText(String.valueOf(calcCost(100, bean)));

                if (bean.getFreeNum() == 0) {
                    freeCountView.setVisibility(View.GONE);
                } else {
                    pool = bean;
                    freeCountView.setVisibility(View.VISIBLE);
                    freeCountView.setText(String.valueOf(bean.getFreeNum()));
                    priceOne.setText(String.valueOf(0));
                }
                setPool(bean);
            }
        });

        // A paid result animates the prize and stores the gold balance from getCurrent. The null
        // posted after each result only releases the lock.
        mViewModel.normalResult.observe(this, new Observer<RoomLuckyResultBean>() {
            @Override
            public void onChanged(RoomLuckyResultBean bean) {
                if (bean != null) {
                    showLuckyResult(bean.getResultBeans());
                    UserManager.getInstance().setGoldNum(bean.getCurrent());
                } else {
                    spinning = false;
                }
            }
        });

        // Each free result lowers the local free count by one. When it reaches 0 or below, the
        // badge hides and the single-draw label goes back to its paid cost. For example, 3 left
        // becomes 2 and the badge reads 2.
        mViewModel.normalResults.observe(this, new Observer<List<LuckyResultBean>>() {
            @Override
            public void onChanged(List<LuckyResultBean> bean) {
                if (pool != null) {
                    int freeNum = pool.getFreeNum();
                    freeNum--;
                    pool.setFreeNum(freeNum);
                    if (freeNum <= 0) {
                        freeCountView.setVisibility(View.GONE);
                        priceOne.setText(String.valueOf(calcCost(1, pool)));
                    } else {
                        freeCountView.setVisibility(View.VISIBLE);
                        freeCountView.setText(String.valueOf(freeNum));
                    }
                    showLuckyResult(bean);
                } else {
                    spinning = false;
                }
            }
        });
    }
}
