package com.lee.module_base.base.db;

import static org.junit.Assert.assertEquals;

import com.greendao.gen.HostUrlDataDao;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.db.bean.HostUrlData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The host-URL map goes through DBManager's session as HostUrlRepository keeps it: rows stored
 * in one transaction, a later copy of a name replacing the earlier one, all read back.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    @Test
    public void hostUrlRowsAreStoredReplacedByNameAndReadBack() {
        App.context = RuntimeEnvironment.getApplication();
        HostUrlDataDao dao = DBManager.getInstance().getDaoSession().getHostUrlDataDao();
        dao.deleteAll();

        dao.insertOrReplaceInTx(Arrays.asList(
                new HostUrlData("login", "http://127.0.0.1:1/login"),
                new HostUrlData("ws_uri", "ws://127.0.0.1:1/ws")));
        dao.insertOrReplaceInTx(Collections.singletonList(new HostUrlData("login", "http://127.0.0.1:1/login2")));
        // Read from the table, not from the session's identity scope.
        DBManager.getInstance().getDaoSession().clear();

        Map<String, String> urls = new HashMap<>();
        for (HostUrlData row : dao.loadAll()) {
            urls.put(row.getUrlName(), row.getUrlValue());
        }
        assertEquals(2, urls.size());
        assertEquals("http://127.0.0.1:1/login2", urls.get("login"));
        assertEquals("ws://127.0.0.1:1/ws", urls.get("ws_uri"));
        // the database outlives this test's application: a later start would read these rows, not hostUrl.json
        dao.deleteAll();
    }
}
