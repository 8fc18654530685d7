/*
 * Bottom dialog that combines three symbol types into a gift. initViews reads the gift from the
 * arguments, takes the required count for symbol ids 1 to 3, and shows the gift's name and image
 * from the static resource cache. initData observes the user's owned symbols and the view model's
 * success flag. These checks enable confirm only when each owned count covers its requirement
 * times the chosen amount, and they run again whenever the amount or the symbol list changes. A
 * success shows a preview and reloads the symbols, and onResume reloads them too.
 */
package com.belvolio.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belvolio.audio.dialog.GiftPreviewDialog;
import com.belvolio.room.viewmodel.LuckyViewModel;
import com.belvolio.cache.StaticResourceManager;
import com.belvolio.room.view.AmountView;
import com.lee.module_base.R;
import com.lee.module_base.api.bean.room.SynthesisGiftBean;
import com.lee.module_base.api.bean.staticbean.GiftItemBean;
import com.lee.module_base.api.bean.user.SymbolBean;
import com.lee.module_base.base.fragment.BaseDialogFragment;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.utils.ToastUtils;
import com.opensource.svgaplayer.SVGAImageView;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * description ：礼物合成
 */
public class SynthesisGiftDialog2 extends BaseDialogFragment<LuckyViewModel> {

    /**
     * Labels for symbol ids 1, 2 and 3, each showing the owned count against the required count.
     */
    private TextView  ownedSymbol1View;
    private TextView ownedSymbol2View;
    private TextView ownedSymbol3View;
    /**
     * Owned counts from the latest symbol list; each update resets them to 0, so a symbol missing
     * from the list counts as none.
     */
    private int ownedSymbol1;
    private int ownedSymbol2;
    private int ownedSymbol3;
    private TextView confirmButton;
    private TextView giftNameView;
    private AmountView amountView;
    private ImageView giftImageView;
    SynthesisGiftBean gift;
    /**
     * Required count per single gift for each symbol id, filled from the gift's attributes; a
     * value left at 0 makes the confirm handler refuse to send.
     */
    private int requiredSymbol1 = 0;
    private int requiredSymbol2 = 0;
    private int requiredSymbol3 = 0;
    private String imageUrl;
    /**
     * How many gifts to make, kept in step by the amount view listener; it starts at 1.
     */
    private int amount = 1;
    private String giftName;
    /**
     * Created on the first success and reused for later ones.
     */
    private GiftPreviewDialog loadingDialog;

    public static SynthesisGiftDialog2 newInstance(SynthesisGiftBean gift) {
        SynthesisGiftDialog2 dialog = new SynthesisGiftDialog2();
        Bundle bundle = new Bundle();
        bundle.putParcelable("synthesisGift", gift);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_synthesis_gift2;
    }

    @Override
    protected void initData() {

        UserManager.getInstance().symbols.observe(this, new Observer<List<SymbolBean>>() {
            @Override
            public void onChanged(List<SymbolBean> bags) {
                // A null or empty list shows zero owned for each symbol and disables confirm.
                if (null != bags && bags.size() > 0) {
                    updateSymbolCounts(bags);
                } else {
                    ownedSymbol1View.setText(buildCountText(0, requiredSymbol1));
                    ownedSymbol2View.setText(buildCountText(0, requiredSymbol2));
                    ownedSymbol3View.setText(buildCountText(0, requiredSymbol3));
                    confirmButton.setEnabled(false);
                }
            }
        });
        mViewModel.synthesisSuccess.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                // Only true opens the preview; the false that onDestroy writes does nothing here.
                if (aBoolean) {
                    if (loadingDialog==null)
                    loadingDialog = new GiftPreviewDialog(getContext());
                    loadingDialog.show();
                    loadingDialog.setGift(giftName, imageUrl,amount);
                    // Reloading the symbols pushes a new list through the observer above, which
                    // updates the counts and the confirm state after the symbols are spent.
                    UserManager.getInstance().loadUserSymbol();
                }
            }
        });
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        amountView = view.findViewById(R.id.amountView2);
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(View view, int amount) {
                SynthesisGiftDialog2.this.amount = amount;
                LogUtils.i("amount", amount);
                // Example: with requirements 2, 1 and 1 and amount 3, at least 6, 3 and 3 must be
                // owned; owning only 5 of symbol 1 disables confirm.
                if (ownedSymbol1 < requiredSymbol1 * SynthesisGiftDialog2.this.amount || ownedSymbol2 < requiredSymbol2 * SynthesisGiftDialog2.this.amount || ownedSymbol3 < requiredSymbol3 * SynthesisGiftDialog2.this.amount) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
            }
        });
        ownedSymbol1View = view.findViewById(R.id.ownedSymbol1);
        ownedSymbol2View = view.findViewById(R.id.ownedSymbol2);
        ownedSymbol3View = view.findViewById(R.id.ownedSymbol3);
        giftNameView = view.findViewById(R.id.giftName);
        confirmButton = view.findViewById(R.id.synthesis_btn);
        giftImageView = view.findViewById(R.id.symbol_img);
        SVGAImageView svgaImageView = view.findViewById(R.id.svga_image);
        RxViewUtils.setOnClickListeners(confirmButton, new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                // Refuses an amount below 1 coming from the amount view.
                if (amount < 1) {
                    ToastUtils.showShort(getText(R.string.text_synthesis_num));
                    return;
                }
                // A zero requirement means the gift's attributes lacked one of the three symbol
                // ids, so no request is sent.
                if (requiredSymbol1 == 0 || requiredSymbol2 == 0 || requiredSymbol3 == 0) {
                    ToastUtils.showShort(getText(R.string.data_error));
                    return;
                }
                mViewModel.synthesizeGift(gift.getId(), amount);
            }
        });
        // The gift must be present under the same key that newInstance uses, because it is used
        // below without a null check.
        arguments = getArguments();
        if (arguments != null) {
            gift = arguments.getParcelable("synthesisGift");
            // Only a gift with exactly three attributes is read: each attribute's symbol id picks
            // which requirement gets its count, and ids other than 1 to 3 are ignored. Any other
            // size leaves all requirements at 0 and shows an error toast.
            if (gift.getAttrBeans().size() == 3) {
                for (int i = 0; i < 3; i++) {
                    if (gift.getAttrBeans().get(i).getSymbolId() == 1) {
                        requiredSymbol1 = gift.getAttrBeans().get(i).getNum();
                    }
                    if (gift.getAttrBeans().get(i).getSymbolId() == 2) {
                        requiredSymbol2 = gift.getAttrBeans().get(i).getNum();
                    }
                    if (gift.getAttrBeans().get(i).getSymbolId() == 3) {
                        requiredSymbol3 = gift.getAttrBeans().get(i).getNum();
                    }
                }
            } else ToastUtils.showShort(getText(R.string.data_error));
            // The gift's goods id is looked up in the static cache; when nothing is found, the
            // name and image URL stay null.
            GiftItemBean giftItem = StaticResourceManager.getInstance().getGiftItem((long) gift.getGoodsId());
            if (giftItem != null) {
                // The image path is turned into a full URL and kept for the success preview.
                imageUrl=UrlManager.getRealHeadPath(giftItem.getImage());
                giftName=giftItem.getGiftName();
                giftNameView.setText(giftName);
                ImageUtil.displayImage(getContext(), giftImageView,imageUrl, 0);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(@javax.annotation.Nullable Bundle savedInstanceState) {
        // The position is set before the base class creates the dialog.
        setGravity(Gravity.BOTTOM);
        setBgFloat(0);
        return super.onCreateDialog(savedInstanceState);
    }

    Bundle arguments;

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("onDestroy", "炼金小屋合成 执行了");
        // Writing false means a later observer of this flag does not see a leftover true and open
        // the preview again.
        mViewModel.synthesisSuccess.setValue(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the owned symbols each time the dialog resumes; the result arrives through the
        // symbols observer.
        UserManager.getInstance().loadUserSymbol();
    }

    /**
     * 符号数量文案富文本显示
     */
    private Spanned buildCountText(int applied, int required) {
        // Fills the template with the owned count and then the required count, each wrapped in its
        // own colored font tag, and parses the result as HTML; for example, 4 owned of 6 required
        // shows 4 and 6 in those two colors.
        String template = getString(R.string.text_symbol_count);
        String appliedStr = "<font color='#08D587'>" + applied + "" + "</font>";
        String requiredStr = "<font color='#F8E71C'>" + required + "" + "</font>";
        return Html.fromHtml(String.format(template, appliedStr, requiredStr));
    }

    @SuppressLint("SetTextI18n")
    public void updateSymbolCounts(List<SymbolBean> bags) {
        // Every label is first reset to zero owned, so a symbol missing from the list shows 0; a
        // later entry with the same special value overwrites an earlier one.
        int count = bags.size();
        ownedSymbol1 = 0;
        ownedSymbol2 = 0;
        ownedSymbol3 = 0;
        ownedSymbol1View.setText(buildCountText(0, requiredSymbol1));
        ownedSymbol2View.setText(buildCountText(0, requiredSymbol2));
        ownedSymbol3View.setText(buildCountText(0, requiredSymbol3));
        for (int i = 0; i < count; i++) {
            if (bags.get(i).getSpecial() == 1) {
                ownedSymbol1 = bags.get(i).getNumber();
                ownedSymbol1View.setText(buildCountText(ownedSymbol1, requiredSymbol1));
            }
            if (bags.get(i).getSpecial() == 2) {
                ownedSymbol2 = bags.get(i).getNumber();
                ownedSymbol2View.setText(buildCountText(ownedSymbol2, requiredSymbol2));
            }
            if (bags.get(i).getSpecial() == 3) {
                ownedSymbol3 = bags.get(i).getNumber();
                ownedSymbol3View.setText(buildCountText(ownedSymbol3, requiredSymbol3));
            }
        }
        // Confirm is checked against each requirement multiplied by the chosen amount, as the
        // amount listener does when the amount changes.
        if (ownedSymbol1 < requiredSymbol1 * amount || ownedSymbol2 < requiredSymbol2 * amount || ownedSymbol3 < requiredSymbol3 * amount) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

}
