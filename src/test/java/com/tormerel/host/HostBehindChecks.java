package com.tormerel.host;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.validation.Schema;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfObject;
import com.lowagie.text.pdf.PdfReader;
import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.application.ApplicationLifecycle;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.authorization.license.ValidationStatus;
import com.tormerel.core.config.ConfigFileType;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.ProjectReference;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.xml.XmlSchema2;

/**
 * Test context: the host of the README, started once per JVM as in {@link HostTest} (port 0, temporary
 * work directory), and the program's start carried on behind the two checks that stay in force in the
 * program (the licence and the hash check of the configuration schemas in {@link ConfigFileType}), in
 * test code only: the start error is cleared, the product levels are marked valid in the state of the
 * loaded licence (no licence file, no key), each {@link ConfigFileType} gets its loader built without a schema, the configuration is loaded again and the start's remaining steps are run; then
 * SampleProject is waited for. Cookies are kept, so requests share the web session.
 */
public final class HostBehindChecks {

	/** The start's steps after the licence check (private steps of ApplicationLifecycle.startApplication). */
	private static final String[] REMAINING_STEPS = { "loadConfiguration", "checkWebContext", "startOutputManager", "startBingServer",
			"startFullTextSearch", "startCustomExtensions", "startProjectInitialization", "scheduleFtsIndexRecreation" };

	private static String baseUrl;
	private static final CookieManager COOKIES = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
	private static final HttpClient CLIENT = HttpClient.newBuilder().cookieHandler(COOKIES)
			.followRedirects(HttpClient.Redirect.NEVER).build();

	private HostBehindChecks() {
	}

	/** Starts the host behind the checks (once per JVM); returns the web application's URL, e.g. http://localhost:PORT/WebOffice. */
	public static synchronized String baseUrl() throws Exception {
		if (baseUrl == null) {
			System.setProperty("weboffice.port", "0");
			System.setProperty("weboffice.work", Files.createTempDirectory("weboffice").toString());
			final Server server = Host.start();
			startBehindChecks();
			waitForProject("SampleProject");
			baseUrl = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/WebOffice";
		}
		return baseUrl;
	}

	/** The portal's named user, as the login page sends it (the portal stand-in knows any user with a password). */
	static final String NAMED_USER = "user_agol=analyst&password_agol=secret";

	/**
	 * Opens a session on the project through /synserver?project=... and returns the client's session id, as the client
	 * reads it (synergis_session) from the page that the program forwards to (client_core/wo_gui.jsp).
	 */
	public static String openSession(final String project) throws Exception {
		return sessionOnPage(logInNamedUser(get("/synserver?project=" + URLEncoder.encode(project, StandardCharsets.UTF_8))));
	}

	/**
	 * The page that a start leads to: where it asks for the named user of a portal whose services the project has (the
	 * sample's analysis service; client_workspace/login_named_user_token.jsp), the user logs in with the page's form. (A user
	 * who declines has the analysis service unavailable, which the program's answers then tell.)
	 */
	static HttpResponse<String> logInNamedUser(final HttpResponse<String> page) throws Exception {
		final Matcher login = Pattern.compile("<form method=\"post\" action=\"[^\"]*?(/synserver[^\"]*)\">\\s*"
				+ "<input type=\"hidden\" name=\"synergis_session\" value=\"([-0-9a-f]+)\">\\s*<input type=\"text\" name=\"user_agol\">")
				.matcher(page.body());
		return login.find() ? form("POST", login.group(1), "synergis_session=" + login.group(2) + "&" + NAMED_USER) : page;
	}

	/** Has the next requests open a new web session, as a browser's first visit (its named user not logged in yet): the cookies are dropped. */
	static void newWebSession() {
		COOKIES.getCookieStore().removeAll();
	}

	/** The session id (synergis_session) that a page of the program shows, e.g. the client's page. */
	static String sessionOnPage(final HttpResponse<String> page) {
		final Matcher id = Pattern.compile("<span id=\"synergis_session\">([-0-9a-f]+)</span>").matcher(page.body());
		if (!id.find()) {
			throw new AssertionError("No session on the page: " + page.statusCode() + " " + page.body());
		}
		return id.group(1);
	}

	/**
	 * Sends a client request (POST /synserver, parameter query in the real form
	 * <code>session_id=...|request_id=1|PARAMS</code>, PARAMS e.g. <code>serveraction=GET_INIT</code>) and returns the answer.
	 */
	public static String request(final String sessionId, final String params) throws Exception {
		final String query = "session_id=" + sessionId + "|request_id=1|" + params;
		final HttpRequest post = HttpRequest.newBuilder(URI.create(baseUrl() + "/synserver"))
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString("query=" + URLEncoder.encode(query, StandardCharsets.UTF_8))).build();
		return CLIENT.send(post, HttpResponse.BodyHandlers.ofString()).body();
	}

	/** Sends a client upload: a multipart POST of one file to /synserver with the request in the query string, as the client does. */
	public static String upload(final String sessionId, final String params, final String fileName, final String contentType, final byte[] content)
			throws Exception {
		final String query = "session_id=" + sessionId + "|request_id=1|" + params;
		return upload("/synserver?query=" + URLEncoder.encode(query, StandardCharsets.UTF_8), fileName, contentType, content).body();
	}

	/** Multipart POST of one file (the client's upload form) to a path of the web application, keeping the cookies. */
	public static HttpResponse<String> upload(final String path, final String fileName, final String contentType, final byte[] content)
			throws Exception {
		final String boundary = "upload" + System.nanoTime();
		final byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: " + contentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
		final byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
		final HttpRequest post = HttpRequest.newBuilder(URI.create(baseUrl() + path)).header("Content-Type", "multipart/form-data; boundary=" + boundary)
				.POST(HttpRequest.BodyPublishers.ofByteArrays(java.util.List.of(head, content, tail))).build();
		return CLIENT.send(post, HttpResponse.BodyHandlers.ofString());
	}

	/** A form sent with the method (e.g. PUT) to a path of the web application, keeping the cookies. */
	public static HttpResponse<String> form(final String method, final String path, final String form) throws Exception {
		return CLIENT.send(HttpRequest.newBuilder(URI.create(baseUrl() + path)).header("Content-Type", "application/x-www-form-urlencoded")
				.method(method, HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
	}

	/** GET of a path of the web application (e.g. an image URL that an answer names), keeping the cookies. */
	public static HttpResponse<String> get(final String path) throws Exception {
		final String url = path.startsWith("http") ? path : baseUrl() + path;
		return CLIENT.send(HttpRequest.newBuilder(URI.create(url)).GET().build(), HttpResponse.BodyHandlers.ofString());
	}

	/** GET of a path of the web application as bytes (e.g. an image), keeping the cookies. */
	public static HttpResponse<byte[]> getBytes(final String path) throws Exception {
		final String url = path.startsWith("http") ? path : baseUrl() + path;
		return CLIENT.send(HttpRequest.newBuilder(URI.create(url)).GET().build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	/** True if an image of the PDF (its RGB data) has a pixel of the color, e.g. the user's line on a print's map. */
	public static boolean pdfImageHasColor(final byte[] pdf, final int red, final int green, final int blue) throws Exception {
		final PdfReader reader = new PdfReader(pdf);
		for (int i = 1; i < reader.getXrefSize(); i++) {
			final PdfObject object = reader.getPdfObject(i);
			if (object instanceof PRStream && PdfName.DEVICERGB.equals(((PRStream) object).get(PdfName.COLORSPACE))) {
				final byte[] rgb = PdfReader.getStreamBytes((PRStream) object);
				for (int p = 0; p + 2 < rgb.length; p += 3) {
					if (rgb[p] == (byte) red && rgb[p + 1] == (byte) green && rgb[p + 2] == (byte) blue) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Logs in to the administration (synadmin) with its password and returns the id of the session that its
	 * requests carry, as the administration's page (client/admin.jsp) that the login forwards to shows it.
	 */
	public static String adminSession(final String password) throws Exception {
		return sessionOnPage(get("/synadmin?password=" + password));
	}

	@SuppressWarnings("unchecked")
	private static void startBehindChecks() throws Exception {
		final ApplicationLifecycle application = ApplicationLifecycle.getInstance();
		application.setStartupError(null);
		// every product level valid in the licence's state (no licence file, no key)
		final LicenseFile licence = LicenseFile.getInstance();
		final Field statuses = LicenseFile.class.getDeclaredField("statuses");
		statuses.setAccessible(true);
		for (final Product_Level_List level : Product_Level_List.values()) {
			((Map<Object, Object>) statuses.get(licence)).put(level, ValidationStatus.VALID);
		}
		final Field error = LicenseFile.class.getDeclaredField("error");
		error.setAccessible(true);
		error.set(licence, null);
		for (final ConfigFileType type : ConfigFileType.values()) {
			final Class<?> loaderClass = (Class<?>) field("configClass").get(type);
			final Method relativePath = ConfigFileType.class.getDeclaredMethod("getRelativePath");
			relativePath.setAccessible(true);
			// the schema's place (the loader finds the configuration files beside it), no compiled schema
			final Constructor<XmlSchema2> schema = XmlSchema2.class.getDeclaredConstructor(File.class, Schema.class, boolean.class);
			schema.setAccessible(true);
			final Object loader = loaderClass.getConstructor(XmlSchema2.class).newInstance(schema.newInstance(
					FileUtil.resolveFile(FileUtil.BaseDirectory.CONFIGURATION.getDirectory(), (String) relativePath.invoke(type), false), null, false));
			((Map<Object, Object>) field("errorCache").get(type)).remove(loaderClass);
			((Map<Object, Object>) field("instanceCache").get(type)).put(loaderClass, loader);
		}
		try (TimedAction action = new TimedAction("application start behind the checks")) {
			for (final String step : REMAINING_STEPS) {
				final Method method = ApplicationLifecycle.class.getDeclaredMethod(step, TimedAction.class);
				method.setAccessible(true);
				method.invoke(application, action);
			}
		}
	}

	private static Field field(final String name) throws NoSuchFieldException {
		final Field field = ConfigFileType.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static void waitForProject(final String name) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			final ProjectConfigFile project = new ProjectReference(name).getApplication();
			final Resource_Status status = project == null ? null : project.getResourceStatus();
			if (status == Resource_Status.INITIALIZED || status == Resource_Status.STARTED) {
				return;
			}
			if (status == Resource_Status.INVALID) {
				throw new AssertionError(name + " is invalid");
			}
			Thread.sleep(200);
		}
		final ProjectConfigFile project = new ProjectReference(name).getApplication();
		throw new AssertionError(name + " was not initialized in 2 minutes: " + (project == null ? null : project.getError()));
	}
}
