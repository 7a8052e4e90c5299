package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client's jobs of a user of the user management, which the sample (anonymous use) has not: the host started behind the
 * checks ({@link HostBehindChecks}) on a copy of the sample's web application whose application configuration has the user
 * management (USERMANAGEMENT with the users' logins, AUTHENTICATION_UM, in an SQLite database of the test, no password); the
 * user logs in at the start of the session.
 */
public class ClientUserManagementJobsTest {

	/** The form of the login page (client_workspace/login.jsp): its action on the start, the session, the user's name and password. */
	private static final Pattern LOGIN_FORM = Pattern.compile("<form method=\"post\" action=\"[^\"]*?(/synserver[^\"]*)\">\\s*"
			+ "<input type=\"hidden\" name=\"synergis_session\" value=\"([-0-9a-f]+)\">\\s*<input type=\"text\" name=\"user\">\\s*"
			+ "<input type=\"password\" name=\"password\">");

	@BeforeClass
	public static void startWithUserManagement() throws Exception {
		// the web directory beside the Solr home, as in 001_com/src/main
		final Path main = Files.createTempDirectory("weboffice-main");
		final Path webapp = main.resolve("webapp");
		FileUtils.copyDirectory(new File("001_com/src/main/webapp"), webapp.toFile());
		FileUtils.copyDirectory(new File("001_com/src/main/solr"), main.resolve("solr").toFile());
		final Path database = main.resolve("usermgmt.sqlite");
		final Path configuration = webapp.resolve("WEB-INF/config/application_config.xml");
		Files.writeString(configuration, Files.readString(configuration).replace("<COMMON>", "<COMMON>\n\t\t<USERMANAGEMENT use=\"true\">"
				+ "<AUTHENTICATION_UM/><DBCONNECT_READ url=\"jdbc:sqlite:" + database + "\"/></USERMANAGEMENT>"));
		System.setProperty("weboffice.webapp", webapp.toString());
		HostBehindChecks.baseUrl();
		// (the user management made its schema in the empty database at the start) the user anna of the group Extractors, which
		// may open SampleProject, use its primary service SampleMap (also the extract service) and has the extract tool in its toolbar
		try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + database); Statement statement = connection.createStatement()) {
			statement.executeUpdate("INSERT INTO UM_USER (LOGIN, PASSWORD_HASH) VALUES ('anna', 'initial')");
			statement.executeUpdate("INSERT INTO UM_GROUP (GROUP_NAME) VALUES ('Extractors')");
			statement.executeUpdate("INSERT INTO UM_USER_GROUP (LOGIN, GROUP_NAME) VALUES ('anna', 'Extractors')");
			statement.executeUpdate("INSERT INTO UM_GROUP_PROJECT (GROUP_NAME, PROJECT_NAME) VALUES ('Extractors', 'SampleProject')");
			statement.executeUpdate("INSERT INTO UM_SERVICE_RIGHT (GROUP_NAME, SERVICE_NAME, ALLOWED) VALUES ('Extractors', 'SampleMap', 1)");
			statement.executeUpdate("INSERT INTO UM_APPLICATION_ROLE (GROUP_NAME, APPLICATION_NAME, PROFILE_NAME, ROLE_NAME)"
					+ " VALUES ('Extractors', 'WebOffice', 'Default', 'Extract')");
			statement.executeUpdate("INSERT INTO UM_ROLE_ACCESS_FLAG (APPLICATION_NAME, ROLE_NAME, FLAG_NAME) VALUES ('WebOffice', 'Extract', 'TOOL_EXTRACT')");
			// ben of the group Viewers, which may open SampleProject with SampleMap; cleo of both groups
			statement.executeUpdate("INSERT INTO UM_USER (LOGIN, PASSWORD_HASH) VALUES ('ben', 'secret')");
			statement.executeUpdate("INSERT INTO UM_USER (LOGIN, PASSWORD_HASH) VALUES ('cleo', 'secret')");
			statement.executeUpdate("INSERT INTO UM_GROUP (GROUP_NAME) VALUES ('Viewers')");
			statement.executeUpdate("INSERT INTO UM_USER_GROUP (LOGIN, GROUP_NAME) VALUES ('ben', 'Viewers')");
			statement.executeUpdate("INSERT INTO UM_USER_GROUP (LOGIN, GROUP_NAME) VALUES ('cleo', 'Viewers')");
			statement.executeUpdate("INSERT INTO UM_USER_GROUP (LOGIN, GROUP_NAME) VALUES ('cleo', 'Extractors')");
			statement.executeUpdate("INSERT INTO UM_GROUP_PROJECT (GROUP_NAME, PROJECT_NAME) VALUES ('Viewers', 'SampleProject')");
			statement.executeUpdate("INSERT INTO UM_SERVICE_RIGHT (GROUP_NAME, SERVICE_NAME, ALLOWED) VALUES ('Viewers', 'SampleMap', 1)");
		}
	}

	@Test
	public void loginPageLogsTheUserInAndShowsAFailedLoginAgain() throws Exception {
		HostBehindChecks.newWebSession();
		// the start without a user: the login form, which sends the user's name and password to the start of the project
		final HttpResponse<String> page = HostBehindChecks.get("/synserver?project=SampleProject");
		final Matcher form = LOGIN_FORM.matcher(page.body());
		assertTrue(page.statusCode() + " " + page.body(), form.find() && form.group(1).contains("project=SampleProject"));
		assertFalse(page.body(), page.body().contains("id=\"error\""));
		// a wrong password: the form again, with the error of the failed login
		final HttpResponse<String> failed = HostBehindChecks.form("POST", form.group(1), "synergis_session=" + form.group(2) + "&user=ben&password=wrong");
		final Matcher again = LOGIN_FORM.matcher(failed.body());
		assertTrue(failed.body(), again.find() && failed.body().contains("id=\"error\">LOGIN_FAILED"));
		// the right password: the client's page with the session of ben
		final String session = HostBehindChecks.sessionOnPage(HostBehindChecks.logInNamedUser(HostBehindChecks.form("POST", again.group(1),
				"synergis_session=" + again.group(2) + "&user=ben&password=secret")));
		final String init = HostBehindChecks.request(session, "serveraction=GET_INIT");
		assertTrue(init, init.contains("user_login=\"ben\"") && !init.contains("<tool_name>TOOL_EXTRACT</tool_name>"));
	}

	@Test
	public void userGroupChoiceOpensTheProjectInTheChosenGroup() throws Exception {
		HostBehindChecks.newWebSession();
		// cleo may open SampleProject in two groups: the page lists them, its form sends the chosen one (usergroup) to the start
		final HttpResponse<String> page = HostBehindChecks.get("/synserver?project=SampleProject&user=cleo&password=secret");
		final Matcher form = Pattern.compile("<form method=\"post\" action=\"[^\"]*?(/synserver[^\"]*)\">\\s*"
				+ "<input type=\"hidden\" name=\"synergis_session\" value=\"([-0-9a-f]+)\">").matcher(page.body());
		assertTrue(page.statusCode() + " " + page.body(), form.find() && page.body().contains("name=\"usergroup\" value=\"Extractors\"")
				&& page.body().contains("name=\"usergroup\" value=\"Viewers\""));
		final String session = HostBehindChecks.sessionOnPage(HostBehindChecks.logInNamedUser(HostBehindChecks.form("POST", form.group(1),
				"synergis_session=" + form.group(2) + "&usergroup=Extractors")));
		final String init = HostBehindChecks.request(session, "serveraction=GET_INIT");
		assertTrue(init, init.contains("user_login=\"cleo\"") && init.contains("<tool_name>TOOL_EXTRACT</tool_name>"));
	}

	@Test
	public void extractAnswersTheShapefileOfThePlacesInsideThePolygon() throws Exception {
		// the login at the start of the session: the user's name and password with the project, then the portal's named user on its page
		final String session = HostBehindChecks.sessionOnPage(HostBehindChecks.logInNamedUser(HostBehindChecks.get("/synserver?project=SampleProject&user=anna&password=initial")));
		final String init = HostBehindChecks.request(session, "serveraction=GET_INIT");
		assertTrue(init, init.contains("user_login=\"anna\"") && init.contains("<tool_name>TOOL_EXTRACT</tool_name>"));
		// the profile Places (SampleMap's layer of the WO_EXT component) inside a square of 1 km around the town hall, as shapefile
		final String answer = HostBehindChecks.request(session, "serveraction=GET_EXTRACT|profile_id=Places|extractoutput=SHP|layerid=fts_places"
				+ "|type=polygon|geometry=1001500,6001000;1001500,6002500;1002500,6002500;1002500,6001000;1001500,6001000");
		final Matcher url = Pattern.compile("<EXTRACT url=\"([^\"]+\\.zip)\"").matcher(answer);
		assertTrue(answer, url.find());
		// the zip in the service's output folder: the shapefile's two records, the town hall and the library
		String dbf = null;
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(HostBehindChecks.getBytes(url.group(1)).body()))) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				if (entry.getName().endsWith(".dbf")) {
					dbf = new String(zip.readAllBytes(), StandardCharsets.ISO_8859_1);
				}
			}
		}
		assertEquals(2, dbf.charAt(4));
		assertTrue(dbf, dbf.contains("Town hall") && dbf.contains("Library") && !dbf.contains("School") && !dbf.contains("Station"));
	}
}
