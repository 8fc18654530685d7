/*
 * Handles the confirm button of a two-button dialog that unlocks a profile pendant. It shows the
 * shared loading dialog and asks the activity's giftList to update the pendant. On success it sets
 * the pendant's status to 1 and passes a ProfilePendantEvent to the activity. The pendant is read
 * through a Ref, so whatever element the holder has at click time is used.
 */
package com.belvolio.user.activity

import com.lee.module_base.api.bean.event.ProfilePendantEvent
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.request.callback.RequestCallback
import com.lee.module_base.base.request.exception.ApiException
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.dialog.TwoButtonDialog
import kotlin.jvm.internal.Ref

internal class PendantUnlockListener constructor(private val activity: UserProfileActivity, private val pendantRef: Ref.ObjectRef<UserProfileBean.Pendant>) : TwoButtonDialog.ButtonListener {
    override fun clickListener() {
        LoadingDialog.getInstance(activity).show()
        activity.giftList.updatePendantStatus(pendantRef.element, object : RequestCallback<UserProfileBean.DressPackBean.DataBean.SpecialBeansBean>() {
            override fun onSuccess(beansBean: UserProfileBean.DressPackBean.DataBean.SpecialBeansBean) {
                pendantRef.element.status = 1
                activity.onUpdatePendant(ProfilePendantEvent(pendantRef.element,1))
                LoadingDialog.getInstance(activity).dismiss()
            }

            // An error only closes the loading dialog and leaves the pendant's status unchanged.
            override fun onError(e: ApiException) {
                LoadingDialog.getInstance(activity).dismiss()
            }

        })

    }

}
