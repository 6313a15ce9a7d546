// Stand-in for OneSignal (a push service that can't be had here): only what the app calls. It keeps
// the click listeners, gives the device a subscription id, and lets a test deliver a tap on a
// notification, as the device would.
package com.onesignal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public final class OneSignal {

    public interface Notification {
        JSONObject getAdditionalData();
    }

    public interface ClickEvent {
        Notification getNotification();
    }

    public interface ClickListener {
        void onClick(ClickEvent event);
    }

    public static final class Notifications {
        private final List<ClickListener> listeners = new ArrayList<>();

        public void addClickListener(ClickListener listener) {
            listeners.add(listener);
        }

        /** What the device does when the user taps a notification that carries this data. */
        public void click(JSONObject additionalData) {
            for (ClickListener listener : new ArrayList<>(listeners)) {
                listener.onClick(() -> () -> additionalData);
            }
        }
    }

    public static final class PushSubscription {
        private final String id;

        PushSubscription(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static final class User {
        private final PushSubscription pushSubscription;

        User(PushSubscription pushSubscription) {
            this.pushSubscription = pushSubscription;
        }

        public PushSubscription getPushSubscription() {
            return pushSubscription;
        }
    }

    private static Notifications notifications = new Notifications();
    private static User user = new User(new PushSubscription(null));

    private OneSignal() {
    }

    public static void initWithContext(Context context, String appId) {
        notifications = new Notifications();
        user = new User(new PushSubscription(UUID.randomUUID().toString()));
    }

    public static Notifications getNotifications() {
        return notifications;
    }

    public static User getUser() {
        return user;
    }

    /** No consent is asked for on this stand-in's device. */
    public static boolean getConsentGiven() {
        return false;
    }
}
