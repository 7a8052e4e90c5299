package com.tormerel.host;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.EnumSet;

import javax.servlet.DispatcherType;

import org.apache.log4j.Logger;
import org.apache.solr.core.CoreContainer;
import org.apache.solr.servlet.SolrDispatchFilter;
import org.eclipse.jetty.ee8.servlet.DefaultServlet;
import org.eclipse.jetty.ee8.servlet.FilterHolder;
import org.eclipse.jetty.ee8.servlet.ServletContextHandler;
import org.eclipse.jetty.ee8.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

/**
 * The full-text index server of the program: Solr (solr-core, served by Maven Central) run in this JVM in
 * a Jetty of its own on a local port, under {@code /solr}, with the cores of a Solr home directory (the
 * program's: {@code 001_com/src/main/solr}, whose core {@code fts} holds the fields the program writes and
 * searches), and the home's {@code schema_version.txt} (the version of that schema) at {@code /solr/schema_version.txt}.
 * The program reaches it over HTTP with solrj, as any Solr server.
 */
public final class FtsIndexServer {

	private static final Logger LOG = Logger.getLogger(FtsIndexServer.class);

	private final Server server;
	private final int port;

	private FtsIndexServer(final Server server) {
		this.server = server;
		// This constructor is called only after server.start(), so getLocalPort returns the bound
		// port, including the one chosen for port 0.
		this.port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** Starts Solr with the cores of the Solr home on the port (0: a free port) of the loopback address. */
	public static FtsIndexServer start(final Path solrHome, final int port) throws Exception {
		// Binding to the loopback address means only processes on this machine can reach Solr.
		final Server server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		final String home = solrHome.toAbsolutePath().toString();
		final ServletContextHandler solr = new ServletContextHandler();
		solr.setContextPath("/solr");
		solr.addFilter(new FilterHolder(new SolrDispatchFilter() {
			@Override
			protected CoreContainer createCoreContainer() {
				// The core container is built from the given home and its solr.xml, so the cores
				// of that directory are the ones loaded.
				return CoreContainer.createAndLoad(home, new File(home, "solr.xml"));
			}
		}), "/*", EnumSet.of(DispatcherType.REQUEST));
		// what Solr does not serve is not found, but the version of the schema, served from the Solr home
		solr.addServlet(DefaultServlet.class, "/");
		final ServletHolder schemaVersion = new ServletHolder("schema_version", DefaultServlet.class);
		schemaVersion.setInitParameter("resourceBase", home);
		// This exact mapping takes precedence over the "/" mapping. Its resourceBase is the Solr
		// home, so the request path resolves to schema_version.txt in that directory.
		solr.addServlet(schemaVersion, "/schema_version.txt");
		server.setHandler(solr.get());
		server.start();
		final FtsIndexServer index = new FtsIndexServer(server);
		LOG.info("Full-text index server (Solr) listens at " + index.getBaseUrl() + " with the Solr home " + home);
		return index;
	}

	/** The URL of Solr, e.g. {@code http://localhost:8983/solr}; a core is under it by its name. */
	public String getBaseUrl() {
		// The host name is "localhost" while the socket is bound to the loopback address, so both
		// have to resolve to the same interface.
		return "http://localhost:" + port + "/solr";
	}

	public void stop() {
		try {
			// Errors are logged rather than thrown, so stopping from a lifecycle listener does not
			// abort the other listeners' work.
			server.stop();
		} catch (final Exception e) {
			LOG.warn("Failed to stop the full-text index server", e);
		}
	}
}
