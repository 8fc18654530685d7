package com.belvolio.util;

import android.view.View;

import com.lee.module_base.utils.RxTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * Process-wide one-second ticker that sends each tick to every registered java.util.Observer.
 */
public class TimerManager implements RxTimer.RxAction {

    private RxTimer timer;
    private static final TimerManager instance = new TimerManager();
    private List<Observer>observers = new ArrayList<>();
    private TimerManager(){
        if (timer == null) {
            timer = new RxTimer();
        }
        timer.interval(0, 1000, this);
    }

    /**
     * The timer is non-null until stop() clears it, so this only restarts a stopped ticker.
     */
    private void startTimer(){
        if (timer == null) {
            timer = new RxTimer();
            timer.interval(0, 1000, this);
        }
    }
    public static TimerManager getInstance(){
        return instance;
    }
    /**
     * Nulling the timer lets the next addObserver start a fresh one. Registered observers are
     * dropped and must add themselves again.
     */
    public void stop(){
        if (timer != null) {
            timer.cancel();
        }
        observers.clear();
        timer = null;
    }

    @Override
    public void action(long number) {
        for (Observer observer : observers) {
            // No Observable is involved, so the first argument is always null; only the tick count
            // is passed.
            observer.update(null, number);
        }
    }

    public void addObserver(Observer observer){
        startTimer();
        observers.add(observer);
    }

    /**
     * Registers the observer that updates this view in place of the one registered for it before,
     * kept in the view's tag, so a recycled row has one. A null observer only removes the old one.
     */
    public void observeFor(View view, Observer observer){
        Object old = view.getTag();
        if (old instanceof Observer) {
            observers.remove(old);
        }
        view.setTag(observer);
        if (observer != null) {
            addObserver(observer);
        }
    }
}
