package com.walletconnect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a parameter; encoded states whether its value is already encoded.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface EncodedParam {
    /**
     * Specifies whether the argument value to the annotated method parameter is already encoded.
     */
    boolean encoded() default false;
}
