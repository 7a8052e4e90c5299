package com.tormerel.host;

import com.tormerel.rest.RestApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.ee8.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.ee8.webapp.WebAppContext;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.session.DefaultSessionIdManager;
import org.eclipse.jetty.util.component.LifeCycle;
import org.jboss.resteasy.plugins.server.servlet.HttpServletDispatcher;

import standin.arcgisserver.ArcGisServerStandIn;
import standin.catalogue.CatalogueStandIn;
import standin.documents.DocumentServiceStandIn;
import standin.geonis.GeonisTraceStandIn;
import standin.http.StandIn;
import standin.portal.PortalStandIn;

/**
 * Starts the program in an embedded Jetty 12: the web application (javax, EE8 context) from its web
 * directory with WEB-INF/web.xml, whose InitServlet runs the start-up, and the jakarta REST
 * application (EE10 context) of {@link RestApplication}.
 * <p>
 * Settings (system properties):
 * <ul>
 * <li>{@code weboffice.port}: HTTP port, default 8080 (0: a free port)</li>
 * <li>{@code weboffice.context}: context path of the web application, default {@code /WebOffice}</li>
 * <li>{@code weboffice.webapp}: the web directory, default {@code 001_com/src/main/webapp}</li>
 * <li>{@code weboffice.work}: directory for the configuration in use and the workspace, default
 * {@code target/weboffice}</li>
 * <li>{@code weboffice.ags.url}: the ArcGIS Server that the projects use (e.g.
 * {@code http://localhost:6080/arcgis}); when not set, the ArcGIS Server stand-in is started on a free
 * local port and its URL taken, unless {@code weboffice.ags.standin} is {@code false}</li>
 * <li>{@code weboffice.fts.url}: the Solr server of the full-text index (e.g. {@code http://localhost:8983/solr},
 * with a core {@code fts}); when not set, the program's own ({@link FtsIndexServer}) is started on a free local
 * port with the Solr home beside the web directory ({@code ../solr}), laid out in the work directory</li>
 * <li>{@code weboffice.portal.url}: the ArcGIS portal of the application configuration's content search (e.g.
 * {@code https://portal.example.com/portal}); when not set, the portal stand-in ({@link PortalStandIn}) is started on a
 * free local port, and the host trusts its certificate as an administrator adds a portal's certificate to Java's trust store</li>
 * <li>{@code weboffice.csw.url}: the catalogue (CSW 2.0.2, SOAP 1.2) of the sample project's add-WMS tool and metadata display;
 * when not set, the catalogue stand-in ({@link CatalogueStandIn}) is started on a free local port with records of the WMS of
 * the ArcGIS Server's map services</li>
 * <li>{@code weboffice.geonis.url}: the GEONIS trace service of the sample project's net trace; when not set, the GEONIS
 * trace stand-in ({@link GeonisTraceStandIn}) is started on a free local port</li>
 * <li>{@code weboffice.documents.url}: the feature filter of the document service module, which the client names in its
 * requests; when not set, the document service stand-in ({@link DocumentServiceStandIn}) is started on a free local port</li>
 * </ul>
 * The configuration of the web directory (WEB-INF/config) is laid out in the work directory with
 * {@code ${weboffice.ags.url}} replaced by that URL (and {@code ${weboffice.fts.url}} in the application
 * configuration by the Solr URL), {@code ${weboffice.work}} by the work directory and {@code ${weboffice.config}} by the
 * directory of the configuration in use (e.g. in a database URL); an SQL script there ({@code .sql}) is laid out as the
 * SQLite database that it makes ({@code .sqlite}, beside it). The context parameters configuration_path and workspace
 * are pointed at it by an override descriptor.
 */
public final class Host {

	private static final Logger LOG = Logger.getLogger(Host.class);

	/** Context path of the jakarta REST application. */
	static final String REST_CONTEXT = "/webauthor";
	/** Placeholder of the ArcGIS Server URL in the configuration files. */
	static final String AGS_URL_PLACEHOLDER = "${weboffice.ags.url}";
	/** Placeholder of the Solr URL of the full-text index in the application configuration. */
	static final String FTS_URL_PLACEHOLDER = "${weboffice.fts.url}";
	/** Placeholder of the directory of the configuration in use in the configuration files. */
	static final String CONFIGURATION_PLACEHOLDER = "${weboffice.config}";
	/** Placeholder of the work directory (e.g. a folder of uploads under it) in the configuration files. */
	static final String WORK_PLACEHOLDER = "${weboffice.work}";
	/** The URLs of the outside servers in use by their settings (e.g. weboffice.portal.url), each filled in for ${setting}. */
	static final Map<String, String> OUTSIDE_SERVERS = new ConcurrentHashMap<>();

	private Host() {
	}

	public static void main(final String[] args) throws Exception {
		// join blocks main until the server has stopped.
		start().join();
	}

	/**
	 * Sets up and starts the server with the settings above; the web application's start-up
	 * (InitServlet) has run when this returns. Stopping the server stops the stand-in too.
	 */
	public static Server start() throws Exception {
		// Integer.getInteger falls back to 8080 when the property is missing or not a number.
		final int port = Integer.getInteger("weboffice.port", 8080);
		final String contextPath = System.getProperty("weboffice.context", "/WebOffice");
		final Path webapp = Paths.get(System.getProperty("weboffice.webapp", "001_com/src/main/webapp")).toAbsolutePath().normalize();
		final Path work = Paths.get(System.getProperty("weboffice.work", "target/weboffice")).toAbsolutePath().normalize();
		if (!Files.isRegularFile(webapp.resolve("WEB-INF/web.xml"))) {
			throw new IllegalStateException("No web application at " + webapp + " (setting weboffice.webapp)");
		}

		String agsUrl = System.getProperty("weboffice.ags.url");
		ArcGisServerStandIn standIn = null;
		// With no URL set and weboffice.ags.standin set to "false", agsUrl stays blank. The
		// placeholder is then replaced by "" through defaultString below.
		if (StringUtils.isBlank(agsUrl) && !"false".equalsIgnoreCase(System.getProperty("weboffice.ags.standin"))) {
			standIn = ArcGisServerStandIn.start(0);
			agsUrl = standIn.getBaseUrl();
		}

		// the outside servers of the jobs: a setting names a real one, else the host starts its stand-in
		final List<StandIn> outsideStandIns = new ArrayList<>();
		// Cleared so that URLs from an earlier start in the same JVM are not laid out again.
		OUTSIDE_SERVERS.clear();
		final ArcGisServerStandIn agsStandIn = standIn;
		// All outside servers must be registered before layOutConfiguration below, which replaces
		// each ${setting} from OUTSIDE_SERVERS.
		outsideServer("weboffice.portal.url", () -> {
			final PortalStandIn portal = PortalStandIn.start(0);
			// The certificate is trusted before anything in the program connects to the portal.
			trust(portal.getCertificate());
			if (agsStandIn != null) {
				// the stand-in's hosting site (its analysis service) is federated with the portal
				agsStandIn.federate(portal.getBaseUrl(), portal::isServerToken);
			}
			return portal;
		}, outsideStandIns);
		outsideServer("weboffice.documents.url", () -> DocumentServiceStandIn.start(0), outsideStandIns);
		final String mapServicesUrl = StringUtils.defaultString(agsUrl);
		// The catalogue receives the ArcGIS Server URL, which is "" when none is set.
		outsideServer("weboffice.csw.url", () -> CatalogueStandIn.start(0, mapServicesUrl), outsideStandIns);
		outsideServer("weboffice.geonis.url", () -> GeonisTraceStandIn.start(0), outsideStandIns);

		final Path configuration = work.resolve("config");
		final Path workspace = work.resolve("workspace");
		layOutConfiguration(webapp.resolve("WEB-INF/config"), configuration, StringUtils.defaultString(agsUrl));
		String ftsUrl = System.getProperty("weboffice.fts.url");
		FtsIndexServer ftsIndex = null;
		if (StringUtils.isBlank(ftsUrl)) {
			// The Solr home is taken from beside the web directory and laid out with "" for the
			// ArcGIS Server URL. Outside server placeholders in its XML files are still replaced.
			layOutConfiguration(webapp.resolveSibling("solr"), work.resolve("solr"), "");
			ftsIndex = FtsIndexServer.start(work.resolve("solr"), 0);
			ftsUrl = ftsIndex.getBaseUrl();
		}
		final Path applicationConfiguration = configuration.resolve("application_config.xml");
		// The Solr URL is known only after the index server has started, so this placeholder is
		// filled in after the layout. application_config.xml must exist in the configuration, or
		// reading it throws.
		Files.write(applicationConfiguration, new String(Files.readAllBytes(applicationConfiguration), StandardCharsets.UTF_8)
				.replace(FTS_URL_PLACEHOLDER, ftsUrl).getBytes(StandardCharsets.UTF_8));
		// The program's own logging configuration, until its start-up (Logs.init) loads it again.
		final Path logConfiguration = configuration.resolve("log/log4j.properties");
		if (Files.isRegularFile(logConfiguration)) {
			// Configured before the log lines below, so they already use the program's logging
			// configuration.
			PropertyConfigurator.configure(logConfiguration.toString());
		}
		LOG.info("ArcGIS Server of the projects: " + (StringUtils.isBlank(agsUrl) ? "(none set)" : agsUrl)
				+ (standIn != null ? " (stand-in)" : ""));
		LOG.info("Configuration in use: " + configuration);
		Files.createDirectories(workspace);
		// the folder of the sample's uploads (${weboffice.work}/uploads in its configuration)
		Files.createDirectories(work.resolve("uploads"));
		final Path override = writeOverrideDescriptor(work, configuration, workspace);

		final Server server = new Server();
		final ServerConnector connector = new ServerConnector(server);
		connector.setPort(port);
		server.addConnector(connector);
		// Session ids without a worker suffix: the program compares the requested id with HttpSession.getId().
		final DefaultSessionIdManager sessionIds = new DefaultSessionIdManager(server);
		sessionIds.setWorkerName("");
		server.addBean(sessionIds);

		final WebAppContext webApp = new WebAppContext();
		webApp.setContextPath(contextPath);
		webApp.setWar(webapp.toString());
		webApp.addOverrideDescriptor(override.toString());
		// The program's classes and libraries come from the class path of this host.
		webApp.setClassLoader(Host.class.getClassLoader());
		webApp.setParentLoaderPriority(true);
		// A failing servlet is logged by the container; the host and the other context keep running.
		webApp.setThrowUnavailableOnStartupException(false);
		// JSP support (Jetty's EE8 JSP, Apache Jasper) for the pages that the program forwards to (core/controller/jsp/EJsp).
		webApp.addServletContainerInitializer(new JettyJasperInitializer());

		final ServletContextHandler restApi = new ServletContextHandler(REST_CONTEXT);
		final ServletHolder dispatcher = new ServletHolder("rest", HttpServletDispatcher.class);
		// Init order 1 creates the dispatcher, and with it RestApplication, when the server starts
		// rather than on the first request.
		dispatcher.setInitParameter("jakarta.ws.rs.Application", RestApplication.class.getName());
		dispatcher.setInitParameter("resteasy.servlet.mapping.prefix", "/rest");
		dispatcher.setInitOrder(1);
		restApi.addServlet(dispatcher, "/rest/*");

		final ContextHandlerCollection contexts = new ContextHandlerCollection();
		// The EE8 context is added through get(), its core Jetty handler. The EE10
		// ServletContextHandler is added directly.
		contexts.addHandler(webApp.get());
		contexts.addHandler(restApi);
		server.setHandler(contexts);
		final FtsIndexServer runningFtsIndex = ftsIndex;
		if (runningFtsIndex != null) {
			server.addEventListener(new LifeCycle.Listener() {
				@Override
				public void lifeCycleStopped(final LifeCycle event) {
					runningFtsIndex.stop();
				}
			});
		}
		server.addEventListener(new LifeCycle.Listener() {
			@Override
			public void lifeCycleStopped(final LifeCycle event) {
				outsideStandIns.forEach(StandIn::stop);
			}
		});
		final ArcGisServerStandIn runningStandIn = standIn;
		if (runningStandIn != null) {
			server.addEventListener(new LifeCycle.Listener() {
				@Override
				public void lifeCycleStopped(final LifeCycle event) {
					runningStandIn.stop();
				}
			});
		}
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				server.stop();
			} catch (final Exception e) {
				LOG.warn("Failed to stop the server", e);
			}
		}, "host-shutdown"));

		server.start();
		// The port is read after start, so with port 0 the log shows the port actually bound.
		final String base = "http://localhost:" + connector.getLocalPort();
		LOG.info("Web application: " + base + contextPath + "/ (controller: " + base + contextPath + "/synserver, REST: " + base
				+ contextPath + "/rest/)");
		LOG.info("REST application (jakarta): " + base + REST_CONTEXT + "/rest/info");
		return server;
	}

	/**
	 * Takes the URL of the outside server that the setting names, or starts its stand-in and takes the stand-in's, for the
	 * placeholder <code>${setting}</code> of the configuration.
	 */
	private static void outsideServer(final String setting, final Callable<StandIn> standIn, final List<StandIn> started) throws Exception {
		String url = System.getProperty(setting);
		if (StringUtils.isBlank(url)) {
			final StandIn running = standIn.call();
			started.add(running);
			url = running.getBaseUrl();
		}
		OUTSIDE_SERVERS.put(setting, url);
		LOG.info("Outside server " + setting + ": " + url);
	}

	/**
	 * Has the JVM's HTTPS connections trust the certificate besides those of Java's trust store (the default SSL context and
	 * that of {@link HttpsURLConnection}, through which the program connects).
	 */
	static void trust(final X509Certificate certificate) throws GeneralSecurityException, IOException {
		final KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
		// The JDK's cacerts is loaded with a null password (no integrity check), so the
		// certificates it already trusts are kept and one is added.
		try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts"))) {
			store.load(in, null);
		}
		// The alias carries the serial number so that certificates with different serials get
		// different entries.
		store.setCertificateEntry("weboffice-stand-in-" + certificate.getSerialNumber(), certificate);
		final TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(store);
		final SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, trust.getTrustManagers(), null);
		SSLContext.setDefault(context);
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
	}

	/**
	 * Copies the configuration directory into the work directory, with the placeholders of the ArcGIS
	 * Server URL, of the outside servers' URLs, of the work directory (the target's parent) and of the configuration
	 * directory replaced in the XML files; an SQL script becomes the SQLite database that it makes. Files in the work
	 * directory that the source no longer has are left alone.
	 */
	static void layOutConfiguration(final Path source, final Path target, final String agsUrl) throws IOException {
		if (!Files.isDirectory(source)) {
			throw new IllegalStateException("No configuration directory at " + source);
		}
		try (Stream<Path> files = Files.walk(source)) {
			for (final Path file : (Iterable<Path>) files::iterator) {
				// Each file keeps its path relative to the source directory below the target.
				final Path copy = target.resolve(source.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(copy);
				} else if (file.getFileName().toString().toLowerCase().endsWith(".xml")) {
					final String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
					// ${weboffice.config} becomes the target and ${weboffice.work} its parent,
					// e.g. a target "work/config" makes ${weboffice.work} "work".
					String laidOut = text.replace(AGS_URL_PLACEHOLDER, agsUrl).replace(CONFIGURATION_PLACEHOLDER, target.toAbsolutePath().toString())
							.replace(WORK_PLACEHOLDER, target.toAbsolutePath().getParent().toString());
					for (final Map.Entry<String, String> outside : OUTSIDE_SERVERS.entrySet()) {
						laidOut = laidOut.replace("${" + outside.getKey() + "}", outside.getValue());
					}
					Files.write(copy, laidOut.getBytes(StandardCharsets.UTF_8));
				} else if (file.getFileName().toString().toLowerCase().endsWith(".sql")) {
					// The suffix is matched ignoring case, e.g. "data.SQL" gives "data.sqlite" in
					// the same folder.
					makeDatabase(file, copy.resolveSibling(copy.getFileName().toString().replaceFirst("(?i)\\.sql$", ".sqlite")));
				} else {
					// Existing copies are overwritten. XML files are also overwritten, since
					// Files.write truncates.
					Files.copy(file, copy, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/** Makes the SQLite database of an SQL script (statements ending with ";"), anew. */
	static void makeDatabase(final Path script, final Path database) throws IOException {
		// Deleted first so the script runs against an empty database.
		Files.deleteIfExists(database);
		try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + database.toAbsolutePath());
				Statement statement = connection.createStatement()) {
			// Whole lines starting with "--" are removed before the split, so a ";" in such a
			// comment does not cut a statement. The rest is cut at every ";".
			for (final String sql : new String(Files.readAllBytes(script), StandardCharsets.UTF_8).replaceAll("(?m)^--.*$", "").split(";")) {
				// Blank pieces, such as the text after the last ";", are skipped.
				if (!sql.isBlank()) {
					statement.executeUpdate(sql);
				}
			}
		} catch (final SQLException e) {
			// Wrapped so that callers only deal with IOException.
			throw new IOException("Could not make the database " + database + " of " + script, e);
		}
	}

	/** Writes the override descriptor that points the context parameters at the work directory. */
	static Path writeOverrideDescriptor(final Path work, final Path configuration, final Path workspace) throws IOException {
		final Path override = work.resolve("override-web.xml");
		final String text = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"4.0\">\n"
				+ contextParam("configuration_path", configuration.toFile())
				+ contextParam("workspace", workspace.toFile())
				+ "</web-app>\n";
		// The work directory may not exist yet on a first start.
		Files.createDirectories(work);
		Files.write(override, text.getBytes(StandardCharsets.UTF_8));
		return override;
	}

	private static String contextParam(final String name, final File value) {
		// "&" is escaped before "<" so that the "&" of "&lt;" is not escaped again. Together they
		// keep the path valid XML text.
		final String path = value.getAbsolutePath().replace("&", "&amp;").replace("<", "&lt;");
		return "\t<context-param>\n\t\t<param-name>" + name + "</param-name>\n\t\t<param-value>" + path
				+ "</param-value>\n\t</context-param>\n";
	}
}
