/*
 * Lets the user edit their profile fields, avatar and photo album, sending each change through
 * UserProfileViewModel and updating the screen only when the view model reports a result. Click
 * handlers open pickers, dialogs or EditInputActivity, and first store the pending value (sex,
 * birthdayTime, avatarUpload) on the activity so the matching LiveData observer can read it back
 * later. Confirmed changes are written to the shown UserInfoBean, the text views and UserManager's
 * shared UserBean, and that bean is posted to userLiveData in onDestroy. Once an album is loaded,
 * the photo grid ends with an id-less item that serves as the add-photo slot.
 */
package com.belvolio.user.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvolio.R
import com.belvolio.chat.utils.PermissionRequest
import com.belvolio.databinding.ActivityEditProfileBinding
import com.belvolio.adapter2.AlbumAdapter
import com.belvolio.user.view.OptionsBottomDialog
import com.belvolio.user.viewmodel.UserProfileViewModel
import com.belvolio.util.region.CityData
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lee.module_base.R as BaseR
import com.lee.module_base.api.bean.login.UserBean
import com.lee.module_base.api.bean.staticbean.CountryItemBean
import com.lee.module_base.api.bean.user.UserInfoBean
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.activity.BaseVMActivity
import com.lee.module_base.base.config.UserErrorCode
import com.lee.module_base.base.custom.BaseToolBar
import com.lee.module_base.base.manager.UserManager
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.DateTimeUtils
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.utils.LogUtils
import com.lee.module_base.utils.RxViewUtils
import com.lee.module_base.utils.ToastUtils
import com.lee.module_base.view.LoadingDialog
import com.lee.module_base.view.dialog.TimePickerDialog
import com.makeramen.roundedimageview.RoundedImageView
import io.reactivex.functions.Consumer
import java.io.File
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserEditActivity : BaseVMActivity<UserProfileViewModel, ActivityEditProfileBinding>(), Consumer<View>,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Set only by bindUserInfo; until the first user info arrives it is null, so the null-safe
     * writes in the observers and onActivityResult do nothing to it.
     */
    var userInfo: UserInfoBean? = null
        private set
    /**
     * Pending birthday in millis, stored before the update request so the "user_update_birthday"
     * observer can apply the same value once the view model confirms.
     */
    var birthdayTime: Long? = null
    /**
     * Pending sex code (1 or 2) kept for the "user_update_sex" observer, as with birthdayTime.
     */
    var sex: Int? = null

    val photoAdapter = AlbumAdapter(arrayListOf())
    /**
     * Decides where a picked file goes: true sends it to uploadAvatar, false to uploadPhoto. It
     * must be set before requestPhotoPermissions, because onFileSelected reads it only when the
     * file comes back.
     */
    var avatarUpload: Boolean = true
        private set

    override fun getLayoutId(): Int = R.layout.activity_edit_profile

    override fun processLogic() {
        // Starts loading the region lists early so CityData.provinceNames and cityNames are filled
        // by the time showCityPicker reads them.
        CityData.loadInBackground()

        mViewModel.loadState.observe(this) { state ->
            when (state) {
                // A load state of 1 shows the shared loading dialog; every other value hides it.
                1 -> LoadingDialog.getInstance(this).show()
                else -> LoadingDialog.getInstance(this).dismiss()
            }
        }

        // Views and the adapter are set up before any data is requested, so the observers below
        // always find the grid and text views ready.
        initViews()
        mViewModel.loadUserInfo()

        mViewModel.userInfo.observe(this) { info ->
            info?.let { bindUserInfo(info) }
        }
        // The view model reports which field key was saved; the value itself comes from the field
        // the click handler stored, not from the server reply.
        mViewModel.updatedKey.observe(this) { key ->
            when (key) {
                "user_update_sex" -> sex?.let { newSex ->
                    userInfo?.sex = newSex
                    findViewById<TextView>(R.id.tv_sex).text =
                        getString(if (newSex == 1) BaseR.string.male else BaseR.string.female)
                    UserManager.getInstance().userBean.sex = newSex
                }
                "user_update_birthday" -> birthdayTime?.let { ts ->
                    userInfo?.birthday = ts.toString()
                    findViewById<TextView>(R.id.tv_birthday).text =
                        DateTimeUtils.millis2String(ts, DateTimeUtils.getYYYY_MM_DD())
                    UserManager.getInstance().userBean.birthday = ts
                }
            }
        }
        // The verified picture URL from the upload reply replaces the avatar in the bean, the
        // image view and the shared UserBean.
        mViewModel.avatarResult.observe(this) { bean ->
            bean?.let {
                userInfo?.headPicUrl = it.verifyPicUrl
                ImageUtil.displayStaticImage(
                    this,
                    findViewById<RoundedImageView>(R.id.iv_avatar),
                    UrlManager.getRealHeadPath(it.verifyPicUrl)
                )
                UserManager.getInstance().userBean.headPicUrl = it.verifyPicUrl
            }
        }
        mViewModel.photoResult.observe(this) { photo ->
            photo?.let {
                val dataBean = UserProfileBean.AlbumBean.DataBean()
                dataBean.id = it.id
                dataBean.time = it.time
                dataBean.uri = it.verifyUrl
                // Inserting at size - 1 puts the new photo just before the trailing add-photo
                // slot. For example, with 3 photos plus the slot (size 4) it goes to index 3 and
                // the slot moves to index 4.
                photoAdapter.addData(photoAdapter.data.size - 1, dataBean)
                // Once the list has more than 8 items, the item at index 8 is redrawn. With 8
                // photos plus the slot, the new photo lands at index 8 and the slot moves to 9.
                if (photoAdapter.data.size > 8) {
                    photoAdapter.notifyItemChanged(8)
                }
            }
        }
        // Removes only the first item whose id matches the deleted id; the add-photo slot has no
        // id, so a non-null id never matches it.
        mViewModel.updatedId.observe(this) { id ->
            id?.let {
                val data = photoAdapter.data
                for (i in 0 until data.size) {
                    val dataBean = data[i] as UserProfileBean.AlbumBean.DataBean
                    if (dataBean.id == id) {
                        photoAdapter.remove(i)
                        break
                    }
                }
            }
        }
        mViewModel.errorCode.observe(this) { errorCode ->
            if (errorCode != UserErrorCode.USER_CHANGE_SEX_ERROR) {
                ToastUtils.showShort(2131821459)
            } else {
                ToastUtils.showShort(2131821552)
            }
        }
        mViewModel.album.observe(this) { album ->
            album?.let { addAlbumPhotos(it) }
        }
    }

    /**
     * Runs on the main thread for CountryItemBean events and saves the chosen country id as a
     * string under the "userCountry" field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverSysNotice(bean: CountryItemBean?) {
        bean?.id?.let { id ->
            id.toString()
            mViewModel.updateField("user_update_user_country", "userCountry", id.toString())
        }
    }

    fun initViews() {
        // Each profile row reports clicks through accept, which dispatches on the view id.
        RxViewUtils.setOnClickListeners(findViewById<ImageView>(R.id.item_avatar), this, 0)
        RxViewUtils.setOnClickListeners(findViewById<ImageView>(R.id.item_nick_name), this, 0)
        RxViewUtils.setOnClickListeners(findViewById<ImageView>(R.id.item_birthday), this, 0)
        RxViewUtils.setOnClickListeners(findViewById<ImageView>(R.id.item_sex), this, 0)
        RxViewUtils.setOnClickListeners(findViewById<ImageView>(R.id.item_city), this, 0)
        RxViewUtils.setOnClickListeners(findViewById<ImageView>(R.id.item_introduce), this, 0)

        val toolbar = findViewById<BaseToolBar>(R.id.toolbar)
        toolbar.setTitle(getString(BaseR.string.edit_data))

        // Four columns per row in the photo grid.
        findViewById<RecyclerView>(R.id.rv_photos).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.rv_photos).adapter = photoAdapter

        // When the "photo" extra is missing or has another type, the cast throws, the catch turns
        // it into null, and the album is fetched from the view model instead.
        val album: UserProfileBean.AlbumBean? = try {
            intent.getSerializableExtra("photo") as UserProfileBean.AlbumBean
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (album != null) {
            addAlbumPhotos(album)
        } else {
            mViewModel.loadAlbum()
        }
    }

    private fun addAlbumPhotos(album: UserProfileBean.AlbumBean) {
        // A null data list adds nothing, so neither the add-photo slot nor the item click listener
        // is set.
        album.data?.let {
            photoAdapter.data.addAll(it)
            // Trailing item without id acts as the add-photo slot
            photoAdapter.data.add(UserProfileBean.AlbumBean.DataBean())
            photoAdapter.notifyDataSetChanged()
            photoAdapter.setOnItemClickListener(this)
        }
    }

    private fun bindUserInfo(userInfo: UserInfoBean) {
        this.userInfo = userInfo
        findViewById<TextView>(R.id.tv_nick_name).text = userInfo.nickName
        findViewById<TextView>(R.id.tv_sex).text =
            getString(if (userInfo.sex == UserBean.SEX_BOY) BaseR.string.male else BaseR.string.female)
        findViewById<TextView>(R.id.tv_birthday).text =
            DateTimeUtils.millis2String(userInfo.birthday.toLong(), DateTimeUtils.getYYYY_MM_DD())
        findViewById<TextView>(R.id.tv_introduce).text = userInfo.signature
        findViewById<TextView>(R.id.tv_city).text = userInfo.city

        // A verifyCode of 0 shows headPicUrl; any other value shows verifyPicUrl.
        val avatarPath =
            if (userInfo.verifyCode == 0) userInfo.headPicUrl else userInfo.verifyPicUrl
        ImageUtil.displayStaticImage(
            this,
            findViewById<RoundedImageView>(R.id.iv_avatar),
            UrlManager.getRealHeadPath(avatarPath)
        )
    }

    /**
     * Positions outside the list are ignored. An item with no id is the add-photo slot and starts
     * a photo upload; any other item opens a one-option dialog, where any choice deletes that
     * photo by id.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (photoAdapter.data.size <= position) {
            return
        }
        val dataBean = photoAdapter.data[position] as UserProfileBean.AlbumBean.DataBean
        if (dataBean.id.isNullOrEmpty()) {
            // Marks the coming file as an album photo rather than an avatar before the permission
            // flow starts.
            avatarUpload = false
            requestPhotoPermissions()
        } else {
            val dialog = OptionsBottomDialog(this)
            dialog.addColoredItem(getString(BaseR.string.delete), Color.parseColor("#FF2929"))
            dialog.setOnItemClickListener(object : OptionsBottomDialog.OnOptionClickListener {
                override fun onOptionClick(dialog: OptionsBottomDialog, position: Int) {
                    mViewModel.updateById(dataBean.id)
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }

    private fun requestPhotoPermissions() {
        // The same builder is passed on to showImageSourceDialog, so the later picker request
        // reuses it after camera and storage access are granted.
        val pb = PermissionRequest.PermissionBuilder.from(this)
        pb.withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        pb.build().show2(object : PermissionRequest.PermissionCallbackAdapter() {
            override fun onPermissionGranted() {
                showImageSourceDialog(pb)
            }

            override fun onPermissionError(e: Throwable) {}
        })
    }

    private fun showImageSourceDialog(pb: PermissionRequest.PermissionBuilder?) {
        var builder = pb
        if (builder == null) {
            builder = PermissionRequest.PermissionBuilder.from(this)
        }
        val dialog = OptionsBottomDialog(this)
        dialog.addItem(getString(BaseR.string.camera))
        dialog.addItem(getString(BaseR.string.photo))
        val finalBuilder = builder
        dialog.setOnItemClickListener(object : OptionsBottomDialog.OnOptionClickListener {
            override fun onOptionClick(dialog: OptionsBottomDialog, position: Int) {
                // Option 0 (camera) uses request code 19022 and option 1 (photo) uses 19011;
                // cropping is turned on for both before the picker is shown.
                finalBuilder?.requestCode = if (position == 0) 19022 else 19011
                finalBuilder?.crop = true
                finalBuilder?.build()?.show2(object : PermissionRequest.PermissionResultCallback {
                    override fun onFileSelected(file: File?) {
                        file?.let {
                            LogUtils.iTag("app_log", "fileLength: " + it.length())
                            LogUtils.iTag("app_log", "filePath: " + it.path)
                            // avatarUpload was set by whichever entry point started this flow:
                            // onAvatarClick or the add-photo slot.
                            if (avatarUpload) {
                                mViewModel.uploadAvatar(file)
                            } else {
                                mViewModel.uploadPhoto(file)
                            }
                        }
                    }

                    override fun onFailure(e: Throwable?) {}
                })
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun onAvatarClick() {
        // Sets the flag so the picked file goes to the avatar upload.
        avatarUpload = true
        requestPhotoPermissions()
    }

    private fun editNickName() {
        // Request code 101 is matched in onActivityResult to apply the returned nickname.
        EditInputActivity.start(this, userInfo?.nickName ?: "", 101)
    }

    private fun showBirthdayPicker() {
        var instance: Calendar? = null
        // The stored birthday string is parsed as millis to preset the picker; without a birthday
        // the picker gets null.
        userInfo?.birthday?.let {
            instance = Calendar.getInstance()
            instance!!.timeInMillis = java.lang.Long.parseLong(it)
        }
        TimePickerDialog.show(this, instance, object : TimePickerDialog.DateListener {
            override fun selectDate(date: Date?, dateStr: String?, millis: Long) {
                // The millis value is kept locally, but the request sends the date formatted as
                // year-month-day.
                birthdayTime = millis
                val birthday = DateTimeUtils.millis2String(millis, DateTimeUtils.getYYYY_MM_DD())
                mViewModel.updateField("user_update_birthday", "birthday", birthday)
            }
        })
    }

    private fun showSexDialog() {
        val dialog = OptionsBottomDialog(this)
        dialog.addItem(getString(BaseR.string.male))
        dialog.addItem(getString(BaseR.string.female))
        dialog.setOnItemClickListener(object : OptionsBottomDialog.OnOptionClickListener {
            override fun onOptionClick(dialog: OptionsBottomDialog, position: Int) {
                // Maps the first option to 1 and the second to 2; the stored value must be set
                // before updateField, because the observer reads it on success.
                sex = when (position) {
                    0 -> 1
                    1 -> 2
                    else -> 1
                }
                mViewModel.updateField("user_update_sex", "sex", sex.toString())
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results that carry data are applied; 101 and 103 match the codes passed
        // to EditInputActivity.start for nickname and signature.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return
            }
            when (requestCode) {
                101 -> {
                    userInfo?.nickName = data.getStringExtra("text")
                    findViewById<TextView>(R.id.tv_nick_name).text = userInfo?.nickName
                    UserManager.getInstance().userBean.nickName = userInfo?.nickName
                }
                103 -> {
                    userInfo?.signature = data.getStringExtra("text")
                    findViewById<TextView>(R.id.tv_introduce).text = userInfo?.signature
                    UserManager.getInstance().userBean.signature = userInfo?.signature
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts the shared bean, with all the edits confirmed on this screen, so observers of
        // userLiveData see the new profile after the screen closes.
        UserManager.getInstance().userLiveData.postValue(UserManager.getInstance().userBean)
    }

    private fun onCityClick() {
        showCityPicker()
    }

    private fun showCityPicker() {
        val pvOptions = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                val city = if (CityData.cityNames.size > 0
                    && CityData.cityNames[options1].size > 0
                ) CityData.cityNames[options1][option2] else ""
                findViewById<TextView>(R.id.tv_city).text = city
                mViewModel.updateField("user_update_city", "city", city)
            }).setTitleText("城市选择")
            .setTextColorCenter(Color.BLACK)
            .setTextColorOut(Color.BLACK)
            .setBgColor(20)
            .build<String>()
        // Two-level picker: provinceNames are the first column and cityNames[i] the cities for
        // province i.
        pvOptions.setPicker(CityData.provinceNames, CityData.cityNames)
        pvOptions.show()
    }

    private fun editSignature() {
        // Request code 103 routes the returned text to the signature in onActivityResult.
        EditInputActivity.start(this, userInfo?.signature ?: "", 103)
    }

    override fun isShowAudioRoomView(): Boolean = false

    override fun registerEvent(): Boolean = true

    /**
     * Click events from the rows registered in initViews; any other id is ignored.
     */
    override fun accept(v: View?) {
        when (v?.id) {
            R.id.item_avatar -> onAvatarClick()
            R.id.item_nick_name -> editNickName()
            R.id.item_birthday -> showBirthdayPicker()
            R.id.item_sex -> showSexDialog()
            R.id.item_city -> onCityClick()
            R.id.item_introduce -> editSignature()
        }
    }

    companion object
}
