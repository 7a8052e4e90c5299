package com.tormerel.rest.filter.aaa;

import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import jakarta.ws.rs.NameBinding;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A resource method (or all methods of a resource class) that answers only a request with a valid
 * OAuth access token, issued by the REST API's token endpoint. {@link OAuthAccessTokenFilter} is
 * bound to it and refuses any other request with 401 (Unauthorized).
 */
@Documented
@NameBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface AccessibleUsingOAuthAccessToken {

	/**
	 * @return the scopes that let a token through: the token must carry at least one of them
	 *         (403 otherwise); none: every valid access token
	 */
	AccessScope[] scopes() default {};
}
