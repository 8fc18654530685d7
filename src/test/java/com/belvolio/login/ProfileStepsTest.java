/*
 * Walks ProfileSetupViewModel through its first step by filling form fields and calling
 * validateForm and validateAndAdvance. After each call the main looper is drained, so posted
 * LiveData values land before stepChange and submitEnabled are read.
 */
package com.belvolio.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvolio.login.viewmodel.ProfileSetupViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The first completion step goes on only with an avatar, a nickname and a birthday; gender counts on step 2. */
@RunWith(RobolectricTestRunner.class)
public class ProfileStepsTest {

    @Test
    public void firstStepNeedsAvatarNicknameAndBirthday() {
        ProfileSetupViewModel model = new ProfileSetupViewModel(RuntimeEnvironment.getApplication());
        model.form.avatarPath = "/data/avatar.jpg";
        model.form.setNickName("Ann");
        model.validateAndAdvance();
        ShadowLooper.idleMainLooper();
        // With no birthday set, advancing posts nothing, so stepChange is still null.
        assertNull(model.stepChange.getValue());

        model.form.setBirthday(946684800000L);
        model.validateForm();
        model.validateAndAdvance();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, model.submitEnabled.getValue());
        // Once the birthday is filled, step 1 validates, submit is enabled and stepChange moves to
        // 2.
        assertEquals(Integer.valueOf(2), model.stepChange.getValue());

        // With the step-1 fields still filled, setGender(0) on step 2 turns submitEnabled back to
        // false.
        model.setGender(0);
        model.validateForm();
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, model.submitEnabled.getValue());
    }
}
