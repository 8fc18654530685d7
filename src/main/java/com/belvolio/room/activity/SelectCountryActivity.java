/*
 * Lists countries with a name and flag per row, in one of two modes set by the is extra. In select
 * mode, a tapped country is posted over EventBus and the screen closes; RoomSettingActivity
 * receives that event. Otherwise the tap opens RoomListByTagActivity for that country. Countries
 * come from the cached StaticResourceManager list, or from a network fetch when that list is null.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.cache.StaticResourceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.staticbean.CountryItemBean;
import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCountryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private CountryAdapter adapter;
    /**
     * Read from the is extra in initData; it is false when the extra is missing. The click
     * listener reads it at tap time.
     */
    private boolean selectMode;

    @Override
    public int getLayoutId() {
        return 2131493408;
    }

    @Override
    protected boolean isShowAudioRoomView() {
        return false;
    }

    private void initList() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CountryAdapter(2131493275);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CountryItemBean country = SelectCountryActivity.this.adapter.getData().get(position);
                // A null entry is ignored, so the tap does nothing.
                if(country != null){
                    if(selectMode){
                        EventBus.getDefault().post(country);
                        finish();
                    }else{
                        // Browse mode passes the fixed "2", the country id as a string, and the
                        // country name.
                        RoomListByTagActivity.Launcher.start(SelectCountryActivity.this, "2",country.getId()+"", country.getCountry());
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only a null cached list triggers a fetch through a separate StaticResourceManager class; an
     * empty non-null list is shown as it is. A fetch error, or a result with no country data,
     * leaves the list empty.
     */
    private void loadCountries(){
        List<CountryItemBean> countries = StaticResourceManager.getInstance().getCountries();
        if(countries == null){
            new com.belvolio.gift.staticres.StaticResourceManager().fetchResource(Constant.StaticResourceType.COUNTRY, new RequestCallback<StaticResourceBean>() {
                @Override
                public void onSuccess(StaticResourceBean result) {
                    if(result != null && result.country != null){
                        adapter.setNewData(result.country.getData());
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }else{
            adapter.setNewData(countries);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        selectMode = intent.getBooleanExtra("is",false);
        // The adapter must exist before loading, because both the cached branch and the fetch
        // callback call setNewData on it.
        initList();
        loadCountries();
    }

    @Override
    protected void toolBarSetting(BaseToolBar toolbar) {
        super.toolBarSetting(toolbar);
        toolbar.setTitle(R.string.countries);
    }


    /**
     * Pass true to get the pick back over EventBus, as RoomSettingActivity does, or false to
     * browse rooms by country.
     */
    public static void start(Context context, boolean selectMode){
        Intent intent = new Intent(context, SelectCountryActivity.class);
        intent.putExtra("is",selectMode);
        context.startActivity(intent);
    }

    static class CountryAdapter extends BaseQuickAdapter<CountryItemBean, BaseViewHolder> {

        public CountryAdapter(int layoutResId) {
            super(layoutResId);
        }
        @Override
        protected void convert(BaseViewHolder holder, CountryItemBean item) {
            holder.setText(R.id.text_name,item.getCountry());
            ImageView imageView = holder.getView(R.id.icon);
            ImageUtil.displayStaticImage(mContext,imageView, UrlManager.getRealHeadPath(item.getImage()));
        }
    }
}
