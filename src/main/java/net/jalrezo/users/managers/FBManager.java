/*
 * Runs Facebook sign-in for an activity and turns it into an account on the app's own backend. The
 * constructor registers one callback with the Facebook LoginManager, and loginUser then starts the
 * login. The activity must pass its onActivityResult through to this object for that callback to
 * fire. On success with the email permission, a Graph request reads the profile, and its fields
 * plus device details are sent to UserService.registerSocial. A returned user is saved through
 * DataManager, and the outcome is reported to the SocialView as success, failure, error or cancel.
 */
package net.jalrezo.users.managers;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.jaredrummler.android.device.DeviceName;
import com.onesignal.OneSignal;

import java.util.Arrays;

import net.jalrezo.users.R;
import net.jalrezo.users.models.ApiError;
import net.jalrezo.users.models.User;
import net.jalrezo.users.services.UserService;
import net.jalrezo.users.ui.interfaces.SocialView;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FBManager {

    // Facebook
    @NonNull private final CallbackManager callbackManager;
    /**
     * Used to start the login, to show the Graph error dialog and to resolve the string resources
     * passed to the SocialView.
     */
    @NonNull private final Activity activity;

    public FBManager(@NonNull final Activity activity, @NonNull final
    SocialView managerInterface) {
        super();
        this.activity = activity;

        // Created before registerCallback, which needs it. onActivityResult later feeds results
        // into this same instance.
        this.callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        final AccessToken accessToken = loginResult.getAccessToken();
                        // A missing or expired token ends the flow here without calling any
                        // SocialView method.
                        if ((accessToken == null) || accessToken.isExpired()) {
                            return;
                        }

                        // The user can grant public_profile but decline email. Because the email
                        // field is read below, that case goes to the else branch's error instead
                        // of the Graph request.
                        if (accessToken.getPermissions().contains("email")) {
                            // Get user's information
                            GraphRequest request = GraphRequest.newMeRequest(accessToken,
                                    (object, response) -> {
                                        // A Graph error shows a dialog with Facebook's message,
                                        // and pressing OK logs out of Facebook. No SocialView
                                        // callback fires in this branch.
                                        if (response.getError() != null) {
                                            Timber.e(response.getError().getException());

                                            // The dialog is built on the UI thread. A finishing
                                            // activity is skipped so no dialog is attached to a
                                            // window that is going away.
                                            activity.runOnUiThread(() -> {
                                                if (!activity.isFinishing()) {

                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                                            .setTitle(R.string.error_title)
                                                            .setMessage(response.getError()
                                                                    .getErrorMessage());
                                                    builder.setNegativeButton(android.R.string.ok, (dialog,
                                                                                                    which) -> {
                                                        LoginManager.getInstance().logOut();
                                                        dialog.dismiss();
                                                    });
                                                    builder.show();
                                                }
                                            });
                                        } else {
                                            String id, first_name, name, email, last_name;

                                            try {
                                                // A null profile, or one without an id, returns
                                                // silently with no SocialView callback.
                                                if (object == null || object.isNull("id")) {
                                                    return;
                                                }

                                                // getString throws JSONException when a field is
                                                // absent, for example an account with no email. The
                                                // catch below reports that as a network error.
                                                id = object.getString("id");
                                                first_name = object.getString("first_name");
                                                email = object.getString("email");
                                                last_name = object.getString("last_name");
                                                name = object.getString("name");

                                                // The OS release string and the DeviceName library
                                                // supply the device details. Platform, app version
                                                // and build are fixed strings.
                                                final String systemVersion = Build.VERSION.RELEASE;
                                                final String deviceType = DeviceName.getDeviceName();

                                                final String platform = "Android";
                                                final String appVersion = "1.4.4";
                                                final String appBuild = "29";

                                                // Null if setOneSignalId was never called, and sent
                                                // on as it is.
                                                final String oneSignalId = DataManager.getInstance().getOneSignalId();

                                                // getRetrofit builds a new client on each call. Its
                                                // callbacks are posted to the main thread, so the
                                                // SocialView calls below run there.
                                                UserService userService = NetworkManager
                                                        .getRetrofit().create(UserService.class);
                                                // Sends the provider name, Facebook id and profile
                                                // fields, device details, the OneSignal id and
                                                // consent flag, the fixed string "APP USER" and the
                                                // device language code.
                                                final Call<User> call = userService.registerSocial
                                                        ("facebook",
                                                                id, name, email, first_name, last_name,
                                                                systemVersion, platform, deviceType,
                                                                appVersion, appBuild, oneSignalId,
                                                                OneSignal.getConsentGiven(),
                                                                "APP USER", LanguageManager.currentLocale());
                                                call.enqueue(new Callback<User>() {

                                                    @Override
                                                    public void onResponse(@NonNull final Call<User> call,
                                                                           @NonNull final
                                                                           Response<User> response) {

                                                        // Network request was successful but the server may have responded with an error
                                                        final ApiError apiError =
                                                                NetworkManager.responseSuccessful(response);
                                                        // responseSuccessful gives the no-error value for a
                                                        // 2xx status and a mapped ApiError otherwise.
                                                        // getMessage is used as a string resource id.
                                                        if (apiError.noErrors()) {
                                                            // Store user in Data Manager
                                                            User user = response.body();

                                                            // A 2xx response with an empty body still reports
                                                            // success but stores nothing, so any earlier user
                                                            // stays in DataManager.
                                                            if (user != null) {
                                                                // setUser also writes the user to SharedPreferences,
                                                                // so the session can be restored by retrieveData
                                                                // after a restart.
                                                                DataManager.getInstance().setUser(activity, user);
                                                            }

                                                            // Success
                                                            managerInterface.successCallback();
                                                        } else {
                                                            // Api call failure
                                                            managerInterface.failureCallback(
                                                                    activity.getString(apiError
                                                                    .getMessage()));
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(@NonNull final Call<User>
                                                                                  call,
                                                                          @NonNull final Throwable
                                                                                  t) {
                                                        // Reached when no HTTP response arrived or it could
                                                        // not be converted. The view only gets the generic
                                                        // network message.
                                                        Timber.e(t);
                                                        // Unknown error
                                                        managerInterface.failureCallback(activity.getString
                                                        (R.string.error_network));
                                                    }
                                                });

                                            } catch (JSONException e) {
                                                // A missing profile field is reported with the same
                                                // network message as a failed request.
                                                Timber.e(e);

                                                // Unknown error
                                                managerInterface.failureCallback(activity.getString
                                                (R.string.error_network));
                                            }
                                        }
                                    });

                            // Limits the Graph response to these profile fields. The callback
                            // above runs once executeAsync completes.
                            Bundle parameters = new Bundle();
                            parameters.putString("fields", "id,first_name,email,birthday,last_name,name");
                            request.setParameters(parameters);
                            request.executeAsync();
                        } else {
                            // Both callbacks fire in this order. The view first gets the error
                            // title text, then the email-specific message id.
                            managerInterface.failureCallback(activity.getString(R.string
                                    .error_title));
                            managerInterface.errorCallback(R.string.facebook_error_email_message);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // The user closed the Facebook dialog; nothing is logged out or stored.
                        managerInterface.cancelCallback();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        // On an authorization error with a current token, logging out makes the
                        // next login start without that token.
                        if (error instanceof FacebookAuthorizationException) {
                            if (AccessToken.getCurrentAccessToken() != null) {
                                LoginManager.getInstance().logOut();
                            }
                        }
                        Timber.e(error);
                        // Every Facebook error, after the optional logout, reaches the view as
                        // this same message id.
                        managerInterface.errorCallback(R.string.facebook_error_message);
                    }
                });
    }

    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        // Must be called from the activity's onActivityResult; without it the callback registered
        // in the constructor does not receive the login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void loginUser() {
        // Asks for public_profile and email read permissions. The result comes back through
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }
}
