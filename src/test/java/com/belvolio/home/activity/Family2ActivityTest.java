package com.belvolio.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.viewmodel.FamilyViewModel;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.bean.family.FamilyRankBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The family tab: a member sees their own family's page before the family list, with its settings
 * and the family ranking; someone in no family sees the list and the way to create one.
 */
@RunWith(RobolectricTestRunner.class)
public class Family2ActivityTest {

    /** Signs in a user whose family id is the given one (0: none) and opens the family tab. */
    private static Family2Activity open(int family) {
        UserBean user = new UserBean();
        user.setUserId(100900);
        user.setSurfing("100900");
        if (family != 0) {
            FamilyBean familyBean = new FamilyBean();
            familyBean.setFamily(family);
            user.setFamilyBean(familyBean);
        }
        UserManager.getInstance().loginSuccess(user);
        UserManager.getInstance().userLiveData.setValue(user);
        Family2Activity screen = Robolectric.buildActivity(Family2Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static String clickAndNextScreen(Family2Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutAFamilyOnlyTheListShowsWithTheWayToCreateOne() {
        Family2Activity screen = open(0);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.second_click_image_2).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.first_text).getVisibility());
        assertEquals(CreateFamilyLogoActivity.class.getName(), clickAndNextScreen(screen, R.id.first_text));
    }

    @Test
    public void aMemberSeesTheirFamilyFirstWithItsSettingsAndTheRanking() {
        Family2Activity screen = open(7);
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.first_text).getVisibility());
        assertEquals(UpdateFamilyActivity.class.getName(), clickAndNextScreen(screen, R.id.second_click_image_2));
        assertEquals(FamilyRankActivity.class.getName(), clickAndNextScreen(screen, R.id.first_click_image_2));
    }

    /** The week's family ranking that cannot be loaded clears the week's list, not the day's, for its tab to show. */
    @Test
    public void aWeekRankingThatCannotLoadClearsTheWeeksList() {
        // no one listens on this loopback port: each ranking's request fails to connect
        UrlManager.put(Collections.singletonMap("rank_family", "http://127.0.0.1:1/rank_family"));
        FamilyRankActivity ranks = Robolectric.buildActivity(FamilyRankActivity.class).setup().get();
        List<List<FamilyRankBean>> week = new ArrayList<>();
        new ViewModelProvider(ranks).get(FamilyViewModel.class).secondRankList.observe(ranks, week::add);
        MainLooper.await("the week's list cleared", () -> week.size() == 1 && week.get(0) == null);
    }
}
