package app.remoteconfig;

/**
 * The theme is read from the configuration the same way as the app config.
 */
public class ThemeBase extends BaseConfig {
}
