/*
 * Dialog that reports a sign-in result: it shows the rank inside the sign_rank text and the chips
 * gained, and plays an SVGA animation unless app animations are turned off. setSignInInfo must be
 * called before show, because show binds the data right after the dialog opens; with no data only
 * the bare layout appears. The confirm and close buttons both dismiss the dialog, and dismissing
 * stops the animation.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.effect.SvgaUtils;
import com.lee.module_base.api.bean.family.FamilySignInBean;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.view.dialog.CommonDialog;
import com.opensource.svgaplayer.SVGAImageView;

public class SignInSuccessDialog extends CommonDialog implements View.OnClickListener {

    private TextView confirmButton;
    private ImageView closeButton;
    private FamilySignInBean signInInfo;
    private TextView rankText;
    private TextView chipText;
    private SVGAImageView animView;

    public SignInSuccessDialog(Context context) {
        super(context);
    }

    private  void bindSignInInfo() {
        if (signInInfo == null) {
            return;
        }
        // The rank is wrapped in a colored font tag, placed into the localized format and parsed
        // as HTML, so only the number is colored. For example, rank 5 becomes a colored 5 inside
        // the sentence.
        String rankHtml = "<font color='#FFCA28'>" + signInInfo.getRank() + "</font>";
        rankText.setText(Html.fromHtml(String.format(getContext().getString(R.string.sign_rank), rankHtml)));
        // Chips get a leading plus sign, so 30 shows as +30.
        chipText.setText("+" + signInInfo.getChip());

        if (!AppUtils.isHideAppAnim()) {
            SvgaUtils.playAsset(animView, "sign_success.svga");
        }
    }


    @Override
    protected View createContentView(ViewGroup parentLayout) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_sign_success, parentLayout, false);
    }

    /**
     * Stops the animation once the dialog closes, so it does not keep playing after it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (animView != null) {
            animView.stopAnimation(true);
        }
    }

    @Override
    protected void initView() {
        // Outside touches do not close the dialog.
        setCanceledOnTouchOutside(false);
        confirmButton = findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);
        rankText = findViewById(R.id.sign_in_success_rank_txt);
        chipText = findViewById(R.id.sign_in_success_chip_txt);
        closeButton = findViewById(R.id.iv_back);
        closeButton.setOnClickListener(this);
        animView = findViewById(R.id.rl_sign_success);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmButton:
            case R.id.iv_back:
                dismiss();
                break;
            default:
        }
    }

    @Override
    public void show() {
        super.show();
        bindSignInInfo();
    }

    public void setSignInInfo(FamilySignInBean signInInfo) {
        this.signInInfo = signInInfo;
    }
}
