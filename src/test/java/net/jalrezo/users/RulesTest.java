/*
 * Checks the rules under the sign-in jobs by calling the app's classes directly, not by driving
 * screens: validation, mapping HTTP statuses to messages, storing the user, the update check, date
 * helpers, ticket flags, the tickets adapter, the profile view model and the prefix and profile
 * models. Most tests build model objects from JSON strings through the json helper and then assert
 * on what the class returns. Tests that touch DataManager share its singleton and the app context
 * from AppTestCase, so each one stores the user it needs before reading it back. The profile test
 * signs in a fixture user and waits for the asynchronous success before reading the backend's
 * stored data.
 */
package net.jalrezo.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.jalrezo.users.managers.DataManager;
import net.jalrezo.users.managers.NetworkManager;
import net.jalrezo.users.managers.ValidationManager;
import net.jalrezo.users.models.ApiError;
import net.jalrezo.users.models.Configuration;
import net.jalrezo.users.models.Prefixes;
import net.jalrezo.users.models.Profile;
import net.jalrezo.users.models.Ticket;
import net.jalrezo.users.models.Tickets;
import net.jalrezo.users.models.User;
import net.jalrezo.users.ui.adapters.TicketsAdapter;
import net.jalrezo.users.ui.interfaces.ProfileView;
import net.jalrezo.users.ui.viewmodels.ProfileViewModel;
import net.jalrezo.users.utils.PCTUtils;
import net.jalrezo.users.utils.ValidationErrorType;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;

/** The rules that the jobs rest on. */
public class RulesTest extends AppTestCase {

    /**
     * Builds a new Gson on each call, so every model here comes from the same kind of JSON keys
     * the test strings spell out, such as "update_version_android" or "birthday_date".
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    @Test
    public void emailAndPasswordRules() {
        // Surrounding spaces are accepted. The failing cases are empty input, no @, nothing after
        // @, nothing before @ and a space inside the address.
        assertEquals(ValidationErrorType.OK, ValidationManager.validateEmail(" maria@example.com "));
        for (String email : new String[]{"", "maria", "maria@", "@example.com", "maria example@x.com"}) {
            assertEquals(email, ValidationErrorType.FormatEmail, ValidationManager.validateEmail(email));
        }
        // "Abc123" passes, and each failing case drops one thing it has: an uppercase letter, a
        // lowercase letter, a digit, or length ("Ab1" has all three kinds but only three
        // characters).
        assertEquals(ValidationErrorType.OK, ValidationManager.validatePassword("Abc123"));
        for (String password : new String[]{"abc123", "ABC123", "Abcdef", "Ab1", ""}) {
            assertEquals(password, ValidationErrorType.FormatPassword, ValidationManager.validatePassword(password));
        }
    }

    @Test
    public void birthdayAndPhoneRules() {
        // The format is dd/MM/yyyy with two-digit day and month. 01/01/1920 is the earliest
        // accepted day, the day before gives EarlyDate, and a far future day gives FutureDate. A
        // wrong format such as "1999-12-31" or "1/2/1999" gives FormatBirthday instead of a range
        // error.
        assertEquals(ValidationErrorType.OK, ValidationManager.validateDate("31/12/1999"));
        assertEquals(ValidationErrorType.OK, ValidationManager.validateDate("01/01/1920"));
        assertEquals(ValidationErrorType.EarlyDate, ValidationManager.validateDate("31/12/1919"));
        assertEquals(ValidationErrorType.FutureDate, ValidationManager.validateDate("01/01/2999"));
        assertEquals(ValidationErrorType.FormatBirthday, ValidationManager.validateDate("1999-12-31"));
        assertEquals(ValidationErrorType.FormatBirthday, ValidationManager.validateDate("1/2/1999"));
        // Each error type carries the string resource the screen shows for it.
        assertEquals(R.string.future_date, ValidationErrorType.FutureDate.getMessageValue());
        // A leading plus, digits and spaces pass. Letters or an empty string fail.
        assertEquals(ValidationErrorType.OK, ValidationManager.validatePhoneFormat("+376 123 456"));
        assertEquals(ValidationErrorType.FormatPhone, ValidationManager.validatePhoneFormat("telèfon"));
        assertEquals(ValidationErrorType.FormatPhone, ValidationManager.validatePhoneFormat(""));
    }

    /**
     * Wraps the given status code and JSON body in a failed Retrofit response and returns the
     * ApiError that NetworkManager.responseSuccessful makes of it.
     */
    private static ApiError statusError(int code, String body) {
        return NetworkManager.responseSuccessful(Response.error(code, ResponseBody.create(MediaType.get("application/json"), body)));
    }

    @Test
    public void responseStatusesMapToTheirMessages() {
        assertTrue(NetworkManager.responseSuccessful(Response.success(new User())).noErrors());
        // Each pair is a status code and the message it must map to. 400, 401 and 404 share the
        // user-not-match message, and 500 gives the network message.
        int[][] expected = {{500, R.string.error_network}, {400, R.string.error_user_not_match},
                {401, R.string.error_user_not_match}, {404, R.string.error_user_not_match},
                {459, R.string.error_already_updated}, {460, R.string.error_user_not_exist},
                {461, R.string.error_ticket_not_found}, {462, R.string.error_capacity}};
        for (int[] status : expected) {
            ApiError error = statusError(status[0], "{}");
            assertFalse(error.noErrors());
            assertEquals(String.valueOf(status[0]), status[1], error.getMessage());
        }
        // For these statuses the body's error.code picks the message. Code 4 on a 406 gives
        // email-exists, code 100 on a 422 gives incorrect parameters, and an unknown code such as
        // 42 falls back to the network message.
        assertEquals(R.string.error_email_exists, statusError(406, "{\"error\":{\"code\":4}}").getMessage());
        assertEquals(R.string.error_incorrect_parameters, statusError(422, "{\"error\":{\"code\":100}}").getMessage());
        assertEquals(R.string.error_network, statusError(422, "{\"error\":{\"code\":42}}").getMessage());
        // A 422 whose code is 0 counts as no error, but a body with no code at all is an error, so
        // a missing code is not read as 0.
        assertTrue(statusError(422, "{\"error\":{\"code\":0}}").noErrors());
        assertFalse(statusError(422, "{\"error\":{}}").noErrors());
        assertEquals(R.string.error_network, new ApiError().getMessage());
    }

    @Test
    public void userIsStoredRestoredAndCleared() {
        // User wraps an inner user object, and that inner object's toString lists its fields as
        // name=value pairs.
        User user = json("{\"user\":{\"id\":7,\"email\":\"a@example.com\",\"active\":true}}", User.class);
        assertTrue(user.getUser().toString().contains("email=a@example.com"));
        DataManager.getInstance().setUser(app, user);
        DataManager.getInstance().setTickets(app, json("{\"tickets\":[{\"id\":\"5\"}]}", Tickets.class));
        // After logout, retrieveData brings back neither the user nor the tickets, so logout
        // clears the stored copies as well as the ones in memory.
        DataManager.getInstance().logout(app);
        assertNull(DataManager.getInstance().getUser());
        DataManager.getInstance().retrieveData(app);
        assertNull(DataManager.getInstance().getUser());
        assertNull(DataManager.getInstance().getTickets());

        // Storing null between two saves must not leave the store empty. The last setUser wins,
        // and retrieveData reads back id 7 and the active flag.
        DataManager.getInstance().setUser(app, user);
        DataManager.getInstance().setUser(app, null);
        DataManager.getInstance().setUser(app, user);
        DataManager.getInstance().retrieveData(app);
        assertEquals(Integer.valueOf(7), DataManager.getInstance().getUser().getUser().getId());
        assertTrue(DataManager.getInstance().getUser().getUser().isActive());
    }

    @Test
    public void updateIsNeededOnlyForANewerVersion() {
        // Only a version above the app's own needs an update: "30" does and "29" does not. Zero,
        // empty and non-numeric values must give false without throwing.
        assertTrue(json("{\"update_version_android\":\"30\"}", Configuration.class).hasToUpdate());
        for (String version : new String[]{"29", "0", "", "abc"}) {
            String config = "{\"update_version_android\":\"" + version + "\"}";
            assertFalse(version, json(config, Configuration.class).hasToUpdate());
        }
        // A Configuration with no version never asks for an update. The four-argument constructor
        // takes the version as its last argument.
        assertFalse(new Configuration().hasToUpdate());
        assertTrue(new Configuration("org", 1, "token", "30").hasToUpdate());
    }

    @Test
    public void datesAreParsedAndFormatted() {
        // formatDate turns dd/MM/yyyy into yyyy-MM-dd and returns null for any other shape.
        // formatProfileDate goes the other way from a full ISO 8601 timestamp and returns null for
        // a date alone or for null.
        assertEquals("1990-05-04", PCTUtils.formatDate("04/05/1990"));
        assertNull(PCTUtils.formatDate("1990-05-04"));
        assertEquals("04/05/1990", PCTUtils.formatProfileDate("1990-05-04T12:00:00+0000"));
        assertNull(PCTUtils.formatProfileDate("1990-05-04"));
        assertNull(PCTUtils.formatProfileDate(null));
        // 09:05 at +0100 is 08:05 UTC, so a UTC calendar reads hour 8, which shows the offset is
        // applied and not dropped.
        Calendar checkIn = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        checkIn.setTime(PCTUtils.stringISO8601FormatToDate("2026-12-01T09:05:00+0100"));
        assertEquals(8, checkIn.get(Calendar.HOUR_OF_DAY));
        // A JSON array is valid, but a bare JSON string is rejected.
        assertTrue(PCTUtils.isJSONValid("[1]"));
        assertFalse(PCTUtils.isJSONValid("\"text\""));
    }

    @Test
    public void ticketFlagsAreTrueOnlyForOne() {
        // The flags arrive as strings and only "1" reads true: "0", "true" and a missing used_up
        // all read false.
        Ticket on = json("{\"expired\":\"1\",\"transfer\":\"1\",\"used_up\":\"1\"}", Ticket.class);
        Ticket off = json("{\"expired\":\"0\",\"transfer\":\"true\"}", Ticket.class);
        assertTrue(on.getExpired() && on.getTransfer() && on.getUsedUp());
        assertFalse(off.getExpired() || off.getTransfer() || off.getUsedUp());
    }

    @Test
    public void aReusedTicketRowShowsOnlyItsOwnTripsAndBadge() {
        // Three tickets: one with a single trip, one with 3 of 10 trips used and expired, and one
        // with zero trips. All three are bound into one reused holder, so each bind must set
        // visibility both ways and not inherit the previous row's state.
        String flags = "\"check_in_at\":\"2026-12-01T09:05:00+0000\",\"transfer\":\"0\"";
        Tickets tickets = json("{\"tickets\":[{\"name\":\"ticket\",\"total_trips\":\"1\",\"expired\":\"0\"," + flags
                + "},{\"name\":\"Deu\",\"used_trips\":\"3\",\"total_trips\":\"10\",\"expired\":\"1\"," + flags
                + "},{\"name\":\"Abonament\",\"total_trips\":\"0\"}]}", Tickets.class);
        TicketsAdapter adapter = new TicketsAdapter(tickets, false, null);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 1);
        View trips = holder.itemView.findViewById(R.id.txtTrips);
        View used = holder.itemView.findViewById(R.id.txtUsed);
        // A single-trip ticket hides the trips count (GONE).
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, trips.getVisibility());
        // With 10 total trips, both the trips and the used counts show.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, trips.getVisibility());
        assertEquals(View.VISIBLE, used.getVisibility());
        // Zero total trips hides the used text and its card but keeps their space (INVISIBLE, not
        // GONE).
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.INVISIBLE, used.getVisibility());
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.cardUsed).getVisibility());
    }

    /**
     * Stores a user with the given resident and pending flags, then binds the single empty-state
     * row of an adapter that has no tickets. Returns the message and button texts, with null for
     * whichever is hidden.
     */
    private String[] emptyRow(boolean resident, boolean pending) {
        DataManager.getInstance().setUser(app, json("{\"user\":{\"id\":9,\"resident\":" + resident
                + ",\"pending_resident\":" + pending + "}}", User.class));
        TicketsAdapter adapter = new TicketsAdapter(new Tickets(), true, null);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 1);
        adapter.onBindViewHolder(holder, 0);
        TextView message = holder.itemView.findViewById(R.id.txtMessage);
        TextView button = holder.itemView.findViewById(R.id.btnCTA);
        return new String[]{message.getVisibility() == View.VISIBLE ? message.getText().toString() : null,
                button.getVisibility() == View.VISIBLE ? button.getText().toString() : null};
    }

    @Test
    public void seasonTicketEmptyStateFollowsResidence() {
        // An empty ticket list still reports one row, the empty state.
        assertEquals(1, new TicketsAdapter(new Tickets(), false, null).getItemCount());
        // Resident users get no message and a buy button. Pending users get a waiting message and
        // no button. Users who are neither get the petition message and its call to action.
        String[] resident = emptyRow(true, false);
        assertNull(resident[0]);
        assertEquals(app.getString(R.string.title_buy_season_ticket), resident[1]);
        String[] pending = emptyRow(false, true);
        assertEquals(app.getString(R.string.residence_waiting), pending[0]);
        assertNull(pending[1]);
        String[] neither = emptyRow(false, false);
        assertEquals(app.getString(R.string.residence_petition), neither[0]);
        assertEquals(app.getString(R.string.residence_cta), neither[1]);
    }

    /** Records what the view model reports. */
    private static class RecordingView implements ProfileView {
        /**
         * Ordered log of the callbacks the view model makes. The adapter entry records the item
         * count, and the birthday entry records the message resource.
         */
        final List<String> calls = new ArrayList<>();

        public void showNameError() { calls.add("name"); }
        public void showLastNameError() { calls.add("lastName"); }
        public void showPassportError() { calls.add("passport"); }
        public void showBirthdayError(int errorMessage) { calls.add("birthday:" + errorMessage); }
        public void showPhoneError() { calls.add("phone"); }
        public void showGenderError() { calls.add("gender"); }
        public void showProgress() { calls.add("progress"); }
        public void successAction(User user) { calls.add("success"); }
        public void failureAction(int message) { calls.add("failure"); }
        public void setupAdapter(ArrayAdapter<String> adapter) { calls.add("adapter:" + adapter.getCount()); }
    }

    @Test
    public void profileChecksEveryFieldBeforeSending() {
        signIn(1);
        RecordingView view = new RecordingView();
        ProfileViewModel model = new ProfileViewModel(view);
        // preselectPrefix runs before the adapter is set up. The adapter holds the 3 prefixes the
        // signed-in fixture provides.
        model.preselectPrefix();
        model.setupPrefixAdapter(app);
        // Every field is bad here: a blank name, an empty last name and passport, a birthday in
        // yyyy-MM-dd instead of dd/MM/yyyy, a null gender and letters in the phone. All six errors
        // are reported in a fixed order, without stopping at the first.
        model.updateUser(" ", "", "", "1990-05-04", null, "phone");
        assertEquals(List.of("adapter:3", "name", "lastName", "passport", "birthday:" + R.string.format_date,
                "phone", "gender"), view.calls);

        view.calls.clear();
        // Gender 2 is rejected while 0 is accepted below, and no other field is flagged, so only
        // gender stops this update.
        model.updateUser("Maria", "Puig", "X1", "04/05/1990", 2, "123456");
        assertEquals(List.of("gender"), view.calls);

        view.calls.clear();
        model.updateUser("Maria", "Puig", "X1", "04/05/1990", 0, "123456");
        // A valid update shows progress first, then reports success asynchronously. The backend
        // stores prefix id 3, the one preselected above.
        waitFor(() -> view.calls.contains("success"));
        assertEquals("progress", view.calls.get(0));
        assertEquals(3, BACKEND.data().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("profile").getAsJsonObject("prefix").get("id").getAsInt());

        // Without prefixes, a valid profile is sent without one.
        DataManager.getInstance().setPrefixes(null);
        view.calls.clear();
        // A fresh model is built after the prefixes are cleared, so preselectPrefix has to cope
        // with their absence.
        ProfileViewModel withoutPrefixes = new ProfileViewModel(view);
        withoutPrefixes.preselectPrefix();
        withoutPrefixes.updateUser("Maria", "Puig", "X1", "04/05/1990", 0, "123456");
        waitFor(() -> view.calls.contains("success"));
    }

    @Test
    public void prefixesAndProfileFields() {
        // The third entry repeats Andorra's id and prefix but has no name.
        Prefixes prefixes = json("{\"prefixes\":[{\"id\":3,\"prefix\":\"34\",\"name\":\"Espanya\"},"
                + "{\"id\":5,\"prefix\":\"376\",\"name\":\"Andorra\"},{\"id\":5,\"prefix\":\"376\"}]}", Prefixes.class);
        // The name list stays null until setPrefixesNameList builds it as "(+prefix) name", and a
        // missing name prints as "null".
        assertNull(prefixes.getPrefixesNameList());
        prefixes.setPrefixesNameList();
        assertEquals(List.of("(+34) Espanya", "(+376) Andorra", "(+376) null"), prefixes.getPrefixesNameList());
        // The first prefix is the entry at index 0. The Andorra index is 1, both where a 376 entry
        // sits there and in a list with no 376 entry at all. An empty Prefixes has no first
        // prefix.
        assertEquals(Integer.valueOf(3), prefixes.getFirstPrefix().getId());
        assertEquals(1, prefixes.getAndorraIndex());
        assertEquals(1, json("{\"prefixes\":[{\"id\":3}]}", Prefixes.class).getAndorraIndex());
        assertNull(new Prefixes().getFirstPrefix());

        // getPhone drops the leading "376 ", keeps a bare number as it is, and gives an empty
        // string when there is none. getBirthday turns the stored timestamp into dd/MM/yyyy and is
        // null when missing.
        assertEquals("123456", json("{\"mobilephone\":\"376 123456\"}", Profile.class).getPhone());
        assertEquals("123456", json("{\"mobilephone\":\"123456\"}", Profile.class).getPhone());
        assertEquals("", new Profile().getPhone());
        assertEquals("04/05/1990", json("{\"birthday_date\":\"1990-05-04T12:00:00+0000\"}", Profile.class).getBirthday());
        assertNull(new Profile().getBirthday());
    }
}
