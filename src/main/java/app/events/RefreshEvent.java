/*
 * Empty event type; its arrival, not any data, is the signal.
 */
package app.events;

public class RefreshEvent {
}
