/*
 * Two-button confirm dialog built on CommonDialog with a chained setter API. createContentView
 * inflates the layout and binds the title, two content lines and both buttons. Each setter returns
 * this, and the button setters attach a handler that runs the optional ButtonListener and then
 * dismisses. Views are bound only in createContentView, so setters take effect only after it has
 * run; before that, the button setters skip silently.
 */
package com.lee.module_base.view.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lee.module_base.R;
import com.lee.module_base.view.FontTextView;

public class TwoButtonDialog extends CommonDialog {

	private FontTextView tvTitleDialog;
	private TextView tvSureDialog;
	private TextView tvCancelDialog;
	private TextView tvContentDialog;
	private TextView tvContentDialog2;

	public TwoButtonDialog(final Context context) {
		super(context);
	}

	/**
	 * Left empty; all view lookup happens in createContentView.
	 */
	@Override
	protected void initView() {

	}

	/**
	 *取消的按钮
	 * @param strResId int
	 * @param listener ButtonListener
	 * @return TwoButtonDialog
	 */
	public TwoButtonDialog setCancel(int strResId, final ButtonListener listener) {
		// A zero id leaves the label and any earlier click handler untouched. Each click runs the
		// listener, if any, and then dismisses, so the dialog always closes on this button.
		if(tvCancelDialog!=null){
		if (strResId != 0) {
			tvCancelDialog.setText(strResId);
			tvCancelDialog.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener == null) {
						dismiss();
					} else {
						listener.clickListener();
						dismiss();
					}
				}
			});
		}
		}
		return this;
	}

	/**
	 * GONE removes the cancel button and frees its space in the layout.
	 */
	public TwoButtonDialog cancelGone() {
		if(tvCancelDialog!=null){
			tvCancelDialog.setVisibility(View.GONE);
		}
		return this;
	}

	@Override
	protected View createContentView(ViewGroup parent) {
		// The parent argument is not used; the view is inflated without a root.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_two_button, null, false);
		tvTitleDialog = view.findViewById(R.id.tv_title_dialog);
		tvContentDialog = view.findViewById(R.id.tv_content_dialog);
		tvContentDialog2 = view.findViewById(R.id.tv_content_dialog_2);
		tvSureDialog = view.findViewById(R.id.tv_sure_dialog);
		tvCancelDialog = view.findViewById(R.id.tv_cancel_dialog);
		return view;
	}

	/**
	 *是否能取消
	 * @param bool boolean
	 * @return TwoButtonDialog
	 */
	public TwoButtonDialog setCancelableDialog(boolean bool) {
		// Controls both outside-touch dismissal and back-key cancel.
		setCanceledOnTouchOutside(bool);
		setCancelable(bool);
		return this;
	}

	/**
	 *内容
	 * @param content String
	 * @return TwoButtonDialog
	 */
	public TwoButtonDialog setContent(String content) {
		tvContentDialog.setVisibility(View.VISIBLE);
		if (tvContentDialog != null) {
			tvContentDialog.setText(content);
		}
		return this;
	}

	/**
	 *第二内容
	 * @param content String
	 * @return TwoButtonDialog
	 */
	public TwoButtonDialog setContent2(String content) {
		// Null or empty text hides the second line, so passing "" removes it.
		if(!TextUtils.isEmpty(content)){
			tvContentDialog2.setVisibility(View.VISIBLE);
			if (tvContentDialog2 != null) {
				tvContentDialog2.setText(content);
			}
		}else{
			tvContentDialog2.setVisibility(View.GONE);
		}

		return this;
	}

	/**
	 *内容
	 * @param strResId int
	 * @return TwoButtonDialog
	 */
	public TwoButtonDialog setContentRes(int strResId) {
		tvContentDialog.setVisibility(View.VISIBLE);
		// A zero id still shows the content line but keeps its current text.
		if (tvContentDialog != null&&strResId!=0) {
			tvContentDialog.setText(strResId);
		}
		return this;
	}

	/**
	 *确定的按钮
	 * @param strResId int
	 * @param listener ButtonListener
	 * @return TwoButtonDialog
	 */
	public TwoButtonDialog setSure(int strResId, final ButtonListener listener) {
		// Mirrors setCancel(int): a zero id changes nothing, and a click runs the listener and
		// then dismisses.
		if(tvSureDialog!=null) {
			if (strResId != 0) {
				tvSureDialog.setText(strResId);
				tvSureDialog.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (listener == null) {
							dismiss();
						} else {
							listener.clickListener();
							dismiss();
						}
					}
				});
			}
		}
		return this;
	}

	/**
	 *标题
	 * @param title String
	 * @return TwoButtonDialog
	 */
	public TwoButtonDialog setTitle(String title) {
		// The title is made visible even when the text is empty.
		tvTitleDialog.setVisibility(View.VISIBLE);
		if (tvTitleDialog != null) {
			tvTitleDialog.setText(title);
		}
		return this;
	}

	/**
	 *标题
	 * @param strResId int
	 * @return TwoButtonDialog
	 */
	public TwoButtonDialog setTitleRes(int strResId) {
		tvTitleDialog.setVisibility(View.VISIBLE);
		if (tvTitleDialog != null&&strResId!=0) {
			tvTitleDialog.setText(strResId);
		}
		return this;
	}

	/**
	 *取消的按钮
	 * @param strResId String
	 * @param listener ButtonListener
	 * @return TwoButtonDialog
	 */
	public TwoButtonDialog setCancel(String strResId, final ButtonListener listener) {
		if(tvCancelDialog!=null) {
			// Only null skips the setup; an empty string still sets a blank label and attaches the
			// handler.
			if (strResId != null) {
				tvCancelDialog.setText(strResId);
				tvCancelDialog.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (listener == null) {
							dismiss();
						} else {
							listener.clickListener();
							dismiss();
						}
					}
				});
			}
		}
		return this;
	}

	/**
	 *内容
	 * @param strResId SpannableStringBuilder
	 * @return TwoButtonDialog
	 */
	public TwoButtonDialog setContent(SpannableStringBuilder strResId) {
		tvContentDialog.setVisibility(View.VISIBLE);
		if (tvContentDialog != null) {
			// LinkMovementMethod makes ClickableSpans inside the builder respond to taps.
			tvContentDialog.setMovementMethod(LinkMovementMethod.getInstance());
			tvContentDialog.setText(strResId);
		}
		return this;
	}

	/**
	 *确定的按钮
	 * @param strResId String
	 * @param listener ButtonListener
	 * @return TwoButtonDialog
	 */
	public TwoButtonDialog setSure(String strResId, final ButtonListener listener) {
		if(tvSureDialog!=null) {
			if (strResId != null) {
				tvSureDialog.setText(strResId);
				tvSureDialog.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (listener == null) {
							dismiss();
						} else {
							listener.clickListener();
							dismiss();
						}
					}
				});
			}
		}
		return this;
	}

	/**
	 *两个按钮点击事件
	 */
	public interface ButtonListener {
		void clickListener();
	}
}
