/*
 * Checks app start-up end to end: it seeds a cached user and tickets in shared preferences,
 * listens on the local broadcast bus for the prefixes and access-token actions, runs the
 * application's onCreate and waits for two broadcasts, then reads the restored cache, the loaded
 * prefixes and the push id from DataManager. After logging out it builds the access screen from
 * the launch intent and checks its version text, its Facebook button and the screens its register
 * and login buttons start.
 */
package net.jalrezo.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import net.jalrezo.users.databinding.ActivityAccessBinding;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.ui.activities.AccessActivity;
import net.jalrezo.users.ui.activities.LoginActivity;
import net.jalrezo.users.ui.activities.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: the start, from the application to the access screen. */
public class StartTest extends AppTestCase {

    @Test
    public void startRestoresCacheFetchesSettingsAndShowsAccessScreen() {
        List<String> broadcasts = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("net.jalrezo.users.Prefixes");
        filter.addAction("net.jalrezo.users.AccessToken");
        // Registered before onCreate runs, so broadcasts sent during start-up are caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
        app.getSharedPreferences("net.jalrezo.users:Preferences", Context.MODE_PRIVATE).edit()
                .putString("net.jalrezo.users:User", "{\"user\":{\"id\":1,\"email\":\"maria@example.com\",\"active\":true}}")
                .putString("net.jalrezo.users:Ticket", "{\"tickets\":[{\"id\":\"1001\",\"name\":\"ticket\"}]}")
                .commit();

        // Robolectric calls the application's onCreate before each test; this second call makes
        // start-up read the preferences seeded above.
        app.onCreate();
        // Any two broadcasts end the wait, two of the same action included; the contains check
        // below is what proves the access-token one came.
        waitFor(() -> broadcasts.size() == 2);

        assertEquals("maria@example.com", DataManager.getInstance().getUser().getUser().getEmail());
        assertEquals("1001", DataManager.getInstance().getTickets().getTickets().get(0).getId());
        assertEquals(3, DataManager.getInstance().getPrefixesSize());
        assertEquals("(+376) Andorra", DataManager.getInstance().getPrefixes().getPrefixesNameList().get(1));
        assertTrue(broadcasts.contains("net.jalrezo.users.AccessToken"));
        // The OneSignal stub's subscription id stays null until initWithContext runs.
        assertTrue(DataManager.getInstance().getOneSignalId() != null);

        DataManager.getInstance().logout(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AccessActivity access = (AccessActivity) Robolectric.buildActivity(AccessActivity.class, launch).setup().get();
        ActivityAccessBinding binding = binding(access);
        assertEquals("1.4.4(29)", binding.txtVersion.getText().toString());
        assertEquals(View.VISIBLE, binding.btnFB.getVisibility());
        binding.btnRegister.performClick();
        // getNextStartedActivity removes the intent it returns, so the login check next sees only
        // the intent from its own click.
        assertEquals(RegisterActivity.class.getName(), shadowOf(access).getNextStartedActivity().getComponent().getClassName());
        binding.btnLogin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(access).getNextStartedActivity().getComponent().getClassName());
    }
}
