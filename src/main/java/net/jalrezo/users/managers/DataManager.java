/*
 * Keeps the app's shared session state in one lazily created instance. That state is the signed-in
 * user, the ticket and season-ticket lists, prefixes, a OneSignal id, the last notification's
 * title, image and content, and a configuration. The user and both ticket lists are written as
 * Gson JSON to one private SharedPreferences file whenever they are set, and retrieveData reads
 * them back after a restart. The other fields live only in memory. logout and the two remove
 * methods delete stored keys synchronously and clear the matching fields only when that write
 * succeeds.
 */
package net.jalrezo.users.managers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import net.jalrezo.users.models.Configuration;
import net.jalrezo.users.models.Prefix;
import net.jalrezo.users.models.Prefixes;
import net.jalrezo.users.models.Tickets;
import net.jalrezo.users.models.User;

public final class DataManager {

    /**
     * The single shared instance, created on the first getInstance call and then returned to every
     * caller.
     */
    @Nullable private static DataManager instance;

    /**
     * Name of the private SharedPreferences file that holds all three stored keys below.
     */
    private static final String PREFERENCES = "net.jalrezo.users:Preferences";
    /**
     * The user, tickets and season tickets are each stored as one JSON string under their own key
     * in that file.
     */
    private static final String PREFERENCES_USER = "net.jalrezo.users:User";
    private static final String PREFERENCES_TICKETS = "net.jalrezo.users:Ticket";
    private static final String PREFERENCES_SEASONTICKETS = "net.jalrezo.users:SeasonTicket";

    @Nullable private Prefixes prefixes = null;
    @Nullable private User user = null;
    @Nullable private String oneSignalId = null;
    @Nullable private Tickets tickets = null;
    @Nullable private String notificationTitle = null;
    @Nullable private String notificationImage = null;
    @Nullable private String notificationContent = null;
    @Nullable private Tickets seasonTickets = null;

    private final Gson gson = new Gson();
    /**
     * Starts as a default Configuration so getConfiguration has a value before setConfiguration is
     * first called.
     */
    @NonNull private Configuration configuration = new Configuration();

    private DataManager() {
    }

    /**
     * Synchronized so two threads calling this at the same moment cannot each create their own
     * instance.
     */
    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    // Accessors
    @Nullable
    public Prefixes getPrefixes() {
        return prefixes;
    }

    public void setPrefixes(@Nullable final Prefixes prefixes) {
        this.prefixes = prefixes;
        // setPrefixesNameList runs once for each non-null value passed in; passing null just
        // clears the field.
        if (prefixes != null) {
            prefixes.setPrefixesNameList();
        }
    }

    @Nullable
    public User getUser() {
        return user;
    }

    public void setUser(@Nullable final Context context, @Nullable final User user) {
        // The field is assigned before storeUser because storeUser serializes the field, not the
        // argument. A null user is written as the JSON literal null.
        this.user = user;
        storeUser(context);
    }

    @Nullable
    public String getOneSignalId() {
        return oneSignalId;
    }

    /**
     * Memory only and not persisted. FBManager reads it when registering a Facebook user, so it is
     * null there unless this was called first.
     */
    public void setOneSignalId(@Nullable final String oneSignalId) {
        this.oneSignalId = oneSignalId;
    }



    @Nullable
    public Tickets getTickets() {
        return tickets;
    }

    public void setTickets(@Nullable final Context context, @Nullable final
            Tickets tickets) {
        this.tickets = tickets;
        storeTickets(context);
    }

    @NonNull
    public Configuration getConfiguration() {
        return configuration;
    }
    public void setConfiguration(@NonNull final Configuration configuration) {
        this.configuration = configuration;
    }

    @Nullable
    public String getNotificationTitle() {
        return notificationTitle;
    }
    public void setNotificationTitle(@Nullable final String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    @Nullable
    public String getNotificationImage() {
        return notificationImage;
    }
    public void setNotificationImage(@Nullable final String notificationImage) {
        this.notificationImage = notificationImage;
    }

    @Nullable
    public String getNotificationContent() {
        return notificationContent;
    }
    public void setNotificationContent(@Nullable final
                                               String notificationContent) {
        this.notificationContent = notificationContent;
    }



    @Nullable
    public Tickets getSeasonTickets() {
        return seasonTickets;
    }
    public void setSeasonTickets(@Nullable final Context context, @Nullable final Tickets seasonTickets) {
        this.seasonTickets = seasonTickets;
        storeSeasonTickets(context);
    }

    private void storeUser(@Nullable final Context context) {
        // apply writes to disk in the background, so the stored copy can briefly lag the field.
        // Readers in this process use the field.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.
                putString(PREFERENCES_USER, gson.toJson(user));
        editor.apply();
    }

    private void retrieveUser(@Nullable final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        // If the key is absent the field keeps its current value. A stored JSON null parses to
        // null and sets the field to null.
        if (prefs.contains(PREFERENCES_USER)) {
            final String object = prefs.getString(PREFERENCES_USER, null);
            if (object != null) {
                this.user = gson.fromJson(object, User.class);
            }
        }
    }

    private void storeSeasonTickets(@Nullable final Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.
                putString(PREFERENCES_SEASONTICKETS, gson.toJson(seasonTickets));
        editor.apply();
    }

    private void storeTickets(@Nullable final Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.
                putString(PREFERENCES_TICKETS, gson.toJson(tickets));
        editor.apply();
    }

    private void retrieveTickets(@Nullable final Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (prefs.contains(PREFERENCES_TICKETS)) {
            final String object = prefs.getString(PREFERENCES_TICKETS, null);
            if (object != null) {
                final Tickets persistedTickets = gson.fromJson(object, Tickets.class);
                if (persistedTickets != null) {
                    // setTickets also calls storeTickets, so restoring writes the same JSON
                    // straight back. A parsed null is skipped and the field keeps its value.
                    setTickets(context, persistedTickets);
                }
            }
        }
        // Season tickets
        if (prefs.contains(PREFERENCES_SEASONTICKETS)) {
            // Season tickets are restored here because retrieveData has no separate step for them.
            // The same null rule and the same write-back through setSeasonTickets apply.
            final String object = prefs.getString(PREFERENCES_SEASONTICKETS, null);
            if (object != null) {
                final Tickets persistedTickets = gson.fromJson(object, Tickets.class);
                if (persistedTickets != null) {
                    setSeasonTickets(context, persistedTickets);
                }
            }
        }
    }

    public void logout(@Nullable final Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.remove(PREFERENCES_USER);
        editor.remove(PREFERENCES_TICKETS);
        editor.remove(PREFERENCES_SEASONTICKETS);
        // commit writes synchronously and reports success. The fields are cleared only after the
        // removal reaches disk, so a failed write leaves memory and storage agreeing.
        if (editor.commit()) {
            user = null;
            tickets = null;
            seasonTickets = null;
        }
    }

    public void removeTickets(@Nullable final Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.remove(PREFERENCES_TICKETS);
        if (editor.commit()) {
            tickets = null;
        }
    }

    /**
     * Same pattern as removeTickets, for the season-ticket key only.
     */
    public void removeSeasonTickets(@Nullable final Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.remove(PREFERENCES_SEASONTICKETS);
        if (editor.commit()) {
            seasonTickets = null;
        }
    }

    public void retrieveData(@Nullable final Context context) {
        // Neither step clears a field whose key is missing, so on a fresh install this leaves
        // whatever is already in memory.
        retrieveUser(context);
        retrieveTickets(context);
    }

    // Prefixes
    public int getPrefixesSize() {
        // Zero when no prefixes have been set or their list is null. Callers can loop from 0 to
        // this value with getPrefix.
        return (prefixes != null) && (prefixes.getPrefixesList() != null) ?
                prefixes.getPrefixesList().size() :
                0;
    }

    @Nullable
    public Prefix getPrefix(final int index) {
        // Returns null in the same cases where getPrefixesSize returns zero. An index outside 0 to
        // size minus 1 makes List.get throw IndexOutOfBoundsException.
        return (prefixes != null) && (prefixes.getPrefixesList() != null) ?
                prefixes.getPrefixesList().get(index) :
                null;
    }

}
