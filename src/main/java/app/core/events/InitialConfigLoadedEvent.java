package app.core.events;

import com.codes.network.content.InitialConfigurationContent;

/**
 * The initial configuration as loaded from the server, or null when loading failed.
 */
public class InitialConfigLoadedEvent {
    public final InitialConfigurationContent content;

    public InitialConfigLoadedEvent(InitialConfigurationContent content) {
        this.content = content;
    }
}
