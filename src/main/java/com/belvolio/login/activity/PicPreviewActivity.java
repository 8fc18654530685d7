/*
 * Displays a picture full screen and reports RESULT_OK with no data when the done button is
 * tapped. The caller starts it from a fragment for a result and passes the path under
 * DATA_FILE_PATH. The path goes through UrlManager.getRealHeadPath before loading, and an empty
 * path closes the screen with a data error toast.
 */
package com.belvolio.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lee.module_base.R;
import com.lee.module_base.base.activity.BaseActivity;
import com.lee.module_base.base.custom.BaseToolBar;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.lee.module_base.view.BigImageView;

import io.reactivex.functions.Consumer;

public class PicPreviewActivity extends BaseActivity implements Consumer<View> {


    BigImageView imageView;
    TextView doneButton;


    /**
     * Results go to the starting fragment's onActivityResult with the given request code.
     */
    public static void start(Fragment fragment, String pic, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(),PicPreviewActivity.class);
        intent.putExtra("DATA_FILE_PATH", pic);
        fragment.startActivityForResult(intent,requestCode);
    }

    @Override
    public int getLayoutId() {
        return com.belvolio.R.layout.activity_pic_preview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String picPath = getIntent().getStringExtra("DATA_FILE_PATH");
        if (TextUtils.isEmpty(picPath)) {
            ToastUtils.showShort(R.string.data_error);
            finish();
            return;
        }

        imageView = findViewById(com.belvolio.R.id.photo_view);
        doneButton = findViewById(com.belvolio.R.id.tv_done);

        ImageUtil.displayStaticImage(imageView,UrlManager.getRealHeadPath(picPath),0);


        RxViewUtils.setOnClickListeners(doneButton,this);
    }

    @Override
    protected void toolBarSetting(BaseToolBar baseToolBar) {
        // Hides the base toolbar's divider line for this screen.
        baseToolBar.hideLine();
    }

    @Override
    public void accept(View v) throws Exception {

        if (v.getId() == com.belvolio.R.id.tv_done) {
            // Only the outcome matters to the caller. Unlike the crop screen, no path is returned.
            setResult(Activity.RESULT_OK);
            onBackPressed();
        }
    }
}
