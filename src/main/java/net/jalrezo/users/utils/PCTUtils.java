package net.jalrezo.users.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.jalrezo.users.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Broadcast action strings; a sender and its receivers must use the same constant for an event to
 * be delivered.
 */
public class PCTUtils {
    // Default Broadcast event definitions
    public static final String BROADCAST_ACCESSTOKEN = "net.jalrezo.users.AccessToken";
    public static final String BROADCAST_REFRESH_TICKETS = "net.jalrezo.users.RefreshTickets";
    public static final String BROADCAST_PREFIXES = "net.jalrezo.users.Prefixes";
    public static final String BROADCAST_TICKETS = "net.jalrezo.users.Tickets";

    /**
     * Returns the Spanish (Spain) locale used for formatting
     */
    public static Locale getLocale() {
        // A fixed locale keeps parsing and formatting independent of the user's device settings.
        return new Locale("es", "ES");
    }

    /**
     * Shows a success banner with a (optional) button
     *
     * @param context The application context
     * @param view The current view
     * @param text The message to display in the banner
     * @param buttonText Optional text for a button
     * @param listener Listener to handle button click
     */
    public static void showSuccessBanner(Context context, View view, String text, String buttonText, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        // An action button is added only when both the text and the listener are given; otherwise
        // the banner has no button.
        if (listener != null && buttonText != null) {
            snackbar.setAction(buttonText, listener);
        }
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        // Raises the line limit so long messages wrap instead of being cut short.
        textView.setMaxLines(10);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextCorrect));
        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white));
        snackbar.show();
    }

    /**
     * Shows an error banner with a (optional) button
     *
     * @param context The application context
     * @param view The current view
     * @param text The message to display in the banner
     * @param buttonText Optional text for a button
     * @param listener Listener to handle button click
     */
    public static void showFailureBanner(Context context, View view, String text, String buttonText, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        if (listener != null && buttonText != null) {
            snackbar.setAction(buttonText, listener);
        }
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setMaxLines(10);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        snackbar.setActionTextColor(ContextCompat.getColor(context, android.R.color.white));
        snackbar.show();
    }

    /**
     * Creates a simple alert dialog with a 'OK' button
     *
     * @param context The application context
     * @param title Alert dialog title
     * @param message Alert dialog message
     */
    public static void showSimpleAlert(Context context, int title, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (dialog, whichButton) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Dismiss keyboard for each of the given edit texts
     * @param context The application context
     * @param ids The edit texts which keyboards will be dismissed
     */
    public static void dismissKeyboard(Context context, List<EditText> ids) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            for (EditText editText : ids) {
                // Flag 0 hides the keyboard regardless of how it was opened. Each field's window
                // token is used, so fields in one window repeat the same request.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Converts day/month/year text to year-month-day text, swapping the field order. Returns null
     * when the input cannot be parsed.
     */
    public static String formatDate(String dateStr) {
        Date date = stringToDate(dateStr);
        if (date != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", PCTUtils.getLocale());
            return dateFormat.format(date);
        }
        return null;
    }

    /**
     * Transform a string into a date
     * @param dateStr The string that represents a date
     * @return A {@link Date} object based on the string, or null if it couldn't be converted
     */
    public static Date stringToDate(String dateStr) {
        // The pattern is fixed and independent of the device locale. Input must be day/month/year,
        // for example two-digit day and month.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", PCTUtils.getLocale());
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            Timber.e(e);
        }

        return date;
    }

    /**
     * Converts a timestamp with offset into day/month/year text. Returns null for null or
     * unparseable input, so callers must handle null.
     */
    public static String formatProfileDate(String dateStr) {
        Date date = stringISO8601FormatToDate(dateStr);
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", PCTUtils.getLocale());
        if (date != null) {
            return formatter.format(date);
        }
        return null;
    }

    /**
     * Returns date from string in format: "yyyy-MM-dd'T'HH:mm:ssZ"
     *
     * @param dateStr The date to disassemble in format: "yyyy-MM-dd'T'HH:mm:ssZ"
     * @return A {@link Date} object
     */
    public static Date stringISO8601FormatToDate(String dateStr) {
        // The trailing Z pattern letter expects a numeric offset such as +0100. Text that does not
        // match is logged and yields null, as does null input.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", PCTUtils.getLocale());
        Date date = null;
        if (dateStr != null) {
            try {
                date = formatter.parse(dateStr);
            } catch (ParseException e) {
                Timber.e(e);
            }
        }
        return date;
    }

    /**
     * Checks if input string is a valid JSON
     *
     * @param test Input string
     * @return True if it is even simbolically correct. False otherwise.
     */
    public static boolean isJSONValid(String test) {
        // Only text that parses as a JSON object or a JSON array counts as valid. A bare number or
        // quoted string returns false.
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // If it is a JSONArray, JSONObject will throw an error
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
