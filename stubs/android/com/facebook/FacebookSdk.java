// Stand-in for the Facebook SDK (a sign-in service that can't be had here): only what the app calls.
// There is no SDK to set up, so both calls have nothing to do.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void setClientToken(String token) {
    }

    public static void sdkInitialize(Context context) {
    }
}
