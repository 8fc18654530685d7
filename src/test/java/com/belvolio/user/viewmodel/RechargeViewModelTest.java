/*
 * Feeds RechargeViewModel.buildProductItems a Gson-parsed map of product groups and reads back the
 * product list it publishes.
 */
package com.belvolio.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.api.bean.user.RechargeProductsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** The wallet lists only the products of group "9"; other groups and a missing answer list none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeViewModelTest {

    @Test
    public void onlyGroupNineIsListed() {
        RechargeViewModel viewModel = new RechargeViewModel(RuntimeEnvironment.getApplication());
        // Group 9 holds two products and group 4 holds one, so a list of exactly 2 items shows
        // that group 4 was left out.
        Map<String, List<RechargeProductsBean>> groups = new Gson().fromJson(
                "{\"9\":[{\"platformId\":\"a\"},{\"platformId\":\"b\"}],\"4\":[{\"platformId\":\"c\"}]}",
                new TypeToken<Map<String, List<RechargeProductsBean>>>() {}.getType());
        viewModel.buildProductItems(groups);
        assertEquals(2, viewModel.getProductItems().getValue().size());

        groups.remove("9");
        // Without key 9 the list comes back empty rather than still holding the earlier two items,
        // so each call replaces the list.
        viewModel.buildProductItems(groups);
        assertTrue(viewModel.getProductItems().getValue().isEmpty());
        // A null map also gives an empty list rather than a null value.
        viewModel.buildProductItems(null);
        assertTrue(viewModel.getProductItems().getValue().isEmpty());
    }
}
