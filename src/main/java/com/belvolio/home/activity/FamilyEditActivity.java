/*
 * Edits one text field of a family, the name or the slogan, and returns the new text to the
 * caller. start packs the family, the toolbar title and the field code into the intent, and uses
 * the field code as the request code. initData reads these back and compares the current user id
 * with the family owner's id. Only the owner gets a save menu; anyone else sees a disabled field.
 * Saving writes the text into the family bean and asks the view model to update it, and when the
 * view model's family LiveData emits, the activity returns the text with RESULT_OK and finishes.
 */
package com.belvolio.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.belvolio.databinding.ActivityFamilyEditBinding;
import com.belvolio.viewmodel.FamilyViewModel;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.config.Constant;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.ToastUtils;

public class FamilyEditActivity extends BaseVMActivity<FamilyViewModel, ActivityFamilyEditBinding> {
    private FamilyBean family;
    private String title;
    private int editField;
    private boolean isOwner;

    /**
     * The field code also serves as the request code, so the caller's result handler can tell
     * which field was edited.
     */
    public static void start(Activity context, FamilyBean familyBean, String editTitle, int editField) {
        Intent intent = new Intent(context, FamilyEditActivity.class);
        intent.putExtra("data", familyBean);
        intent.putExtra("title", editTitle);
        intent.putExtra("code", editField);
        context.startActivityForResult(intent, editField);
    }

    @Override
    public int getLayoutId() {
        return 2131492918;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        family = (FamilyBean) getIntent().getSerializableExtra("data");
        editField = getIntent().getIntExtra("code", 0);
        title = getIntent().getStringExtra("title");
        // Requires the "data" extra, since family is dereferenced here to decide ownership.
        isOwner = UserManager.getInstance().getUserId() == family.getFamilyUserId();
    }

    @Override
    protected void processLogic() {
        setStatusBarStyle(Constant.BarStyle.TRAN_WHITE);
        // 2001 edits the family name, anything else the slogan
        if (editField == 2001) {
            binding.editText.setText(family.getFamilyName());
        } else {
            binding.editText.setText(family.getSlogan());
        }
        binding.toolBar.setTitle(title);
        if (isOwner) {
            binding.toolBar.setMenu(AppUtils.getString(R.string.save), this::onSaveClick);
        } else {
            binding.editText.setEnabled(false);
        }

        // Any emission is treated as a completed save; the result carries the text currently in
        // the edit box, not the returned bean.
        mViewModel.family.observe(this, new Observer<FamilyBean>() {
            @Override
            public void onChanged(FamilyBean familyBean) {
                Intent intent = new Intent();
                intent.putExtra("text", binding.editText.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Code 2001 (name) refuses empty text with a toast and sends nothing; 2002 (slogan) accepts
     * empty text; any other code does nothing. The local family bean is modified and then sent.
     */
    private void onSaveClick(View view) {
        if (editField == 2001) {
            if (TextUtils.isEmpty(binding.editText.getText())) {
                ToastUtils.showShort(AppUtils.getString(2131820828));
                return;
            }
            family.setFamilyName(binding.editText.getText().toString());
            mViewModel.updateFamily(family);
        } else if (editField == 2002) {
            family.setSlogan(binding.editText.getText().toString());
            mViewModel.updateFamily(family);
        }
    }
}
