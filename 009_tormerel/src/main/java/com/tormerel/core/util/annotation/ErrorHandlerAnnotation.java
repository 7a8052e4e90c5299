package com.tormerel.core.util.annotation;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binding of the {@link com.tormerel.rest.response.ErrorResponder} that the public REST resources use:
 * a failure is answered with its HTTP error status (e.g. 500) and an ErrorDto in the body.
 * <p>
 * Resources take it with {@code getInstance(Key.get(ErrorResponder.class, ErrorHandlerAnnotation.class))}.
 */
@Documented
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
public @interface ErrorHandlerAnnotation {
}
