package com.lee.module_base.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.mvvm.BaseViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A screen on the base activity gets its layout, the toolbar that is on screen, initData before
 * processLogic, and a view model of its type argument.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class SampleViewModel extends BaseViewModel {
        public SampleViewModel(Application application) {
            super(application);
        }
    }

    public static class SampleActivity extends BaseMVVMActivity<SampleViewModel> {
        final List<String> calls = new ArrayList<>();
        BaseToolBar lastToolBar;

        @Override
        protected int getLayoutId() {
            return com.belvolio.R.layout.activity_dating_plane_rule;
        }

        @Override
        protected boolean isShowAudioRoomView() {
            return false;
        }

        @Override
        protected void toolBarSetting(BaseToolBar toolBar) {
            lastToolBar = toolBar;
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            calls.add("initData");
        }

        @Override
        protected void processLogic() {
            calls.add("processLogic");
        }
    }

    @Test
    public void screenGetsLayoutToolbarOrderAndViewModel() {
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();

        assertEquals(Arrays.asList("initData", "processLogic"), activity.calls);
        assertTrue(activity.mViewModel instanceof SampleViewModel);
        // The layout is set again by BaseMVVMActivity; the toolbar handed over is the one shown.
        assertSame(activity.findViewById(com.belvolio.R.id.tool_bar), activity.lastToolBar);
    }
}
