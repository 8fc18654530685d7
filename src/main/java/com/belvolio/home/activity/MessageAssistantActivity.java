/*
 * Settings screen with three switches for family message reply, like and gift notices. Each switch
 * is saved as a boolean in SPUtils under its own key, with a default of true. The switches get
 * this activity as their listener before their stored values are applied, so restoring a value can
 * also write it back through onCheckedChanged. start passes a FamilyBean under the "data" extra.
 */
package com.belvolio.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.belvolio.R;
import com.belvolio.databinding.ActivityMessageAssistantBinding;
import com.belvolio.viewmodel.FamilyViewModel;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.utils.SPUtils;

public class MessageAssistantActivity extends BaseVMActivity<FamilyViewModel, ActivityMessageAssistantBinding> implements CompoundButton.OnCheckedChangeListener {

    public static void start(Context context, FamilyBean familyBean){
        Intent intent = new Intent(context, MessageAssistantActivity.class);
        intent.putExtra("data", familyBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FamilyBean  familyBean  = (FamilyBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        initSwitches();
    }

    private void initSwitches() {
        binding.toolbar.setTitle(getString(2131820670));
        binding.switchReply.setOnCheckedChangeListener(this);
        binding.switchLike.setOnCheckedChangeListener(this);
        binding.switchGift.setOnCheckedChangeListener(this);
        // A default of true means all three are on until the user turns one off.
        binding.switchReply.setChecked(SPUtils.getInstance().getBoolean("family_message_reply", true));
        binding.switchLike.setChecked(SPUtils.getInstance().getBoolean("family_message_like", true));
        binding.switchGift.setChecked(SPUtils.getInstance().getBoolean("family_message_gift", true));
    }

    @Override
    public int getLayoutId() {
        return 2131492941;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch id maps to the same key that initSwitches reads, so a change shows up the
        // next time the screen opens.
        switch (buttonView.getId()){
            case R.id.switch_reply:
                SPUtils.getInstance().put("family_message_reply", isChecked);
                break;
            case R.id.switch_like:
                SPUtils.getInstance().put("family_message_like", isChecked);
                break;
            case R.id.switch_gift:
                SPUtils.getInstance().put("family_message_gift", isChecked);
                break;
        }
    }
}
