package com.tormerel.rest;

import com.google.inject.Injector;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.rest.aaa.jwt.IJwtProvider;
import com.tormerel.rest.aaa.oauth.scope.AccessScope;

import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.ext.Provider;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

import org.jboss.resteasy.mock.MockDispatcherFactory;
import org.jboss.resteasy.mock.MockHttpRequest;
import org.jboss.resteasy.mock.MockHttpResponse;
import org.jboss.resteasy.spi.Dispatcher;
import org.junit.rules.ExternalResource;

/**
 * The jakarta REST application of the web author as the host serves it, in memory: the program's injector
 * ({@code ApplicationLifecycle.init}), a RESTEasy dispatcher with what {@link RestApplication} registers,
 * access tokens issued by the injector's token provider, and a local HTTP server on a free port standing in
 * for the outside services that the checks call.
 * <p>
 * Used as a JUnit rule; the injector that was there before is put back afterwards.
 */
public class WebauthorTestContext extends ExternalResource {

	private static final String ISSUER = "http://localhost/webauthor/rest/";

	/**
	 * These are ApplicationLifecycle's static fields, read and written with a null target.
	 */
	private static final Field INJECTOR = field("injector");
	private static final Field INSTANCE = field("instance");

	private Object previousInjector;
	private Object previousInstance;
	private Dispatcher dispatcher;
	private HttpServer server;

	@Override
	protected void before() throws Throwable {
		// Saved before init replaces them; after() puts them back.
		previousInjector = INJECTOR.get(null);
		previousInstance = INSTANCE.get(null);
		ApplicationLifecycle.init("test");
		dispatcher = MockDispatcherFactory.createDispatcher();
		final RestApplication application = new RestApplication();
		// providers first, as a deployment registers them: the resources' parameters take their converters
		for (final Class<?> type : application.getClasses()) {
			if (type.isAnnotationPresent(Provider.class)) {
				dispatcher.getProviderFactory().registerProvider(type);
			}
		}
		// Every class without @Provider is served as a resource, with a new instance for each
		// request.
		for (final Class<?> type : application.getClasses()) {
			if (!type.isAnnotationPresent(Provider.class)) {
				dispatcher.getRegistry().addPerRequestResource(type);
			}
		}
		for (final Object singleton : application.getSingletons()) {
			dispatcher.getRegistry().addSingletonResource(singleton);
		}
	}

	@Override
	protected void after() {
		// The server exists only once serve has been called.
		if (server != null) {
			// Delay 0: the server stops without waiting for open exchanges.
			server.stop(0);
		}
		try {
			// Restoring both fields leaves later tests with the lifecycle they had before this
			// rule ran.
			INJECTOR.set(null, previousInjector);
			INSTANCE.set(null, previousInstance);
		} catch (final IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return an access token of the program's token provider carrying the given scope
	 */
	private String token(final AccessScope scope) {
		final Injector injector = ApplicationLifecycle.getInjector();
		// The lifetime is in minutes (JwtProviderTest turns 60 into 3600 s), so tokens last 5
		// minutes; the subject is always "webauthor".
		return injector.getInstance(IJwtProvider.class).issueAccessToken("webauthor", ISSUER, scope.getValue(), 5);
	}

	/**
	 * GETs the path (below /webauthor/rest) with a token of the given scope.
	 *
	 * @param scope null: no Authorization header
	 */
	public MockHttpResponse get(final String pathAndQuery, final AccessScope scope) throws URISyntaxException {
		// The path is relative to the dispatcher's root, without /webauthor/rest.
		final MockHttpRequest request = MockHttpRequest.get(pathAndQuery).accept("application/gson-json");
		if (scope != null) {
			request.header(HttpHeaders.AUTHORIZATION, "Bearer " + token(scope));
		}
		return invoke(request);
	}

	/**
	 * Serves one more resource class beside the application's, e.g. a probe for a scope that no resource of the
	 * application requires.
	 */
	public void addResource(final Class<?> type) {
		// This works only after before(), which creates the dispatcher.
		dispatcher.getRegistry().addPerRequestResource(type);
	}

	/**
	 * Dispatches the request to the application.
	 */
	public MockHttpResponse invoke(final MockHttpRequest request) {
		final MockHttpResponse response = new MockHttpResponse();
		dispatcher.invoke(request, response);
		return response;
	}

	/**
	 * Serves the given path on a local HTTP server (localhost, free port).
	 *
	 * @return the url of the server, e.g. http://localhost:12345
	 */
	public String serve(final String path, final HttpHandler handler) throws IOException {
		// One server is shared by all calls; each call adds a context, and HttpServer refuses a
		// path that already has one.
		if (server == null) {
			// The server is bound to loopback; port 0 picks a free port, and backlog 0 uses the
			// system default.
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.start();
		}
		server.createContext(path, handler);
		return "http://localhost:" + server.getAddress().getPort();
	}

	/**
	 * @return the url of a local port that nobody listens on, e.g. http://localhost:12345
	 */
	public static String unusedUrl() throws IOException {
		// The socket is closed on return, so the port is left with no listener.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return "http://localhost:" + socket.getLocalPort();
		}
	}

	/**
	 * @return a handler answering every request with status 200, the content type and the body
	 */
	public static HttpHandler answer(final String contentType, final byte[] body) {
		return exchange -> {
			exchange.getResponseHeaders().set("Content-Type", contentType);
			// The length is the body's length; an empty body gives 0, which HttpServer takes as a
			// chunked answer.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		};
	}

	/**
	 * @return a handler answering every request with status 200, the content type and the text
	 */
	public static HttpHandler answer(final String contentType, final String body) {
		return answer(contentType, body.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * @return a handler answering every request with the HTTP status and no body
	 */
	public static HttpHandler status(final int status) {
		return exchange -> {
			// Length -1 means the answer has no body.
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		};
	}

	private static Field field(final String name) {
		try {
			// The field must be declared on ApplicationLifecycle itself; setAccessible opens
			// private fields.
			final Field field = ApplicationLifecycle.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (final NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}
}
