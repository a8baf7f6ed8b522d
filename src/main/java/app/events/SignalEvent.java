package app.events;

/**
 * Event to send no state.
 */
public class SignalEvent {
}
