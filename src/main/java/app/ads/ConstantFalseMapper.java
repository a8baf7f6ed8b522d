/*
 * Maps a non-null AppConfig to Boolean.FALSE and ignores its contents. A null input throws
 * NullPointerException. NonceProvider uses it, so its OMID block is skipped whenever a config is
 * present.
 */
package app.ads;

import app.remoteconfig.AppConfig;

import java.util.Objects;
import java.util.function.Function;

public final class ConstantFalseMapper implements Function {
    public static final ConstantFalseMapper INSTANCE = new ConstantFalseMapper();

    @Override
    public final Object apply(Object it) {
        AppConfig appConfig = (AppConfig)it;
        Objects.requireNonNull(appConfig);
        return Boolean.FALSE;
    }
}
