/*
 * Runs the sign-up screen: an email and password form with a terms checkbox, plus a social login
 * button handled by FBManager. onCreate wires every listener and builds a SocialView whose
 * callbacks report how the social login ended. The form listener validates the inputs on the
 * device and calls register only when all three checks pass. register sends the credentials with
 * device and notification details through Retrofit. Both sign-up paths start MainActivity on
 * success and show a banner or alert over the register container on failure. onActivityResult
 * forwards results to FBManager so the social login can complete.
 */
package net.jalrezo.users.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jaredrummler.android.device.DeviceName;
import com.onesignal.OneSignal;

import java.net.HttpURLConnection;
import java.util.Arrays;

import net.jalrezo.users.R;
import net.jalrezo.users.databinding.ActivityRegisterBinding;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.managers.FBManager;
import net.jalrezo.users.managers.LanguageManager;
import net.jalrezo.users.managers.NetworkManager;
import net.jalrezo.users.managers.ValidationManager;
import net.jalrezo.users.models.ApiError;
import net.jalrezo.users.models.User;
import net.jalrezo.users.services.UserService;
import net.jalrezo.users.ui.interfaces.SocialView;
import net.jalrezo.users.utils.PCTUtils;
import net.jalrezo.users.utils.ValidationErrorType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RegisterActivity extends AppCompatActivity {

    /**
     * Set once in onCreate, then read by every click listener and network callback, so views are
     * always reached through this binding.
     */
    private ActivityRegisterBinding binding;

    /**
     * Created in onCreate with the SocialView below; onActivityResult relies on it, which works
     * because onCreate runs before any result can arrive.
     */
    private FBManager fbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);

        // Each of the four callbacks hides the spinner that the social button showed, so it never
        // stays visible however the login ends; only success leaves this screen.
        SocialView socialView = new SocialView() {
            @Override
            public void successCallback() {
                binding.progressBar.setVisibility(View.INVISIBLE);
                MainActivity.start(RegisterActivity.this);
            }

            @Override
            public void cancelCallback() {
                binding.progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void failureCallback(String error) {
                binding.progressBar.setVisibility(View.INVISIBLE);
                // Failures carry ready text and are shown as a banner, while errorCallback
                // receives a string resource id and shows a modal alert instead.
                PCTUtils.showFailureBanner(RegisterActivity.this, binding.containerRegister, error, null, null);
            }

            @Override
            public void errorCallback(int message) {
                binding.progressBar.setVisibility(View.INVISIBLE);
                PCTUtils.showSimpleAlert(RegisterActivity.this, R.string.error_title, message);
            }
        };

        fbManager = new FBManager(this, socialView);

        binding.btnLogin.setOnClickListener(v -> LoginActivity.start(RegisterActivity.this));
        binding.imgBtnToggle.setOnClickListener(v -> this.togglePassword());
        binding.btnRegister.setOnClickListener(v -> {

            // Both labels are cleared first so that an error from an earlier attempt disappears
            // once its field becomes valid.
            binding.txtErrorPassword.setVisibility(View.GONE);
            binding.txtErrorEmail.setVisibility(View.GONE);

            // Both values are trimmed, so surrounding spaces are neither validated nor sent; a
            // password made only of spaces is validated as empty.
            String email = binding.editTextEmail.getText().toString().trim();
            String password = binding.editTextPassword.getText().toString().trim();

            // Email and password are checked independently rather than stopping at the first
            // failure, so both error labels can show at once.
            ValidationErrorType mailValidation = ValidationManager.validateEmail(email);
            if (mailValidation != ValidationErrorType.OK) {
                int messageValue = mailValidation.getMessageValue();
                binding.txtErrorEmail.setText(messageValue);
                binding.txtErrorEmail.setVisibility(View.VISIBLE);
            }

            ValidationErrorType passwordValidation = ValidationManager.validatePassword(password);
            if (passwordValidation != ValidationErrorType.OK) {
                int messageValue = passwordValidation.getMessageValue();
                binding.txtErrorPassword.setText(messageValue);
                binding.txtErrorPassword.setVisibility(View.VISIBLE);
            }

            // An unticked box gets no error text, only a shake of the box and of the terms label.
            if (!binding.checkBox.isChecked()) {
                YoYo.with(Techniques.Shake).playOn(binding.checkBox);
                YoYo.with(Techniques.Shake).playOn(binding.txtTerms);
            }

            // All three checks must pass; for example, a valid email and password with the box
            // unticked shows no error text but sends nothing.
            if (passwordValidation == ValidationErrorType.OK &&
                    mailValidation == ValidationErrorType.OK &&
                    binding.checkBox.isChecked()) {
                register(email, password);
            }
        });

        // The terms sheet starts hidden. Tapping the terms text expands it from hidden, and any
        // other state, such as collapsed or mid-drag, is treated as open and hides it.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.sheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        binding.txtTerms.setOnClickListener(v -> {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        // Each of the three sheet buttons opens an address taken from a string resource in
        // whatever app handles ACTION_VIEW.
        binding.bottomSheet.btnConditions.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.conditions_url)));
            startActivity(browserIntent);
        });

        binding.bottomSheet.btnLegal.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.legal_url)));
            startActivity(browserIntent);
        });

        binding.bottomSheet.btnPrivacy.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_url)));
            startActivity(browserIntent);
        });

        binding.btnFB.setOnClickListener(v -> {
            // The spinner shown here is hidden again only by the SocialView callbacks.
            binding.progressBar.setVisibility(View.VISIBLE);
            fbManager.loginUser();
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to FBManager before the base class so the social login can finish its
        // flow.
        fbManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the current transformation as the state. A PasswordTransformationMethod means the text
     * is masked, so it switches to plain text and the hide icon; anything else, including null,
     * masks the text again and shows the show icon.
     */
    private void togglePassword() {
        if (binding.editTextPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
            binding.editTextPassword.setTransformationMethod(null);
            binding.imgBtnToggle.setImageResource(R.drawable.ic_icon_hide_password);
        } else {
            binding.editTextPassword.setTransformationMethod(new PasswordTransformationMethod());
            binding.imgBtnToggle.setImageResource(R.drawable.ic_icon_show_password);
        }
    }

    /**
     * Sends the sign-up request asynchronously. The spinner and the hidden keyboard mark the
     * request as in flight until a callback runs.
     */
    private void register(final String email, final String password) {
        binding.progressBar.setVisibility(View.VISIBLE);

        PCTUtils.dismissKeyboard(this, Arrays.asList(binding.editTextEmail, binding.editTextPassword));

        // Device details go with the request: the OS release, the model name, a fixed build
        // number, the stored OneSignal id and the current OneSignal consent flag.
        String platformVersion = Build.VERSION.RELEASE;
        String deviceModel = DeviceName.getDeviceName();
        String appBuild = String.valueOf(29);

        String registrationToken = DataManager.getInstance().getOneSignalId();
        Boolean notifications = OneSignal.getConsentGiven();

        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // update views directly.
        NetworkManager.getRetrofit().create(UserService.class)
                .register(email,
                        password,
                        platformVersion,
                        "Android",
                        deviceModel,
                        "1.4.4",
                        appBuild,
                        registrationToken,
                        notifications,
                        "APP USER",
                        LanguageManager.currentLocale())
                .enqueue(new Callback<User>() {

                    @Override
                    public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                        // Hidden before any branch, so every response path clears the spinner.
                        binding.progressBar.setVisibility(View.INVISIBLE);

                        // responseSuccessful turns the response into an ApiError, and noErrors
                        // decides between reading the body and showing the error banner.
                        ApiError error = NetworkManager.responseSuccessful(response);
                        if (error.noErrors()) {
                            User user = response.body();
                            // A body stores the user and opens the main screen. An empty body with
                            // HTTP 406 shows a banner built from an Error with code 4. An empty
                            // body with any other status shows nothing.
                            if (user != null) {
                                DataManager.getInstance().setUser(RegisterActivity.this, user);
                                MainActivity.start(RegisterActivity.this);
                            } else if (response.code() == HttpURLConnection.HTTP_NOT_ACCEPTABLE) {
                                error = new ApiError(new net.jalrezo.users.models.Error(4, "", null));
                                PCTUtils.showFailureBanner(RegisterActivity.this,
                                        binding.containerRegister,
                                        getString(error.getMessage()),
                                        null,
                                        null);
                            }
                        } else {
                            PCTUtils.showFailureBanner(RegisterActivity.this,
                                    binding.containerRegister,
                                    getString(error.getMessage()),
                                    null,
                                    null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        // Network or conversion failures are logged and reported with the generic
                        // network error text.
                        Timber.e(t);
                        binding.progressBar.setVisibility(View.INVISIBLE);
                        PCTUtils.showFailureBanner(RegisterActivity.this,
                                binding.containerRegister,
                                getString(R.string.error_network),
                                null,
                                null);
                    }
                });
    }
}
