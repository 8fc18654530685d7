/*
 * Copies the surfing value of the bound UserBean to the clipboard when the view is clicked, then
 * shows a short saved-to-clipboard toast.
 */
package com.belvolio.user.activity

import android.view.View
import com.belvolio.R
import com.lee.module_base.api.bean.login.UserBean
import com.lee.module_base.utils.AppUtils
import com.lee.module_base.utils.ToastUtils

internal class CopySurfingClickListener constructor(private val bean: UserBean) : View.OnClickListener {
    override fun onClick(view: View) {
        AppUtils.copyText(bean.surfing)
        ToastUtils.showShort(R.string.saved_to_clipboard)
    }

}
