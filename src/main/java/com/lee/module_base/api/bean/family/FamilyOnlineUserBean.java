/*
 * Pairs a count with a list of FamilyMemberBean; the count is stored on its own, not derived from
 * the list, so the two can disagree.
 */
package com.lee.module_base.api.bean.family;

import java.util.List;

public class FamilyOnlineUserBean {

    private int count;
    private List<FamilyMemberBean> users;

    public int getCount() {
        return count;
    }

    public List<FamilyMemberBean> getUsers() {
        return users;
    }


    public void setCount(int count) {
        this.count = count;
    }

    public void setUsers(List<FamilyMemberBean> users) {
        this.users = users;
    }


}
