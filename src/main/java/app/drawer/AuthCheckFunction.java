package app.drawer;

import app.core.AccountManager;
import app.remoteconfig.AppConfig;

import java.util.Objects;

import l.a.j0.g_2;

public final class AuthCheckFunction implements g_2<AppConfig,Boolean> {

    public static final AuthCheckFunction INSTANCE = new AuthCheckFunction();

    @Override
    public final Boolean apply(final AppConfig conf) {
        Objects.requireNonNull(conf);
        return AccountManager.isLoginEnabled();
    }

}
