// Stand-in for the Facebook SDK (a sign-in service that can't be had here): the "me" request
// answers the signed-in account's fields that the "fields" parameter names, on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Sends nothing over the network, unlike the SDK, which sends the request to the Graph API;
     * the reply comes from LoginManager's test account once the main looper runs the task.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(this::execute);
    }

    private void execute() {
        JSONObject account = LoginManager.getInstance().getAccount();
        if (token == null || token != AccessToken.getCurrentAccessToken() || token.isExpired()
                || account == null) {
            FacebookRequestError error = new FacebookRequestError("Error validating access token");
            callback.onCompleted(null, new GraphResponse(error));
            return;
        }
        JSONObject me = new JSONObject();
        String fields = parameters.getString("fields", "id,name");
        try {
            for (String field : fields.split(",")) {
                if (account.has(field.trim())) {
                    me.put(field.trim(), account.get(field.trim()));
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        callback.onCompleted(me, new GraphResponse(null));
    }
}
