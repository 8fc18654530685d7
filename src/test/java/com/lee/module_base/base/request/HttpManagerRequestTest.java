/*
 * Sends one real request through HttpManager's service to a local MockWebServer and checks both
 * the request line and the unwrapped bean. The service method takes a full URL built from the mock
 * server, so no UrlManager key is involved.
 */
package com.lee.module_base.base.request;

import static org.junit.Assert.assertEquals;

import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.request.manager.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A request goes through HttpManager's Retrofit service to the full URL it is given, and its
 * answer is parsed into the bean inside BaseBean and unwrapped by HttpRequestFunc.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerRequestTest {

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * HttpRequestFunc strips the BaseBean envelope, and blockingFirst waits on the test thread for
     * the single answer.
     */
    private UserBean selfInfo() {
        return HttpManager.getInstance().getService()
                .getMySelfInfo(server.url("/user/self_info").toString())
                .map(new HttpManager.HttpRequestFunc<>())
                .blockingFirst();
    }

    @Test
    public void selfInfoArrivesAsUserBean() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":0,\"timestamp\":5,\"data\":{\"userId\":1001,\"nickName\":\"Ana\",\"sex\":2}}"));

        UserBean user = selfInfo();

        RecordedRequest request = server.takeRequest();
        // The path comes unchanged from the URL passed to getMySelfInfo, and it is sent as a GET.
        assertEquals("GET /user/self_info HTTP/1.1", request.getRequestLine());
        // userId 1001, the nickName and sex 2 come from the envelope's data object; code 0 lets
        // HttpRequestFunc pass that object through.
        assertEquals(1001L, user.getUserId());
        assertEquals("Ana", user.getNickName());
        assertEquals(2, user.getSex());
    }
}
