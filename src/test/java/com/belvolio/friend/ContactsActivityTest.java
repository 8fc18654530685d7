/*
 * Drives ContactsActivity directly: hand-built FriendInfoBean lists go in through showFriendList,
 * and the FriendListAdapter's data is read back to check order and filtering. Each assertion
 * follows a setText or click with no looper wait, so the filtering and the clear button's
 * visibility change synchronously. The second test covers a list reloaded while search text is
 * still typed.
 */
package com.belvolio.friend;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.friend.adapter.FriendListAdapter;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.sysadex.videolibrary.VideoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The friend list: sorted by pinyin index, searched by nickname or remark, cleared back to all. */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    /**
     * Sets only the fields that sorting and searching read: nickname, pinyin index and remark. The
     * remark may be null, as it is for two of the three friends below.
     */
    private static FriendInfoBean friend(String nickName, String index, String remarks) {
        FriendInfoBean bean = new FriendInfoBean();
        bean.setNickName(nickName);
        bean.setPinYinIndex(index);
        bean.setRemarks(remarks);
        return bean;
    }

    private static ContactsActivity open() {
        // The app key is set before setup() builds the activity, so it is already in place when
        // the activity starts.
        VideoConfig.setAppKey("agora");   // as Wiki sets it at start
        return Robolectric.buildActivity(ContactsActivity.class).setup().get();
    }

    /**
     * Reads the adapter's data list rather than the RecyclerView's child views, so the result does
     * not depend on layout passes.
     */
    private static List<String> shown(FriendListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (FriendInfoBean bean : adapter.getData()) names.add(bean.getNickName());
        return names;
    }

    @Test
    public void searchMatchesNicknameOrRemarkAndClearingShowsAllAgain() {
        ContactsActivity activity = open();
        FriendListAdapter adapter = (FriendListAdapter)
                ((RecyclerView) activity.findViewById(R.id.friend_list_rlv)).getAdapter();
        View clear = activity.findViewById(R.id.clean_text_button);
        EditText search = activity.findViewById(R.id.search_et);

        activity.showFriendList(new ArrayList<>(Arrays.asList(
                friend("Zoe", "Z", null), friend("Bob", "B", "Alice's brother"), friend("Alice", "A", null))));
        // The friends go in as Z, B, A and come out as Alice, Bob, Zoe, ordered by pinyin index
        // rather than by insertion order.
        assertEquals("[Alice, Bob, Zoe]", shown(adapter).toString());

        search.setText("Alice");
        // "Alice" matches Alice by nickname and Bob by the remark "Alice's brother"; Zoe matches
        // neither, and the filtered rows keep the sorted order.
        assertEquals("[Alice, Bob]", shown(adapter).toString());
        assertEquals(View.VISIBLE, clear.getVisibility());
        search.setText("alice");        // case-sensitive: no match
        assertEquals("[]", shown(adapter).toString());

        clear.performClick();
        assertEquals("[Alice, Bob, Zoe]", shown(adapter).toString());
        // After clearing, the button is hidden again; it was visible while the search held text.
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void aReloadedListKeepsTheSearchThatIsStillTyped() {
        ContactsActivity activity = open();
        FriendListAdapter adapter = (FriendListAdapter)
                ((RecyclerView) activity.findViewById(R.id.friend_list_rlv)).getAdapter();
        activity.showFriendList(new ArrayList<>(Arrays.asList(friend("Zoe", "Z", null), friend("Alice", "A", null))));
        ((EditText) activity.findViewById(R.id.search_et)).setText("Zoe");

        // back on the screen: onResume loads the list again
        activity.showFriendList(new ArrayList<>(Arrays.asList(friend("Zoe", "Z", null), friend("Alice", "A", null))));
        // Only Zoe shows because the typed text is applied again to the reloaded list, rather than
        // the full list replacing the filtered one.
        assertEquals("[Zoe]", shown(adapter).toString());
    }
}
