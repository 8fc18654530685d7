/*
 * Backs the car screens by loading the user's car warehouse from the profile and the car shop
 * list. It also runs the buy, wear, send and ask-for-car actions through one DressModel. Results
 * go out through LiveData: goodsList, warehouseBeans, errorCode, and the inherited loadState,
 * which gets 1 when buy or wear starts, 2 when it ends, and 3 when wear fails. Buying and wearing
 * reload the warehouse on success by calling loadCarWarehouse again. Sending and asking insert a
 * local chat message through RongCloudManager and then post ConversationChanged on EventBus.
 */
package com.belvolio.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.cache.ItemCache;
import com.belvolio.dress.model.DressModel;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.event.ConversationChanged;
import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.CarItemBean;
import com.lee.module_base.api.bean.user.GoodsBean;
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
import com.lee.module_base.utils.GsonUtil;
import com.lee.module_base.utils.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarViewModel extends BaseViewModel {

    /**
     * Holds only shop goods that have a cached CarItemBean; a failed request sets it to an empty
     * list.
     */
    public MutableLiveData<List<GoodsBean>> goodsList = new MutableLiveData<>();
    /**
     * Lists the current beans first, then the special beans.
     */
    public MutableLiveData<List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>> warehouseBeans = new MutableLiveData<>();
    /**
     * Receives the ApiException code from every failing request in this class, so observers cannot
     * tell which action failed from this value alone.
     */
    public MutableLiveData<Integer> errorCode = new MutableLiveData<>();
    private final DressModel carModel = new DressModel();

    public CarViewModel(Application application) {
        super(application);
    }
    public void loadCarWarehouse() {

        List<String> keys = new ArrayList<>();
        // Only the "carWarehouse" key is requested from the profile, for the logged-in user's id.
        keys.add("carWarehouse");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean bean) {
                // A null bean, a null carWarehouse or null data all end without posting, so
                // warehouseBeans keeps its old value.
                if (bean == null) return;

                UserProfileBean.DressPackBean carWarehouse = bean.carWarehouse;
                if (carWarehouse != null) {
                   UserProfileBean.DressPackBean.DataBean data = carWarehouse.getData();
                    if (data != null) {
                         List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> specialBeansBeans = data.getSpecialBeans();
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> currrentBeans = data.getCurrrentBeans();
                        // Example: 1 current bean and 3 special beans give a 4-item list with the
                        // current one at index 0; a null list adds nothing.
                        List<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean> beans = new ArrayList<>();
                        if (currrentBeans!=null) {
                            beans.addAll(currrentBeans);
                        }
                        if (specialBeansBeans!=null) {
                            beans.addAll(specialBeansBeans);
                        }
                        // postValue is used because it can be called from any thread, unlike
                        // setValue.
                        warehouseBeans.postValue(beans);

                    }

                }
            }

            @Override
            public void onError(ApiException e) {
                errorCode.postValue(e.getCode());
            }
        },UserManager.getInstance().getUserId(), keys);
    }


    public void loadCarShop() {

        carModel.loadGoodsList("car", new RequestCallback<List<GoodsBean>>() {
            @Override
            public void onSuccess(List<GoodsBean> bean) {
                List<GoodsBean> list = new ArrayList<>();

                // A null list posts nothing here, while onError posts an empty list.
                if (bean != null) {
                    for (GoodsBean goodsBean : bean) {
                        // The goods id is narrowed to int for the ItemCache lookup, and goods with
                        // no cached car item are dropped: 5 goods of which 2 have no item post 3.
                        CarItemBean carItem = ItemCache.getCarItem((int) (long) goodsBean.getGoodsId());
                        if (carItem != null) {
                            // Attaches the cached car data to the server's goods bean itself, so
                            // the posted objects carry it.
                            goodsBean.setCarItemBean(carItem);
                            list.add(goodsBean);
                        }

                    }
                    goodsList.postValue(list);
                }

            }

            @Override
            public void onError(ApiException e) {
                // Posting an empty list lets observers clear the shop on failure.
                goodsList.postValue(new ArrayList<>());

            }
        });
    }

    /**
     * type is sent to the server as the messageId, and it is also passed to getDressUpMessage. day
     * is used only in the chat message and is never sent to the server.
     */
    public void sendCar(long goodsId, int day, long toUserId, String type) {
        if (carModel != null) {
            // carModel is final and set when the object is built.
            carModel.sendDress(goodsId, toUserId, type, new RequestCallback<SendGiftResultBean>() {
                @Override
                public void onSuccess(SendGiftResultBean ok) {
                    ToastUtils.showShort(R.string.ok);
                    // current is the new balance of the currency used: type 2 sets gold, 3 sets
                    // suipian, and any other type sets diamonds.
                    if (ok.type==2) {
                        UserManager.getInstance().setGoldNum(ok.getCurrent());
                    } else if (ok.type==3) {
                        UserManager.getInstance().setSuipianNum(ok.getCurrent());
                    } else {
                        UserManager.getInstance().setDiamondNum(ok.getCurrent());

                    }
                    // The profile's nobel data is reloaded after every successful send.
                    UserManager.getInstance().loadUserNobel();

                    // Builds a local "SendCar" chat message whose data is the JSON of
                    // getDressUpMessage(type, day, "car"), stamped with the current time.
                    BaseChatMessage chatmessage = new BaseChatMessage();
                    chatmessage.time = System.currentTimeMillis();
                    chatmessage.messageType = "SendCar";
                    chatmessage.data = GsonUtil.GsonString(ChatTextMessage.getDressUpMessage(type, day, "car"));
                    // The message is inserted as already SENT into the conversation keyed by
                    // toUserId as a string.
                    RongCloudManager.getInstance().insertSendMessage(toUserId + "", Message.SentStatus.SENT,
                            chatmessage, new RongCloudCallback<io.rong.imlib.model.Message>() {
                                @Override
                                public void onSuccess(io.rong.imlib.model.Message message) {
                                    // Tells conversation views to reload once the local message
                                    // exists.
                                    EventBus.getDefault().post(new ConversationChanged(toUserId + ""));
                                }

                                // A failed insert is ignored; the server send has already
                                // succeeded and the toast was shown.
                                @Override
                                public void onFailed(RongIMClient.ErrorCode errorCode) {

                                }
                            });

                }

                @Override
                public void onError(ApiException e) {
                    // A failure posts only errorCode; sendCar never touches loadState.
                    errorCode.postValue(e.getCode());
                }
            });
        }
    }

    public void buyCar(long goods_id) {
        // Set before the request so the UI can show progress.
        loadState.postValue(1);
        if (carModel != null) {
            carModel.buyGoods(goods_id, new RequestCallback<SendGiftResultBean>() {
                @Override
                public void onSuccess(SendGiftResultBean bean) {
                    loadState.postValue(2);
                    ToastUtils.showShort(R.string.success);
                    // Same balance rule as sendCar: type 2 is gold, 3 is suipian, anything else is
                    // diamonds.
                    if (bean.type == 2) {
                        UserManager.getInstance().setGoldNum(bean.getCurrent());
                    } else if (bean.type == 3) {
                        UserManager.getInstance().setSuipianNum(bean.getCurrent());
                    } else {
                        UserManager.getInstance().setDiamondNum(bean.getCurrent());

                    }
                    UserManager.getInstance().loadUserNobel();
                    // Reloads the warehouse so the bought car appears in warehouseBeans.
                    loadCarWarehouse();
                }

                @Override
                public void onError(ApiException e) {
                    // Unlike wearCar, which posts 3, a failed purchase also posts 2, so only
                    // errorCode tells failure from success.
                    loadState.postValue(2);
                    errorCode.postValue(e.getCode());
                }
            });
        }

    }

    /**
     * dress must not be null, since its fields are read before any request.
     */
    public void wearCar(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean dress) {
        loadState.postValue(1);
        // An end time of 0 with status 0 is treated as never worn and goes to wearDress; every
        // other case goes to updateDressStatus, which toggles. Example: status 1 sends 0 (take
        // off), while a set end time with status 0 sends 1.
        if (dress.getEndTime() == 0 && dress.getStatus() == 0) {
            //no wear
            carModel.wearDress(dress, new RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>() {
                @Override
                public void onSuccess(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean) {
                    loadState.postValue(2);
                    loadCarWarehouse();
                    // The car id comes from the dress that was passed in, not from the response
                    // bean.
                    UserManager.getInstance().setCarId(dress.getGoodsId());
                }

                @Override
                public void onError(ApiException e) {
                    loadState.postValue(3);
                    errorCode.postValue(e.getCode());
                }
            });
        } else {
            // 脱掉或者换上
            carModel.updateDressStatus(dress, new RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>() {
                @Override
                public void onSuccess(UserProfileBean.DressPackBean.DataBean.SpecialBeansBean bean) {
                    loadState.postValue(2);
                    // Status 1 in the response makes this goods id the current car, and any other
                    // status sets 0 for no car. A null bean leaves the car id unchanged, but the
                    // warehouse is still reloaded.
                    if (bean != null) {
                        if (bean.getStatus() == 1) {
                            UserManager.getInstance().setCarId(bean.getGoodsId());
                        } else {
                            UserManager.getInstance().setCarId(0);
                        }
                    }
                    loadCarWarehouse();
                }

                @Override
                public void onError(ApiException e) {
                    loadState.postValue(3);
                    errorCode.postValue(e.getCode());
                }
            });
        }
    }

    public void askForCar(long dressId, long friendUserId, long goodsId, int price) {
        if (carModel != null) {
            // The String the server returns is passed as the first argument of getAskCarMessage.
            carModel.askForCar(dressId, friendUserId, goodsId, price, new RequestCallback<String>() {
                @Override
                public void onSuccess(String ok) {
                    BaseChatMessage chatMessage = new BaseChatMessage();
                    chatMessage.time = System.currentTimeMillis();
                    chatMessage.messageType = "AskForCar";
                    // The message is stored in the conversation keyed by friendUserId, which is
                    // narrowed to int inside it.
                    chatMessage.data = GsonUtil.GsonString(ChatTextMessage.getAskCarMessage(ok, goodsId, dressId, price, UserManager.getInstance().getUserBean(), (int) friendUserId, "AskForCar"));
                    // Inserted as SENT into the friend's conversation, keyed by friendUserId as a
                    // string.
                    RongCloudManager.getInstance().insertSendMessage(friendUserId + "",
                            Message.SentStatus.SENT, chatMessage, new RongCloudCallback<io.rong.imlib.model.Message>() {
                                @Override
                                public void onSuccess(io.rong.imlib.model.Message message) {
                                    EventBus.getDefault().post(new ConversationChanged(friendUserId + ""));
                                }

                                @Override
                                public void onFailed(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                    // The toast is shown as soon as the insert is requested, without waiting for
                    // its callback.
                    ToastUtils.showLong(R.string.success);

                }

                @Override
                public void onError(ApiException e) {
                    // Failure only posts errorCode; no chat message is inserted.
                    errorCode.postValue(e.getCode());
                }
            });
        }
    }

}
