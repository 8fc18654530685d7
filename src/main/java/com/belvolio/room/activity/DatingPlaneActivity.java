/*
 * Shows the dating plane screen by setting up the datingPlaneView from the layout binding.
 * processLogic sets the toolbar title and a menu icon that opens DatingPlaneRuleActivity. It also
 * hides the view's own title and passes it type 2. onDestroy releases that view when a binding
 * exists.
 */
package com.belvolio.room.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvolio.R;
import com.belvolio.room.viewmodel.DatingPlaneViewModel;
import com.belvolio.databinding.ActivityDatingPlaneBinding;
import com.lee.module_base.base.activity.BaseVMActivity;

import io.reactivex.functions.Consumer;

public class DatingPlaneActivity extends BaseVMActivity<DatingPlaneViewModel, ActivityDatingPlaneBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_dating_plane;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context, DatingPlaneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check means release is only called on a view that was bound.
        if (binding != null){
            binding.datingPlaneView.release();
        }
    }

    @Override
    protected void processLogic() {
        binding.toolBar.setTitle(R.string.dating_plane);
        // The menu icon is the only route to the rule page from here.
        binding.toolBar.setMenuIcon(R.drawable.ic_dating_plane_menu, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                DatingPlaneRuleActivity.launch(DatingPlaneActivity.this);
            }
        });
        binding.datingPlaneView.setTitleVisible(false);
        binding.datingPlaneView.setType(2);
    }
}
