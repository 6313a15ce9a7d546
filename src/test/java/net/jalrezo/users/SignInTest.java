/*
 * Drives the sign-in screens under Robolectric against the test backend from AppTestCase:
 * AccessActivity for returning and Facebook users, RegisterActivity, LoginActivity and
 * ForgetActivity. Each test builds an activity, fills its view binding and clicks, then waits for
 * a started activity or a banner text and checks DataManager or the backend's data. The Facebook
 * tests first give LoginManager a profile or a failure, then answer the login launch the click
 * made with a result code. The offline case swaps the base URL system property and puts it back in
 * finally, so later tests reach the backend again.
 */
package net.jalrezo.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.time.Duration;
import java.util.Arrays;

import net.jalrezo.users.databinding.ActivityAccessBinding;
import net.jalrezo.users.databinding.ActivityForgetBinding;
import net.jalrezo.users.databinding.ActivityLoginBinding;
import net.jalrezo.users.databinding.ActivityRegisterBinding;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.managers.NetworkManager;
import net.jalrezo.users.ui.activities.AccessActivity;
import net.jalrezo.users.ui.activities.ForgetActivity;
import net.jalrezo.users.ui.activities.LoginActivity;
import net.jalrezo.users.ui.activities.MainActivity;
import net.jalrezo.users.ui.activities.RegisterActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2 to 6: returning user, register, log in, forgotten password, Facebook sign-in. */
public class SignInTest extends AppTestCase {

    /**
     * Class name of the activity an intent targets, compared with the expected screen's name.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void returningActiveUserIsRefreshedAndGoesOn() {
        // Fixture user 1 is stored as the returning user. AccessActivity moves on to MainActivity,
        // and the tickets arrive afterwards, so the test waits for them before checking the 4
        // tickets and the refreshed token.
        signIn(1);
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), started(waitForStarted(access)));
        waitFor(() -> DataManager.getInstance().getTickets() != null);
        assertEquals(4, DataManager.getInstance().getTickets().getTickets().size());
        assertEquals("token-maria", DataManager.getInstance().getUser().getUser().getToken());
    }

    @Test
    public void returningUserIsStoppedWhenInactiveOrOfflineAndInactive() {
        // Fixture user 2 is inactive, so a banner shows and no activity starts.
        signIn(2);
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        assertEquals(app.getString(R.string.user_inactive), waitForBanner(access));
        assertNull(shadowOf(access).getNextStartedActivity());
        // The banner's time runs out, so the next banner shows at once instead of queuing behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The old address is saved for the finally block. Loopback port 1 makes every request
        // fail. With no network, the inactive stored user gets the generic user error, while an
        // active stored user still goes on to MainActivity.
        String address = System.getProperty(NetworkManager.BASE_URL_SETTING);
        System.setProperty(NetworkManager.BASE_URL_SETTING, "http://127.0.0.1:1/api/v1/");
        try {
            AccessActivity offline = Robolectric.buildActivity(AccessActivity.class).setup().get();
            assertEquals(app.getString(R.string.user_error), waitForBanner(offline));
            signIn(1);
            AccessActivity offlineActive = Robolectric.buildActivity(AccessActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), started(waitForStarted(offlineActive)));
        } finally {
            System.setProperty(NetworkManager.BASE_URL_SETTING, address);
        }
    }

    @Test
    public void registerChecksFieldsAndTermsThenStoresTheUser() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ActivityRegisterBinding binding = binding(register);
        // A bad email and a weak password both show their format messages on the first click.
        binding.editTextEmail.setText("nou@");
        binding.editTextPassword.setText("weak");
        binding.btnRegister.performClick();
        assertEquals(app.getString(R.string.format_email), binding.txtErrorEmail.getText().toString());
        assertEquals(app.getString(R.string.format_password), binding.txtErrorPassword.getText().toString());

        // With valid fields but the terms box unchecked, the errors clear and progress stays
        // invisible, so nothing is sent. Ticking the box lets registration go through, and the
        // stored email comes back trimmed.
        binding.editTextEmail.setText(" nou@example.com ");
        binding.editTextPassword.setText("Secret12");
        binding.btnRegister.performClick();
        assertEquals(View.GONE, binding.txtErrorEmail.getVisibility());
        assertEquals(View.INVISIBLE, binding.progressBar.getVisibility());

        binding.checkBox.setChecked(true);
        binding.btnRegister.performClick();
        assertEquals(MainActivity.class.getName(), started(waitForStarted(register)));
        assertEquals("nou@example.com", DataManager.getInstance().getUser().getUser().getEmail());
    }

    @Test
    public void registerWithATakenEmailShowsItsBanner() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ActivityRegisterBinding binding = binding(register);
        // This email already belongs to a backend user, so registering shows the email-exists
        // banner.
        binding.editTextEmail.setText("maria@example.com");
        binding.editTextPassword.setText("Secret12");
        binding.checkBox.setChecked(true);
        binding.btnRegister.performClick();
        assertEquals(app.getString(R.string.error_email_exists), waitForBanner(register));
    }

    @Test
    public void registerTermsSheetLinksAndPasswordToggle() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ActivityRegisterBinding binding = binding(register);
        // The terms sheet starts hidden, and tapping the terms text expands it. The expansion does
        // not happen at once, so the test waits for it.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(binding.bottomSheet.sheet);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        binding.txtTerms.performClick();
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);

        // Links and URL resources pair up by index. Each click must start a view intent for
        // exactly that URL.
        View[] links = {binding.bottomSheet.btnConditions, binding.bottomSheet.btnLegal, binding.bottomSheet.btnPrivacy};
        int[] urls = {R.string.conditions_url, R.string.legal_url, R.string.privacy_url};
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            Intent intent = shadowOf(register).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(app.getString(urls[i]), intent.getDataString());
        }

        // The first toggle clears the transformation method so the password shows. The second sets
        // one again.
        binding.imgBtnToggle.performClick();
        assertNull(binding.editTextPassword.getTransformationMethod());
        binding.imgBtnToggle.performClick();
        assertTrue(binding.editTextPassword.getTransformationMethod() != null);
    }

    @Test
    public void loginWithWrongThenRightPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = binding(login);
        // A wrong password shows the user-not-match banner and stores no user. The right password
        // then stores user 1 and opens MainActivity.
        binding.editTextEmail.setText("maria@example.com");
        binding.editTextPassword.setText("Wrong123");
        binding.btnLogin.performClick();
        assertEquals(app.getString(R.string.error_user_not_match), waitForBanner(login));
        assertNull(DataManager.getInstance().getUser());

        binding.editTextPassword.setText("Passw0rd");
        binding.btnLogin.performClick();
        assertEquals(MainActivity.class.getName(), started(waitForStarted(login)));
        assertEquals(Integer.valueOf(1), DataManager.getInstance().getUser().getUser().getId());
    }

    @Test
    public void loginChecksFieldsLinksAndTogglesPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding binding = binding(login);
        // Clicking with both fields empty shows both errors and starts no request.
        binding.btnLogin.performClick();
        assertEquals(View.VISIBLE, binding.txtErrorEmail.getVisibility());
        assertEquals(View.VISIBLE, binding.txtErrorPassword.getVisibility());
        assertEquals(View.INVISIBLE, binding.progressBar.getVisibility());

        // The forgot and register buttons each start their own screen.
        binding.btnForget.performClick();
        assertEquals(ForgetActivity.class.getName(), started(shadowOf(login).getNextStartedActivity()));
        binding.btnRegister.performClick();
        assertEquals(RegisterActivity.class.getName(), started(shadowOf(login).getNextStartedActivity()));
        binding.imgBtnToggle.performClick();
        assertNull(binding.editTextPassword.getTransformationMethod());
    }

    @Test
    public void forgottenPasswordChecksTheEmailThenResets() {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        ActivityForgetBinding binding = binding(forget);
        // "maria" fails the format check before any request is sent.
        binding.editText.setText("maria");
        binding.btnForget.performClick();
        assertEquals(app.getString(R.string.format_email), binding.txtErrorEmail.getText().toString());

        // A known email shows the success banner, and the backend's first user gains a
        // reset_token.
        binding.editText.setText("maria@example.com");
        binding.btnForget.performClick();
        assertEquals(app.getString(R.string.forget_success), waitForBanner(forget));
        assertTrue(BACKEND.data().getAsJsonArray("users").get(0).getAsJsonObject().has("reset_token"));
    }

    @Test
    public void forgottenPasswordOfAnUnknownEmailShowsItsBanner() {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        ActivityForgetBinding binding = binding(forget);
        // An email no backend user has shows the user-not-exist banner.
        binding.editText.setText("ningu@example.com");
        binding.btnForget.performClick();
        assertEquals(app.getString(R.string.error_user_not_exist), waitForBanner(forget));
    }

    /**
     * Takes the login launch the click made for a result and checks its action. The same launch is
     * also taken off the plain started-activity queue, so a later getNextStartedActivity sees only
     * what came after it. The result code is then fed back to the activity.
     */
    private static void answerFacebookLogin(Activity activity, int resultCode) {
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginManager.LOGIN_ACTION, login.getAction());
        shadowOf(activity).receiveResult(login, resultCode, null);
    }

    @Test
    public void facebookSignInRegistersTheAccount() throws Exception {
        // Gives LoginManager a profile with an email. The click shows progress until the answer.
        // An OK result registers the account, opens MainActivity, hides progress and stores the
        // email and last name.
        LoginManager.getInstance().signIn(new JSONObject().put("id", "fb-77").put("first_name", "Jordi")
                .put("last_name", "Mas").put("name", "Jordi Mas").put("email", "jordi@example.com"),
                Arrays.asList("public_profile", "email"));
        AccessActivity access = Robolectric.buildActivity(AccessActivity.class).setup().get();
        ActivityAccessBinding binding = binding(access);
        binding.btnFB.performClick();
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());
        answerFacebookLogin(access, Activity.RESULT_OK);

        assertEquals(MainActivity.class.getName(), started(waitForStarted(access)));
        assertEquals(View.INVISIBLE, binding.progressBar.getVisibility());
        assertEquals("jordi@example.com", DataManager.getInstance().getUser().getUser().getEmail());
        assertEquals("Mas", DataManager.getInstance().getUser().getUser().getProfile().getLastName());
    }

    @Test
    public void facebookSignInWithoutEmailOrCancelled() throws Exception {
        // This profile has no email, so an OK result shows the email error dialog and hides
        // progress.
        LoginManager.getInstance().signIn(new JSONObject().put("id", "fb-78").put("name", "Sense Correu"),
                Arrays.asList("public_profile"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ActivityRegisterBinding binding = binding(register);
        binding.btnFB.performClick();
        answerFacebookLogin(register, Activity.RESULT_OK);
        Dialog alert = ShadowDialog.getLatestDialog();
        TextView message = alert.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.facebook_error_email_message), message.getText().toString());
        assertEquals(View.INVISIBLE, binding.progressBar.getVisibility());

        // A cancelled login hides progress and starts nothing.
        binding.btnFB.performClick();
        answerFacebookLogin(register, Activity.RESULT_CANCELED);
        assertEquals(View.INVISIBLE, binding.progressBar.getVisibility());
        assertNull(shadowOf(register).getNextStartedActivity());

        // A failed login leaves no access token and shows the generic Facebook error dialog.
        LoginManager.getInstance().failLogin("refused");
        binding.btnFB.performClick();
        answerFacebookLogin(register, Activity.RESULT_OK);
        assertNull(AccessToken.getCurrentAccessToken());
        message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.facebook_error_message), message.getText().toString());
    }
}
