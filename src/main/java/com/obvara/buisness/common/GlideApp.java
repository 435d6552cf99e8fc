package com.obvara.buisness.common;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Entry point for typed Glide requests. Written by hand: without a generated AppGlideModule,
 * Glide.with() hands out plain RequestManagers, so the GlideRequests here is built directly and
 * bound to the application: its requests run from the first call and are not paused or cleared
 * with a screen.
 */
public final class GlideApp {

    /**
     * Cached together with the Glide it was built for; with() reads and writes both under the
     * class lock.
     */
    private static GlideRequests requests;
    private static Glide requestsGlide;

    private GlideApp() {
    }

    @NonNull
    public static synchronized GlideRequests with(@NonNull Context context) {
        Glide glide = Glide.get(context);
        // A new Glide (after Glide.tearDown) gets a new request manager.
        if (requests == null || requestsGlide != glide) {
            // The application context means the cached manager never keeps an Activity alive after
            // that screen ends.
            requests = new GlideRequests(glide, new ApplicationLifecycle(), new NoChildrenTreeNode(),
                    context.getApplicationContext());
            requestsGlide = glide;
        }
        return requests;
    }

    /**
     * The application is always started, so every listener is started at once and never stopped.
     */
    private static class ApplicationLifecycle implements Lifecycle {
        @Override
        public void addListener(@NonNull LifecycleListener listener) {
            // Starting each listener at once lets requests run as soon as they are made; since
            // nothing is ever stopped, removeListener has nothing to undo.
            listener.onStart();
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
        }
    }

    private static class NoChildrenTreeNode implements RequestManagerTreeNode {
        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
            // There are no child managers: this is the only one, so nothing below it needs pausing
            // or resuming.
            return Collections.emptySet();
        }
    }
}
