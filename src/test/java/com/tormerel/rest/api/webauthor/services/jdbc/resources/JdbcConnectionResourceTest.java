package com.tormerel.rest.api.webauthor.services.jdbc.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import java.sql.Connection;
import java.sql.DriverManager;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/jdbc/connections: the connection check, a resource that the application's injector builds.
 */
public class JdbcConnectionResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	/** The program connects only to the database kinds it knows (DatabaseType); H2 is none of them. */
	@Test
	public void databaseOfUnknownKindIsReportedInBody() throws Exception {
		// The H2 database stays open for the request, so the refusal comes from the URL's kind,
		// not from a connection that fails.
		try (Connection database = DriverManager.getConnection("jdbc:h2:mem:connectioncheck", "sa", "")) {
			final MockHttpResponse response = context.get("/webauthor/jdbc/connections?user=sa&url=jdbc:h2:mem:connectioncheck",
					AccessScope.AUTHOR);

			assertEquals(200, response.getStatus());
			assertTrue(response.getContentAsString(), response.getContentAsString().contains("JDBC_UNSUPPORTED_URL"));
		}
	}

	@Test
	public void tokenWithoutAuthorScopeIsForbidden() throws Exception {
		// A token without the AUTHOR scope is turned away with 403. Parameter errors, by contrast,
		// come back as 200 with an error body.
		final MockHttpResponse response = context.get("/webauthor/jdbc/connections?url=jdbc:h2:mem:x", AccessScope.PRINTING);

		assertEquals(403, response.getStatus());
	}
}
