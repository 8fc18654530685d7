/*
 * Checks two display rules: DateTimeUtils.getOfflineString maps a millisecond timestamp to a text
 * by how long ago it was, and UserManager.isSelf compares an id, given as a long or as text, with
 * the id passed to loginSuccess. Before each test, the application context is assigned and MMKV is
 * initialized.
 */
package com.lee.module_base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the friend and room lists show a user with: the last-seen text from a time, and
 * whether an id is the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTextTest {

    /**
     * 60,000 ms. The long literal keeps products such as 40 * 24 * 60 * MINUTE in long arithmetic:
     * 57,600 * 60,000 = 3,456,000,000, which is past the int maximum of 2,147,483,647.
     */
    private static final long MINUTE = 60 * 1000L;

    @Before
    public void setUp() {
        App.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(App.context);
    }

    @Test
    public void lastSeenTextByAge() {
        // Read once, and each case subtracts its age from it. The extra minute or second pushes
        // each age past its boundary, so 10 minutes plus 1 second still reads "10 minutes ago"
        // even if the test takes a moment.
        long now = System.currentTimeMillis();
        assertEquals("Hidden", DateTimeUtils.getOfflineString(null));
        assertEquals("Hidden", DateTimeUtils.getOfflineString(-1L));
        // The epoch and an age of 40 days both read "30 days ago".
        assertEquals("30 days ago", DateTimeUtils.getOfflineString(0L));
        assertEquals("30 days ago", DateTimeUtils.getOfflineString(now - 40 * 24 * 60 * MINUTE));
        assertEquals("3 days ago", DateTimeUtils.getOfflineString(now - 3 * 24 * 60 * MINUTE - MINUTE));
        assertEquals("2 hours ago", DateTimeUtils.getOfflineString(now - 2 * 60 * MINUTE - MINUTE));
        assertEquals("10 minutes ago", DateTimeUtils.getOfflineString(now - 10 * MINUTE - 1000));
        // An age of exactly one minute still reads as Online.
        assertEquals("Online", DateTimeUtils.getOfflineString(now - MINUTE));
    }

    @Test
    public void selfMatchesOnlyTheSignedInIdAsNumberOrDecimalText() {
        UserBean user = new UserBean();
        user.setUserId(42L);
        UserManager.getInstance().loginSuccess(user);
        assertTrue(UserManager.getInstance().isSelf(42L));
        assertTrue(UserManager.getInstance().isSelf("42"));
        // Text must match the decimal form exactly: a leading zero fails, as do empty text and a
        // numeric 0.
        assertFalse(UserManager.getInstance().isSelf("042"));
        assertFalse(UserManager.getInstance().isSelf(""));
        assertFalse(UserManager.getInstance().isSelf(0L));
    }
}
