/*
 * Runs RechargeOrderViewModel against a local MockWebServer, with both Rx schedulers swapped for
 * the trampoline so each request and its handling finish before the next line. setUp points the
 * recharge_order and ali_pay_query keys of UrlManager at the mock server and sets the gold to 100.
 * Each test queues its answers in the order the view model sends its requests. placeAlipayOrder is
 * the shared first step: it creates order 77 and checks the request and the stored order state.
 * Each query test then checks the gold and whether the order id is kept or cleared.
 */
package com.belvolio.user.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.lee.module_base.api.bean.user.RechargeProductsBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Wallet recharge: the order is created on the server, and the balance changes only when the
 * payment query answers with a paid (type 2) record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeOrderViewModelTest {

    private MockWebServer server;
    private RechargeOrderViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs scheduled work at once on the calling thread, so work the view model
        // puts on the io or main thread completes synchronously.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, and server.url then builds URLs on that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Map<String, String> urls = new HashMap<>();
        urls.put("recharge_order", server.url("/recharge_order").toString());
        urls.put("ali_pay_query", server.url("/ali_pay_query").toString());
        UrlManager.put(urls);
        UserManager.getInstance().setGoldNum(100);
        viewModel = new RechargeOrderViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Resets the scheduler hooks so the trampoline doesn't carry over into other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Wraps the data in the success envelope with code 0; MockWebServer hands out queued answers
     * in the order they were enqueued.
     */
    private void answer(String data) {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":0,\"timestamp\":1,\"data\":" + data + "}"));
    }

    private void placeAlipayOrder() throws Exception {
        RechargeProductsBean product = new Gson().fromJson(
                "{\"balanceCount\":600,\"money\":6,\"platformId\":\"gold_600\"}", RechargeProductsBean.class);
        answer("{\"localOrderId\":77,\"aliOrderParam\":\"order=77\"}");
        viewModel.startRechargeType5(product);
        RecordedRequest order = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/recharge_order", order.getPath());
        String body = order.getBody().readUtf8();
        // The product's platformId, gold_600, is sent as productId.
        assertTrue(body, body.contains("productId=gold_600"));
        assertEquals("order=77", viewModel.getRechargePlay().getValue().getAliOrderParam());
        assertEquals(Long.valueOf(77), viewModel.getLocalOrderId());
    }

    @Test
    public void paidQueryUpdatesTheBalanceAndClosesTheOrder() throws Exception {
        placeAlipayOrder();
        answer("{\"current\":{\"type\":2,\"balance\":700}}");
        viewModel.queryAliPayState();
        RecordedRequest query = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("orderId=77", query.getBody().readUtf8());
        assertEquals(700, UserManager.getInstance().getGold());
        // Worked example: order 77 is queried with orderId=77, the type 2 record reports balance
        // 700, the gold goes from 100 to 700, and the order id is cleared.
        assertNull(viewModel.getLocalOrderId());
    }

    @Test
    public void unpaidOrFailedQueryLeavesTheBalance() throws Exception {
        placeAlipayOrder();
        answer("{\"current\":{\"type\":1,\"balance\":700}}");
        viewModel.queryAliPayState();
        assertEquals(100, UserManager.getInstance().getGold());

        // Set again so the failing query has order 77 to send, whatever the type 1 query left
        // behind.
        viewModel.setLocalOrderId(77L);
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":60001,\"timestamp\":1,\"data\":null}"));
        viewModel.queryAliPayState();
        assertEquals(100, UserManager.getInstance().getGold());
        // kept, so the same order can be queried again
        assertEquals(Long.valueOf(77), viewModel.getLocalOrderId());
    }

    @Test
    public void noOrderNoQuery() {
        // No order was placed in this test, so the query must send nothing to the server.
        viewModel.queryAliPayState();
        assertEquals(0, server.getRequestCount());
    }
}
