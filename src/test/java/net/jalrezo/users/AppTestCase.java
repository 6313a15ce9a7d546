package net.jalrezo.users;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.databinding.ViewDataBinding;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.managers.NetworkManager;
import net.jalrezo.users.models.User;
import net.jalrezo.users.ui.ABBApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app in Robolectric against the backend replacement, loaded afresh for each test. The
 * application starts when a test first asks for it, once the backend is up.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppTestCase {
    protected static final BackendServer BACKEND;

    static {
        try {
            // The port of the address that the build gives the app.
            int port = URI.create(System.getProperty(NetworkManager.BASE_URL_SETTING)).getPort();
            BACKEND = BackendServer.start("stubs/backend/sample-data.json", port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected ABBApplication app;

    @Before
    public void resetState() throws IOException {
        BACKEND.load();
        app = (ABBApplication) RuntimeEnvironment.getApplication();
        // The start's own fetches of prefixes and configuration land before the test begins.
        Set<String> started = new HashSet<>();
        IntentFilter fetched = new IntentFilter("net.jalrezo.users.Prefixes");
        fetched.addAction("net.jalrezo.users.AccessToken");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                started.add(intent.getAction());
            }
        }, fetched);
        waitFor(() -> started.size() == 2);
        DataManager.getInstance().logout(app);
        DataManager.getInstance().setNotificationTitle(null);
        DataManager.getInstance().setNotificationImage(null);
        DataManager.getInstance().setNotificationContent(null);
    }

    /**
     * Screens of an earlier test stay registered with the process-wide broadcast manager, and its
     * last banner stays current in the process-wide snackbar manager, since Robolectric drops the
     * banner's timeout between tests. A new banner would queue behind it, held only by a weak
     * reference, and a garbage collection before the old one had gone would lose it.
     */
    @After
    public void forgetEarlierScreens() {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    /** Signs in a user of the backend's data, as a login would leave it stored. */
    protected void signIn(int userId) {
        JsonObject user = new JsonObject();
        for (var element : BACKEND.data().getAsJsonArray("users")) {
            if (element.getAsJsonObject().get("id").getAsInt() == userId) {
                user.add("user", element.getAsJsonObject());
            }
        }
        DataManager.getInstance().setUser(app, new Gson().fromJson(user, User.class));
    }

    /** Runs the main looper until the condition holds, as the app's network callbacks arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    /** The data binding that the activity set as its content. */
    protected static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** The text of the banner shown on the activity, or null. */
    protected static String banner(Activity activity) {
        TextView text = find(activity.getWindow().getDecorView(), view -> view.getId() == R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    protected static String waitForBanner(Activity activity) {
        waitFor(() -> banner(activity) != null);
        return banner(activity);
    }

    /** The first view in the tree that matches. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static Intent waitForStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
