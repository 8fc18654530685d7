/*
 * Drives the dress-up screens for five item types ("badge", "colorfulNick", "dynamicHead",
 * "headPendant", "numberPlate"), each with its own shop-goods, owned-items and selected LiveData.
 * The type string decides which LiveData gets a result. loadGoods groups shop goods under
 * star-level headers, and loadDressUps builds sectioned owned lists from the current user's
 * profile. Send, buy, equip and renew requests go through the DressModel repository. Send and buy
 * write the returned balance into UserManager, while equip and renew report progress through
 * loadState and end by calling loadDressUps again.
 */
package com.belvolio.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.R;
import com.belvolio.dress.model.DressModel;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.user.GoodUIBean;
import com.lee.module_base.api.bean.user.GoodsBean;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.api.message.chat.ChatTextMessage;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.rongCloud.RongCloudManager;
import com.lee.module_base.base.rongCloud.callback.RongCloudCallback;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.SPUtils;
import com.lee.module_base.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DressUpViewModel extends BaseViewModel {
    /**
     * Shop goods per type, each a flat list of star-level header rows followed by the goods of
     * that level, filled only by loadGoods.
     */
    public MutableLiveData<List<GoodUIBean>> headPendantGoods = new MutableLiveData<>();
    public MutableLiveData<List<GoodUIBean>> numberPlateGoods = new MutableLiveData<>();
    public MutableLiveData<List<GoodUIBean>> colorfulNickGoods = new MutableLiveData<>();
    public MutableLiveData<List<GoodUIBean>> dynamicHeadGoods = new MutableLiveData<>();
    public MutableLiveData<List<GoodUIBean>> badgeGoods = new MutableLiveData<>();

    //选中物品类型
    public MutableLiveData<Integer> tabIndex = new MutableLiveData<>();
    /**
     * Current page, set through setPageIndex; postValue lets callers update it from any thread.
     */
    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
    /**
     * Receives the ApiException code whenever a send, buy, equip or renew request fails; the goods
     * and owned-item loads ignore their errors.
     */
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();

    /**
     * Owned items per type built by loadDressUps: an accessories header with the type's
     * currrentBeans, then a gift header with its specialBeans.
     */
    public MutableLiveData<List<MyDressupUiBean>> badgeDressUps = new MutableLiveData<>();
    public MutableLiveData<List<MyDressupUiBean>> dynamicHeadDressUps = new MutableLiveData<>();
    public MutableLiveData<List<MyDressupUiBean>> colorfulNickDressUps = new MutableLiveData<>();
    public MutableLiveData<List<MyDressupUiBean>> headPendantDressUps = new MutableLiveData<>();
    public MutableLiveData<List<MyDressupUiBean>> numberPlateDressUps = new MutableLiveData<>();
    /**
     * Item per type whose status was 1 in the latest loadDressUps, or for head pendants whatever
     * selectHeadPendant last posted; a type with no status-1 item keeps its previous value.
     */
    public MutableLiveData<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> headPendantSelected = new MutableLiveData<>();
    public MutableLiveData<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> numberPlateSelected = new MutableLiveData<>();
    public MutableLiveData<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> dynamicHeadSelected = new MutableLiveData<>();
    public MutableLiveData<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> colorfulNickSelected = new MutableLiveData<>();
    public MutableLiveData<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> badgeSelected = new MutableLiveData<>();

    /**
     * The bean returned by the last successful equip or status update, stamped with the request
     * bag's goods id and the dress type.
     */
    public MutableLiveData<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> equippedBean = new MutableLiveData<>();

    /**
     * Created once in the constructor and used for every goods and dress request in this class.
     */
    private DressModel repository;

    public DressUpViewModel(Application application) {
        super(application);
        repository = new DressModel();
    }

    /**
     * Requests the shop list for one type string and turns it into header and item rows; a null
     * list, an error, or a type outside the switch cases posts nothing.
     */
    private void loadGoods(String dressUpType) {
        repository.loadGoodsList(dressUpType, new RequestCallback<List<GoodsBean>>() {
            @Override
            public void onSuccess(List<GoodsBean> list) {
                if (list != null) {
                    // Sorts in place first because a header is added each time the star level
                    // differs from the previous kept item, so one header per level needs equal
                    // levels to sit next to each other.
                    Collections.sort(list, new GoodsBean.CompareByStar());
                    List<GoodUIBean> goodsList = new ArrayList<>();
                    // Starts at 7, outside the kept range of 2 to 6, so the first kept item always
                    // differs from it and opens a header.
                    int lastNum = 7;
                    for (GoodsBean goodsBean : list) {
                        // Only star levels 2 to 6 are shown; for example items of level 1 or 7 are
                        // skipped and do not change lastNum.
                        if (goodsBean.getStarLeval() < 2 || goodsBean.getStarLeval() > 6) {
                            continue;
                        }
                        // Trace with kept levels 3, 3, 5: header(3), item, item, header(5), item.
                        if (goodsBean.getStarLeval() != lastNum) {
                            lastNum = goodsBean.getStarLeval();
                            goodsList.add(new GoodUIBean(true, goodsBean.getStarLeval(), ""));
                            goodsList.add(new GoodUIBean(goodsBean));
                        } else {
                            goodsList.add(new GoodUIBean(goodsBean));
                        }
                    }
                    // The type string picks the target LiveData and must match one of the five
                    // cases exactly.
                    switch (dressUpType) {
                        case "badge":
                            badgeGoods.postValue(goodsList);
                            break;
                        case "colorfulNick":
                            colorfulNickGoods.postValue(goodsList);
                            break;
                        case "dynamicHead":
                            dynamicHeadGoods.postValue(goodsList);
                            break;
                        case "headPendant":
                            headPendantGoods.postValue(goodsList);
                            break;
                        case "numberPlate":
                            numberPlateGoods.postValue(goodsList);
                            break;
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void setTabIndex(int i) {
        tabIndex.postValue(i);
    }

    /**
     * The five loaders differ only in the type string they pass to loadGoods.
     */
    public void loadBadgeGoods() {
        loadGoods("badge");
    }

    public void loadColorfulNickGoods() {
        loadGoods("colorfulNick");
    }

    public void loadDynamicHeadGoods() {
        loadGoods("dynamicHead");
    }

    public void loadHeadPendantGoods() {
        loadGoods("headPendant");
    }

    public void loadNumberPlateGoods() {
        loadGoods("numberPlate");
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex.postValue(pageIndex);
    }

    /**
     * Reloads the user's noble data through UserManager; called after every successful send or
     * buy.
     */
    public void refreshNobel() {
        UserManager.getInstance().loadUserNobel();
    }

    /**
     * Sends the dress item identified by type to targetUserId; goodsType and goodsId are not part
     * of the request and only fill the chat message recorded after success.
     */
    public void sendGift(final String goodsType, final int goodsId, long type, long targetUserId) {
        if (repository != null) {
            repository.sendDress(type, targetUserId, "", new RequestCallback<SendGiftResultBean>() {
                @Override
                public void onSuccess(SendGiftResultBean sendGiftResultBean) {
                    // Builds a "PrivateDress" message whose data is the JSON of the self dress-up
                    // message for this goods id and type, then inserts it into the target's
                    // conversation marked SENT.
                    BaseChatMessage baseChatMessage = new BaseChatMessage();
                    baseChatMessage.time = System.currentTimeMillis();
                    baseChatMessage.messageType = "PrivateDress";
                    baseChatMessage.data = GsonUtil.GsonString(ChatTextMessage.getSelfDressUpMessage(goodsId, goodsType));

                    RongCloudManager.getInstance().insertSendMessage(targetUserId + "", Message.SentStatus.SENT
                            , baseChatMessage, new RongCloudCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            // Posted only after the insertion succeeds, so conversation observers
                            // refresh with the new message; a failed insertion is ignored.
                            EventBus.getDefault().post(new ConversationChanged(targetUserId + ""));
                        }

                        @Override
                        public void onFailed(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                    // The toast and balance update run right away and do not wait for the message
                    // insertion to finish.
                    ToastUtils.showShort(R.string.dress_send_success);
                    // The result type chooses the balance that takes the returned current amount:
                    // 2 is gold, 3 is suipian, any other value is diamonds; for example type 3
                    // with current 40 sets the suipian count to 40.
                    if (sendGiftResultBean.type == 2) {
                        UserManager.getInstance().setGoldNum(sendGiftResultBean.getCurrent());
                    } else if (sendGiftResultBean.type == 3) {
                        UserManager.getInstance().setSuipianNum(sendGiftResultBean.getCurrent());
                    } else {
                        UserManager.getInstance().setDiamondNum(sendGiftResultBean.getCurrent());
                    }
                    refreshNobel();
                }

                @Override
                public void onError(ApiException e) {
                    // On failure no message is recorded and no balance changes; only the error
                    // code is published.
                    errorCode.postValue(e.getCode());
                }
            });
        }
    }

    /**
     * Buys the goods with this id; on success it also stores true under the isNewDressUP
     * preference key before updating the balance.
     */
    public void buyGoods(long goodId) {
        if (repository != null) {
            repository.buyGoods(goodId, new RequestCallback<SendGiftResultBean>() {
                @Override
                public void onSuccess(SendGiftResultBean sendGiftResultBean) {
                    ToastUtils.showShort(R.string.dress_up_buy_success);
                    SPUtils.getInstance().put("isNewDressUP", true);
                    // Same balance rule as sendGift: type 2 updates gold, 3 suipian, anything else
                    // diamonds.
                    if (sendGiftResultBean.type == 2) {
                        UserManager.getInstance().setGoldNum(sendGiftResultBean.getCurrent());
                    } else if (sendGiftResultBean.type == 3) {
                        UserManager.getInstance().setSuipianNum(sendGiftResultBean.getCurrent());
                    } else {
                        UserManager.getInstance().setDiamondNum(sendGiftResultBean.getCurrent());
                    }
                    refreshNobel();
                }

                @Override
                public void onError(ApiException e) {
                    errorCode.postValue(e.getCode());
                }
            });
        }
    }

    /**
     * Fetches the current user's profile with the five warehouse sections and rebuilds each owned
     * list. Each section is handled on its own, so a missing pack or data for one type leaves only
     * that type's LiveData unchanged.
     */
    public void loadDressUps() {
        final List<String> otherConditions = new ArrayList<>();
        otherConditions.add("dressWarehouseBadge");
        otherConditions.add("dressWarehouseColourNick");
        otherConditions.add("dressWarehouseDynamicHead");
        otherConditions.add("dressWarehouseHeadpendant");
        otherConditions.add("dressWarehouseNumberPlate");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean userProfileBean) {
                // A null profile posts nothing for any of the five types.
                if (userProfileBean == null) {
                    return;
                }

                UserProfileBean.DressPackBean dressPack = userProfileBean.dressWarehouseBadge;
                // Reused by all five sections and reassigned before each use.
                UserProfileBean.DressPackBean.DataBean dress = null;
                if (dressPack != null) {
                    dress = dressPack.getData();
                    if (dress != null) {
                        List<MyDressupUiBean> dressUpUiBeans = new ArrayList<>();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> currrentBeans = dress.getCurrrentBeans();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> specialBeans = dress.getSpecialBeans();
                        UserProfileBean.DressPackBean.DataBean.SpecialBeansBean headPendantBean = null;
                        // A null or empty currrentBeans list adds no header; with two current
                        // items and one special item the list becomes header, item, item, header,
                        // item.
                        if (currrentBeans != null && !currrentBeans.isEmpty()) {
                            dressUpUiBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dressup_accessories)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean currrentBean : currrentBeans) {
                                // Stamps each bean with its type string, the same key loadGoods
                                // uses, so later code can tell the type from the bean.
                                currrentBean.setGoodsType("badge");
                                // A bean with status 1 is posted as the selected badge; if several
                                // have status 1, back-to-back postValue calls may deliver only the
                                // last one to observers.
                                if (currrentBean.getStatus() == 1) {
                                    headPendantBean = currrentBean;
                                    badgeSelected.postValue(headPendantBean);
                                }
                                dressUpUiBeans.add(new MyDressupUiBean(currrentBean));
                            }
                        }
                        // Special beans get their own header and are never checked for status 1,
                        // so they never become the selected item here.
                        if (specialBeans != null && !specialBeans.isEmpty()) {
                            dressUpUiBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dressup_gift)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean currrentBean : specialBeans) {
                                dressUpUiBeans.add(new MyDressupUiBean(currrentBean));
                                currrentBean.setGoodsType("badge");
                            }
                        }
                        // Posted even when both sublists were null or empty, giving observers an
                        // empty list for this type.
                        badgeDressUps.postValue(dressUpUiBeans);
                    }
                }

                // Same layout as the badge section, using "colorfulNick" stamps and
                // colorfulNickSelected.
                dressPack = userProfileBean.dressWarehouseColourNick;
                if (dressPack != null) {
                    dress = dressPack.getData();
                    if (dress != null) {
                        List<MyDressupUiBean> dressUpUiBeans = new ArrayList<>();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> currrentBeans = dress.getCurrrentBeans();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> specialBeans = dress.getSpecialBeans();
                        UserProfileBean.DressPackBean.DataBean.SpecialBeansBean headPendantBean = null;
                        if (currrentBeans != null && !currrentBeans.isEmpty()) {
                            dressUpUiBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dressup_accessories)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean currrentBean : currrentBeans) {
                                currrentBean.setGoodsType("colorfulNick");
                                if (currrentBean.getStatus() == 1) {
                                    headPendantBean = currrentBean;
                                    colorfulNickSelected.postValue(headPendantBean);
                                }
                                dressUpUiBeans.add(new MyDressupUiBean(currrentBean));
                            }
                        }
                        if (specialBeans != null && !specialBeans.isEmpty()) {
                            dressUpUiBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dressup_gift)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean currrentBean : specialBeans) {
                                currrentBean.setGoodsType("colorfulNick");
                                dressUpUiBeans.add(new MyDressupUiBean(currrentBean));
                            }
                        }
                        colorfulNickDressUps.postValue(dressUpUiBeans);
                    }
                }

                // Same layout again for "dynamicHead" and dynamicHeadSelected.
                dressPack = userProfileBean.dressWarehouseDynamicHead;
                if (dressPack != null) {
                    dress = dressPack.getData();
                    if (dress != null) {
                        List<MyDressupUiBean> dressUpUiBeans = new ArrayList<>();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> currrentBeans = dress.getCurrrentBeans();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> specialBeans = dress.getSpecialBeans();
                        UserProfileBean.DressPackBean.DataBean.SpecialBeansBean headPendantBean = null;
                        if (currrentBeans != null && !currrentBeans.isEmpty()) {
                            dressUpUiBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dressup_accessories)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean currrentBean : currrentBeans) {
                                currrentBean.setGoodsType("dynamicHead");
                                if (currrentBean.getStatus() == 1) {
                                    headPendantBean = currrentBean;
                                    dynamicHeadSelected.postValue(headPendantBean);
                                }
                                dressUpUiBeans.add(new MyDressupUiBean(currrentBean));
                            }
                        }
                        if (specialBeans != null && !specialBeans.isEmpty()) {
                            dressUpUiBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dressup_gift)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean currrentBean : specialBeans) {
                                currrentBean.setGoodsType("dynamicHead");
                                dressUpUiBeans.add(new MyDressupUiBean(currrentBean));
                            }
                        }
                        dynamicHeadDressUps.postValue(dressUpUiBeans);
                    }
                }

                // Same layout for "headPendant"; its status-1 item replaces any value set through
                // selectHeadPendant.
                dressPack = userProfileBean.dressWarehouseHeadpendant;
                if (dressPack != null) {
                    dress = dressPack.getData();
                    if (dress != null) {
                        List<MyDressupUiBean> dressUpUiBeans = new ArrayList<>();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> currrentBeans = dress.getCurrrentBeans();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> specialBeans = dress.getSpecialBeans();
                        UserProfileBean.DressPackBean.DataBean.SpecialBeansBean headPendantBean = null;
                        if (currrentBeans != null && !currrentBeans.isEmpty()) {
                            dressUpUiBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dressup_accessories)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean currrentBean : currrentBeans) {
                                currrentBean.setGoodsType("headPendant");
                                if (currrentBean.getStatus() == 1) {
                                    headPendantBean = currrentBean;
                                    headPendantSelected.postValue(headPendantBean);
                                }
                                dressUpUiBeans.add(new MyDressupUiBean(currrentBean));
                            }
                        }
                        if (specialBeans != null && !specialBeans.isEmpty()) {
                            dressUpUiBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dressup_gift)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean currrentBean : specialBeans) {
                                currrentBean.setGoodsType("headPendant");
                                dressUpUiBeans.add(new MyDressupUiBean(currrentBean));
                            }
                        }
                        headPendantDressUps.postValue(dressUpUiBeans);
                    }
                }

                // Same layout for "numberPlate" and numberPlateSelected.
                dressPack = userProfileBean.dressWarehouseNumberPlate;
                if (dressPack != null) {
                    dress = dressPack.getData();
                    if (dress != null) {
                        List<MyDressupUiBean> dressUpUiBeans = new ArrayList<>();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> currrentBeans = dress.getCurrrentBeans();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> specialBeans = dress.getSpecialBeans();
                        UserProfileBean.DressPackBean.DataBean.SpecialBeansBean headPendantBean = null;
                        if (currrentBeans != null && !currrentBeans.isEmpty()) {
                            dressUpUiBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dressup_accessories)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean currrentBean : currrentBeans) {
                                currrentBean.setGoodsType("numberPlate");
                                if (currrentBean.getStatus() == 1) {
                                    headPendantBean = currrentBean;
                                    numberPlateSelected.postValue(headPendantBean);
                                }
                                dressUpUiBeans.add(new MyDressupUiBean(currrentBean));
                            }
                        }
                        if (specialBeans != null && !specialBeans.isEmpty()) {
                            dressUpUiBeans.add(new MyDressupUiBean(true, AppUtils.getString(R.string.dressup_gift)));
                            for (UserProfileBean.DressPackBean.DataBean.SpecialBeansBean currrentBean : specialBeans) {
                                currrentBean.setGoodsType("numberPlate");
                                dressUpUiBeans.add(new MyDressupUiBean(currrentBean));
                            }
                        }
                        numberPlateDressUps.postValue(dressUpUiBeans);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        }, UserManager.getInstance().getUserId(), otherConditions);
    }

    /**
     * Sets the selected head pendant directly; the next loadDressUps overwrites it if the server
     * reports a status-1 head pendant.
     */
    public void selectHeadPendant(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean headPendantBean) {
        headPendantSelected.postValue(headPendantBean);
    }

    /**
     * Posts loadState 1, then picks the request from the bag's state: endTime 0 together with
     * status 0 goes to wearDress, and any other combination goes to updateDressStatus.
     */
    public void equipDressUp(final String dressType, final UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bag) {
        loadState.postValue(1);
        // For example endTime 0 with status 1, or any nonzero endTime, takes the updateDressStatus
        // branch.
        if (bag.getEndTime() == 0 && bag.getStatus() == 0) {
            repository.wearDress(bag, new RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>() {
                @Override
                public void onSuccess(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean data) {
                    loadState.postValue(2);
                    // Both branches handle success the same way: reload the current dress in
                    // UserManager, stamp a non-null result with the bag's goods id and dressType,
                    // post it to equippedBean, then reload the owned lists.
                    UserManager.getInstance().loadCurrentDressUP();
                    if (data != null) {
                        data.setGoodsId(bag.getGoodsId());
                        data.setGoodsType(dressType);
                        equippedBean.postValue(data);
                    }
                    // Reloading updates the status-1 selections, so the selected LiveData follow
                    // the server's state after the change.
                    loadDressUps();
                }

                @Override
                public void onError(ApiException e) {
                    // On failure loadState becomes 3 and nothing is reloaded.
                    loadState.postValue(3);
                    errorCode.postValue(e.getCode());
                }
            });

        } else {
            repository.updateDressStatus(bag, new RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>() {
                @Override
                public void onSuccess(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean data) {
                    loadState.postValue(2);
                    UserManager.getInstance().loadCurrentDressUP();
                    if (data != null) {
                        data.setGoodsId(bag.getGoodsId());
                        data.setGoodsType(dressType);
                        equippedBean.postValue(data);
                    }
                    loadDressUps();
                }

                @Override
                public void onError(ApiException e) {
                    loadState.postValue(3);
                    errorCode.postValue(e.getCode());
                }
            });
        }
    }

    /**
     * Renews an owned item through exchangeDress and passes type through unchanged; loadState goes
     * 1 before the request, 2 on success and 3 on failure.
     */
    public void renewDressUp(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean dressUp, int type) {
        loadState.postValue(1);
        repository.exchangeDress(dressUp, type, new RequestCallback<SendGiftResultBean>() {
            @Override
            public void onSuccess(SendGiftResultBean sendGiftResultBean) {
                // Only a non-null result of type 3 updates a balance, the suipian count; other
                // result types leave all balances as they are.
                if (sendGiftResultBean != null && sendGiftResultBean.type == 3) {
                    UserManager.getInstance().setSuipianNum(sendGiftResultBean.getCurrent());
                }
                ToastUtils.showShort(R.string.renew_success);
                loadState.postValue(2);
                // Reloads the owned lists so the renewed item's new state shows up.
                loadDressUps();

            }

            @Override
            public void onError(ApiException e) {
                loadState.postValue(3);
                errorCode.postValue(e.getCode());
            }
        });
    }
}
