/*
 * Runs callbacks on the Android main thread after a delay or at a fixed rate, using RxJava timers
 * counted in milliseconds. Each interval or timer call subscribes at once and stores its
 * subscription in mDisposable, so cancel stops whichever schedule was started last. A one-shot
 * timer clears that field when it finishes only if no newer schedule has replaced it.
 */
package com.lee.module_base.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * describe：RxTimer 可以达到和Timer一样的效果,回调在主线程执行
 */

public class RxTimer {
    /**
     * Subscription of the most recent interval or timer call; an earlier subscription can no
     * longer be reached from here once this is overwritten.
     */
    private Disposable mDisposable;

    public interface RxAction {
        public void action(long time);
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Ticks count up from 0: with initialDelay 500 and period 1000 the action gets 0 at 500 ms, 1
     * at 1500 ms and so on, until cancel is called.
     */
    public void interval(long initialDelay, long period, final RxAction rxAction) {
        Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void timer(long mis, final RxAction rxAction) {
        Observable.timer(mis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable mOwn;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mOwn = d;
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (rxAction != null) {
                            rxAction.action(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If another interval or timer started in the meantime, mDisposable holds
                        // that newer subscription and cancelling would stop it, so only this
                        // timer's own subscription is disposed.
                        if (mDisposable == mOwn) {
                            cancel();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable == mOwn) {
                            cancel();
                        }
                    }
                });
    }

}
