package com.tormerel.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.jboss.resteasy.plugins.server.servlet.HttpServletDispatcher;
import org.junit.Test;

public class RestApplicationTest {

	@Test
	public void infoResourceOfTheJakartaGenerationAnswersThroughTheApplication() throws Exception {
		final Server server = new Server();
		final ServerConnector connector = new ServerConnector(server);
		connector.setPort(0);
		server.addConnector(connector);
		final ServletContextHandler context = new ServletContextHandler("/webauthor");
		final ServletHolder dispatcher = new ServletHolder("rest", HttpServletDispatcher.class);
		dispatcher.setInitParameter("jakarta.ws.rs.Application", RestApplication.class.getName());
		dispatcher.setInitParameter("resteasy.servlet.mapping.prefix", "/rest");
		context.addServlet(dispatcher, "/rest/*");
		server.setHandler(context);
		server.start();
		try {
			final URL url = new URL("http://localhost:" + connector.getLocalPort() + "/webauthor/rest/info");
			final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestProperty("Accept", "application/pjson");
			assertEquals(200, connection.getResponseCode());
			try (InputStream in = connection.getInputStream()) {
				final String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				assertTrue(body, body.contains("\"currentVersion\""));
			}
		} finally {
			server.stop();
		}
	}
}
