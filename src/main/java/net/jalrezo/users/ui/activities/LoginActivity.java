/*
 * Shows a login form and, when the login button is pressed, hides earlier error labels, checks the
 * trimmed email and password, and shows a message under each field that fails. Only when both pass
 * does it send a login request through a Retrofit service built from the shared network manager.
 * The request runs asynchronously. Its callbacks hide the progress bar, then either store the
 * returned user and open the main screen, or show a failure banner. The binding field is set in
 * onCreate and is read by every listener and callback after that.
 */
package net.jalrezo.users.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.util.Arrays;

import net.jalrezo.users.R;
import net.jalrezo.users.databinding.ActivityLoginBinding;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.managers.NetworkManager;
import net.jalrezo.users.managers.ValidationManager;
import net.jalrezo.users.models.ApiError;
import net.jalrezo.users.models.User;
import net.jalrezo.users.services.UserService;
import net.jalrezo.users.utils.PCTUtils;
import net.jalrezo.users.utils.ValidationErrorType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class LoginActivity extends AppCompatActivity {
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before the listeners below are attached, because they and
        // the network callbacks all read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        binding.btnRegister.setOnClickListener(view -> RegisterActivity.start(this));

        binding.btnForget.setOnClickListener(view -> ForgetActivity.start(this));

        binding.imgBtnToggle.setOnClickListener(view -> togglePassword());

        binding.btnLogin.setOnClickListener(view -> {
            // Hide all errors.
            binding.txtErrorPassword.setVisibility(View.GONE);
            binding.txtErrorEmail.setVisibility(View.GONE);

            // Trimming turns input made only of spaces into an empty string before validation. The
            // password is trimmed too, so leading and trailing spaces are never sent.
            String email = binding.editTextEmail.getText().toString().trim();
            String password = binding.editTextPassword.getText().toString().trim();

            ValidationErrorType emailError;
            ValidationErrorType passwordError;

            // Both checks run even when the email fails, so both error labels can appear at once.
            // Assigning inside the condition keeps each result for the combined check below.
            if ((emailError = ValidationManager.validateEmail(email)) != ValidationErrorType.OK) {
                int msg = emailError.getMessageValue();
                binding.txtErrorEmail.setText(msg);
                binding.txtErrorEmail.setVisibility(View.VISIBLE);
            }

            if ((passwordError = ValidationManager.validatePassword(password)) != ValidationErrorType.OK) {
                int msg = passwordError.getMessageValue();
                binding.txtErrorPassword.setText(msg);
                binding.txtErrorPassword.setVisibility(View.VISIBLE);
            }

            // For example, a bad email with a good password shows only the email label, and no
            // request is made.
            if (passwordError == ValidationErrorType.OK
                    && emailError == ValidationErrorType.OK) {
                login(email, password);
            }
        });
    }

    /**
     * Open login screen.
     * @param context Activity from where opening login screen.
     */
    public static void start(@NonNull final Context context) {
        final Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Toggle password input visibility.
     */
    private void togglePassword() {
        // The current transformation method decides the state, not a stored flag. Setting it to
        // null shows the password as plain text.
        if (binding.editTextPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
            binding.editTextPassword.setTransformationMethod(null);
            binding.imgBtnToggle.setImageResource(R.drawable.ic_icon_hide_password);
        } else {
            binding.editTextPassword.setTransformationMethod(new PasswordTransformationMethod());
            binding.imgBtnToggle.setImageResource(R.drawable.ic_icon_show_password);
        }
    }

    /**
     * Log in user given its data.
     * @param email User's email.
     * @param password User's password.
     */
    private void login(@NonNull String email, @NonNull String password) {
        // The progress bar is shown before the keyboard is dismissed and the request is queued.
        // Each callback below sets it back to INVISIBLE.
        binding.progressBar.setVisibility(View.VISIBLE);
        PCTUtils.dismissKeyboard(this, Arrays.asList(binding.editTextEmail, binding.editTextPassword));

        final Retrofit retrofit = NetworkManager.getRetrofit();
        final UserService userService = retrofit.create(UserService.class);
        final Call<User> call = userService.login(email, password);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                binding.progressBar.setVisibility(View.INVISIBLE);

                // The returned ApiError decides which branch runs. Its message is a string
                // resource id, which is passed to getString.
                final ApiError e = NetworkManager.responseSuccessful(response);
                if (e.noErrors()) {
                    final User user = response.body();
                    // If a successful response has a null body, nothing happens beyond hiding the
                    // progress bar.
                    if (user != null) {
                        // The user is stored before the main screen starts. This activity is not
                        // finished here.
                        DataManager.getInstance().setUser(LoginActivity.this, user);
                        MainActivity.start(LoginActivity.this);
                    }
                } else {
                    PCTUtils.showFailureBanner(LoginActivity.this, binding.containerLogin, getString(e.getMessage()), null, null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable e) {
                // A transport failure is logged, and the banner shows the generic network string
                // rather than the exception text.
                Timber.e(e);
                binding.progressBar.setVisibility(View.INVISIBLE);
                PCTUtils.showFailureBanner(LoginActivity.this, binding.containerLogin, getString(R.string.error_network), null, null);
            }
        });
    }
}
