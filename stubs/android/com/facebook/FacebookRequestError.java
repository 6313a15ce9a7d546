// Stand-in for the Facebook SDK (a sign-in service that can't be had here).
package com.facebook;

public final class FacebookRequestError {
    private final String message;

    FacebookRequestError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    public FacebookException getException() {
        return new FacebookException(message);
    }
}
