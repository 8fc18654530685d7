/*
 * Turns an AppBarLayout's vertical offset into one of three states and reports each change once to
 * the subclass's onStateChanged. Because the starting state is IDLE, a first partly scrolled
 * offset reports nothing.
 */
package com.belvolio.home.view;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }


    private State state = State.IDLE;
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if(i==0){
            if(state!=State.EXPANDED)
            {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        }else if(Math.abs(i)>=appBarLayout.getTotalScrollRange()){
            if(state!=State.COLLAPSED){
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        }else{
            if(state!=State.IDLE){
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout layout, State newState);
}
