/*
 * Bottom sheet that lets the user open or renew a named guard for another user, paid in gold.
 * initViews binds the views, wires the price picker and starts loadPrices, which fills three price
 * options and preselects the GUARD_ONE one. The constructor then sets the title and calls
 * loadGuardState to prefill an existing guard name. The chosen option lives in serviceType and
 * goldPrice, which are written by loadPrices and by taps in the price list. Confirm opens a second
 * prompt that checks the name and sends serviceType with userId to the server, and reports success
 * through GuardOpenListener.
 */
package com.belvolio.user.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.util.LengthInputFilter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.PricesBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.user.GuardPriceBean;
import com.lee.module_base.api.bean.user.OpenGuardBackBean;
import com.lee.module_base.api.bean.user.UserGuardState;
import com.lee.module_base.api.request.StaticRequest;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.dialog.BaseBottomEnterDialog;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.router.ARouter;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

public class GuardOpenDialog extends BaseBottomEnterDialog {

    TextView confirmButton;
    TextView priceText;
    RecyclerView priceList;
    /**
     * Shows priceItems once loadPrices has run; its item clicks are, besides loadPrices, the only
     * place the chosen option changes.
     */
    GuardPriceAdapter priceAdapter;
    LinearLayout priceSelector;
    EditText nameInput;
    TextView titleText;
    /**
     * Id of the user being guarded; both the guard-state request and the add-guard request send
     * it.
     */
    String userId;
    String userName;
    /**
     * Service type of the chosen price option and the value the add-guard request sends; it stays
     * null until loadPrices succeeds or a row is tapped.
     */
    String serviceType;
    /**
     * Gold price of the chosen option, always written together with serviceType.
     */
    int goldPrice;
    /**
     * A Handler built without a looper binds to the looper of the thread that creates it;
     * loadPrices posts its view updates through it.
     */
    private Handler handler = new Handler();
    Context context;

    /**
     * Called only with true, after a successful add-guard request, and invoked without a null
     * check, so a listener must be passed in.
     */
    private GuardOpenListener resultListener;
    /**
     * Row adapter for the price list; each row shows the item's days label.
     */
    private class GuardPriceAdapter extends BaseQuickAdapter<GuardPriceBean, BaseViewHolder> {

        public GuardPriceAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GuardPriceBean item) {
            // Only rows whose item has showArrow set hide the image_view child; loadPrices gives
            // that flag to the GUARD_ONE option alone, and other rows do not touch the view.
            if (item.isShowArrow()) {
                helper.setGone(R.id.image_view, true);
            }
            helper.setText(R.id.text_days, item.getDays());
        }
    }

    /**
     * loadPrices fills this in the order GUARD_THREE, GUARD_TWO, GUARD_ONE and hands it to
     * priceAdapter; items are appended, not replaced.
     */
    List<GuardPriceBean> priceItems = new ArrayList<>();


    public interface GuardOpenListener {
        /**
         * Guard开通回调
         */
        void onGuardOpened(boolean state);
    }

    /**
     * er receives the outcome. titleText is only assigned in initViews, so the views must already
     * be bound when this body runs. The title is the guard_open text, then userName, then the
     * guard_open1 text.
     */
    public GuardOpenDialog(Context context, String userName, String userId, GuardOpenListener er) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.userId = userId;
        this.resultListener = er;
        StringBuffer titleBuffer = new StringBuffer();
        titleBuffer.append(App.getInstance().getString(R.string.guard_open));
        titleBuffer.append(userName);
        titleBuffer.append(App.getInstance().getString(R.string.guard_open1));
        titleText.setText(titleBuffer);
        // Sends the guard-state request; its response can arrive at any later time and changes
        // only the name field and the confirm label.
        loadGuardState();

        // Collapses the price list on every dismissal so the next showing starts with only the
        // selector visible.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                priceList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns the three guard tiers of the static price resource into list items; on error nothing
     * happens, so the list stays empty and no option is chosen.
     */
    private void loadPrices() {
        StaticRequest.getStaticResource(UrlManager.getUrl("resource_list") + "?priceResource=", new RequestCallback<StaticResourceBean>() {
            @Override
            public void onSuccess(StaticResourceBean priceResource) {
                // The list and text views are updated inside a Runnable posted to handler, not
                // directly in the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PricesBean priceInfo = priceResource.prices;
                        // Without price info the method stops before touching any view or the
                        // selection; the three tier getters are not checked.
                        if (priceInfo == null || priceInfo.getInfo() == null)
                            return;
                        GuardPriceBean one = new GuardPriceBean();
                        // Each tier's label is its gold price followed by a unit string: day_unit
                        // for GUARD_ONE, month for GUARD_TWO and year for GUARD_THREE, so a
                        // GUARD_ONE price of 30 gives 30 followed by the day_unit text.
                        StringBuffer daysString = new StringBuffer();
                        daysString.append(priceInfo.getInfo().getGUARD_ONE().getGoldPrice());
                        daysString.append(App.getInstance().getResources().getString(R.string.day_unit));
                        one.setDays(daysString.toString());
                        one.setPrice(priceInfo.getInfo().getGUARD_ONE().getGoldPrice());
                        one.setServiceType(priceInfo.getInfo().getGUARD_ONE().getServiceType());
                        one.setShowArrow(true);

                        StringBuffer twoDaysString = new StringBuffer();
                        twoDaysString.append(priceInfo.getInfo().getGUARD_TWO().getGoldPrice());
                        twoDaysString.append(App.getInstance().getResources().getString(R.string.month));

                        GuardPriceBean two = new GuardPriceBean();
                        two.setDays(twoDaysString.toString());
                        two.setPrice(priceInfo.getInfo().getGUARD_TWO().getGoldPrice());
                        two.setServiceType(priceInfo.getInfo().getGUARD_TWO().getServiceType());
                        two.setShowArrow(false);

                        StringBuffer threeDaysString = new StringBuffer();
                        threeDaysString.append(priceInfo.getInfo().getGUARD_THREE().getGoldPrice());
                        threeDaysString.append(App.getInstance().getResources().getString(R.string.year));
                        GuardPriceBean three = new GuardPriceBean();
                        three.setDays(threeDaysString.toString());
                        three.setPrice(priceInfo.getInfo().getGUARD_THREE().getGoldPrice());
                        three.setServiceType(priceInfo.getInfo().getGUARD_THREE().getServiceType());
                        three.setShowArrow(false);

                        // Added in reverse tier order, so GUARD_THREE is at the top of the list
                        // and GUARD_ONE, the preselected tier, at the bottom.
                        priceItems.add(three);
                        priceItems.add(two);
                        priceItems.add(one);
                        // Preselects GUARD_ONE: its label goes to the selector text and its
                        // service type and price become the current choice, the same values a tap
                        // on its row would set.
                        priceText.setText(daysString.toString());
                        serviceType = priceInfo.getInfo().getGUARD_ONE().getServiceType();
                        goldPrice = priceInfo.getInfo().getGUARD_ONE().getGoldPrice();
                        priceAdapter.setNewData(priceItems);
                    }
                });

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Asks for confirmation first. The name is checked and the request sent only when the user
     * taps confirm, and cancel just closes the prompt and leaves this dialog as it was.
     */
    private void showOpenGuardDialog() {

        new TwoButtonDialog(context)
                .setContent(AppUtils.getString(R.string.open_name_guard))
                .setSure(R.string.confirm, new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void clickListener() {
                        // Empty text is rejected with a toast and the dialog stays open so the
                        // name can be edited.
                        if (TextUtils.isEmpty(nameInput.getText())) {
                            ToastUtils.showShort(R.string.not_null);
                            return;
                        }
                        // The limit is checked on the raw text before trimming, so spaces count: "
                        // abcde " has length 8 and is rejected, although its trimmed form has 5
                        // characters.
                        if (nameInput.getText().length() > 6) {
                            ToastUtils.showShort(R.string.most_input);
                            return;
                        }
                        // Sends the trimmed name with the guarded user's id and the currently
                        // chosen serviceType.
                        String name = nameInput.getText().toString().trim();
                        UserRequest.userAddGuard(name, userId, serviceType, new RequestCallback<OpenGuardBackBean>() {
                            @Override
                            public void onSuccess(OpenGuardBackBean openGuardBackBean) {
                                // Stores the balance returned by the server as the user's gold
                                // count, then closes this dialog before notifying the listener.
                                UserManager.getInstance().setGoldNum(openGuardBackBean.getCurrentBalance());
                                ToastUtils.showShort(R.string.open_name_guard_already);
                                dismiss();
                                resultListener.onGuardOpened(true);
                            }

                            @Override
                            public void onError(ApiException e) {
                                // The error code chooses the reaction. BALANCE_LESS offers a
                                // recharge prompt that routes to my_wallet, KEY_WORLD_ERROR shows
                                // the content-violation toast, and any other code shows a generic
                                // failure toast. In all three cases this dialog stays open and the
                                // listener is not called.
                                if (e.getCode() == Constant.Code.BALANCE_LESS) {
                                    new TwoButtonDialog(context)
                                            .setTitle(AppUtils.getString(R.string.balance_less))
                                            .setSure(R.string.to_recharge, new TwoButtonDialog.ButtonListener() {
                                                @Override
                                                public void clickListener() {
                                                    ARouter.getInstance().build("my_wallet").navigation(context);
                                                }
                                            }).setCancel(R.string.cancel, null)
                                            .show();
                                } else if (e.getCode() == Constant.Code.KEY_WORLD_ERROR) {
                                    ToastUtils.showShort(App.getInstance().getString(R.string.content_violation));
                                }else {
                                    ToastUtils.showShort(R.string.failed);
                                }
                            }
                        });
                    }
                }).setCancel(R.string.cancel, null)
                .show();
    }

    /**
     * Adds nothing to the base dismissal; the dismiss listener set in the constructor still
     * collapses the price list.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Binds the views from rootView, sets up the vertical price list and its clicks, and starts
     * loadPrices last, so the adapter exists before any price response is applied.
     */
    @Override
    protected void initViews(Context context) {
        nameInput = rootView.findViewById(R.id.et_name_input);
        titleText = rootView.findViewById(R.id.text_title);
        ImageView closeButton = rootView.findViewById(R.id.image_view);
        confirmButton = rootView.findViewById(R.id.text_confirm);
        priceText = rootView.findViewById(R.id.text_prices);
        priceList = rootView.findViewById(R.id.price_list);
        priceSelector = rootView.findViewById(R.id.ll_price_container);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        priceList.setLayoutManager(linearLayoutManager);
        priceAdapter = new GuardPriceAdapter(R.layout.item_guard_prices);
        priceList.setAdapter(priceAdapter);

        // setFilters replaces any filters the field had with this single one; what it limits is
        // defined by LengthInputFilter.
        InputFilter[] filters ={
                new LengthInputFilter()
        };
        nameInput.setFilters(filters);

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Confirm only opens the confirmation prompt; nothing is sent until that prompt's own
        // confirm button is tapped.
        RxViewUtils.setOnClickListeners(confirmButton, view1 -> {
            showOpenGuardDialog();
        });

        // Tapping the selector expands the list; a row tap or a dismissal collapses it again.
        priceSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceList.setVisibility(View.VISIBLE);
            }
        });

        // Picking a row collapses the list and copies the row's label, service type and price into
        // the choice the next add-guard request uses.
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                priceList.setVisibility(View.GONE);
                GuardPriceBean bean = (GuardPriceBean) adapter.getItem(position);
                priceText.setText(bean.getDays());
                serviceType = bean.getServiceType();
                goldPrice = bean.getPrice();
            }
        });

        loadPrices();
    }

    /**
     * Asks whether the current user already guards userId. State 1 prefills the stored guard name
     * and relabels confirm as renewal; any other state, or an error, leaves the defaults.
     */
    private void loadGuardState() {
        UserRequest.getUserToUserGuardInfo(userId, new RequestCallback<UserGuardState>() {
            @Override
            public void onSuccess(UserGuardState userGuardState) {
                if (1 == userGuardState.getState()) {
                    nameInput.setText(userGuardState.getGuardName());
                    confirmButton.setText(App.context.getResources().getString(R.string.renewal));

                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }


    @Override
    protected int layoutResId() {
        return R.layout.dialog_open_guard;
    }




}
