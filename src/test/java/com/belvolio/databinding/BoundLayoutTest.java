/*
 * Checks the app's data binding under Robolectric through its own mapper. One test inflates the
 * family edit layout with DataBindingUtil and expects the BindingImpl, with its views bound and
 * tied to its root. The other calls the mapper directly to pin down how it treats root tags,
 * layout ids and BR ids.
 */
package com.belvolio.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;

import com.belvolio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * Data binding without its compiler: the app's mapper finds the given BindingImpl by the root tag.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DataBinderMapper mapper = new com.belvolio.AppDataBinderMapper();

    @Test
    public void inflatingABoundLayoutGivesItsBindingImplWithTheViews() {
        ActivityFamilyEditBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.activity_family_edit, null, false);

        assertTrue(binding instanceof ActivityFamilyEditBindingImpl);
        assertNotNull(binding.editText);
        assertNotNull(binding.toolBar);
        // getBinding on the root must give back this same object, so inflation stored the binding
        // on its root view.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void mapperChecksTheRootTagOfItsOwnLayoutsOnly() {
        View view = new View(context);

        // A root with no tag, given as a layout the mapper owns, makes it throw.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_family_edit));
        view.setTag("layout/activity_login_0");
        // A root tagged for the login layout but passed as the family edit layout throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_family_edit));
        // A layout the mapper does not own gives null, even though this view still carries the
        // login tag.
        assertNull(mapper.getDataBinder(null, view, android.R.layout.simple_list_item_1));

        assertEquals(R.layout.activity_login, mapper.getLayoutId("layout/activity_login_0"));
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
        assertEquals("bean", mapper.convertBrIdToString(1));
    }
}
