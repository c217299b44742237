/*
 * Annotation that may be placed only on type declarations; it carries one required string, name,
 * which has no default.
 */
package com.telmevia.sdk.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 运行时可通过反射读取的渠道名称
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ChannelName {
    String name();
}
