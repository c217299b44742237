/*
 * Runtime method annotation that describes one endpoint for HttpProxyInvocation: URL parts, body
 * field names, HTTP verb, result type, and the success and error callback names.
 */
package com.telmevia.sdk.base.myhttp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRequest {

    /**
     * Concatenated directly with urlMethod with no separator, so it must end in a slash.
     */
    String baseURL() default "https://api.gamesdk.example/api/";

    String urlMethod() default "";

    /**
     * Names are matched positionally to the method's parameters after the context.
     */
    String[] arguments();

    String method() default "post";

    Class<?> resultClass();

    String refreshMethod();

    String reFreshErrorMethod() default "showErrorMessage";
}
