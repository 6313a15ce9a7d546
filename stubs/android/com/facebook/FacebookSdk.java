// Stand-in for the Facebook SDK (a sign-in service that can't be had here): only what the app calls.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String clientToken;
    private static boolean initialized;

    private FacebookSdk() {
    }

    public static void setClientToken(String token) {
        clientToken = token;
    }

    public static void sdkInitialize(Context context) {
        initialized = true;
    }
}
