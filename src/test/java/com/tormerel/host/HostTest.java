package com.tormerel.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

public class HostTest {

	@Test
	public void programStartsInTheHostAndStopsAtTheLicenceCheck() throws Exception {
		// Port 0 lets the system pick a free port; the real port is read from the first connector
		// below.
		System.setProperty("weboffice.port", "0");
		// A fresh, empty work directory holds no licence file, which leads to the startup error
		// checked below.
		System.setProperty("weboffice.work", Files.createTempDirectory("weboffice").toString());
		// Both properties are set before the start and cleared in the finally block, so other
		// tests in the same JVM start on their own.
		final Server server = Host.start();
		try {
			// InitServlet ran the start; without a licence file it stops behind the licence check.
			final UncheckedException error = ApplicationLifecycle.getInstance().getStartupError();
			// The start records its error instead of throwing it, so the server is still up and
			// serves the requests below.
			assertNotNull(error);
			assertTrue(error.toString(), error.isCode(CLIENT_ERROR_CODE.LICENSE_NO_VALID_FILE));

			// The jakarta REST application is served beside it.
			final int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			final HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/webauthor/rest/info").openConnection();
			connection.setRequestProperty("Accept", "application/pjson");
			assertEquals(200, connection.getResponseCode());
			try (InputStream in = connection.getInputStream()) {
				final String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				assertTrue(body, body.contains("\"currentVersion\""));
			}

			// The author's service checks answer only a request with an OAuth access token.
			final HttpURLConnection osm = (HttpURLConnection) new URL("http://localhost:" + port
					+ "/webauthor/rest/webauthor/osm-services?url=http://localhost").openConnection();
			// No Authorization header is sent, so the answer is 401 with a bare Bearer challenge.
			assertEquals(401, osm.getResponseCode());
			assertEquals("Bearer", osm.getHeaderField("WWW-Authenticate"));

			// The javax REST application answers too: the ArcGIS Online folders resource asks for its portal.
			final HttpURLConnection folders = (HttpURLConnection) new URL("http://localhost:" + port + "/WebOffice/rest/agol-folders").openConnection();
			// No portal_url parameter is given, so the answer is 400 with a body that names it.
			assertEquals(400, folders.getResponseCode());
			try (InputStream in = folders.getErrorStream()) {
				final String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				assertTrue(body, body.contains("portal_url"));
			}

			// A client request (the query form of ClientRequestParser) reaches the controller (synserver ->
			// CommonController -> ControllerFactory), which answers with the error in the response's META
			// element, as the application did not start.
			final HttpURLConnection client = (HttpURLConnection) new URL("http://localhost:" + port + "/WebOffice/synserver").openConnection();
			// Writing a body turns the request into a POST.
			client.setDoOutput(true);
			client.getOutputStream().write(("query=" + URLEncoder.encode("session_id=s1|request_id=1|serveraction=GET_INIT",
					StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
			// The error comes back in the body of a 200 answer, not as an HTTP status.
			assertEquals(200, client.getResponseCode());
			try (InputStream in = client.getInputStream()) {
				final String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				assertTrue(body, body.contains("<META>") && body.contains("<description code="));
			}
		} finally {
			server.stop();
			System.clearProperty("weboffice.port");
			System.clearProperty("weboffice.work");
		}
	}
}
