package app.core.event;

/**
 * Posted when the user leaves the notifications tab.
 */
public class NotificationsOpenedEvent {
}
