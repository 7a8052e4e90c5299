package com.tormerel.core.login.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tormerel.core.authorization.session.AuthorizationFactory;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.util.EHttpRequestHeader;

import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * The DIGEST login of a request that the servlet container did not authenticate: the user that its
 * Authorization header names.
 */
public class DigestLoginTest {

	private static final String HEADER = "Digest username=\"alice\", realm=\"maps\", nonce=\"n1\", uri=\"/WebOffice/synserver\", response=\"0123\"";

	private static IHttpRequestWrapper request(final String remoteUser) {
		final HttpServletRequest servletRequest = (HttpServletRequest) Proxy.newProxyInstance(DigestLoginTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					if ("getRemoteUser".equals(method.getName())) {
						return remoteUser;
					}
					throw new UnsupportedOperationException(method.getName());
				});
		return (IHttpRequestWrapper) Proxy.newProxyInstance(DigestLoginTest.class.getClassLoader(),
				new Class<?>[] { IHttpRequestWrapper.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getParameterValue":
					case "getAuthType":
						return null;
					case "getHeaderValue":
						return args[0] == EHttpRequestHeader.AUTHORIZATION ? HEADER : null;
					case "getServletRequest":
						return servletRequest;
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	@Test
	public void theHeadersUserIsLoggedInOnlyAsTheUserThatTheServerAuthenticated() {
		final IHttpRequestWrapper unauthenticated = request(null);
		final SessionAuthorization login = AuthorizationFactory.createEmpty();
		try {
			new DigestLogin(unauthenticated).authenticateWithRoles(unauthenticated, null, Collections.emptyList(), login);
			fail("a header that no one checked logged in " + login.getLoginName());
		} catch (UncheckedException ex) {
			assertFalse(login.isFlag());
		}

		final IHttpRequestWrapper authenticated = request("alice");
		final SessionAuthorization alice = AuthorizationFactory.createEmpty();
		new DigestLogin(authenticated).authenticateWithRoles(authenticated, null, Collections.emptyList(), alice);
		assertTrue(alice.isFlag());
		assertEquals("alice", alice.getLoginName());
	}
}
