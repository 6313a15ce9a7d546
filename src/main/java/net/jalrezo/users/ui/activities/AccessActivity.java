/*
 * Entry screen that offers registration, email login and Facebook login, and resumes a stored
 * session. When DataManager already holds a user, three requests start at once: tickets, season
 * tickets and fresh user info. Only the user-info reply decides where to go next: MainActivity for
 * an active user, a banner otherwise. The ticket replies update DataManager, and the regular
 * ticket reply also sends a local broadcast. The progress bar is shown before work starts and
 * hidden by the user-info reply or by the social callbacks.
 */
package net.jalrezo.users.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import net.jalrezo.users.R;
import net.jalrezo.users.databinding.ActivityAccessBinding;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.managers.FBManager;
import net.jalrezo.users.managers.LanguageManager;
import net.jalrezo.users.managers.NetworkManager;
import net.jalrezo.users.models.ApiError;
import net.jalrezo.users.models.Tickets;
import net.jalrezo.users.models.User;
import net.jalrezo.users.services.TicketService;
import net.jalrezo.users.services.UserService;
import net.jalrezo.users.ui.interfaces.SocialView;
import net.jalrezo.users.utils.PCTUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AccessActivity extends AppCompatActivity {

	private ActivityAccessBinding binding;

	private FBManager fbManager;

	/**
	 * The flags remove every activity already in the task, so Back cannot return to them from this
	 * screen.
	 */
	public static void start(final Context context) {
		final Intent intent = new Intent(context, AccessActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_access);

		// Facebook login outcomes arrive here; each one hides the progress bar shown by btnFB, and
		// only success moves on to MainActivity.
		final SocialView socialCallbacks = new SocialView() {
			@Override
			public void successCallback() {
				binding.progressBar.setVisibility(View.INVISIBLE);
				MainActivity.start(AccessActivity.this);
			}

			@Override
			public void cancelCallback() {
				binding.progressBar.setVisibility(View.INVISIBLE);
			}

			@Override
			public void failureCallback(final String message) {
				binding.progressBar.setVisibility(View.INVISIBLE);
				PCTUtils.showFailureBanner(AccessActivity.this, binding.containerAccess, message, null, null);
			}

			@Override
			public void errorCallback(@StringRes final int messageRes) {
				binding.progressBar.setVisibility(View.INVISIBLE);
				PCTUtils.showSimpleAlert(AccessActivity.this, R.string.error_title, messageRes);
			}
		};

		// Must be created in onCreate, because onActivityResult passes the Facebook result to it
		// without a null check.
		fbManager = new FBManager(AccessActivity.this, socialCallbacks);

		binding.btnRegister.setOnClickListener(view -> RegisterActivity.start(AccessActivity.this));

		binding.btnLogin.setOnClickListener(view -> LoginActivity.start(AccessActivity.this));

		binding.btnFB.setOnClickListener(view -> {
			binding.progressBar.setVisibility(View.VISIBLE);
			fbManager.loginUser();
		});

		// A stored user means a resumed session; each request below reads the id from that stored
		// user.
		if (DataManager.getInstance().getUser() != null) {
			binding.progressBar.setVisibility(View.VISIBLE);

			retrieveTickets();

			final TicketService ticketService = NetworkManager.getRetrofit().create(TicketService.class);
			ticketService.getSeasonTickets(DataManager.getInstance().getUser().getUser().getId()).enqueue(new Callback<Tickets>() {
				@Override
				public void onResponse(final Call<Tickets> call, final Response<Tickets> response) {
					if (NetworkManager.responseSuccessful(response).noErrors()) {
						final Tickets tickets = response.body();
						if (tickets != null) {
							DataManager.getInstance().setSeasonTickets(AccessActivity.this, tickets);
						}
					} else if (response.code() == 404) {
						DataManager.getInstance().removeSeasonTickets(AccessActivity.this);
					}
				}

				@Override
				public void onFailure(final Call<Tickets> call, final Throwable throwable) {
					Timber.e(throwable);
				}
			});

			final UserService userService = NetworkManager.getRetrofit().create(UserService.class);
			userService.getUserInfo(DataManager.getInstance().getUser().getUser().getId()).enqueue(new Callback<User>() {
				@Override
				public void onResponse(final Call<User> call, final Response<User> response) {
					// Hidden first on every reply, since this request ends the loading shown
					// above; the ticket requests never touch the bar.
					binding.progressBar.setVisibility(View.INVISIBLE);
					final ApiError apiError = NetworkManager.responseSuccessful(response);
					if (apiError.noErrors()) {
						final User userData = response.body();
						if (userData != null) {
							// Stored before the active check, so DataManager holds the server's
							// latest flag whether or not navigation follows.
							DataManager.getInstance().setUser(AccessActivity.this, userData);
							if (userData.getUser().isActive()) {
								MainActivity.start(AccessActivity.this);
							} else {
								PCTUtils.showFailureBanner(AccessActivity.this, binding.containerAccess,
										getString(R.string.user_inactive), null, null);
							}
						}
					} else {
						// getMessage returns a string resource id, which getString turns into the
						// banner text.
						PCTUtils.showFailureBanner(AccessActivity.this, binding.containerAccess,
								getString(apiError.getMessage()), null, null);
					}
				}

				@Override
				public void onFailure(final Call<User> call, final Throwable throwable) {
					// When the server cannot be reached, the last stored active flag decides
					// whether MainActivity opens.
					Timber.e(throwable);
					if (DataManager.getInstance().getUser().getUser().isActive()) {
						MainActivity.start(AccessActivity.this);
					} else {
						PCTUtils.showFailureBanner(AccessActivity.this, binding.containerAccess,
								getString(R.string.user_error), null, null);
					}
				}
			});
		}

		// The version label comes from literals here, formatted as text followed by the number in
		// parentheses.
		binding.txtVersion.setText(String.format("%s(%s)", "1.4.4", 29));
	}

	/**
	 * Fetches the user's tickets in the current locale. BROADCAST_TICKETS is sent both when new
	 * tickets are stored and when a 404 removes them, so receivers should read DataManager again
	 * rather than expect data. Other errors and failures send nothing.
	 */
	private void retrieveTickets() {
		final TicketService ticketService = NetworkManager.getRetrofit().create(TicketService.class);
		ticketService.getTickets(DataManager.getInstance().getUser().getUser().getId(),
								 LanguageManager.currentLocale()).enqueue(new Callback<Tickets>() {
			@Override
			public void onResponse(final Call<Tickets> call, final Response<Tickets> response) {
				final Intent intent = new Intent(PCTUtils.BROADCAST_TICKETS);
				if (NetworkManager.responseSuccessful(response).noErrors()) {
					final Tickets tickets = response.body();
					if (tickets != null) {
						DataManager.getInstance().setTickets(AccessActivity.this, tickets);
						LocalBroadcastManager.getInstance(AccessActivity.this).sendBroadcast(intent);
					}
				} else if (response.code() == 404) {
					DataManager.getInstance().removeTickets(AccessActivity.this);
					LocalBroadcastManager.getInstance(AccessActivity.this).sendBroadcast(intent);
				}
			}

			@Override
			public void onFailure(final Call<Tickets> call, final Throwable throwable) {
				Timber.e(throwable);
			}
		});
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// The Facebook login result goes to fbManager before the superclass handles the result.
		fbManager.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
