package com.tormerel.rest.filter.aaa;

import jakarta.ws.rs.NameBinding;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A resource method (or all methods of a resource class) that may be called from the REST API's
 * documentation (the Swagger UI under docs/rest) only. {@link SwaggerUiRequestFilter} is bound to it
 * and refuses any other call with 403 (Forbidden).
 */
@Documented
@NameBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface AccessibleFromSwaggerUi {
}
