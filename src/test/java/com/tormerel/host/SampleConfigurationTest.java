package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormerel.core.authorization.credentials.AdminCredentials;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.SupportedLocale;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.url.DigestUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * What the jobs read and write in the web directory and its sample configuration, as the host lays them out
 * and the program's start loads them: the workspace's language file, the REST API's description and the
 * administration password.
 */
public class SampleConfigurationTest {

	@Test
	public void theJobsFindTheFilesOfTheSampleConfiguration() throws Exception {
		final Path work = Files.createTempDirectory("weboffice");
		System.setProperty("weboffice.port", "0");
		System.setProperty("weboffice.work", work.toString());
		final Server server = Host.start();
		try {
			// an error answer to a client, in the default language, from the messages that the start loaded
			final String message = ErrorReport.getLocalizedMessage(true, SupportedLocale.fromLanguage(Language.defaultLanguage()),
					new UncheckedException("no such project", null, CLIENT_ERROR_CODE.PROJECT_UNAVAILABLE, "Roads"));
			assertEquals("The project Roads is not available.", message);

			// the description of the REST API, for the documentation page, with its base path and examples;
			// each path that it describes is served there (a described path without parameters answers its
			// method otherwise than "not found")
			final int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			final HttpURLConnection swagger = (HttpURLConnection) new URL("http://localhost:" + port + "/WebOffice/rest/swagger.json").openConnection();
			swagger.setRequestProperty("Referer", "http://localhost:" + port + "/WebOffice/docs/rest/index.html");
			assertEquals(200, swagger.getResponseCode());
			final JsonObject description;
			try (InputStream in = swagger.getInputStream()) {
				final String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				assertTrue(body.contains("\"example\": \"http://www.arcgis.com\"") && !body.contains("x-example"));
				description = JsonParser.parseString(body).getAsJsonObject();
			}
			final String basePath = description.get("basePath").getAsString();
			assertEquals("/WebOffice/rest", basePath);
			final Set<String> paths = description.getAsJsonObject("paths").keySet();
			assertTrue(paths.toString(), paths.contains("/projects/{projectId}") && paths.contains("/terrain-points"));
			for (final String path : paths) {
				for (final String method : description.getAsJsonObject("paths").getAsJsonObject(path).keySet()) {
					if (!path.contains("{")) {
						final HttpURLConnection served = (HttpURLConnection) new URL("http://localhost:" + port + basePath + path).openConnection();
						served.setRequestMethod(method.toUpperCase());
						assertNotEquals(method + " " + path, 404, served.getResponseCode());
					}
				}
			}

			// without its administration file, the administration does not take the default password
			Files.delete(work.resolve("config/license/admin.properties"));
			assertFalse(AdminCredentials.getInstance().isDefaultPassword());

			// the administrator's new password is written to the configuration in use
			AdminCredentials.getInstance().changePassword(new Password("n3w-secret"));
			final String admin = new String(Files.readAllBytes(work.resolve("config/license/admin.properties")), StandardCharsets.UTF_8);
			assertTrue(admin, admin.contains("pwd=" + DigestUtil.hashString("n3w-secret")));
			assertFalse(AdminCredentials.getInstance().isDefaultPassword());
		} finally {
			server.stop();
			System.clearProperty("weboffice.port");
			System.clearProperty("weboffice.work");
		}
	}
}
