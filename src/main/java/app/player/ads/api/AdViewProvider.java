package app.player.ads.api;

/**
 * Provides the view an ad shows in over the player.
 */
public interface AdViewProvider {
}
