/*
 * Builds the item lists shown in the room gift panel and the user's owned gift package. loadGifts
 * merges cached static entries in a ThreadPoolUtils task: in one mode gift chips followed by shown
 * gifts, in the other lucky bags followed by filtered gifts, each posted to its own LiveData.
 * loadPackages requests the current user's profile, maps each owned gift to its static gift
 * definition on an RxJava io thread and posts the result to packageList. selectGift only
 * republishes the chosen item for observers.
 */
package com.belvolio.room.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.room.gift.model.GiftCountItem;
import com.belvolio.cache.StaticResourceManager;
import com.lee.module_base.api.bean.room.GiftLeftoverBean;
import com.lee.module_base.api.bean.staticbean.GiftChipItemBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.staticbean.LuckyBagItemBean;
import com.lee.module_base.api.bean.staticbean.PackageItemBean;
import com.lee.module_base.api.bean.user.UserProfileBean;
import com.lee.module_base.api.request.UserRequest;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ThreadPoolUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class GiftPackageViewModel extends BaseViewModel {

    public MutableLiveData<List<GiftItemBean>> giftItems = new MutableLiveData<>();
    public MutableLiveData<List<GiftItemBean>> luckyBagItems = new MutableLiveData<>();
    public MutableLiveData<List<PackageItemBean>> packageList = new MutableLiveData<>();
    /**
     * Set only through selectGift; this class never reads it back.
     */
    public MutableLiveData<GiftCountItem> selectedGift = new MutableLiveData<>();
    public MutableLiveData<GiftLeftoverBean> leftoverInfo = new MutableLiveData<>();

    public GiftPackageViewModel(Application application) {
        super(application);
    }

    public void loadGifts(boolean isWealth) {
        // Each call builds a fresh list that is filled and posted from the pool thread, which is
        // why postValue is used rather than setValue.
        List<GiftItemBean> giftItemList = new ArrayList<>();

        if (isWealth) {
            ThreadPoolUtils.execute(() -> {
                List<GiftChipItemBean> giftChip = StaticResourceManager.getInstance().getGiftChips();
                if (giftChip != null) {
                    GiftItemBean giftItem;
                    // Chips are converted to GiftItemBean so both kinds share one list; the copied
                    // fields are image, name, resource, price and id.
                    for (GiftChipItemBean chip : giftChip) {
                        giftItem = new GiftItemBean();
                        giftItem.setImage(chip.getImage());
                        giftItem.setName(chip.getName());
                        giftItem.setResource(chip.getResource());
                        giftItem.setPrice(chip.getPrice());
                        giftItem.setId(chip.getId());
                        // sendType 6 marks these converted chip entries; the shown gifts appended
                        // below keep whatever sendType they already carry.
                        giftItem.sendType = 6;
                        giftItemList.add(giftItem);
                    }
                }
                // Appended after the chips, so with 2 chips and 10 shown gifts the posted list has
                // 12 items and the first 2 have sendType 6.
                List<GiftItemBean> allGifts = StaticResourceManager.getInstance().getShownGifts();
                if (allGifts != null) {
                    giftItemList.addAll(allGifts);
                }
                giftItems.postValue(giftItemList);
            });
        } else {
            ThreadPoolUtils.execute(() -> {
                List<LuckyBagItemBean> luckyBags = StaticResourceManager.getInstance().getLuckyBags();
                if (luckyBags != null) {
                    GiftItemBean bagItem;
                    for (LuckyBagItemBean bag : luckyBags) {
                        bagItem = new GiftItemBean();
                        bagItem.setImage(bag.getImage());
                        bagItem.setName(bag.getName());
                        bagItem.setResource(bag.getResource());
                        bagItem.setPrice(bag.getPrice());
                        bagItem.setId(bag.getId());
                        // Lucky bags are tagged with sendType 4 and placed ahead of the filtered
                        // gifts in the list posted to luckyBagItems.
                        bagItem.sendType = 4;
                        giftItemList.add(bagItem);
                    }
                }
                List<GiftItemBean> allGifts = StaticResourceManager.getInstance().getAllFilteredGifts();
                if (allGifts != null) {
                    giftItemList.addAll(allGifts);
                }
                luckyBagItems.postValue(giftItemList);
            });
        }
    }

    public void selectGift(GiftCountItem gift) {
        selectedGift.postValue(gift);
    }

    public void loadPackages() {
        // The profile request is made with the single type "gift"; data.getGift() below is the
        // only section read from the response.
        List<String> types = new ArrayList<>();
        types.add("gift");
        UserRequest.user_profile(new RequestCallback<UserProfileBean>() {
            @Override
            public void onSuccess(UserProfileBean data) {
                UserProfileBean.GiftBean giftBean = data.getGift();
                if (giftBean != null) {
                    List<UserProfileBean.GiftBean.DataBean> giftData = giftBean.getData();
                    if (giftData != null) {
                        Observable.create((ObservableOnSubscribe<List<PackageItemBean>>) e -> {
                            List<PackageItemBean> tmp = new ArrayList<>();
                            for (UserProfileBean.GiftBean.DataBean item : giftData) {
                                // Owned entries are matched to static gift definitions by
                                // getSpecial(); an entry with no matching definition is dropped,
                                // so the package list can be shorter than the owned data.
                                GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem(item.getSpecial());
                                if (giftItem != null) {
                                    PackageItemBean pack = new PackageItemBean();
                                    pack.giftItemBean = giftItem;
                                    // haveNum is the owned count from the profile, not a value
                                    // from the static definition.
                                    pack.haveNum = item.getNumber();
                                    tmp.add(pack);
                                }
                            }
                            // The list is built on the Schedulers.io() scheduler and delivered on the
                            // Android main thread.
                            e.onNext(tmp);
                        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(pack -> packageList.postValue(pack));
                    }
                }
            }

            // A failed profile request leaves packageList unchanged.
            @Override
            public void onError(ApiException e) {

            }
        }, UserManager.getInstance().getUserId(), types);
    }
}
