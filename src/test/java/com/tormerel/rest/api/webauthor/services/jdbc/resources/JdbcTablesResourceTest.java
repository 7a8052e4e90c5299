package com.tormerel.rest.api.webauthor.services.jdbc.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.Rule;
import org.junit.Test;

/**
 * GET /webauthor/jdbc/tables and its table-columns: the table and column lists, a resource that the
 * application's injector builds.
 */
public class JdbcTablesResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void tablesWithoutUrlAreReportedInBody() throws Exception {
		final MockHttpResponse response = context.get("/webauthor/jdbc/tables?user=sa", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("JDBC_UNSUPPORTED_URL"));
	}

	@Test
	public void columnsOfDatabaseOfUnknownKindAreReportedInBody() throws Exception {
		final MockHttpResponse response = context.get("/webauthor/jdbc/tables/table-columns?user=sa&tables=APP.ROADS,APP.RIVERS"
				+ "&url=jdbc:h2:mem:columns", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("JDBC_UNSUPPORTED_URL"));
	}
}
