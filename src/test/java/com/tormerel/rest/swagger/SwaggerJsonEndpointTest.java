package com.tormerel.rest.swagger;

import static org.junit.Assert.assertEquals;

import com.tormerel.core.controller.AppContext;
import com.tormerel.core.util.file.FileUtil.BaseDirectory;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Map;

import org.eclipse.jetty.ee8.servlet.ServletContextHandler;
import org.eclipse.jetty.ee8.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.glassfish.jersey.servlet.ServletContainer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts Jetty with Jersey on a free local port, writes a schema into the configuration directory,
 * and fetches swagger.json over HTTP.
 */
public class SwaggerJsonEndpointTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private Server server;
	private int port;

	/**
	 * The program keeps its web context and its resolved directories in statics; they are put back
	 * after the test, so that a program started later in this JVM resolves its own.
	 */
	private static final Field CONTEXT = field(AppContext.class, "servletContext");
	private static final Field DIRECTORY = field(BaseDirectory.class, "directory");
	private Object savedContext;
	private final Map<BaseDirectory, Object> savedDirectories = new EnumMap<>(BaseDirectory.class);

	private static Field field(final Class<?> type, final String name) {
		try {
			final Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The javax REST application as web.xml declares it: Jersey over the resources of com.tormerel.rest, under /rest. */
	@Before
	public void startApplication() throws Exception {
		savedContext = CONTEXT.get(null);
		for (final BaseDirectory directory : BaseDirectory.values()) {
			savedDirectories.put(directory, DIRECTORY.get(directory));
			// Cleared so that a directory resolved earlier in the JVM is not reused, and the
			// configuration directory follows configuration_path below.
			DIRECTORY.set(directory, null);
		}
		server = new Server();
		final ServerConnector connector = new ServerConnector(server);
		connector.setHost("localhost");
		// Port 0 lets the system pick a free port. It is known only after start, when it is read
		// below.
		connector.setPort(0);
		server.addConnector(connector);
		final ServletContextHandler context = new ServletContextHandler();
		context.setContextPath("/WebOffice");
		// A fresh folder per test, deleted with the temporary folder.
		context.setInitParameter("configuration_path", folder.newFolder("config").getPath());
		final ServletHolder rest = new ServletHolder("rest", ServletContainer.class);
		rest.setInitParameter("jersey.config.server.provider.packages", "com.tormerel.rest");
		context.addServlet(rest, "/rest/*");
		server.setHandler(context);
		server.start();
		port = connector.getLocalPort();
		// Fills the static servletContext saved above, which is put back after the test.
		new AppContext(context.getServletContext());
	}

	@After
	public void stopApplication() throws Exception {
		// The server is stopped before the statics are restored, so no request sees the restored
		// values.
		server.stop();
		CONTEXT.set(null, savedContext);
		for (final BaseDirectory directory : BaseDirectory.values()) {
			DIRECTORY.set(directory, savedDirectories.get(directory));
		}
	}

	private HttpURLConnection get(final String referer) throws Exception {
		final HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/WebOffice/rest/swagger.json").openConnection();
		if (referer != null) {
			connection.setRequestProperty("Referer", referer);
		}
		return connection;
	}

	@Test
	public void theSchemaIsServedToTheDocsPageWithItsBasePathAndExamples() throws Exception {
		// The schema is written after the server has started, so the endpoint must read it on
		// request, not at startup.
		final Path schema = BaseDirectory.CONFIGURATION.getDirectory().toPath().resolve("schemas/swagger.json");
		Files.createDirectories(schema.getParent());
		Files.write(schema, "{\"basePath\":\"BASE_PATH_PLACEHOLDER\",\"x-example\":1}".getBytes(StandardCharsets.UTF_8));

		// This Referer carries no port, unlike the server, so the port of the Referer is not
		// compared.
		final HttpURLConnection docs = get("http://localhost/WebOffice/docs/rest/index.html");
		assertEquals(200, docs.getResponseCode());
		try (InputStream in = docs.getInputStream()) {
			// BASE_PATH_PLACEHOLDER becomes context path plus servlet path ("/WebOffice" +
			// "/rest"), and "x-example" loses its "x-" prefix.
			assertEquals("{\"basePath\":\"/WebOffice/rest\",\"example\":1}", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}

		// No Referer, or a Referer from another page of the same application, is refused with 403.
		assertEquals(403, get(null).getResponseCode());
		assertEquals(403, get("http://localhost/WebOffice/index.html").getResponseCode());
	}
}
