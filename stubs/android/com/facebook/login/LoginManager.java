// Stand-in for the Facebook SDK (a sign-in service that can't be had here). A login opens the
// sign-in screen for a result; when the screen hands that result back through the registered
// CallbackManager, the login succeeds for the account a test signed in, fails if a test said so,
// and is cancelled otherwise.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class LoginManager {
    /** The request code the login screen is started with. */
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final String LOGIN_ACTION = "com.facebook.LOGIN";

    private static final LoginManager INSTANCE = new LoginManager();

    private JSONObject account;
    private Set<String> grantedPermissions = new HashSet<>();
    private String failure;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the account (id, first_name, last_name, name, email) that the next login signs in. */
    public void signIn(JSONObject account, Collection<String> grantedPermissions) {
        this.account = account;
        this.grantedPermissions = new HashSet<>(grantedPermissions);
        this.failure = null;
    }

    /** Test hook: the next login fails with this message. */
    public void failLogin(String message) {
        this.failure = message;
    }

    public JSONObject getAccount() {
        return account;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> finishLogin(resultCode, callback));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(LOGIN_ACTION), LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void finishLogin(int resultCode, FacebookCallback<LoginResult> callback) {
        if (failure != null) {
            String message = failure;
            failure = null;
            callback.onError(new FacebookAuthorizationException(message));
        } else if (resultCode == Activity.RESULT_OK && account != null) {
            AccessToken token = new AccessToken(account.optString("id"), grantedPermissions,
                    new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        } else {
            callback.onCancel();
        }
    }
}
