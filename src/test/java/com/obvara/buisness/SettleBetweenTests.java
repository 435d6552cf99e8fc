package com.obvara.buisness;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;

/**
 * Lets the requests a test leaves running finish before Robolectric sets up the next test. Their
 * answers are posted to the main thread, where the set-up drops them with the old test's messages;
 * an answer posted later would reach the old screens while the next test's application is not yet
 * there. Registered in META-INF/services.
 */
public class SettleBetweenTests implements TestEnvironmentLifecyclePlugin {

    private static final AtomicInteger RUNNING = new AtomicInteger();

    static {
        RxJavaHooks.setOnScheduleAction(action -> () -> {
            RUNNING.incrementAndGet();
            try {
                action.call();
            } finally {
                RUNNING.decrementAndGet();
            }
        });
    }

    @Override
    public void onSetupApplicationState() {
        long end = System.currentTimeMillis() + 5000;
        while (RUNNING.get() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
