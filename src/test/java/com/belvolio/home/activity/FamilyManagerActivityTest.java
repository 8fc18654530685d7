/*
 * Checks the family member management screen against a local ApiServer. startServer points the
 * member-list and role-setting URL keys at that server. leaderSees then opens the screen as the
 * leader of family 7 and pushes a member list into its view model directly. The tests tap that
 * list or page it. A server is started before each test and stopped after it, and
 * server.memberType reads back the role the screen sent.
 */
package com.belvolio.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.home.view.ManageTextView;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyMemberBean;
import com.lee.module_base.api.bean.user.DressUpBean;
import com.lee.module_base.base.request.manager.UrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.ApiServer;

/** Managing a family's members: the leader makes a member a manager of the family. */
@RunWith(RobolectricTestRunner.class)
public class FamilyManagerActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start();
        // Only these two keys are rerouted; every other key keeps whatever URL UrlManager already
        // held.
        for (String key : new String[]{"family_user_list", "family_set_type"}) {
            UrlManager.put(Collections.singletonMap(key, "http://127.0.0.1:" + ApiServer.PORT + "/api/" + key));
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static FamilyMemberBean member(int userId, int type, String name) {
        FamilyMemberBean member = new FamilyMemberBean();
        member.setUserId(userId);
        member.setType(type);
        FamilyMemberBean.InfoBeanBean info = new FamilyMemberBean.InfoBeanBean();
        info.setNickName(name);
        // The server sends every member with what they wear.
        info.setDressBean(new DressUpBean());
        member.setInfoBean(info);
        return member;
    }

    /** Family 7's manager page, opened by its leader, listing Ann and the given member. */
    private static FamilyManagerActivity leaderSees(FamilyMemberBean other) {
        FamilyBean family = new FamilyBean();
        family.setFamily(7);
        // User type 0 opens the screen as the leader, the same type Ann has in the list below.
        family.setUserType(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyManagerActivity.class)
                .putExtra("data", family).putExtra("state", 1);
        FamilyManagerActivity screen = Robolectric.buildActivity(FamilyManagerActivity.class, intent).setup().get();
        List<FamilyMemberBean> members = new ArrayList<>();
        members.add(member(100900, 0, "Ann"));
        members.add(other);
        // Setting the LiveData directly fills the list without waiting for a first load from the
        // server.
        screen.mViewModel.members.setValue(members);
        return screen;
    }

    @Test
    public void theLeaderMakesAMemberAManagerOnceConfirmed() {
        FamilyMemberBean bo = member(100901, 1, "Bo");
        FamilyManagerActivity screen = leaderSees(bo);
        // Lets the list lay out its rows, so that position 1 has a view holder.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Position 1 is Bo, who was added after Ann.
        ManageTextView label = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_manage);
        label.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
        // The label's state changes only after the confirmed request is answered, so it is polled.
        MainLooper.await("the new role", () -> label.isState());

        // The role must be 2 both on the server (stored as text) and in Bo's bean, the same object
        // the screen's list holds.
        assertEquals("2", server.memberType(7, 100901));
        assertEquals(2, bo.getType());
        assertTrue(label.isState());
    }

    @Test
    public void aFailedLoadMoreKeepsTheMembersShown() {
        FamilyManagerActivity screen = leaderSees(member(100901, 1, "Bo"));

        // Asks for the next page; the null posted below plays the part of its failed answer, and
        // both rows must stay.
        screen.onLoadMore(null);
        // the next page's request fails: loadMembers posts no list
        screen.mViewModel.members.setValue(null);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
