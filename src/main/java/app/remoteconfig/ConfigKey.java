package app.remoteconfig;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the configuration key that fills a field of a BaseConfig. listOf gives the element type of
 * a list-valued key, mapOf the value type of a map-valued key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigKey {
    String value();

    Class<?> listOf() default Void.class;

    Class<?> mapOf() default Void.class;
}
