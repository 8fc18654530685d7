/*
 * Bottom popup that lists medals in a two-column grid so the user can wear one. Callers pass the
 * list with setMedals and open the popup with showAt, which puts that list into the adapter before
 * showing. Tapping an item shows a loading dialog and calls wearMedal, which sends the medal id to
 * the wear endpoint. On success it tells the MedalWearListener, removes the tapped item, closes
 * the popup and hides the loading dialog; on error it only hides the loading dialog.
 */
package com.belvolio.user.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.adapter2.MedalAdapter;
import com.belvolio.adapter2.MedalImageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.helper.RxMainHelper;
import com.lee.module_base.base.request.manager.HttpManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.LoadingDialog;

import java.util.ArrayList;

public class MedalDressPopup extends PopupWindow implements BaseQuickAdapter.OnItemClickListener {
    private Context context;

    private RecyclerView medalList;

    /**
     * Null until setMedals is called; while it is null, refreshList leaves the adapter's data
     * unchanged.
     */
    private ArrayList<MedalAdapter.MedalEntity> medals;
    private MedalImageAdapter dressAdapter;

    private View rootView;

    private MedalWearListener dressListener;


    /**
     * initContent runs before the context field is set, so it uses its parameter; the
     * loading-dialog calls read the field later.
     */
    public MedalDressPopup(Context context) {
        super(context);
        initContent(context);
        this.context = context;
    }

    /**
     * The tapped position is passed on so the same row can be removed once the server accepts the
     * request.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LoadingDialog.getInstance(context).show();
        MedalAdapter.MedalEntity medal = (MedalAdapter.MedalEntity) adapter.getItem(position);
        wearMedal(medal.getMedalId(), position);
    }

    private void initContent(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.item_medal_dress_popup, null);
        if (content != null) {
            medalList = content.findViewById(R.id.recycle_medal);
            rootView = content;
            // The background, together with the outside-touchable and focusable settings, lets a
            // tap outside or the back key dismiss the popup.
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setContentView(rootView);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        this.setAnimationStyle(R.style.room_popup_animation_style);
        // The adapter starts with its own empty list, which shadows the field; the medals field is
        // only applied in refreshList.
        ArrayList<MedalAdapter.MedalEntity> medals = new ArrayList<>();
        dressAdapter = new MedalImageAdapter(R.layout.item_medal_image, medals);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        medalList.setLayoutManager(layoutManager);
        medalList.setAdapter(dressAdapter);
        dressAdapter.setOnItemClickListener(this);
    }


    /**
     * Does nothing for a null anchor or a destroyed or finishing activity, because showing a
     * window there would fail.
     */
    public void showAt(View anchor) {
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
        this.update();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels;
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        refreshList();
        // Shows at the bottom of the anchor's window at full width, not next to the anchor.
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void refreshList() {
        if (medals == null) return;
        Log.i("mydata", "not:" + medals.size());
        dressAdapter.setNewData(medals);
    }

    public void setMedals(ArrayList<MedalAdapter.MedalEntity> medals) {
        this.medals = medals;
    }

    /**
     * 佩戴勋章
     */
    public void wearMedal(long id, int position) {
        // On error the popup stays open, so another medal can be tapped.
        LogUtils.iTag("mydata", "wear:" + id + ",position:" + position);
        String url = UrlManager.getUrl("user_medal_dress");
        HttpManager.getInstance().getService().takeOffOrWear(url, String.valueOf(id), true)
                .map(new HttpManager.HttpRequestFunc<>())
                .compose(RxMainHelper.applySchedulers())
                .subscribe(new RequestCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        LoadingDialog.getInstance(context).dismiss();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The listener is optional. The row is then removed by the given position,
                        // so that position must still match the worn medal's row.
                        if (dressListener != null) {
                            dressListener.onMedalWorn(id);
                        }
                        dressAdapter.remove(position);
                        dismiss();
                        LoadingDialog.getInstance(context).dismiss();
                    }
                });
    }

    public interface MedalWearListener {
        void onMedalWorn(long id);
    }

    public void setDressListener(MedalWearListener listener) {
        this.dressListener = listener;
    }

}
