package com.lee.module_base.base.request.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Media paths from the server are relative to base_image_uri; absolute URLs and local files stay as
 * they are, and unknown keys come back as the key itself.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlManagerTest {

    @Test
    public void realHeadPath() {
        UrlManager.urlMap.clear();
        assertNull(UrlManager.getRealHeadPath("head/1.png"));
        assertEquals("", UrlManager.getRealHeadPath(""));

        UrlManager.put(Collections.singletonMap("base_image_uri", "http://127.0.0.1/media/"));
        assertEquals("http://127.0.0.1/media/head/1.png", UrlManager.getRealHeadPath("head/1.png"));
        assertEquals("https://cdn/a.png", UrlManager.getRealHeadPath("https://cdn/a.png"));
        assertEquals("/storage/emulated/0/a.png", UrlManager.getRealHeadPath("/storage/emulated/0/a.png"));
    }

    @Test
    public void unknownKeyComesBackAsItself() {
        UrlManager.put(Collections.singletonMap("self_info", "http://127.0.0.1/api/self_info"));
        assertEquals("http://127.0.0.1/api/self_info", UrlManager.getUrl("self_info"));
        assertEquals("room_home_unknown", UrlManager.getUrl("room_home_unknown"));
    }
}
