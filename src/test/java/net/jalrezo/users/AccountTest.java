/*
 * Robolectric tests that drive the account screens against the backend replacement. Each test
 * signs in a user from the backend's data, builds the activity and fills its views through the
 * data binding. It then clicks and checks banners, dialogs, started activities and the backend
 * JSON that the app changed. Network answers arrive on the main looper, so checks after a request
 * go through waitForBanner or waitForStarted, which run the looper. The logging test checks what
 * Timber entries reach Crashlytics.
 */
package net.jalrezo.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.jalrezo.users.databinding.ActivityPasswordBinding;
import net.jalrezo.users.databinding.ActivityProfileBinding;
import net.jalrezo.users.databinding.ProfileBinding;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.ui.activities.AccessActivity;
import net.jalrezo.users.ui.activities.PasswordActivity;
import net.jalrezo.users.ui.activities.ProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import timber.log.Timber;

/** Jobs 17 to 21: profile, password, deleting the account, logging out, crash reports. */
public class AccountTest extends AppTestCase {

    /**
     * Picks the user by its place in the live users array, not by id, so after a removal the
     * indexes shift.
     */
    private JsonObject backendUser(int index) {
        return BACKEND.data().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    /**
     * The stored user is set before the activity is built, so the screen shows that user's data
     * when it is created.
     */
    private ProfileActivity openProfile() {
        signIn(1);
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    @Test
    public void profileIsFilledCheckedAndSaved() {
        ProfileActivity activity = openProfile();
        ActivityProfileBinding screen = binding(activity);
        ProfileBinding profile = screen.profile;
        assertEquals("Maria", profile.editTextName.getText().toString());
        assertEquals("123456", profile.editTextPhone.getText().toString());
        assertEquals("04/05/1990", profile.editTextBirthday.getText().toString());
        assertTrue(profile.checkBoxFemale.isChecked());
        assertFalse(profile.checkBoxMale.isChecked());
        assertEquals(3, profile.spinner.getCount());
        assertEquals(1, profile.spinner.getSelectedItemPosition());

        // Both fields are made invalid at once, so one click must show both errors.
        profile.editTextName.setText(" ");
        profile.editTextBirthday.setText("01/01/2999");
        profile.btnSave.performClick();
        assertEquals(View.VISIBLE, profile.txtErrorName.getVisibility());
        assertEquals(app.getString(R.string.future_date), profile.txtErrorBirthday.getText().toString());

        // With valid values the save goes to the backend, and its banner only appears once the
        // answer is handled on the main looper.
        profile.editTextName.setText("Marta");
        profile.editTextBirthday.setText("01/02/1985");
        profile.spinner.setSelection(2);
        profile.checkBoxMale.setChecked(true);
        profile.btnSave.performClick();
        assertEquals(View.GONE, profile.txtErrorName.getVisibility());
        assertEquals(app.getString(R.string.save_profile), waitForBanner(activity));
        JsonObject saved = backendUser(0).getAsJsonObject("profile");
        assertEquals("Marta", saved.get("name").getAsString());
        // The typed day/month/year date is saved as noon UTC, so 01/02/1985 becomes
        // 1985-02-01T12:00:00+0000, with the first number read as the day.
        assertEquals("1985-02-01T12:00:00+0000", saved.get("birthday_date").getAsString());
        // Ticking the male box is saved as H, and the spinner's third entry saves prefix id 7.
        assertEquals("H", saved.get("gender").getAsString());
        assertEquals(7, saved.getAsJsonObject("prefix").get("id").getAsInt());
        // The stored user is replaced with the saved one, so the rest of the app sees the new
        // name.
        assertEquals("Marta", DataManager.getInstance().getUser().getUser().getProfile().getName());
    }

    @Test
    public void profileRefillsOnPrefixesAndShowsServerErrors() {
        ProfileActivity activity = openProfile();
        ProfileBinding profile = ((ActivityProfileBinding) binding(activity)).profile;
        profile.editTextName.setText("Canviat");
        // A prefixes broadcast makes the screen refill from the stored user, so the unsaved name
        // edit is dropped and the prefix is selected again.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("net.jalrezo.users.Prefixes"));
        // LocalBroadcastManager delivers through a handler on the main looper, so the looper must
        // run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Maria", profile.editTextName.getText().toString());
        assertEquals(1, profile.spinner.getSelectedItemPosition());

        // With the signed-in user gone from the backend, the save fails with the server's error.
        // The progress bar is set back to INVISIBLE rather than GONE.
        BACKEND.data().getAsJsonArray("users").remove(0);
        profile.btnSave.performClick();
        assertEquals(app.getString(R.string.error_user_not_match), waitForBanner(activity));
        assertEquals(View.INVISIBLE, profile.progressBar.getVisibility());
    }

    @Test
    public void passwordIsCheckedAndChanged() {
        signIn(1);
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        ActivityPasswordBinding screen = binding(activity);
        // Current, new and repeated passwords are all equal, so both the current and new fields
        // report that they must differ.
        screen.editTextPassword.setText("Passw0rd");
        screen.editTextNewPassword.setText("Passw0rd");
        screen.editTextRepeatPassword.setText("Passw0rd");
        screen.btnUpdatePassword.performClick();
        assertEquals(app.getString(R.string.password_error_current_new_equal), screen.txtErrorPassword.getText().toString());
        assertEquals(app.getString(R.string.password_error_new_current_equal), screen.txtErrorNewPassword.getText().toString());

        // A repeat that differs from the new password fails before any server answer, and the
        // current-password error from the last try is now GONE.
        screen.editTextNewPassword.setText("Nova1234");
        screen.editTextRepeatPassword.setText("Nova12345");
        screen.btnUpdatePassword.performClick();
        assertEquals(View.GONE, screen.txtErrorPassword.getVisibility());
        assertEquals(app.getString(R.string.password_error_different), screen.txtErrorRepeatPassword.getText().toString());

        // The form is now valid but the current password is wrong, so the backend rejects it. The
        // typed text stays in the field and the stored password is unchanged.
        screen.editTextPassword.setText("Wrong123");
        screen.editTextRepeatPassword.setText("Nova1234");
        screen.btnUpdatePassword.performClick();
        assertEquals(app.getString(R.string.error_user_not_match), waitForBanner(activity));
        assertEquals("Wrong123", screen.editTextPassword.getText().toString());
        assertEquals("Passw0rd", backendUser(0).get("password").getAsString());
        // Moves the looper clock three seconds ahead so the earlier banner's timeout passes.
        // Otherwise the next waitForBanner could return the old text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        screen.editTextPassword.setText("Passw0rd");
        screen.btnUpdatePassword.performClick();
        // The button is disabled as soon as the click sends the request.
        assertFalse(screen.btnUpdatePassword.isEnabled());
        assertEquals(app.getString(R.string.update_password_success), waitForBanner(activity));
        assertEquals("", screen.editTextPassword.getText().toString());
        assertEquals("Nova1234", backendUser(0).get("password").getAsString());
    }

    /**
     * Opens the delete dialog, types the password into the first EditText found in the dialog's
     * view tree and presses the confirm button.
     */
    private AlertDialog deleteDialog(ProfileActivity activity, String password) {
        ((ActivityProfileBinding) binding(activity)).profile.btnDelete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), view -> view instanceof EditText)).setText(password);
        // In this dialog the confirming action is on the negative button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        return dialog;
    }

    @Test
    public void deletingTheAccountNeedsThePassword() {
        ProfileActivity activity = openProfile();
        deleteDialog(activity, "Wrong123");
        // A wrong password shows an error banner, and the backend still holds all three users.
        assertEquals(app.getString(R.string.error_password_delete), waitForBanner(activity));
        assertEquals(3, BACKEND.data().getAsJsonArray("users").size());

        deleteDialog(activity, "Passw0rd");
        // The right password deletes the user on the backend and clears the stored user. The
        // access screen is then started, and waitForStarted runs the looper until that start is
        // recorded.
        Intent access = waitForStarted(activity);
        assertEquals(AccessActivity.class.getName(), access.getComponent().getClassName());
        assertNull(DataManager.getInstance().getUser());
        assertEquals(2, BACKEND.data().getAsJsonArray("users").size());
    }

    @Test
    public void logOutClearsTheSessionAfterConfirming() {
        // Sets a Facebook token that never expires, so the test can see logout clear it.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-1", Collections.singleton("email"), new Date(Long.MAX_VALUE)));
        ProfileActivity activity = openProfile();
        ((ActivityProfileBinding) binding(activity)).toolbar.getMenu().performIdentifierAction(R.id.action_logout, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.message_logout), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Logout is confirmed with the negative button here too.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(DataManager.getInstance().getUser());
        assertEquals(AccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsFromInfoUpReachCrashlytics() {
        // Reports are counted before logging, because earlier tests in the process may already
        // have added some.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        int before = crashlytics.getReports().size();
        // A debug entry adds no report.
        Timber.tag("Tickets").d("dropped");
        assertEquals(before, crashlytics.getReports().size());

        // An info entry adds a report whose message is the log text, and sets the priority, tag
        // and message custom keys.
        Timber.tag("Tickets").i("refreshed");
        List<Throwable> reports = crashlytics.getReports();
        assertEquals("refreshed", reports.get(reports.size() - 1).getMessage());
        assertEquals(Log.INFO, crashlytics.getCustomKeys().get("priority"));
        assertEquals("Tickets", crashlytics.getCustomKeys().get("tag"));
        assertEquals("refreshed", crashlytics.getCustomKeys().get("message"));

        IllegalStateException failure = new IllegalStateException("broken");
        // A throwable logged at error priority is reported as that same object, since Throwable's
        // equals compares identity.
        Timber.e(failure);
        reports = crashlytics.getReports();
        assertEquals(failure, reports.get(reports.size() - 1));
        assertEquals(Log.ERROR, crashlytics.getCustomKeys().get("priority"));
    }
}
