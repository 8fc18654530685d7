/*
 * Records whether one user is in SHUT (1) or NO_SHUT (2) state. equals and hashCode use userId
 * only, so a collection keeps at most one state per user.
 */
package com.lee.module_base.api.bean.room;

import java.util.Objects;

public class UserState {
    public static final int SHUT = 1;
    public static final int NO_SHUT = 2;
    public long userId;
    /**
     * The NO_SHUT default is overwritten by the constructor, which always sets state.
     */
    public int state = NO_SHUT;

    public UserState(long testUserId, int testState) {
        this.userId = testUserId;
        this.state = testState;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj == this) return true;
        if (obj.getClass() != UserState.class) return false;
        final UserState that = (UserState) obj;

        return this.userId == that.userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId);
    }

    /**
     * Only state 1 counts as shut; 2 or any other value gives false.
     */
    public boolean isShut() {
        return state == SHUT;
    }
}
