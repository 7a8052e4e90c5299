package com.tormerel.rest.filter.aaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.rest.aaa.jwt.IJwtProvider;
import com.tormerel.rest.aaa.jwt.IKeyProvider;
import com.tormerel.rest.aaa.jwt.JwtProvider;
import com.tormerel.rest.aaa.jwt.RsaKeyProvider;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ResourceInfo;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.Response;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the filter directly on the annotated methods below. A proxy stands in for the request, and
 * the injector is placed in ApplicationLifecycle by reflection, so nothing is served over HTTP.
 */
public class OAuthAccessTokenFilterTest {

	private static final String ISSUER = "http://localhost/webauthor/rest/";

	private Injector previousInjector;

	private final Map<String, String> headers = new HashMap<>();

	private final Map<String, Object> properties = new HashMap<>();

	private Response aborted;

	@Before
	public void rememberInjector() throws Exception {
		// The injector is a static of ApplicationLifecycle. It is saved here and put back after
		// each test, so that swapping it does not leak into other tests in the same JVM.
		previousInjector = ApplicationLifecycle.getInjector();
	}

	@After
	public void restoreInjector() throws Exception {
		setInjector(previousInjector);
	}

	@Test
	public void requestWithoutTokenIsRefused() throws Exception {
		setInjector(createInjector());
		filter("authorMethod");
		assertEquals(401, aborted.getStatus());
		// With no credentials at all, the challenge is the bare scheme with no error attribute.
		assertEquals("Bearer", aborted.getHeaderString(HttpHeaders.WWW_AUTHENTICATE));
	}

	@Test
	public void otherCredentialsAreRefused() throws Exception {
		setInjector(createInjector());
		// Basic credentials are not a bearer token, so the answer is 401 with invalid_request
		// rather than invalid_token.
		headers.put(HttpHeaders.AUTHORIZATION, "Basic dXNlcjpwd2Q=");
		filter("authorMethod");
		assertEquals(401, aborted.getStatus());
		assertTrue(aborted.getHeaderString(HttpHeaders.WWW_AUTHENTICATE).contains("invalid_request"));
	}

	@Test
	public void validTokenWithScopePasses() throws Exception {
		final Injector injector = createInjector();
		setInjector(injector);
		headers.put(HttpHeaders.AUTHORIZATION, "Bearer " + issue(injector, AccessScope.AUTHOR.getValue()));
		filter("authorMethod");
		assertNull(aborted);
		// A passing token leaves its claims in this request property for the resource to use.
		assertNotNull(properties.get(OAuthAccessTokenFilter.CLAIMS_PROPERTY));
	}

	@Test
	public void tokenInOwnHeaderPasses() throws Exception {
		final Injector injector = createInjector();
		setInjector(injector);
		// The filter also reads the token from this header, not only from Authorization. PRINTING
		// is one of the two scopes named, and one match is enough.
		headers.put("WebOffice-RestApi-Authorization", "Bearer " + issue(injector, AccessScope.PRINTING.getValue()));
		filter("clientOrPrintingMethod");
		assertNull(aborted);
	}

	@Test
	public void tokenWithoutScopeIsForbidden() throws Exception {
		final Injector injector = createInjector();
		setInjector(injector);
		headers.put(HttpHeaders.AUTHORIZATION, "Bearer " + issue(injector, AccessScope.JS_CLIENT.getValue()));
		filter("authorMethod");
		assertEquals(403, aborted.getStatus());
		// A valid token without the required scope gets 403 with insufficient_scope, which is
		// distinct from the 401 for a bad token.
		assertTrue(aborted.getHeaderString(HttpHeaders.WWW_AUTHENTICATE).contains("insufficient_scope"));
	}

	@Test
	public void anyTokenPassesWhereNoScopeIsNamed() throws Exception {
		final Injector injector = createInjector();
		setInjector(injector);
		// An annotation that names no scopes accepts any valid token, even one whose scope is
		// empty.
		headers.put(HttpHeaders.AUTHORIZATION, "Bearer " + issue(injector, ""));
		filter("anyTokenMethod");
		assertNull(aborted);
	}

	@Test
	public void tamperedTokenIsRefused() throws Exception {
		final Injector injector = createInjector();
		setInjector(injector);
		final String token = issue(injector, AccessScope.AUTHOR.getValue());
		// The last characters fall in the signature part, so the token no longer verifies: 401
		// with invalid_token.
		headers.put(HttpHeaders.AUTHORIZATION, "Bearer " + token.substring(0, token.length() - 4) + "AAAA");
		filter("authorMethod");
		assertEquals(401, aborted.getStatus());
		assertTrue(aborted.getHeaderString(HttpHeaders.WWW_AUTHENTICATE).contains("invalid_token"));
	}

	@Test
	public void tokenOfAnotherKeyIsRefused() throws Exception {
		// The token is signed through the first injector and checked through a second, so this
		// test relies on each new RsaKeyProvider holding its own key.
		final String foreignToken = issue(createInjector(), AccessScope.AUTHOR.getValue());
		setInjector(createInjector());
		headers.put(HttpHeaders.AUTHORIZATION, "Bearer " + foreignToken);
		filter("authorMethod");
		assertEquals(401, aborted.getStatus());
	}

	@Test
	public void everyRequestIsRefusedWithoutTokenProvider() throws Exception {
		final String token = issue(createInjector(), AccessScope.AUTHOR.getValue());
		// First with no injector, then with one that has no bindings: in both cases a valid token
		// must be refused with 401 rather than cause an exception.
		setInjector(null);
		headers.put(HttpHeaders.AUTHORIZATION, "Bearer " + token);
		filter("authorMethod");
		assertEquals(401, aborted.getStatus());

		// Cleared so the next assertion sees only the second call.
		aborted = null;
		setInjector(Guice.createInjector());
		filter("authorMethod");
		assertEquals(401, aborted.getStatus());
	}

	// resource methods of the test -----------------------------------------------------------------

	@AccessibleUsingOAuthAccessToken(scopes = AccessScope.AUTHOR)
	public void authorMethod() {
		// resource method of the test
	}

	@AccessibleUsingOAuthAccessToken(scopes = { AccessScope.JS_CLIENT, AccessScope.PRINTING })
	public void clientOrPrintingMethod() {
		// resource method of the test
	}

	@AccessibleUsingOAuthAccessToken
	public void anyTokenMethod() {
		// resource method of the test
	}

	// -----------------------------------------------------------------------------------------------

	private static Injector createInjector() {
		return Guice.createInjector(new AbstractModule() {
			@Override
			protected void configure() {
				bind(IKeyProvider.class).toInstance(new RsaKeyProvider());
				bind(IJwtProvider.class).to(JwtProvider.class);
			}
		});
	}

	private static String issue(final Injector injector, final String scope) {
		return injector.getInstance(IJwtProvider.class).issueAccessToken("client", ISSUER, scope, 5);
	}

	private static void setInjector(final Injector injector) throws Exception {
		// The name must match the private static field of ApplicationLifecycle. If it is renamed,
		// every test here fails with NoSuchFieldException.
		final Field field = ApplicationLifecycle.class.getDeclaredField("injector");
		field.setAccessible(true);
		field.set(null, injector);
	}

	private void filter(final String methodName) throws Exception {
		final Method method = getClass().getMethod(methodName);
		final OAuthAccessTokenFilter filter = new OAuthAccessTokenFilter();
		// The filter is created with new, so nothing injects its resourceInfo. It is set by
		// reflection to the named method of this class.
		final Field resourceInfo = OAuthAccessTokenFilter.class.getDeclaredField("resourceInfo");
		resourceInfo.setAccessible(true);
		resourceInfo.set(filter, new ResourceInfo() {
			@Override
			public Method getResourceMethod() {
				return method;
			}

			@Override
			public Class<?> getResourceClass() {
				return OAuthAccessTokenFilterTest.class;
			}
		});
		filter.filter(createRequest());
	}

	private ContainerRequestContext createRequest() {
		// The proxy answers only the calls listed. Any other call throws
		// UnsupportedOperationException, so a filter that starts using another method fails here
		// until that method is added.
		return (ContainerRequestContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ContainerRequestContext.class }, (proxy, method, args) -> {
					switch (method.getName()) {
						case "getHeaderString":
							// The map is keyed by exact spelling, unlike real header lookup, so
							// the filter must ask with the same case the tests use.
							return headers.get(args[0]);
						case "abortWith":
							aborted = (Response) args[0];
							return null;
						case "setProperty":
							properties.put((String) args[0], args[1]);
							return null;
						case "getProperty":
							return properties.get(args[0]);
						case "getUriInfo":
							// null here, so the paths tested must not depend on the request URI.
							return null;
						default:
							throw new UnsupportedOperationException(method.getName());
					}
				});
	}
}
