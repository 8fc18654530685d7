/*
 * Collects a four-character code through four single-character EditTexts in a dialog and hands the
 * joined code to a LockPasswordListener. createContentView inflates the layout and binds the
 * fields and buttons. initializeView then wires clicks to accept, adds per-field TextWatchers that
 * move focus forward as characters arrive, and sets onKey to walk focus backward on delete. The
 * confirm button runs triggerSubmit, which acts only when the four fields together hold exactly
 * four characters. show() focuses the first field and asks for the keyboard shortly after the
 * window appears.
 */
package com.lee.module_base.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.utils.LogUtils;
import com.lee.module_base.utils.RxViewUtils;
import com.lee.module_base.view.kpswitch.util.KeyboardUtil;

import io.reactivex.functions.Consumer;

public class RoomPasswordDialog extends ParameterCommonDialog implements Consumer<View>, View.OnKeyListener {

    TextView idTvNextbuttom;
    TextView idTvCancelbuttom;
    String oldpassword = "";

    EditText etCode1;
    EditText etCode2;
    EditText etCode3;
    EditText etCode4;
    /**
     * Receives the code on submit; when null, a full code still clears the fields but the dialog
     * stays open.
     */
    LockPasswordListener mListener;

    public interface LockPasswordListener {
        void backPasswod(String pass);
    }

    public static RoomPasswordDialog create(Activity activity) {
        return new RoomPasswordDialog(activity);
    }

    public RoomPasswordDialog(Context context) {
        super(context);
    }

    private void refreshUi() {
        idTvNextbuttom.setVisibility(View.VISIBLE);
        etCode1.setText("");
        etCode2.setText("");
        etCode3.setText("");
        etCode4.setText("");
        etCode1.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(etCode1);
            }
        }, 100);
        oldpassword = "";
    }

	/**
	 * Joins the fields in order: "1","2","3","4" gives "1234" and fires the callback, while any
	 * blank field keeps the length under four and nothing happens. The fields are cleared before
	 * the callback, so each watcher runs, and clearing the fourth field calls hideKeyboard.
	 */
	private void triggerSubmit() {
		String pass = etCode1.getText().toString() + etCode2.getText().toString() + etCode3.getText().toString() + etCode4.getText().toString();
		if (pass.length() == 4) {
			etCode1.setText("");
			etCode2.setText("");
			etCode3.setText("");
			etCode4.setText("");
			oldpassword = pass;
			if (mListener != null) {
				mListener.backPasswod(pass);
				this.dismiss();
			}
		}
	}

	@Override
	protected View createContentView(ViewGroup parent) {
		LayoutInflater layoutInflater = getLayoutInflater();
		View contentView = layoutInflater.inflate(R.layout.dialog_lock_healthymodel, parent, false);
		etCode1 = contentView.findViewById(R.id.id_et_input_code_1);
		etCode2 = contentView.findViewById(R.id.id_et_input_code_2);
		etCode3 = contentView.findViewById(R.id.id_et_input_code_3);
		etCode4 = contentView.findViewById(R.id.id_et_input_code_4);

		idTvNextbuttom = contentView.findViewById(R.id.id_tv_nextbuttom);
		idTvCancelbuttom = contentView.findViewById(R.id.id_tv_cancel);
		return contentView;
	}

	@Override
	public void initializeView() {
		// Both buttons route to accept(View), which tells them apart by view id.
		RxViewUtils.setOnClickListeners(idTvNextbuttom, this);
		RxViewUtils.setOnClickListeners(idTvCancelbuttom, this);

		// strOld snapshots the text before each edit so onTextChanged can tell growth from an
		// in-place replacement.
		etCode1.addTextChangedListener(new TextWatcher() {
			String strOld;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				LogUtils.v("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
				strOld = s.toString();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LogUtils.v("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
				// Growth on a field that already held a character means a second one was typed, so
				// the field is reset to just the inserted text. For example, "3" then typing "7"
				// gives s="37", start=1, count=1, and the field becomes "7". That nested setText
				// shrinks the text, so the re-entered watcher takes neither branch, and focus then
				// moves on.
				if (s.length() > strOld.length()) {
					if (strOld.length() > 0) {
						etCode1.setText(s.toString().substring(start, start + count));
					}
					etCode2.requestFocus();
				} else if (s.length() == strOld.length()) {
					if (strOld.length() > 0) {
						etCode2.requestFocus();
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.v("BindPhoneCodeFragment", "afterTextChanged:" + s);
			}
		});
		// Same handling as the first field, advancing to the third.
		etCode2.addTextChangedListener(new TextWatcher() {
			String strOld;
			boolean isAdd;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				LogUtils.v("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
				strOld = s.toString();
				isAdd = start < after;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LogUtils.v("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
				if (s.length() > strOld.length()) {
					if (strOld.length() > 0) {
						etCode2.setText(s.toString().substring(start, start + count));
					}
					etCode3.requestFocus();
				} else if (s.length() == strOld.length()) {
					if (strOld.length() > 0) {
						etCode3.requestFocus();
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.v("BindPhoneCodeFragment", "afterTextChanged:" + s);
			}
		});
		// Same handling again, advancing to the fourth.
		etCode3.addTextChangedListener(new TextWatcher() {
			String strOld;
			boolean isAdd;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				LogUtils.v("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
				strOld = s.toString();
				isAdd = start < after;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LogUtils.v("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
				if (s.length() > strOld.length()) {
					if (strOld.length() > 0) {
						etCode3.setText(s.toString().substring(start, start + count));
					}
					etCode4.requestFocus();
				} else if (s.length() == strOld.length()) {
					if (strOld.length() > 0) {
						etCode4.requestFocus();
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				LogUtils.v("BindPhoneCodeFragment", "afterTextChanged:" + s);
			}
		});
		etCode4.addTextChangedListener(new TextWatcher() {
			String strOld;
			boolean isAdd;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				LogUtils.v("BindPhoneCodeFragment", "beforeTextChanged:" + s + "," + start + "," + count + "," + after);
				strOld = s.toString();
				isAdd = start < after;
			}

			// Last field: a second character replaces the first as in the other watchers, but
			// there is no field to advance to.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LogUtils.v("BindPhoneCodeFragment", "onTextChanged:" + s + "," + start + "," + before + "," + count);
				if (s.length() > strOld.length()) {
					if (strOld.length() > 0) {
						etCode4.setText(s.toString().substring(start, start + count));
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every change to this field, including the programmatic clears in
				// triggerSubmit and onKey, so each of those also calls hideKeyboard.
				LogUtils.v("BindPhoneCodeFragment", "afterTextChanged:" + s);
				KeyboardUtil.hideKeyboard(etCode4);
			}
		});
		etCode1.setOnKeyListener(this);
		etCode2.setOnKeyListener(this);
		etCode3.setOnKeyListener(this);
		etCode4.setOnKeyListener(this);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Starts with the keyboard hidden and lets the window resize around it; show() raises the
        // keyboard explicitly.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void accept(View view) throws Exception {

        int i = view.getId();
        if (i == R.id.id_tv_nextbuttom) {
            triggerSubmit();
        } else if (i == R.id.id_tv_cancel) {
            this.dismiss();

        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down half of delete is handled, so one press acts once. A field with text
        // is cleared; an empty field clears the previous field and focuses it, so delete on an
        // empty fourth field empties the third. An empty first field has no predecessor, so
        // nothing happens there.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            EditText edit = (EditText) view;
            if (edit.getText().toString().length() > 0) {
                edit.setText("");
            } else {
                int id = view.getId();
                if (id == R.id.id_et_input_code_4) {
                    etCode3.setText("");
                    etCode3.requestFocus();
                } else if (id == R.id.id_et_input_code_3) {
                    etCode2.setText("");
                    etCode2.requestFocus();
                } else if (id == R.id.id_et_input_code_2) {
                    etCode1.setText("");
                    etCode1.requestFocus();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the EditText's default key handling
        // still runs.
        return false;
    }


    public RoomPasswordDialog setListener(LockPasswordListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public void setSureMessage(String sure) {
        // The button exists only after createContentView has run; before that, the call is
        // ignored.
        if (idTvNextbuttom != null) {
            idTvNextbuttom.setText(sure);
        }
    }

    @Override
    public void show() {
        super.show();
        // The keyboard request is posted to run 100 ms later on the field's queue rather than
        // inside show().
        etCode1.requestFocus();
        etCode1.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(etCode1);
            }
        }, 100);
    }

}
