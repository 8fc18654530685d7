package com.lee.module_base.utils;

import android.view.View;

import io.reactivex.functions.Consumer;

/**
 * A click consumer that passes a click on only while its ConsumerHealthy says the target can
 * still take it (for instance while its screen lives).
 */
public final class FiterConsumer implements Consumer<View> {

    public interface ConsumerHealthy {
        boolean isHealthy();
    }

    private final Consumer<View> consumer;
    private final ConsumerHealthy healthy;

    private FiterConsumer(Consumer<View> consumer, ConsumerHealthy healthy) {
        this.consumer = consumer;
        this.healthy = healthy;
    }

    public static Consumer<View> create(Consumer<View> consumer, ConsumerHealthy healthy) {
        return new FiterConsumer(consumer, healthy);
    }

    @Override
    public void accept(View view) throws Exception {
        if (healthy == null || healthy.isHealthy()) {
            consumer.accept(view);
        }
    }
}
