/*
 * Follows Settings to the user agreement and checks that the loaded URL is served as HTML
 * containing the agreement heading. It then sends the page's backpack action through the WebView's
 * client, checks that an overlay becomes visible and that GiftPanelFragment fills the fragment
 * container.
 */
package com.belvolio.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.WebViewActivity;
import com.belvolio.gift.GiftPanelFragment;
import com.belvolio.user.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The user agreement from Settings opens as a web page the server serves as HTML, and the
 * page's backpack action opens the backpack panel over it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void theAgreementIsAnHtmlPageAndItsBackpackOpensOverIt() throws Exception {
        try (StartPath path = new StartPath()) {
            path.home("13800000061");
            path.click(R.id.tab_me);
            path.click(R.id.seven_layout);
            path.next(SettingsActivity.class);
            path.click(R.id.tv_user_agreement);
            WebViewActivity page = path.next(WebViewActivity.class);
            WebView web = page.findViewById(R.id.webview);
            // The shadow WebView only records the URL, so the page is fetched directly from the
            // test server to check what it serves.
            HttpURLConnection http = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
            // The content type is passed as the failure message and must start with text/html; any
            // charset suffix is allowed.
            assertTrue(http.getContentType(), http.getContentType().startsWith("text/html"));
            try (InputStream in = http.getInputStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>User Agreement</h1>"));
            }

            // This app-scheme link has no host part, only the action parameter.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "belvolio://?action=backpack");
            // Idling the main looper lets the fragment transaction commit before the container is
            // inspected.
            ShadowLooper.idleMainLooper();
            // The overlay view becomes visible and the container holds a GiftPanelFragment.
            assertEquals(View.VISIBLE, page.findViewById(R.id.view_overlap).getVisibility());
            assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof GiftPanelFragment);
        }
    }
}
