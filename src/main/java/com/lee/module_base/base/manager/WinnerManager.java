package com.lee.module_base.base.manager;

import com.lee.module_base.api.bean.room.CreateWinnerGameBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.api.bean.room.WinnerUserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The state of the room's super-winner game on this device: the game as created, its current
 * result (with the users who joined), the server time it was last seen at, and whether this user
 * joined.
 */
public class WinnerManager {

    private static final WinnerManager INSTANCE = new WinnerManager();

    private CreateWinnerGameBean createWinnerGameBean;
    private WinnerResultBean winnerResultBean;
    private long currentTime;
    private boolean joinWinner;

    private WinnerManager() {
    }

    public static WinnerManager getInstance() {
        return INSTANCE;
    }

    public CreateWinnerGameBean getCreateWinnerGameBean() {
        return createWinnerGameBean;
    }

    public void setCreateWinnerGameBean(CreateWinnerGameBean createWinnerGameBean) {
        this.createWinnerGameBean = createWinnerGameBean;
    }

    /** Records who created the game (a game bean is made when there is none). */
    public void setCreateWinnerGameBeanUserId(int userId) {
        if (createWinnerGameBean == null) {
            createWinnerGameBean = new CreateWinnerGameBean();
        }
        createWinnerGameBean.setUserId(userId);
    }

    /** Whether the current user created the game. */
    public boolean isSelfCreate() {
        return createWinnerGameBean != null
                && UserManager.getInstance().isSelf(createWinnerGameBean.getUserId());
    }

    public WinnerResultBean getWinnerResultBean() {
        return winnerResultBean;
    }

    public void setWinnerResultBean(WinnerResultBean winnerResultBean) {
        this.winnerResultBean = winnerResultBean;
    }

    /** Whether the user has joined the current game. */
    public boolean hasUser(long userId) {
        if (winnerResultBean == null || winnerResultBean.getUsers() == null) {
            return false;
        }
        return winnerResultBean.getUsers().containsKey(String.valueOf(userId));
    }

    /** Adds a joined user to the current game's users and join order (nothing without a game). */
    public void addUser(WinnerUserBean user) {
        if (winnerResultBean == null) {
            return;
        }
        Map<String, WinnerUserBean> users = winnerResultBean.getUsers();
        if (users == null) {
            users = new HashMap<>();
            winnerResultBean.setUsers(users);
        }
        users.put(String.valueOf(user.userId), user);
        if (winnerResultBean.getJoinSortList() == null) {
            winnerResultBean.setJoinSortList(new ArrayList<>());
        }
        winnerResultBean.getJoinSortList().add(user.userId);
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public boolean isJoinWinner() {
        return joinWinner;
    }

    public void setJoinWinner(boolean joinWinner) {
        this.joinWinner = joinWinner;
    }
}
