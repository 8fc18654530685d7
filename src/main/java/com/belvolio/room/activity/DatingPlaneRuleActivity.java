/*
 * Shows the dating plane rule page. Only the toolbar title is set in code, and the rest comes from
 * the layout. DatingPlaneViewModel is reused as its view-model type.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvolio.R;
import com.belvolio.room.viewmodel.DatingPlaneViewModel;
import com.belvolio.databinding.ActivityDatingPlaneRuleBinding;
import com.lee.module_base.base.activity.BaseVMActivity;

public class DatingPlaneRuleActivity extends BaseVMActivity<DatingPlaneViewModel, ActivityDatingPlaneRuleBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_dating_plane_rule;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Starts the rule page with a plain intent that carries no extras, as DatingPlaneActivity's
     * menu does.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, DatingPlaneRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void processLogic() {
        binding.toolBar.setTitle(R.string.rule);
    }
}
