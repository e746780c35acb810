/*
 * Runtime-retained annotation for fields and methods that gives a name string plus optional
 * alternate names, which are empty by default.
 */
package com.walletconnect;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = {ElementType.FIELD, ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface MemberName {
    String value();

    String[] alternate() default {};
}
