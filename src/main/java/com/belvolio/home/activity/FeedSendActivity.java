package com.belvolio.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belvolio.R;
import com.belvolio.chat.utils.PermissionRequest;
import com.belvolio.databinding.ActivityFeedSendBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lee.module_base.api.bean.family.CreateFeedBean;
import com.lee.module_base.api.bean.family.FamilyBean;
import com.lee.module_base.api.request.FamilyRequest;
import com.lee.module_base.base.activity.BaseVMActivity;
import com.lee.module_base.base.mvvm.BaseViewModel;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Posts a feed to the family's time line: text and up to nine pictures, sent with
 * FamilyRequest.sendFeed. The family comes in under "family".
 */
public class FeedSendActivity extends BaseVMActivity<BaseViewModel, ActivityFeedSendBinding> {
    private static final int MAX_IMAGES = 9;
    private FamilyBean family;
    private final ArrayList<File> images = new ArrayList<>();
    private BaseQuickAdapter<File, BaseViewHolder> imageAdapter;

    public static void start(Context context, FamilyBean family) {
        Intent intent = new Intent(context, FeedSendActivity.class);
        intent.putExtra("family", family);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_send;
    }

    @Override
    protected void initData(android.os.Bundle savedInstanceState) {
        family = (FamilyBean) getIntent().getSerializableExtra("family");
    }

    @Override
    protected void processLogic() {
        imageAdapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_feed_send_image, images) {
            @Override
            protected void convert(BaseViewHolder helper, File item) {
                ImageUtil.displayStaticImage(FeedSendActivity.this, helper.getView(R.id.iv_image), item);
            }
        };
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            images.remove(position);
            imageAdapter.notifyDataSetChanged();
        });
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(imageAdapter);
        binding.imageView.setOnClickListener(v -> pickImage());
        binding.textView.setOnClickListener(v -> send());
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.secondTextView.setText(String.valueOf(s.length()));
            }
        });
    }

    private void pickImage() {
        if (images.size() >= MAX_IMAGES) {
            return;
        }
        PermissionRequest.PermissionBuilder builder = PermissionRequest.PermissionBuilder.from(this);
        builder.withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        builder.requestCode = 19011;
        builder.build().show2(new PermissionRequest.PermissionResultCallback() {
            @Override
            public void onFileSelected(File file) {
                if (file != null) {
                    images.add(file);
                    imageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * A feed needs text or a picture; the screen closes once the server has it.
     */
    private void send() {
        String content = binding.editText.getText().toString().trim();
        if (TextUtils.isEmpty(content) && images.isEmpty()) {
            return;
        }
        LoadingDialog.getInstance(this).show();
        FamilyRequest.sendFeed(family.getFamily(), content, images, new RequestCallback<CreateFeedBean>() {
            @Override
            public void onSuccess(CreateFeedBean data) {
                LoadingDialog.getInstance(FeedSendActivity.this).dismiss();
                ToastUtils.showShort(R.string.success);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                LoadingDialog.getInstance(FeedSendActivity.this).dismiss();
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
