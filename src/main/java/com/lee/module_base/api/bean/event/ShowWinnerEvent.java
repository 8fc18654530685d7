package com.lee.module_base.api.bean.event;

/**
 * Posted when the winner game panel is shown or hidden.
 */
public class ShowWinnerEvent {
    public boolean show;

    public ShowWinnerEvent(boolean show) {
        this.show = show;
    }
}
