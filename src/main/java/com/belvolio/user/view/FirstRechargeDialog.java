/*
 * Shows a dialog of first-recharge offers in a three-column grid, with the awards of the selected
 * offer in a two-column grid and their summed price as a highlighted total. Each show() reloads
 * the offers from the list held by UserManager and checks the first one. The adapter's checked
 * callback then redraws the awards and total for whichever offer the user picks. The recharge
 * button matches the checked offer against the products fetched from RechargeRepository by
 * platform id, opens RechargeChannelActivity for the match and closes the dialog. Dismissal clears
 * the checked flag on every entry of UserManager's list.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.adapter2.AwardBeansAdapter;
import com.belvolio.adapter2.FirstRechargeAdapter;
import com.belvolio.dress.model.RechargeRepository;
import com.belvolio.user.activity.RechargeChannelActivity;
import com.lee.module_base.api.bean.user.FirstRechargeBean;
import com.lee.module_base.api.bean.user.RechargeProductsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ScreenUtil;
import com.lee.module_base.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class FirstRechargeDialog extends CommonDialog implements DialogInterface.OnDismissListener{

    private FirstRechargeAdapter firstRechargeAdapter;
    private AwardBeansAdapter awardAdapter;
    private TextView totalPriceText;

    private TextView rechargeButton;

    private RecyclerView rechargeList, awardList;
    /**
     * Used only by purchaseFirstRecharge to fetch the product list that the checked offer is
     * matched against.
     */
    private RechargeRepository rechargePresenter = new RechargeRepository();

    public FirstRechargeDialog(Context context) {
        super(context, 2131886313);
    }

    /**
     * Stops at once when no offer is checked. Otherwise it asks the repository for products and
     * takes the first one whose platform id equals the offer's productId. TextUtils.equals is
     * used, so two null ids also count as a match. A null or empty reply, no match, or an error
     * all leave the dialog open and unchanged.
     */
    private void purchaseFirstRecharge() {
        FirstRechargeBean bean = getCheckedItem();
        if (bean == null) {
            return;
        }
        // The callback captures bean, so the offer checked at click time is the one matched, even
        // if the selection changes before the reply arrives.
        rechargePresenter.fetchRechargeProducts(9,new RequestCallback<List<RechargeProductsBean>>() {
            @Override
            public void onSuccess(List<RechargeProductsBean> object) {
                if (object == null || object.size() == 0) {
                    return;
                }
                for (RechargeProductsBean pbean : object) {
                    if (TextUtils.equals(pbean.getPlatformId(), bean.productId)) {// 找到了
                        RechargeChannelActivity.Companion.startFirstRecharge(getContext(), pbean,true);
                        // Dismissing here runs onDismiss, which clears the checked flags after the
                        // channel screen has been started with the matched product.
                        dismiss();
                        return;
                    }
                }

            }

            @Override
            public void onError(ApiException e) {
            }
        });

    }


    /**
     * A null or empty list returns early and leaves both grids as they were. Otherwise the first
     * offer is checked, its awards are shown, and their prices are summed into the total. For
     * example, awards priced 100, 50 and 30 show 180. When that offer has no awards, the award
     * grid gets its empty or null list and the total text keeps its earlier content.
     */
    private void loadFirstRechargeList() {
        List<FirstRechargeBean> firstRechargeList = UserManager.getInstance().getFirstRechargeBeanList();
        if (firstRechargeList == null || firstRechargeList.size() <= 0) {
            return;
        }
        FirstRechargeBean bean = firstRechargeList.get(0);
        // Sets the flag on the bean inside UserManager's list itself; onDismiss later clears it
        // again.
        bean.isChecked = true;
        List<FirstRechargeBean.AwardBeansBean> awardList = bean.getAwardBeans();
        awardAdapter.setNewData(awardList);
        if (awardList != null && awardList.size() > 0) {
            int total = 0;
            for (FirstRechargeBean.AwardBeansBean award : awardList) {
                total += award.getPrice();
            }
            totalPriceText.setText(formatPriceText(total));
        }
        // The offer adapter receives the list only after the first entry's flag is set, so its
        // data already carries the checked entry.
        firstRechargeAdapter.setNewData(firstRechargeList);
    }

    /**
     * The container argument is not used; the layout is inflated with no parent.
     */
    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater.from(getContext()).inflate(2131493048, null, false);
    }

    /**
     * Both grids start with empty adapters and get their data in show(). Back presses and touches
     * outside the dialog both cancel it.
     */
    @Override
    protected void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        totalPriceText = findViewById(2131298476);
        rechargeList = findViewById(2131297621);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rechargeList.setLayoutManager(manager);
        firstRechargeAdapter = new FirstRechargeAdapter(2131493251, new ArrayList<FirstRechargeBean>());
        rechargeList.setAdapter(firstRechargeAdapter);
        awardList = findViewById(2131297608);
        GridLayoutManager awardManager = new GridLayoutManager(getContext(), 2);
        awardList.setLayoutManager(awardManager);
        awardAdapter = new AwardBeansAdapter(2131493334, new ArrayList<FirstRechargeBean.AwardBeansBean>());
        awardList.setAdapter(awardAdapter);

        // This callback only redraws awards and total. The purchase reads the chosen offer from
        // the beans' isChecked flags through getCheckedItem, not from here.
        firstRechargeAdapter.setOnItemCheckedListener(new FirstRechargeAdapter.OnItemCheckedListener() {
            @Override
            public void onSelected(FirstRechargeBean bean) {
                showAwards(bean);
            }
        });

        rechargeButton = findViewById(2131298324);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseFirstRecharge();
            }
        });
    }

    /**
     * Lets the window draw behind transparent status and navigation bars with a full-screen
     * layout, then registers this dialog as its own dismiss listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        // A dialog keeps a single dismiss listener, so a later setOnDismissListener call would
        // replace this flag reset.
        setOnDismissListener(this);
    }

    /**
     * A null list means there is nothing to clear.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        List<FirstRechargeBean> firstRechargeBeanList = UserManager.getInstance().getFirstRechargeBeanList();
        if (firstRechargeBeanList == null) {
            return;
        }
        for (FirstRechargeBean bean : firstRechargeBeanList) {
            bean.isChecked = false;
        }
    }

    /**
     * Runs on every show, so the offers and the first-entry selection are reloaded each time the
     * dialog appears.
     */
    @Override
    public void show() {
        super.show();
        loadFirstRechargeList();
    }

    /**
     * Returns the first offer in adapter order whose isChecked is set, or null when none is.
     */
    private FirstRechargeBean getCheckedItem() {
        List<FirstRechargeBean> data = firstRechargeAdapter.getData();
        for (FirstRechargeBean bean : data) {
            if (bean.isChecked) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Uses the same summing as loadFirstRechargeList. An offer with no awards leaves the total
     * text showing the previous offer's value.
     */
    private void showAwards(FirstRechargeBean bean) {
        awardAdapter.setNewData(bean.getAwardBeans());
        List<FirstRechargeBean.AwardBeansBean> awards = bean.getAwardBeans();
        awardAdapter.setNewData(awards);
        if (awards != null && awards.size() > 0) {
            int total = 0;
            for (FirstRechargeBean.AwardBeansBean award : awards) {
                total += award.getPrice();
            }
            totalPriceText.setText(formatPriceText(total));
        }
    }

    /**
     * Wraps the price in a yellow font tag whose size is 18sp converted to pixels, puts it into
     * the format string resource, and parses the result as HTML. For example, 180 becomes <font
     * color='#FFF133' size='N'>180</font> in place of the format's placeholder.
     */
    private Spanned formatPriceText(int price) {
        return Html.fromHtml(String.format(AppUtils.getString(2131820983)
                , "<font color='#FFF133' size='" + ScreenUtil.sp2px(18.0F) + "'>" + price + "</font>"));
    }
}
