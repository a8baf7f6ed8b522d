package app.core.events;

import com.codes.network.content.InitialConfigurationContent;

/**
 * Posted once the session has applied the initial configuration; null when there is none.
 */
public class InitialConfigResultEvent {
    public final InitialConfigurationContent content;

    public InitialConfigResultEvent(InitialConfigurationContent content) {
        this.content = content;
    }
}
