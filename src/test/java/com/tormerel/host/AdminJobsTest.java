package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.url.DigestUtil;
import com.tormerel.functions.impl.tracking.file.TrackingDirectory;

/**
 * The administration's jobs (host behind the checks, {@link HostBehindChecks}, an administrator's session): the
 * statistics of the tracking files, the upload of a licence file, the map services by host and the tables of a database.
 */
public class AdminJobsTest {

	private static String adminSession() throws Exception {
		HostBehindChecks.baseUrl();
		// the administration file holds the password's hash in lower-case hex, as the sample's does
		Files.writeString(Path.of(System.getProperty("weboffice.work"), "config/license/admin.properties"),
				"pwd=" + DigestUtil.hashString("jobs-admin").toLowerCase());
		return HostBehindChecks.adminSession("jobs-admin");
	}

	private static String adminRequest(final String session, final String params) throws Exception {
		return HostBehindChecks.get("/synadmin?query=" + URLEncoder.encode("session_id=" + session + "|request_id=1|" + params,
				StandardCharsets.UTF_8)).body();
	}

	@Test
	public void statisticsCountTheRequestsOfTheTrackingFilesByProject() throws Exception {
		final String session = adminSession();
		// a tracking file of 15 March 2024 (its date in its name) with two requests on SampleProject
		Files.writeString(new File(TrackingDirectory.workspaceFile(), "WebOffice_240315.csv").toPath(),
				"DATE;TIME;HOUR;USER;PROJECT;REQUEST;RESOURCE;DURATION;IP;STATUS;SESSION ID;SYNERGIS_SESSION;USER_INFO;SERVICE;OBJ_ACCESS;"
						+ "USER_AGENT;APP_REFERER;HTTP_REFERER\n15.03.2024;10:00:00;10;;SampleProject;;;120;;;;;;;;;;\n"
						+ "15.03.2024;10:00:01;10;;SampleProject;;;80;;;;;;;;;;\n");
		final String top = "serveraction=GET_STATISTICS|function=top|select=PROJECT";
		final String all = adminRequest(session, top);
		assertTrue(all, all.contains("<record jsxid=\"0\" project=\"SampleProject\" count=\"2\"/>"));
		assertEquals(all, all, adminRequest(session, top + "|column=DATE|operator=GREATER_EQUAL|value=2024-03-15"));
		// from the day after, no file's requests
		final String later = adminRequest(session, top + "|column=DATE|operator=GREATER_EQUAL|value=2024-03-16");
		assertTrue(later, later.contains("<Data/>") && !later.contains("<META>"));
	}

	@Test
	public void statisticsReadTheCurrentTrackingFileWrittenAfterEarlierRequests() throws Exception {
		final String session = adminSession();
		final String top = "serveraction=GET_STATISTICS|function=top|select=PROJECT";
		// two requests while the current tracking file (WebOffice.csv) does not exist yet
		adminRequest(session, top);
		adminRequest(session, top);
		final File current = TrackingDirectory.getInstance().getFile();
		try {
			Files.writeString(current.toPath(),
					"DATE;TIME;HOUR;USER;PROJECT;REQUEST;RESOURCE;DURATION;IP;STATUS;SESSION ID;SYNERGIS_SESSION;USER_INFO;SERVICE;OBJ_ACCESS;"
							+ "USER_AGENT;APP_REFERER;HTTP_REFERER\n15.03.2024;10:00:00;10;;TodayProject;;;50;;;;;;;;;;\n");
			final String answer = adminRequest(session, top);
			assertTrue(answer, answer.contains("project=\"TodayProject\" count=\"1\""));
		} finally {
			Files.deleteIfExists(current.toPath());
		}
	}

	@Test
	public void uploadedLicenceFileIsSavedAndAnsweredInTheUploadPage() throws Exception {
		final String session = adminSession();
		final HttpResponse<String> answer = HostBehindChecks.upload("/synserver?query=" + URLEncoder.encode("session_id=" + session
				+ "|request_id=1|serveraction=GET_UPLOAD_LICENSE", StandardCharsets.UTF_8), "license.properties",
				"text/plain", "license=uploaded\n".getBytes(StandardCharsets.UTF_8));
		// the upload page (xmlWrap) holds the answer's XML, without an error
		assertEquals(answer.body(), 200, answer.statusCode());
		assertTrue(answer.body(), answer.body().contains("<textarea id=\"content\">&lt;?xml ") && answer.body().contains("&lt;RES id_res=&quot;1&quot;/&gt;"));
		assertFalse(answer.body(), answer.body().contains("META"));
		assertEquals("license=uploaded\n", Files.readString(FileUtil.resolveFile(FileUtil.BaseDirectory.CONFIGURATION.getDirectory(),
				"license/license.properties", false).toPath()));
	}

	@Test
	public void mapServicesAreListedByHostWithItsKind() throws Exception {
		// a client's session first: its named user's token from the portal, whose token service is a host of its own
		HostBehindChecks.openSession("SampleProject");
		final String answer = adminRequest(adminSession(), "serveraction=GET_MAP_SERVICES");
		assertTrue(answer, answer.matches("(?s).*<AGS_HOST address=\"http://localhost:\\d+/arcgis\"[^>]* on_premises=\"true\"[^>]*>.*")
				&& answer.contains("/arcgis/SampleMap/MapServer\" name=\"SampleMap\""));
		// the portal, an ArcGIS host on premises by its info
		assertTrue(answer, answer.matches("(?s).*<AGS_HOST address=\"https://localhost:\\d+/portal/sharing\"[^>]* on_premises=\"true\">\\s*<Data>"
				+ "\\s*<record [^>]*type=\"Esri Token Service\".*"));
	}

	@Test
	public void tablesOfADatabaseWithoutPasswordAreListed() throws Exception {
		final String session = adminSession();
		final File file = File.createTempFile("metadata", ".sqlite");
		try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
				Statement statement = connection.createStatement()) {
			statement.execute("CREATE TABLE Trees (id INTEGER PRIMARY KEY, kind TEXT)");
		}
		final String url = "url=jdbc:sqlite:" + file.getPath();
		final String tables = adminRequest(session, "serveraction=GET_JDBC_METADATA|subaction=getTables|" + url);
		assertTrue(tables, tables.contains("<JDBC_METADATA separator=\".\">") && tables.contains("<TABLE name=\"Trees\"/>"));
		// with user and password blank, as a connection of the configuration without them
		assertEquals(tables, tables, adminRequest(session, "serveraction=GET_JDBC_METADATA|subaction=getTables|" + url + "|user=|pwd="));
		// SQLite's one schema, without a name
		final String schemas = adminRequest(session, "serveraction=GET_JDBC_METADATA|subaction=getSchemas|" + url);
		assertTrue(schemas, schemas.contains("<TABLE schema=\"\"/>"));
		// the sample's database (DBCONNECT SampleDb), a connection of the configuration
		final String configured = adminRequest(session, "serveraction=GET_JDBC_METADATA|subaction=getTables|url=jdbc:sqlite:"
				+ new File(FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), "data/SampleProject.sqlite").getAbsolutePath());
		assertTrue(configured, configured.contains("<TABLE name=\"PLACES\"/>"));
	}
}
