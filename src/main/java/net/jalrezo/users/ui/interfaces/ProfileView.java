/*
 * Callbacks a profile screen implements so ProfileViewModel can flag each invalid field, show
 * progress, report the update result and hand over the prefix spinner adapter.
 */
package net.jalrezo.users.ui.interfaces;

import android.widget.ArrayAdapter;

import net.jalrezo.users.models.User;

public interface ProfileView {

    void showNameError();
    void showLastNameError();
    void showPassportError();
    void showBirthdayError(int errorMessage);
    void showPhoneError();
    void showGenderError();

    void showProgress();
    void successAction(User user);
    void failureAction(int message);

    void setupAdapter(ArrayAdapter<String> adapter);
}
