/*
 * Turns a view's clicks into an RxJava stream and passes only the first click of each time window
 * to the consumer, so rapid repeated taps trigger the action once.
 */
package com.lee.module_base.utils;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxViewUtils {
    /**
     * Default throttle window, in milliseconds.
     */
    private static final int DELAYED_TIME = 1000;

    public static void setOnClickListeners(final View view, Consumer<View> consumer) {
        setOnClickListeners(view, consumer, DELAYED_TIME);
    }
    public static void setOnClickListeners(final View view, Consumer<View> consumer, FiterConsumer.ConsumerHealthy healthy) {
        setOnClickListeners(view,  FiterConsumer.create(consumer, healthy),DELAYED_TIME);
    }
    /**
     * Subscribing at the end installs the listener at once, replacing any click listener the view
     * already had. With intervalTime 1000, taps at 0, 400 and 1200 ms reach the consumer at 0 and
     * 1200 ms.
     */
    public static void setOnClickListeners(final View view, Consumer<View> consumer, int intervalTime) {
        Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> observableEmitter) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (observableEmitter != null && !observableEmitter.isDisposed()) {
                            observableEmitter.onNext(view);
                        }
                    }
                };
                if (view != null) view.setOnClickListener(listener);
            }
        }).throttleFirst(intervalTime, TimeUnit.MILLISECONDS).subscribe(consumer);
    }
}
