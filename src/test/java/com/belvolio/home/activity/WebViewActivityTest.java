/*
 * Drives WebViewActivity under Robolectric. Each test builds the activity from an intent that
 * carries the "isAddParam" and "DATA_URL" extras, then reads the WebView's shadow to see the last
 * loaded URL and calls its WebViewClient directly. The tests check four things: http links load in
 * the same view, links in the app's own scheme act as commands (finish, recharge callback),
 * session parameters are added to the page on the local host but not to a foreign address, and an
 * empty URL finishes the screen at once.
 */
package com.belvolio.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvolio.R;
import com.lee.module_base.base.request.manager.UrlManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The web page screen (agreements, H5 pages): it loads the page it is given and the links in it,
 * while links with the app's own scheme are actions for the app.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Opens with addParams false, so the page is loaded exactly as given.
     */
    private ActivityController<WebViewActivity> open(String url) {
        return open(url, false);
    }

    private ActivityController<WebViewActivity> open(String url, boolean addParams) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("isAddParam", addParams);
        intent.putExtra("DATA_URL", url);
        // setup() runs the activity through create, start and resume, so the initial page has
        // already been loaded when the controller returns.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    @Test
    public void loadsThePageAndFinishesOnTheAppsFinishAction() {
        ActivityController<WebViewActivity> controller = open("http://127.0.0.1:38621/h5/userAgreementcp");
        WebView webView = controller.get().findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:38621/h5/userAgreementcp", shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // True means the client handled the link itself, and the next assertion shows it did so by
        // loading the link in the same WebView rather than handing it off.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:38621/h5/next"));
        assertEquals("http://127.0.0.1:38621/h5/next", shadowOf(webView).getLastLoadedUrl());
        assertFalse(controller.get().isFinishing());

        assertTrue(client.shouldOverrideUrlLoading(webView, "belvolio://page?action=finish"));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theSessionGoesOnlyToTheAppsOwnPages() {
        // Registers a URL on the same host and port as the page opened next.
        UrlManager.put(Collections.singletonMap("userAgreementcp", "http://127.0.0.1:38621/h5/userAgreementcp"));
        WebView own = open("http://127.0.0.1:38621/h5/lotterRule?turntableType=6", true).get().findViewById(R.id.webview);
        // The page already has the query "?turntableType=6", so the network and token parameters
        // follow it with "&" and the original query is kept in front.
        assertTrue(shadowOf(own).getLastLoadedUrl().startsWith("http://127.0.0.1:38621/h5/lotterRule?turntableType=6&X-APP-Network="));
        assertTrue(shadowOf(own).getLastLoadedUrl().contains("&_token="));

        WebView other = open("www.example.com/event", true).get().findViewById(R.id.webview);
        assertEquals("http://www.example.com/event", shadowOf(other).getLastLoadedUrl());
    }

    @Test
    public void noUrlMeansNothingToShow() {
        // An empty DATA_URL makes the activity finish during setup.
        assertTrue(open("").get().isFinishing());
    }

    @Test
    public void aFailedRechargeWithoutAMessageClosesThePage() {
        ActivityController<WebViewActivity> controller = open("http://127.0.0.1:38621/h5/recharge");
        WebView webView = controller.get().findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The recharge callback carries state=fail and no message parameter, and that alone closes
        // the page.
        assertTrue(client.shouldOverrideUrlLoading(webView, "belvolio://page?action=rechargeCallback&state=fail"));
        assertTrue(controller.get().isFinishing());
    }
}
