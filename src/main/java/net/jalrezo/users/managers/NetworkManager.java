/*
 * Builds Retrofit clients for the app's backend and turns HTTP error responses into ApiError
 * values. Each getRetrofit call makes a new client. Its base URL comes from a system property with
 * a built-in default, its callbacks are posted to the main thread, and every request it sends
 * carries an Accept header for JSON. responseSuccessful is called from a Retrofit onResponse with
 * the raw response.
 */
package net.jalrezo.users.managers;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;

import net.jalrezo.users.models.ApiError;
import net.jalrezo.users.utils.PCTUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public final class NetworkManager {

    private static final String TAG = "NetworkManager";

    /** The system property that points the app at another backend. */
    public static final String BASE_URL_SETTING = "net.jalrezo.users.apiUrl";

    private NetworkManager() {
    }

    public static Retrofit getRetrofit() {
        return getBaseRetrofit();
    }

    private static Retrofit getBaseRetrofit() {
        // The callback executor posts onResponse and onFailure to the main looper, so callers may
        // update views directly. Setting the BASE_URL_SETTING system property before this runs
        // points the client at another backend.
        Retrofit.Builder builder = new
                Retrofit.Builder().addConverterFactory
                (GsonConverterFactory.create()).baseUrl(System.getProperty(BASE_URL_SETTING,
                "https://www.transit-app.example/api/v1/"))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.addInterceptor(chain -> {
            Request request = chain.request();
            // Rebuilds each request with its original method and body, changing only the Accept
            // header.
            Request.Builder requestBuilder = request.newBuilder().header("Accept", "application/json");
            return chain.proceed(requestBuilder.method(request.method(), request.body()).build());
        });

        builder.client(okBuilder.build());
        return builder.build();
    }

    @NonNull
    @SuppressWarnings("PMD.AvoidInstanceofChecksInCatchClause")
    public static ApiError responseSuccessful(@NonNull final Response response) {
        final boolean success = response.isSuccessful();
        final ResponseBody errorBody = response.errorBody();
        ApiError resultError = ApiError.getNoError();
        // A 2xx status keeps the no-error value set above, and the body is not touched.
        if (!success && errorBody != null) {
            try {
                // The body can only be read once
                final String errorString = errorBody.string();
                if (errorString != null) {
                    // Status codes map to fixed ApiError factories and are checked in order: 500
                    // gives the generic error, and 400, 401 or 404 give the user/password error.
                    // 459 gives the ticket-modified error. Any other code is parsed from the body
                    // when PCTUtils reports it as valid JSON.
                    if (response.code() == 500) {
                        resultError = ApiError.getGenericError();
                        Timber.e(new Exception(errorString));
                    } else if (response.code() == 401 || response.code() == 404 || response.code()
                            == 400) {
                        resultError = ApiError.getUserPasswordError();
                    } else if (response.code() == 459) {
                        resultError = ApiError.getTicketModifiedError();
                    } else if (response.code() == 460) {
                        resultError = ApiError.getUserNotFoundError();
                    } else if (response.code() == 461) {
                        resultError = ApiError.getNotFoundError();
                    } else if (response.code() == 462) {
                        resultError = ApiError.getCapacityError();
                    } else if (PCTUtils.isJSONValid(errorString)) {
                        Gson gson = new Gson();
                        resultError = gson.fromJson(errorString, ApiError.class);
                    }
                } else {
                    resultError = ApiError.getGenericError();
                }

                Timber.d(resultError.toString());
            } catch (IOException e) {
                // A failed status whose body cannot be read is still an error.
                Timber.e(e);
                // A failed status whose body cannot be read still ends as the generic error.
                resultError = ApiError.getGenericError();
            }
        }
        return resultError;
    }
}
