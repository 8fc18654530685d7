package com.lee.module_base.api.bean.event;

import com.lee.module_base.api.bean.user.UserProfileBean;

/**
 * Posted when a profile pendant is worn (status 1) or taken off (status 0).
 */
public class ProfilePendantEvent {
    public UserProfileBean.Pendant pendant;
    public int status;

    public ProfilePendantEvent(UserProfileBean.Pendant pendant, int status) {
        this.pendant = pendant;
        this.status = status;
    }
}
