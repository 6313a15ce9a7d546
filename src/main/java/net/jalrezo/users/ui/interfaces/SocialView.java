/*
 * Callbacks reporting success, cancellation, failure with a text message, or an error given as an
 * integer.
 */
package net.jalrezo.users.ui.interfaces;

public interface SocialView {

    void successCallback();
    void cancelCallback();
    void failureCallback(String message);
    void errorCallback(int message);
}
