/*
 * Marker annotation with no members, retained at runtime so it can be read reflectively on methods
 * and types.
 */
package com.evtavan.hy.util.analysis.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface TraceDelay {
}
