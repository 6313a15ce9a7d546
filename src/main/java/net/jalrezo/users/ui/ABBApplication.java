/*
 * Runs once when the app process starts. It sets up the Facebook SDK and OneSignal, plants a
 * Timber tree that forwards every log above DEBUG to Crashlytics, loads stored data into
 * DataManager, and then starts two background requests. When the prefixes reply or the
 * configuration reply is stored in DataManager, a local broadcast is sent so registered receivers
 * learn of it. The notification click listener copies the optional title, image and content values
 * into DataManager.
 */
package net.jalrezo.users.ui;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;

import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.managers.NetworkManager;
import net.jalrezo.users.models.ApiError;
import net.jalrezo.users.models.Configuration;
import net.jalrezo.users.models.Prefixes;
import net.jalrezo.users.services.UtilityService;
import net.jalrezo.users.utils.PCTUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ABBApplication extends Application {

	private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

	@Override
	public void onCreate() {
		super.onCreate();

		// The client token is set before sdkInitialize so the SDK has it when it starts.
		FacebookSdk.setClientToken("YOUR_FACEBOOK_CLIENT_TOKEN");
		FacebookSdk.sdkInitialize(this);

		// OneSignal Initialization
		OneSignal.initWithContext(this, ONESIGNAL_APP_ID);
		// Each key is read in its own try block, so a bad title still lets image_url and content
		// be stored; isNull skips keys that are missing or hold JSON null.
		OneSignal.getNotifications().addClickListener(event -> {
			final JSONObject additionalData = event.getNotification().getAdditionalData();
			if (additionalData != null) {
				if (!additionalData.isNull("title")) {
					try {
						final String title = additionalData.getString("title");
						DataManager.getInstance().setNotificationTitle(title);
					} catch (JSONException e) {
						Timber.e(e);
					}
				}
				if (!additionalData.isNull("image_url")) {
					try {
						final String imageUrl = additionalData.getString("image_url");
						DataManager.getInstance().setNotificationImage(imageUrl);
					} catch (JSONException e) {
						Timber.e(e);
					}
				}
				if (!additionalData.isNull("content")) {
					try {
						final String content = additionalData.getString("content");
						DataManager.getInstance().setNotificationContent(content);
					} catch (JSONException e) {
						Timber.e(e);
					}
				}
			}
		});
		// Read once here, after OneSignal has been given the application context above.
		DataManager.getInstance().setOneSignalId(
				OneSignal.getUser().getPushSubscription().getId());

		// Planted after SDK setup; the Timber calls inside the click listener run later, so they
		// reach this tree.
		Timber.plant(new CrashReportingTree());

		// Loads saved state before the requests below are enqueued; their callbacks write into the
		// same DataManager.
		DataManager.getInstance().retrieveData(this);

		final UtilityService service = NetworkManager.getRetrofit().create(UtilityService.class);
		service.getPrefixes().enqueue(new Callback<Prefixes>() {
			@Override
			public void onResponse(final Call<Prefixes> call, final Response<Prefixes> response) {
				// Error replies and null bodies are dropped without a message; only a successful
				// reply with a body is stored and broadcast.
				final ApiError error = NetworkManager.responseSuccessful(response);
				if (error.noErrors()) {
					final Prefixes prefixes = response.body();
					if (prefixes != null) {
						DataManager.getInstance().setPrefixes(prefixes);
						// Listeners must register for this action. It is sent only after the
						// prefixes are stored.
						final Intent intent = new Intent(PCTUtils.BROADCAST_PREFIXES);
						LocalBroadcastManager.getInstance(ABBApplication.this).sendBroadcast(intent);
					}
				}
			}

			@Override
			public void onFailure(final Call<Prefixes> call, final Throwable throwable) {
				// A network failure is only logged, and whatever prefixes DataManager already
				// holds stay in place.
				Timber.e(throwable);
			}
		});
		service.getConfiguration().enqueue(new Callback<Configuration>() {
			@Override
			public void onResponse(final Call<Configuration> call, final Response<Configuration> response) {
				final ApiError error = NetworkManager.responseSuccessful(response);
				if (error.noErrors()) {
					final Configuration configuration = response.body();
					if (configuration != null) {
						DataManager.getInstance().setConfiguration(configuration);
						// A stored configuration is announced with BROADCAST_ACCESSTOKEN, so
						// receivers of that action hear of it only after setConfiguration.
						final Intent intent = new Intent(PCTUtils.BROADCAST_ACCESSTOKEN);
						LocalBroadcastManager.getInstance(ABBApplication.this).sendBroadcast(intent);
					}
				}
			}

			@Override
			public void onFailure(final Call<Configuration> call, final Throwable throwable) {
				Timber.e(throwable);
			}
		});
	}

	/**
	 * Sends logs to Crashlytics as custom keys for priority, tag and message, then records an
	 * exception.
	 */
	private static class CrashReportingTree extends Timber.Tree {
		@Override
		protected void log(final int priority, final String tag, final String message, final Throwable t) {
			// VERBOSE and DEBUG are dropped, so, for example, Timber.d never reaches Crashlytics
			// while Timber.e does.
			if (priority == Log.VERBOSE || priority == Log.DEBUG) {
				return;
			}

			FirebaseCrashlytics.getInstance().setCustomKey("priority", priority);
			FirebaseCrashlytics.getInstance().setCustomKey("tag", tag);
			FirebaseCrashlytics.getInstance().setCustomKey("message", message);

			// With no throwable, the message is wrapped in a new Exception so a plain log line is
			// still recorded as a non-fatal report.
			if (t == null) {
				FirebaseCrashlytics.getInstance().recordException(new Exception(message));
			} else {
				FirebaseCrashlytics.getInstance().recordException(t);
			}
		}
	}
}
