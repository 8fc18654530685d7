/*
 * Text view that always shows a coin count as "( x" + num + ")", with a coin icon drawn in place
 * of the space after the opening parenthesis. The setText override ignores the text passed in and
 * rebuilds this spannable, so setNum is the way to change what is shown.
 */
package com.belvolio.room.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvolio.R;
import com.lee.module_base.view.emoji.CenterImageSpan;

public class CoinTextView extends AppCompatTextView {

    private int num;

    public CoinTextView(Context context) {
        super(context);
    }

    public CoinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private CharSequence getCoinSpannable(){
        // For example, num 5 gives "( x5)", and index 1 is the space that the icon replaces.
        String text = "( x" + num + ")";
        SpannableString spannableString = new SpannableString(text);
        // The bitmap is decoded again on every setText call, and if decoding fails the plain text
        // is shown.
        Bitmap coinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_coin);
        if (coinBitmap != null) {
            spannableString.setSpan(new CenterImageSpan(getContext(), coinBitmap), 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public void setNum(int num){
        this.num = num;
        setText(getCoinSpannable());
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // This also runs when the TextView constructor sets the initial text, so a new view shows
        // "( x0)".
        super.setText(getCoinSpannable(), type);
    }
}
