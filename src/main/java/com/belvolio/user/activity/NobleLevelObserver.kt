/*
 * Forwards a positive noble level to NobleManager to request that level's powers config; null,
 * zero and negative levels are ignored.
 */
package com.belvolio.user.activity

import androidx.lifecycle.Observer
import com.belvolio.cache.NobleManager

class NobleLevelObserver : Observer<Int?> {
    override fun onChanged(nobleLevel: Int?) {
        if (nobleLevel != null) {
            if (nobleLevel > 0) {
                NobleManager.getInstance().requestPowersConfig(nobleLevel)
            }
        }
    }

}
