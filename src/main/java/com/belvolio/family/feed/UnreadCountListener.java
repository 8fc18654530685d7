package com.belvolio.family.feed;

import com.lee.module_base.base.db.FamilyMessageDbHelper;

import java.lang.ref.WeakReference;

/**
 * Receives the family messages' unread total for the Me page without keeping the page alive.
 */
class UnreadCountListener implements FamilyMessageDbHelper.OnLoadFinishListener<Long> {

    private final WeakReference<MeFragment> fragment;

    UnreadCountListener(MeFragment fragment) {
        this.fragment = new WeakReference<>(fragment);
    }

    @Override
    public void onFinish(Long count) {
        MeFragment page = fragment.get();
        if (page == null || !page.isAdded()) {
            return;
        }
    }
}
