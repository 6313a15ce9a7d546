/*
 * Pairs each validation error with a numeric code (200s for format errors, 300s for date-range
 * errors) and a string resource for its message, which callers read through the two getters.
 */
package net.jalrezo.users.utils;

import net.jalrezo.users.R;

/**
 * Custom numbers to store int values easier
 */
public enum ValidationErrorType {
    /**
     * OK has 0 for both values, so getMessageValue gives no usable string resource for it.
     */
    OK(0, 0),
    FormatEmail(200,R.string.format_email),
    FormatPassword(201,R.string.format_password),
    FormatBirthday(202,R.string.format_date),
    FormatPhone(203,R.string.format_phone),
    FutureDate(300,R.string.future_date),
    EarlyDate(301,R.string.early_date);

    private final int resValue;
    private final int intValue;

    /**
     * The arguments are the numeric code first, then the message resource id.
     */
    ValidationErrorType(final int value, final int messageRes) {
        this.resValue = messageRes;
        this.intValue = value;
    }

    public int getMessageValue() {
        return resValue;
    }

    public int getValue() {
        return intValue;
    }
}
