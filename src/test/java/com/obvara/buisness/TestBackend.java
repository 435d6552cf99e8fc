/*
 * Drives the app against a local backend in Robolectric tests and simulates what a user does. A
 * test first calls fresh, which starts the server once and afterwards only resets it to the seed.
 * fresh also drops the screens and event bus left by earlier tests. Test code then opens screens,
 * clicks, types, reads toasts and follows started screens. Every action that can trigger a request
 * ends by running the main looper, so the app handles replies before the next assertion. idleUntil
 * repeats that, waiting up to ten seconds for results from background threads.
 */
package com.obvara.buisness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvara.buisness.activity.LoginActivity;

import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in once per Robolectric sandbox on a free localhost port, points the
 * app at it (the api.url setting) and idles the main looper until the app has the answer.
 */
public final class TestBackend {

    /**
     * One server is shared by all tests in the sandbox; it stays null until the first fresh.
     * offline needs it set, so fresh must run first.
     */
    private static BackendServer server;

    private TestBackend() {
    }

    /**
     * The running stand-in, with its state set back to the seed.
     */
    public static synchronized BackendServer fresh() {
        // Runs before the server is reset, so no screen from an earlier test reacts to this test's
        // data.
        forgetEarlierScreens();
        if (server == null) {
            try {
                // Port 0 lets a free port be picked; url() then reports the port actually bound.
                server = new BackendServer().start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            // Set only once: reset and offline keep the same port, so the URL stays valid for the
            // whole sandbox. Both settings point at the same server.
            System.setProperty("api.url", server.url());
            System.setProperty("map.api.url", server.url());
        } else {
            // The server is reused, and reset puts its data back to the seed, so a change made by
            // one test cannot leak into the next.
            server.reset();
        }
        return server;
    }

    /**
     * Runs the steps with the stand-in stopped, as on a phone without a network, then starts it
     * again on its port.
     */
    public static void offline(Runnable steps) {
        // The port is read before stopping so the restart binds the same one and the api.url
        // settings still match.
        int port = java.net.URI.create(server.url()).getPort();
        server.stop();
        try {
            steps.run();
        } finally {
            try {
                server.start(port);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Screens of earlier tests in this sandbox are never destroyed: forget them, and give the app
     * a new event bus, so that they receive nothing of this test.
     */
    private static void forgetEarlierScreens() {
        MyActivityManager.getInstance().removeAllActivity();
        try {
            // Clearing EventBus's static default instance makes the next getDefault build a new
            // bus. Screens registered on the old bus then get none of this test's events.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens a screen the way the system does when it is started with this intent.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume. idle then runs whatever
        // those posted, such as the first request's callbacks.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /**
     * The next screen of the app the given one started, or null; permission requests are the
     * system's screens and are passed over.
     */
    public static Intent nextScreen(Activity from) {
        // getNextStartedActivity removes each intent it returns. Intents with no component are
        // skipped until an explicit one, or none, remains; the permission requests are intents of
        // this kind.
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Opens the next screen the given one started; fails when it started none.
     */
    public static Activity follow(Activity from) {
        Intent next = nextScreen(from);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            // The target class is loaded from the intent's component name, and the same intent is
            // passed on so the screen sees its extras.
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks a view of the screen and lets the app handle it.
     */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            // The resource entry name makes a missing view easy to find in the failure message.
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        idle();
    }

    /**
     * Sets the text without idling; the caller's next click or idle lets the app react to it.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the app shows a toast and returns its text (also for the toasts that draw their
     * own view, as utilcode's ToastUtils does).
     */
    public static String toast() {
        // Returns at once if any toast is already recorded, otherwise waits for the first one.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with a custom view has no plain text, so the text is read from the first
        // TextView inside its view.
        if (text == null && ShadowToast.getLatestToast().getView() != null) {
            TextView view = findText(ShadowToast.getLatestToast().getView());
            text = view == null ? null : view.getText().toString();
        }
        return text;
    }

    /**
     * Depth-first search in child order; returns the first TextView found, or null if the tree has
     * none.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Logs in from the login screen as a user does: picks the shop type tab, types the phone and
     * password, taps 登录, and opens the home screen the app starts.
     */
    public static Activity login(String phone, String password, int typeTab) {
        // typeTab is the view id of the shop-type tab to click, for example R.id.tvShop.
        Activity login = open(LoginActivity.class);
        click(login, typeTab);
        type(login, R.id.etAccount, phone);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
        // Login sends a request first, so the home screen starts only after the reply; a plain
        // follow would find nothing yet.
        return followWhenStarted(login);
    }

    /**
     * Waits until the screen starts another of the app's screens (after a request), then opens it.
     */
    public static Activity followWhenStarted(Activity from) {
        // Peeking leaves the explicit intent in the queue for follow to take. Intents without a
        // component are taken and dropped here so they do not count as the next screen.
        idleUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            return next != null;
        });
        return follow(from);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, because server replies come from real threads, not from
        // the paused looper.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before each check, so a condition already met after one pass returns without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            try {
                // The short sleep gives network threads time to post their replies to the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
