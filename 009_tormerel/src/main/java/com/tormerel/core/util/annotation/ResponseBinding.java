package com.tormerel.core.util.annotation;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binding of the {@link com.tormerel.rest.response.ErrorResponder} that the webauthor REST resources use:
 * every answer is sent with status 200 (OK) and a ResponseDto whose error part tells a failure, so
 * the author client reads success or failure from the body.
 * <p>
 * Resources take it with {@code getInstance(Key.get(ErrorResponder.class, ResponseBinding.class))}.
 */
@Documented
@BindingAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD })
public @interface ResponseBinding {
}
