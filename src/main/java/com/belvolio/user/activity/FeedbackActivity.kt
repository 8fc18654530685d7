/*
 * Collects a problem report and contact text and sends them through
 * UserInfoViewModel.submitFeedback. The submit button is enabled only once the body is longer than
 * five characters, and a counter shows the remaining words. A loading dialog follows loadState,
 * and a feedbackResult emission shows a success toast and closes the screen.
 */
package com.belvolio.user.activity

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.lifecycle.Observer
import com.belvolio.R
import com.belvolio.databinding.ActivityFeedbackBinding
import com.belvolio.user.viewmodel.UserInfoViewModel
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.kpswitch.util.InputWatcher
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseVMActivity<UserInfoViewModel, ActivityFeedbackBinding>() {


    // Set by the text watcher; it is true only when the body has 6 or more characters.
    var hasContent = false

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun processLogic() {
        mViewModel.loadState.observe(this, Observer<Int>{
            if (it == null || it != 1) {
                LoadingDialog.getInstance(this).dismiss()
            } else {
                LoadingDialog.getInstance(this).show()
            }
        })
        toolbar.setTitle(R.string.report_a_problem)
        et_input.addTextChangedListener(object : InputWatcher(500) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s != null) {
                    hasContent = s.length > 5
                    // The counter only refreshes up to 500 characters, and the remaining count
                    // comes from the watcher's getRemnantLength.
                    if (s.length <= 500) {
                        tv_words.setText("${getRemnantLength()} ${getString(R.string.words)}")
                    }
                }
                updateSubmitState()
            }
        })
        // Initial counter before any typing, matching the 500 passed to InputWatcher.
        tv_words.setText("500 ${getString(R.string.words)}")

        RxViewUtils.setOnClickListeners(tv_submit, Consumer<View> {
            val contact = et_phone.text.toString()
            val content = et_input.text.toString()
            mViewModel.submitFeedback(contact, content)
        }, 0)

        // Any emitted string counts as success; its value is not shown.
        mViewModel.feedbackResult?.observe(this, Observer<String> {
            ToastUtils.showShort(R.string.success)
            finish()
        })
    }

    private fun updateSubmitState() {
        // The enabled state and the background change together, so the button's look matches
        // whether it can be clicked.
        if (hasContent) {
            tv_submit.isEnabled = true
            tv_submit.setBackgroundResource(2131232528)
        } else {
            tv_submit.isEnabled = false
            tv_submit.setBackgroundResource(2131232675)
        }
    }
}
