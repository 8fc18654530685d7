/*
 * Calls StaticResourceManager.syncItem with a null item and with fake items whose current and last
 * versions are fixed, and records each callback outcome in order. An error records its code and a
 * success records whether anything changed. updateVersion writes into a one-slot array, so the
 * test can see whether any version was stored.
 */
package com.belvolio.gift.staticres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lee.module_base.api.bean.staticbean.StaticResourceBean;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticResourceSyncTest {

    /**
     * Outcomes in call order: index 0 is the null item's error code, and indexes 1 and 2 are the
     * two version checks.
     */
    private final List<Object> results = new ArrayList<>();

    private final RequestCallback<Boolean> callback = new RequestCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean changed) {
            results.add(changed);
        }

        @Override
        public void onError(ApiException exception) {
            results.add(exception.getCode());
        }
    };

    /** A gift resource (type 104) that has no table of its own. */
    private static StaticResourceBean.StaticResourceItem<Object> item(String current, String last, String[] stored) {
        return new StaticResourceBean.StaticResourceItem<Object>() {
            public String getCurrentVersion() { return current; }
            // With no DAO and no data, a sync can only compare versions and possibly call
            // updateVersion.
            public AbstractDao getDbDao() { return null; }
            public String getLastVersion() { return last; }
            public void updateVersion(String version) { stored[0] = version; }
            public Object getData() { return null; }
            public int getStaticResourceType() { return 104; }
        };
    }

    @Test
    public void missingItemIsAnErrorAndAnUnchangedVersionIsNoUpdate() {
        StaticResourceManager manager = new StaticResourceManager();
        manager.syncItem(null, callback);
        String[] stored = {null};
        // same version as last time, or no version from the server at all: nothing is rewritten
        manager.syncItem(item("v3", "v3", stored), callback);
        manager.syncItem(item("", "v3", stored), callback);
        assertEquals(-9, results.get(0));
        assertEquals(false, results.get(1));
        assertEquals(false, results.get(2));
        // stored stays null, so neither unchanged case called updateVersion.
        assertNull(stored[0]);
    }
}
