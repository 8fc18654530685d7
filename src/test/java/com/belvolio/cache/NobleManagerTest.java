/*
 * Checks that the noble powers config is fetched from the URL registered under
 * get_noble_rights_config, with the level sent as the nobleType query, and is then held by the
 * NobleManager singleton. It also checks that a failed response leaves the held config unchanged,
 * and that level 0 sends nothing. setUp routes the RxJava io and Android main schedulers to
 * trampoline, so each request and its result run on the test thread before requestPowersConfig
 * returns. That is why the config can be asserted on the very next line. The singleton is cleared
 * first because it keeps its config from one test to the next.
 */
package com.belvolio.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.lee.module_base.base.request.manager.UrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The noble powers config (the store discount the dress-up shops apply) is fetched per level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NobleManagerTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = new MockWebServer();
        // Port 0 lets the system pick any free loopback port, so parallel runs do not collide on a
        // fixed one.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Points the request key at the mock server, so the manager's call lands on the queued
        // responses below.
        UrlManager.put(Collections.singletonMap("get_noble_rights_config", server.url("/noble_config").toString()));
        NobleManager.getInstance().clearPowersConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Restores the real schedulers, so the trampoline override does not leak into other test
        // classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void configOfALevelIsKept() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":0,\"timestamp\":1,\"data\":{\"storeDiscount\":\"0.85\"}}"));
        NobleManager.getInstance().requestPowersConfig(3);
        // The timeout makes a request that never goes out fail here instead of blocking the test
        // forever.
        assertEquals("/noble_config?nobleType=3", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("0.85", NobleManager.getInstance().getPowersConfig().getStoreDiscount());

        // a failed request keeps the config in place
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":60001,\"timestamp\":1,\"data\":null}"));
        // This response has code 60001 and null data instead of code 0, and the stored 0.85 from
        // level 3 is expected to survive it.
        NobleManager.getInstance().requestPowersConfig(4);
        assertEquals("0.85", NobleManager.getInstance().getPowersConfig().getStoreDiscount());
    }

    @Test
    public void noLevelNoRequest() {
        NobleManager.getInstance().requestPowersConfig(0);
        // Zero requests and a still-null config show that level 0 returns before any request is
        // made.
        assertEquals(0, server.getRequestCount());
        assertNull(NobleManager.getInstance().getPowersConfig());
    }
}
