/*
 * Pages through album photos full screen, creating one BigImageView per page when the pager asks
 * for it and removing it again when the pager destroys it. The view itself is returned as the page
 * key, which is why isViewFromObject compares the view with the key directly. A tap closes the
 * hosting activity. A long press passes the photo uri to the listener, and the listener's return
 * value decides whether the long click is consumed.
 */
package com.belvolio.adapter2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lee.module_base.api.bean.user.UserProfileBean
import com.lee.module_base.base.activity.BaseActivity
import com.lee.module_base.base.request.manager.UrlManager
import com.lee.module_base.utils.ImageUtil
import com.lee.module_base.view.BigImageView

class PhotoPagerAdapter(
    val activity: BaseActivity,
    private val photos: List<UserProfileBean.AlbumBean.DataBean>,
    val listener: OnPhotoLongClickListener
) : PagerAdapter() {

    override fun getCount(): Int {
        return photos.size
    }

    /**
     * Pages created here are always Views, so every destroyed page is removed from the container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) {
            container.removeView(`object`)
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = BigImageView(activity)
        // The pager only asks for positions from 0 up to getCount() minus 1.
        val data = photos.get(position)
        imageView.setOnLongClickListener (object :View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                return listener.onPhotoLongClick(data.uri)
            }
        })
        imageView.setOnClickListener (object:View.OnClickListener{
            override fun onClick(v: View?) {
                activity.finish()
            }
        })
        ImageUtil.displayImage(activity, imageView, UrlManager.getRealHeadPath(data.uri),2131230908)
        // The view must be added to the container before it is returned, or the pager has nothing
        // to show for that page.
        container.addView(imageView)
        return imageView
    }

    /**
     * Returning true consumes the long press.
     */
    interface OnPhotoLongClickListener {
        fun onPhotoLongClick(no: String): Boolean
    }


}
