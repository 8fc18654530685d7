/*
 * A four-box digit entry that moves focus forward as digits are typed and backward on delete, then
 * hands back all four digits at once. Each box has its own text watcher, which records the text
 * before a change and compares lengths after it, trimming a box back to the inserted text and
 * moving focus to the next box. The fourth box instead hides the keyboard once it holds text. One
 * shared key listener handles delete. getPassword joins the boxes and, only when exactly four
 * characters result, clears them and reopens the keyboard through reset.
 */
package com.belvolio.home.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lee.module_base.R;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;

public class PasswordView extends LinearLayout implements View.OnKeyListener {
    /**
     * The four boxes in order, looked up by id from the inflated layout; the watchers and the key
     * listener use them to move focus between neighbours.
     */
    EditText digitOne;
    EditText digitTwo;
    EditText digitThree;
    EditText digitFour;

    public PasswordView(Context context) {
        super(context);
        initView(context);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_password_view, this);
        digitOne = findViewById(R.id.et_code_1);
        digitTwo = findViewById(R.id.et_code_2);
        digitThree = findViewById(R.id.et_code_3);
        digitFour = findViewById(R.id.et_code_4);
        digitOne.addTextChangedListener(new TextWatcher() {
            // Set in beforeTextChanged, so onTextChanged can compare the old and new lengths of
            // the same edit.
            String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.v("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.v("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
                // When text is added to a non-empty box, only the new character is kept. For
                // example, "3" becomes "37", and only the inserted "7" is kept. The nested setText then
                // runs the watcher again with a shorter text, which matches no branch here.
                if (s.length() > previousText.length()) {
                    if (previousText.length() > 0) {
                        digitOne.setText(s.subSequence(start, start + count).toString());
                    }
                    // Focus moves on after any growth, including the first digit typed into an
                    // empty box.
                    digitTwo.requestFocus();
                } else if (s.length() == previousText.length()) {
                    if (previousText.length() > 0) {
                        digitTwo.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.v("BindPhoneCodeFragment", "afterTextChanged:" + s);
            }
        });
        // Same rule as the first box, but it trims this box and moves focus to the third.
        digitTwo.addTextChangedListener(new TextWatcher() {
            String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.v("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.v("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
                if (s.length() > previousText.length()) {
                    if (previousText.length() > 0) {
                        digitTwo.setText(s.subSequence(start, start + count).toString());
                    }
                    digitThree.requestFocus();
                } else if (s.length() == previousText.length()) {
                    if (previousText.length() > 0) {
                        digitThree.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.v("BindPhoneCodeFragment", "afterTextChanged:" + s);
            }
        });
        // Same rule again, trimming the third box and moving focus to the last.
        digitThree.addTextChangedListener(new TextWatcher() {
            String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.v("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.v("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
                if (s.length() > previousText.length()) {
                    if (previousText.length() > 0) {
                        digitThree.setText(s.subSequence(start, start + count).toString());
                    }
                    digitFour.requestFocus();
                } else if (s.length() == previousText.length()) {
                    if (previousText.length() > 0) {
                        digitFour.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.v("BindPhoneCodeFragment", "afterTextChanged:" + s);
            }
        });
        digitFour.addTextChangedListener(new TextWatcher() {
            String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.v("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.v("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
                // The last box trims to the new text like the others, but there is no next box to
                // focus.
                if (s.length() > previousText.length()) {
                    if (previousText.length() > 0) {
                        digitFour.setText(s.subSequence(start, start + count).toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.v("BindPhoneCodeFragment", "afterTextChanged:" + s);
                // Any non-empty text in the last box closes the keyboard, including text left
                // after trimming.
                if (!TextUtils.isEmpty(s.toString())) {
                    KeyboardUtil.hideKeyboard(digitFour);
                }
            }
        });

        digitOne.setOnKeyListener(this);
        digitTwo.setOnKeyListener(this);
        digitThree.setOnKeyListener(this);
        digitFour.setOnKeyListener(this);
    }

    /**
     * Clearing each box fires its watcher with equal or shorter text, so no focus moves; the
     * keyboard is then opened on the first box 100 milliseconds later through a posted task rather
     * than directly.
     */
    public void reset() {
        digitOne.setText("");
        digitTwo.setText("");
        digitThree.setText("");
        digitFour.setText("");
        digitOne.postDelayed(() -> KeyboardUtil.showKeyboard(digitOne), 100);
    }

    /**
     * Opens the keyboard on the first box, as reset does after clearing.
     */
    public void showKeyboard() {
        digitOne.postDelayed(() -> KeyboardUtil.showKeyboard(digitOne), 100);
    }

    /**
     * Succeeds only when the joined text is exactly four characters. For example, boxes holding 1,
     * 2, nothing and 4 give "124", so the result is the empty string and the boxes keep their
     * text. On success the boxes are cleared before the value is returned.
     */
    public String getPassword() {
        String passwordString = digitOne.getText().toString()
                + digitTwo.getText().toString()
                + digitThree.getText().toString()
                + digitFour.getText().toString();
        if (passwordString.length() == 4) {
            reset();
            return passwordString;
        } else {
            return "";
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the press of the delete key is handled; its release and all other keys fall
        // through.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

            EditText myView = (EditText) v;

            // A box with text is cleared in place. An empty box clears the box before it and moves
            // focus there; the first box has none, so delete on an empty first box does nothing
            // here.
            if (myView.getText().toString().length() > 0) {
                myView.setText("");
            } else if (v.getId() == R.id.et_code_4) {
                digitThree.setText("");
                digitThree.requestFocus();
            } else if (v.getId() == R.id.et_code_3) {
                digitTwo.setText("");
                digitTwo.requestFocus();
            } else if (v.getId() == R.id.et_code_2) {
                digitOne.setText("");
                digitOne.requestFocus();
            }
        }

        // Returning false leaves the event unconsumed, so the box still gets its normal key
        // handling as well.
        return false;
    }
}
