/*
 * Lets a user ask for a password reset by email. A tap on btnForget trims and checks the address,
 * and on failure shows the validation message inline. A valid address goes to forget, which hides
 * the keyboard, sends the reset request with the current locale, and reports the outcome in a
 * banner.
 */
package net.jalrezo.users.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import java.util.Collections;

import net.jalrezo.users.R;
import net.jalrezo.users.databinding.ActivityForgetBinding;
import net.jalrezo.users.managers.LanguageManager;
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

public class ForgetActivity extends AppCompatActivity {

	private ActivityForgetBinding binding;

	public static void start(final Context context) {
		final Intent intent = new Intent(context, ForgetActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_forget);

		binding.btnLogin.setOnClickListener(view -> LoginActivity.start(ForgetActivity.this));

		binding.btnForget.setOnClickListener(view -> {
			// The earlier error is hidden first, so a corrected address clears it before it is
			// checked again.
			binding.txtErrorEmail.setVisibility(View.GONE);
			final String email = binding.editText.getText().toString().trim();
			final ValidationErrorType validation = ValidationManager.validateEmail(email);
			if (validation != ValidationErrorType.OK) {
				// getMessageValue gives a string resource id, which setText accepts directly.
				final int message = validation.getMessageValue();
				binding.txtErrorEmail.setText(message);
				binding.txtErrorEmail.setVisibility(View.VISIBLE);
			}
			// Only an address that passed validation reaches the network.
			if (validation == ValidationErrorType.OK) {
				forget(email);
			}
		});
	}

	/**
	 * Expects an address that has already been validated; the progress bar shown here is hidden in
	 * both callbacks.
	 */
	private void forget(final String email) {
		binding.progressBar.setVisibility(View.VISIBLE);
		PCTUtils.dismissKeyboard(ForgetActivity.this, Collections.singletonList(binding.editText));
		final UserService userService = NetworkManager.getRetrofit().create(UserService.class);
		userService.reset(email, LanguageManager.currentLocale()).enqueue(new Callback<User>() {
			@Override
			public void onResponse(final Call<User> call, final Response<User> response) {
				binding.progressBar.setVisibility(View.INVISIBLE);
				final ApiError apiError = NetworkManager.responseSuccessful(response);
				// The User body is not read; only success, or the API error's message, affects
				// what is shown.
				if (apiError.noErrors()) {
					PCTUtils.showSuccessBanner(ForgetActivity.this, binding.containerForget,
							getString(R.string.forget_success), null, null);
				} else {
					PCTUtils.showFailureBanner(ForgetActivity.this, binding.containerForget,
							getString(apiError.getMessage()), null, null);
				}
			}

			@Override
			public void onFailure(final Call<User> call, final Throwable throwable) {
				// A transport failure gets a general network message, because there is no API
				// error to show.
				Timber.e(throwable);
				binding.progressBar.setVisibility(View.INVISIBLE);
				PCTUtils.showFailureBanner(ForgetActivity.this, binding.containerForget,
						getString(R.string.error_network), null, null);
			}
		});
	}
}
