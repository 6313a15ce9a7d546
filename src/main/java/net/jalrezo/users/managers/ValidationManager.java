/*
 * Static checks for form input, each returning a ValidationErrorType that is OK when the value
 * passes. Email and phone use Android's Patterns matchers. The password must contain a lowercase
 * letter, an uppercase letter and a digit, and be at least six characters long. A date must be two
 * digits, two digits and four digits separated by slashes, must parse, must not lie in the future
 * and must not fall before 1920.
 */
package net.jalrezo.users.managers;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import net.jalrezo.users.utils.PCTUtils;
import net.jalrezo.users.utils.ValidationErrorType;

public final class ValidationManager {

    private static final String TAG = "ValidationManager";

    // Regex patterns
    private static final String REGEX_UPPER_CASE = "^(?=.*[A-Z]).*$";
    /**
     * Each lookahead pattern matches a whole string that has at least one character of its class
     * anywhere, since String.matches needs a full match.
     */
    private static final String REGEX_LOWER_CASE = "^(?=.*[a-z]).*$";
    private static final String REGEX_DIGIT = "^(?=.*\\d).*$";
    private static final String REGEX_DATE = "([0-9]{2})/([0-9]{2})/([0-9]{4})";

    // Min year for birthdays
    private static final int MIN_YEAR = 1920;

    private ValidationManager() {
    }

    @Nullable
    public static Boolean validateEmptyString(@NonNull final String string) {
        // Returns true when the string is empty or only whitespace, so true means blank.
        return TextUtils.isEmpty(string.trim());
    }

    @NonNull
    public static ValidationErrorType validateEmail(@NonNull final String target) {
        ValidationErrorType validationErrorType = ValidationErrorType.OK;
        // Trimmed first, so leading or trailing spaces do not fail an otherwise valid address.
        final String email = target.trim();

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            validationErrorType = ValidationErrorType.FormatEmail;
        }

        return validationErrorType;
    }

    @NonNull
    public static ValidationErrorType validatePassword(@NonNull final String password) {
        return ValidationManager.validatePasswordFormat(password);
    }

    @NonNull
    private static ValidationErrorType validatePasswordFormat(@NonNull String password) {
        ValidationErrorType validationErrorType = ValidationErrorType.OK;

        // Each failed test gives the same FormatPassword, so the order only decides which test
        // ends the chain. For example, "abcdef1" fails on the uppercase test, and "aB1" passes the
        // first three but fails on length. The password is not trimmed.
        if (!password.matches(REGEX_LOWER_CASE)) {
            validationErrorType = ValidationErrorType.FormatPassword;
        } else if (!password.matches(REGEX_UPPER_CASE)) {
            validationErrorType = ValidationErrorType.FormatPassword;
        }
        else if (!password.matches(REGEX_DIGIT)) {
            validationErrorType = ValidationErrorType.FormatPassword;
        }
        else if (password.length() < 6) {
            validationErrorType = ValidationErrorType.FormatPassword;
        }

        return validationErrorType;
    }

    @NonNull
    public static ValidationErrorType validateDate(@NonNull final String date) {
        ValidationErrorType validationErrorType = ValidationErrorType.OK;

        // "01/02/1990" matches this shape, for example. PCTUtils.stringToDate then decides how the
        // parts are read, and a null result counts as a format error.
        if (!date.matches(REGEX_DATE)) {
            validationErrorType = ValidationErrorType.FormatBirthday;
        } else {
            final Date userDate = PCTUtils.stringToDate(date);
            final Calendar calendar = new GregorianCalendar(PCTUtils.getLocale());
            if (userDate == null) {
                validationErrorType = ValidationErrorType.FormatBirthday;
            } else if (userDate.after(new Date())) {
                validationErrorType = ValidationErrorType.FutureDate;
            } else {
                calendar.setTime(userDate);
                // Only the year is compared, so any date in 1920 passes and any date in 1919 gives
                // EarlyDate.
                if (calendar.get(Calendar.YEAR) < MIN_YEAR) {
                    validationErrorType = ValidationErrorType.EarlyDate;
                }
            }
        }

        return validationErrorType;
    }

    @NonNull
    public static ValidationErrorType validatePhoneFormat(
            @NonNull final String phoneNumber) {
        ValidationErrorType validationErrorType = ValidationErrorType.OK;

        // The whole untrimmed string must match Patterns.PHONE.
        if (!Patterns.PHONE.matcher(phoneNumber).matches()) {
            validationErrorType = ValidationErrorType.FormatPhone;
        }

        return validationErrorType;
    }

}
