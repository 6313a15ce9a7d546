/*
 * Lets the signed-in user change their password. On each click the three trimmed fields are
 * checked one by one and every problem is shown under its own field. A request is sent only when
 * all three are valid, the new password differs from the current one, and the repeat matches the
 * new one. While the Retrofit call runs, the button is disabled and a progress bar is shown. Both
 * callbacks undo that and then show a success or failure banner.
 */
package net.jalrezo.users.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.jalrezo.users.R;
import net.jalrezo.users.databinding.ActivityPasswordBinding;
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

import timber.log.Timber;

public class PasswordActivity extends AppCompatActivity  {

    /**
     * Starts the screen with no extras; the user id is taken from DataManager when the request is
     * sent.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, PasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPasswordBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_password);

        if(binding.toolbar != null) {
            binding.toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
            binding.toolbar.setTitle(R.string.update_password);
        }

        // Hiding every label first means only the errors from this attempt stay visible.
        binding.btnUpdatePassword.setOnClickListener(v -> {
            binding.txtErrorPassword.setVisibility(LinearLayout.GONE);
            binding.txtErrorNewPassword.setVisibility(LinearLayout.GONE);
            binding.txtErrorRepeatPassword.setVisibility(LinearLayout.GONE);

            String password = binding.editTextPassword.getText().toString().trim();
            String newPassword = binding.editTextNewPassword.getText().toString().trim();
            String repeatPassword = binding.editTextRepeatPassword.getText().toString().trim();

            // Each field is validated on its own, so all failing fields show their message at
            // once, not just the first.
            ValidationErrorType ptype = ValidationManager.validatePassword(password);
            if (ptype != ValidationErrorType.OK) {
                binding.txtErrorPassword.setText(ptype.getMessageValue());
                binding.txtErrorPassword.setVisibility(LinearLayout.VISIBLE);
            }

            ValidationErrorType ntype = ValidationManager.validatePassword(newPassword);
            if (ntype != ValidationErrorType.OK) {
                binding.txtErrorNewPassword.setText(ntype.getMessageValue());
                binding.txtErrorNewPassword.setVisibility(LinearLayout.VISIBLE);
            }

            ValidationErrorType rtype = ValidationManager.validatePassword(repeatPassword);
            if (rtype != ValidationErrorType.OK) {
                binding.txtErrorRepeatPassword.setText(rtype.getMessageValue());
                binding.txtErrorRepeatPassword.setVisibility(LinearLayout.VISIBLE);
            }

            // The equality check shows its message only when both fields passed validation, so it
            // never replaces a format message on those labels.
            boolean currentEqualsNew = password.contentEquals(newPassword);

            if(ptype == ValidationErrorType.OK && ntype == ValidationErrorType.OK && currentEqualsNew){
                binding.txtErrorPassword.setText(R.string.password_error_current_new_equal);
                binding.txtErrorPassword.setVisibility(LinearLayout.VISIBLE);
                binding.txtErrorNewPassword.setText(R.string.password_error_new_current_equal);
                binding.txtErrorNewPassword.setVisibility(LinearLayout.VISIBLE);
            }

            boolean newEqualsRepeat = newPassword.contentEquals(repeatPassword);

            // Runs after the equality check, so it can overwrite the new-password label: with
            // current and new both "abc12345" and a valid but different repeat, that label ends
            // with the mismatch text.
            if(ntype == ValidationErrorType.OK && rtype == ValidationErrorType.OK && !newEqualsRepeat){
                binding.txtErrorNewPassword.setText(R.string.password_error_different);
                binding.txtErrorNewPassword.setVisibility(LinearLayout.VISIBLE);
                binding.txtErrorRepeatPassword.setText(R.string.password_error_different);
                binding.txtErrorRepeatPassword.setVisibility(LinearLayout.VISIBLE);
            }

            // These conditions are the negation of every error branch above, so a request goes out
            // only when no error label was made visible.
            if(ptype == ValidationErrorType.OK && ntype == ValidationErrorType.OK && rtype == ValidationErrorType.OK && !currentEqualsNew && newEqualsRepeat) {
                // A disabled button takes no further clicks while the call is in flight; both
                // callbacks enable it again.
                binding.btnUpdatePassword.setEnabled(false);
                binding.progressBar.setVisibility(ProgressBar.VISIBLE);

                // Only the current and new passwords are sent; the repeat is checked only here. A
                // user must be stored in DataManager, since its id is read without a null check.
                NetworkManager.getRetrofit().create(UserService.class).updatePassword(DataManager.getInstance().getUser().getUser().getId(), password, newPassword).enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        binding.btnUpdatePassword.setEnabled(true);
                        binding.progressBar.setVisibility(View.GONE);

                        // A change the server rejects, for a wrong current password say, shows
                        // its message and leaves the fields as they were.
                        ApiError apiError = NetworkManager.responseSuccessful(response);
                        if (!apiError.noErrors()) {
                            // The error's message is a string resource id, resolved here with
                            // getString.
                            PCTUtils.showFailureBanner(PasswordActivity.this, binding.container, PasswordActivity.this.getString(apiError.getMessage()), null, null);
                            return;
                        }

                        // All three fields are emptied, so the passwords do not stay on screen
                        // after the change.
                        binding.editTextNewPassword.setText(null);
                        binding.editTextPassword.setText(null);
                        binding.editTextRepeatPassword.setText(null);
                        PCTUtils.showSuccessBanner(PasswordActivity.this, binding.container, PasswordActivity.this.getString(R.string.update_password_success), null, null);
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable error) {
                        // A transport failure, as opposed to a server answer, is logged and shows
                        // the exception's localized message.
                        Timber.e(error);
                        binding.btnUpdatePassword.setEnabled(true);
                        binding.progressBar.setVisibility(View.GONE);

                        PCTUtils.showFailureBanner(PasswordActivity.this, binding.container, error.getLocalizedMessage(), null, null);
                    }
                });
            }
        });
    }
}
