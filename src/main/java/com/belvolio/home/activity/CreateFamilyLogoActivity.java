package com.belvolio.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.base.activity.BaseActivity;

public class CreateFamilyLogoActivity extends BaseActivity {

    private TextView createButton;

    @Override
    protected void initData(Bundle savedInstanceState) {
        createButton = findViewById(R.id.create_button);
        // Opens the creation form and finishes this screen, so leaving the form does not return
        // here.
        createButton.setOnClickListener(v -> {
            startActivity(new Intent(CreateFamilyLogoActivity.this, CreateFamilyActivity.class));
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_family_logo;
    }
}
