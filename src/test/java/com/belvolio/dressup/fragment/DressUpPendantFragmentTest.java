/*
 * Hosts DressUpPendantFragment in a bare FragmentActivity and feeds its view model a two-entry
 * list. It then lays the screen out, taps the second row and reads what the tap wrote to the
 * DressUpViewModel. The pendant case expects the selection plus tabIndex, the dynamic head case
 * expects pageIndex, and each expects the other index to stay null.
 */
package com.belvolio.dressup.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.user.viewmodel.DressUpViewModel;
import com.lee.module_base.api.bean.user.MyDressupUiBean;
import com.lee.module_base.api.bean.user.UserProfileBean.DressPackBean.DataBean.SpecialBeansBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * My dress-up: tapping an owned head pendant selects it and previews it on the head (tabIndex);
 * an owned dynamic head previews as the head itself (pageIndex).
 */
@RunWith(RobolectricTestRunner.class)
public class DressUpPendantFragmentTest {

    /**
     * isPendant sets both the fragment's mode and which LiveData list is filled. Position 0 is the
     * entry built from (true, "owned"), and position 1, the one tapped, wraps the given bean.
     */
    private DressUpViewModel tapSecondItem(boolean isPendant, SpecialBeansBean owned) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DressUpPendantFragment page = DressUpPendantFragment.newInstance(isPendant);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        DressUpViewModel viewModel = page.mViewModel;
        (isPendant ? viewModel.headPendantDressUps : viewModel.dynamicHeadDressUps).postValue(Arrays.asList(
                new MyDressupUiBean(true, "owned"), new MyDressupUiBean(owned)));
        // postValue only delivers once the main looper runs.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would give null.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        RecyclerView list = page.requireView().findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs what the click posted before the view model's values are read.
        ShadowLooper.idleMainLooper();
        return viewModel;
    }

    private static SpecialBeansBean owned(int goodsId, String type) {
        SpecialBeansBean bean = new SpecialBeansBean();
        bean.setGoodsId(goodsId);
        bean.setGoodsType(type);
        return bean;
    }

    @Test
    public void tappedPendantIsSelectedAndPreviewedOnTheHead() {
        SpecialBeansBean pendant = owned(7, "headPendant");
        DressUpViewModel viewModel = tapSecondItem(true, pendant);
        assertSame(pendant, viewModel.headPendantSelected.getValue());
        // tabIndex carries the tapped pendant's goods id, 7.
        assertEquals(Integer.valueOf(7), viewModel.tabIndex.getValue());
        assertNull(viewModel.pageIndex.getValue());
    }

    @Test
    public void tappedDynamicHeadIsPreviewedAsTheHead() {
        DressUpViewModel viewModel = tapSecondItem(false, owned(12, "dynamicHead"));
        assertEquals(Integer.valueOf(12), viewModel.pageIndex.getValue());
        assertNull(viewModel.tabIndex.getValue());
    }
}
