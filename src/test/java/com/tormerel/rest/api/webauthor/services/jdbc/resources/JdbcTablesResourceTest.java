package com.tormerel.rest.api.webauthor.services.jdbc.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormerel.core.application.LocalPostgres;
import com.tormerel.core.config.appli.Dbconnect;
import com.tormerel.core.data.connect.ConnectionManager;
import com.tormerel.rest.WebauthorTestContext;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.jboss.resteasy.mock.MockHttpResponse;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * GET /webauthor/jdbc/tables and its table-columns: the table and column lists, a resource that the
 * application's injector builds.
 * <p>
 * In name order: the PostgreSQL test's connection (opened on the test's thread) loads the JDBC drivers of the
 * class path, H2's too, which the database of unknown kind must not find.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JdbcTablesResourceTest {

	@Rule
	public final WebauthorTestContext context = new WebauthorTestContext();

	@Test
	public void tablesWithoutUrlAreReportedInBody() throws Exception {
		// A missing url is reported with the same code as a URL of an unknown kind.
		final MockHttpResponse response = context.get("/webauthor/jdbc/tables?user=sa", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("JDBC_UNSUPPORTED_URL"));
	}

	@Test
	public void columnsOfDatabaseOfUnknownKindAreReportedInBody() throws Exception {
		// Several tables are given in one comma-separated parameter.
		final MockHttpResponse response = context.get("/webauthor/jdbc/tables/table-columns?user=sa&tables=APP.ROADS,APP.RIVERS"
				+ "&url=jdbc:h2:mem:columns", AccessScope.AUTHOR);

		assertEquals(200, response.getStatus());
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("JDBC_UNSUPPORTED_URL"));
	}

	/** A listed table of a PostgreSQL database: its bare name, and the name qualified by catalog and schema once. */
	@Test
	public void listedTableIsNamedAsItsColumnsAre() throws Exception {
		try (LocalPostgres postgres = LocalPostgres.start();
				Connection database = DriverManager.getConnection(postgres.url(), "test", "");
				Statement statement = database.createStatement()) {
			// The table gives the listing a known entry to look for.
			statement.execute("CREATE TABLE public.parcels (id integer)");
			// the connection registered in the program (a password in the request must be encrypted, and the crypto keys are empty)
			final Dbconnect connection = new Dbconnect();
			// The registration is matched by URL and user name, the two values the request
			// carries.
			connection.setUrl(postgres.url());
			connection.setUsrname("test");
			connection.setPwd("secret");
			ConnectionManager.register(connection);
			// The request sends no password; the one registered above is used.
			final MockHttpResponse response = context.get("/webauthor/jdbc/tables?user=test&url=" + postgres.url(), AccessScope.AUTHOR);

			assertEquals(200, response.getStatus());
			// The qualified name is catalog.schema.table, here postgres.public.parcels, with each
			// part appearing once.
			assertTrue(response.getContentAsString(),
					response.getContentAsString().contains("{\"name\":\"parcels\",\"qualifiedName\":\"postgres.public.parcels\""));
		} finally {
			// This runs even when the request or an assertion fails.
			ConnectionManager.shutdown();
		}
	}
}
