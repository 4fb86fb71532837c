/* Stand-in for Firebase Cloud Messaging (not the real library): only what the app calls. */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: its data pairs and, when it has one, its notification's title and body.
 */
public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    private RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a message. */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    /** Builds a message as the push service would deliver it. */
    public static class Builder {
        private final Map<String, String> data = new HashMap<>();
        private Notification notification;

        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setNotification(String title, String body) {
            notification = new Notification(title, body);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data, notification);
        }
    }
}
