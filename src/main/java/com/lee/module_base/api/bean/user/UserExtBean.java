package com.lee.module_base.api.bean.user;

import java.util.ArrayList;
import java.util.List;

/**
 * What room member and user card answers share: the medals the user wears.
 */
public class UserExtBean {
    private List<MedalBean> medal;

    /**
     * Never null: no medals give an empty list.
     */
    public List<MedalBean> getMedal() {
        return medal == null ? new ArrayList<>() : medal;
    }
}
