/*
 * Validates profile form input and sends it to the user update endpoint, reporting results through
 * a ProfileView. setupPrefixAdapter fills the view's phone prefix list, preselectPrefix defaults
 * selectedPrefix to the first prefix, and setSelectedPrefix replaces it by list position. That
 * field is the state updateUser later puts into the Profile. updateUser reports every invalid
 * field to the view and calls update only when all fields pass. update shows progress, enqueues a
 * Retrofit call with the profile, device and app data, and routes the asynchronous result to
 * successAction or failureAction.
 */
package net.jalrezo.users.ui.viewmodels;

import android.content.Context;
import android.os.Build;
import android.widget.ArrayAdapter;

import com.jaredrummler.android.device.DeviceName;

import net.jalrezo.users.R;
import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.managers.LanguageManager;
import net.jalrezo.users.managers.NetworkManager;
import net.jalrezo.users.managers.ValidationManager;
import net.jalrezo.users.models.ApiError;
import net.jalrezo.users.models.Prefix;
import net.jalrezo.users.models.Profile;
import net.jalrezo.users.models.User;
import net.jalrezo.users.services.UserService;
import net.jalrezo.users.ui.interfaces.ProfileView;
import net.jalrezo.users.utils.PCTUtils;
import net.jalrezo.users.utils.ValidationErrorType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ProfileViewModel {

    private final ProfileView view;
    /**
     * Stays null if no prefix was chosen and prefixes were never loaded; update then sends a null
     * prefix id.
     */
    private Prefix selectedPrefix = null;

    public ProfileViewModel(ProfileView profileView) {
        view = profileView;
    }

    /**
     * Position indexes getPrefixesList, while the spinner built in setupPrefixAdapter lists
     * getPrefixesNameList. Both lists must share one order for a spinner position to pick the
     * matching prefix.
     */
    public void setSelectedPrefix(int position) {
        selectedPrefix = DataManager.getInstance().getPrefixes().getPrefixesList().get(position);
        Timber.d(selectedPrefix.toString());
    }

    public void updateUser(String name, String lastName, String passport, String birthday, Integer gender, String phone) {
        // A true result from the validator marks the field as an error. Each check reports on its
        // own, so all bad fields are flagged in one pass rather than stopping at the first.
        Boolean nameError = ValidationManager.validateEmptyString(name); if (nameError) view.showNameError();
        Boolean lastNameError = ValidationManager.validateEmptyString(lastName); if (lastNameError) view.showLastNameError();
        Boolean passportError = ValidationManager.validateEmptyString(passport); if (passportError) view.showPassportError();

        ValidationErrorType dateValidationError = ValidationManager.validateDate(birthday);
        // The date error type carries its own message value, so the view can show which date
        // problem occurred.
        Boolean birthdayError = dateValidationError != ValidationErrorType.OK; if (birthdayError) view.showBirthdayError(dateValidationError.getMessageValue());

        ValidationErrorType phoneValidationError = ValidationManager.validatePhoneFormat(phone);
        Boolean phoneError = phoneValidationError != ValidationErrorType.OK; if (phoneError) view.showPhoneError();

        // Gender must be 0 or 1; null or any other number is an error.
        Boolean genderError = gender == null || (gender != 1 && gender != 0); if (genderError) view.showGenderError();

        boolean isError = nameError || lastNameError || passportError || birthdayError || phoneError || genderError;

        if (!isError) {
            // Gender 1 is sent as "H" and 0 as "M". The birthday string is reformatted by
            // PCTUtils.formatDate before sending.
            Profile profile = new Profile(name, lastName, passport, PCTUtils.formatDate(birthday), phone, gender == 1 ? "H" : "M", selectedPrefix);
            update(profile);
        }
    }

    private void update(Profile profile) {
        // Every outcome of the callback below calls either successAction or failureAction, so the
        // progress shown here can be cleared there.
        view.showProgress();

        String model = DeviceName.getDeviceName();
        // The build number and version are fixed literals sent as app metadata with the profile.
        String appBuild = String.valueOf(29);
        String release = Build.VERSION.RELEASE;
        String appVersion = "1.4.4";
        // Needs a logged-in user in DataManager; this id is passed as the user to update.
        Integer userId = DataManager.getInstance().getUser().getUser().getId();
        String oneSignalId = DataManager.getInstance().getOneSignalId();

        Timber.d(profile.toString());
        // The prefix id is null when no prefix is selected. The call also carries the OS release,
        // platform, device model, app version and build, the OneSignal id and the current locale.
        Call<User> call = NetworkManager.getRetrofit().create(UserService.class).update(userId, profile.getName(), profile.getLastName(), profile.getPassport(), profile.getBirthdayDate(), profile.getMobilephone(), profile.getPrefix() != null ? profile.getPrefix().getId() : null, profile.getGender(), release, "Android", model, appVersion, appBuild, oneSignalId, LanguageManager.currentLocale());

        call.enqueue(
                new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        // A response with an error goes to failureAction with the API message. A
                        // success with a null body brings no user to store, so it fails too.
                        ApiError apiError = NetworkManager.responseSuccessful(response);
                        if (apiError.noErrors()) {
                            User user = response.body();
                            if (user != null) {
                                view.successAction(user);
                            } else {
                                view.failureAction(R.string.error_network);
                            }
                        } else {
                            view.failureAction(apiError.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        // Transport failures are logged and shown as the generic network error.
                        Timber.e(t);
                        view.failureAction(R.string.error_network);
                    }
                }
        );
    }

    public void preselectPrefix() {
        if (DataManager.getInstance().getPrefixes() != null) {
            // Defaults to the first prefix so a prefix is sent even if the user never changes the
            // spinner. It is left unchanged when prefixes are not loaded.
            selectedPrefix = DataManager.getInstance().getPrefixes().getFirstPrefix();
        }
    }

    public void setupPrefixAdapter(Context context) {
        if (DataManager.getInstance().getPrefixes() != null) {
            // Spinner items come from the prefix names. Nothing is passed to the view when
            // prefixes are not loaded.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, DataManager.getInstance().getPrefixes().getPrefixesNameList());
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            view.setupAdapter(adapter);
        }
    }
}
