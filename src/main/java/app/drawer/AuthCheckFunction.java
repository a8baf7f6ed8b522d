/*
 * Maps an app config to whether login is enabled, according to AccountManager; the config must be
 * non-null but is otherwise not read.
 */
package app.drawer;

import app.core.AccountManager;
import app.remoteconfig.AppConfig;

import java.util.Objects;
import java.util.function.Function;

public final class AuthCheckFunction implements Function<AppConfig,Boolean> {

    public static final AuthCheckFunction INSTANCE = new AuthCheckFunction();

    @Override
    public final Boolean apply(final AppConfig conf) {
        Objects.requireNonNull(conf);
        return AccountManager.isLoginEnabled();
    }

}
