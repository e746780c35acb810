package com.walletconnect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a method parameter at runtime; encoded marks a value that must not be encoded again.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParamName {
    /** The parameter name. */
    String value();
    /**
     * Specifies whether the argument value to the annotated method parameter is already encoded.
     */
    boolean encoded() default false;
}
