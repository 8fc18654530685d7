/*
 * Sends the room background requests: buying one, paging the user's own backgrounds, switching to
 * a free or paid background, uploading a custom image and fetching the static resource list. Each
 * network method looks up its endpoint by key in UrlManager, calls the shared HttpManager service,
 * maps the response through HttpRequestFunc, applies RxMainHelper's schedulers and subscribes the
 * caller's callback, so results and errors arrive only there. The class holds no state, so calls
 * can come in any order.
 */
package com.belvolio.room.background;

import com.lee.module_base.api.bean.room.SendGiftResultBean;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.api.bean.user.MeThemeBean;
import com.lee.module_base.api.request.StaticRequest;
import com.lee.module_base.base.mvp.BaseModel;
import com.lee.module_base.base.request.body.UploadBody;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.callback.UploadCallback;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

public class BackgroundModel extends BaseModel {
    /**
     * Only the item's id is sent, so the bean must be non-null; the purchase result comes back as
     * a SendGiftResultBean.
     */
    public void buyBackground(BackGroundItemBean backGroundItemBean, RequestCallback<SendGiftResultBean> callback) {
        String url = UrlManager.getUrl("room_buy_background");
        HttpManager.getInstance()
                .getService()
                .buyBg(url, backGroundItemBean.getId())
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Page and page size go to the server unchanged; no bounds are checked here.
     */
    public void loadMeBackgrounds(int page, int pageSize, RequestCallback<List<MeThemeBean>> callback) {
        String url = UrlManager.getUrl("room_user_background_image");
        HttpManager.getInstance()
                .getService()
                .loadMeResource(url, page, pageSize)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    /**
     * Free backgrounds take an int id and their own endpoint, so the caller must choose this
     * method or useMoneyBackground by the kind of background.
     */
    public void useFreeBackground(int id, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("room_free_background_in_use");
        HttpManager.getInstance()
                .getService()
                .useBgByFree(url, id)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);

    }

    public void useMoneyBackground(long id, RequestCallback<String> callback) {
        String url = UrlManager.getUrl("room_background_in_use");
        HttpManager.getInstance()
                .getService()
                .useBgByMoney(url, id)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public void uploadCustomBackground(File file, UploadCallback<SendGiftResultBean> callback) {
        // A missing file ends the call quietly: no request is made and the callback is never
        // invoked.
        if (!file.exists()) {
            return;
        }
        // The part is labelled image/jpg whatever the real file format is.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        UploadBody uploadBody = new UploadBody(requestFile, callback);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        String fileName = file.getName();
        String unicodeName = "";
        // escape non-printable and non-ASCII characters of the file name as \\uXXXX
        for (int j = 0; j < fileName.length(); j++) {
            char c = fileName.charAt(j);
            if (c > 31 && c < 127) {
                unicodeName += c;
            } else {
                unicodeName += String.format("\\u%04x", (int) c);
            }
        }
        // Only the multipart filename is escaped; the file bytes are sent untouched.
        builder.addFormDataPart("image", unicodeName, uploadBody);
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        String url = UrlManager.getUrl("room_background_custom");
        HttpManager.getInstance()
                .getService()
                .customRoomBg(url, multipartBody)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(callback);
    }

    public void loadBackgroundResources(RequestCallback<StaticResourceBean> callback) {
        String url = UrlManager.getUrl("resource_list");
        // This goes through StaticRequest rather than the service chain and appends a
        // priceResource query parameter with no value.
        StaticRequest.getStaticResource(url + "?priceResource=", callback);
    }
}
