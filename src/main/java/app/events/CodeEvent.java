/*
 * Immutable event holding one integer code fixed at construction.
 */
package app.events;

public class CodeEvent {
    public final int code;

    public CodeEvent(int code) {
        this.code = code;
    }
}
