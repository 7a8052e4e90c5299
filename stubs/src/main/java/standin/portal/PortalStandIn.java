/* Stand-in for an ArcGIS portal (its sharing REST API), which is not rebuilt, nor is its sign-in: a plain local HTTPS server that answers its info, issues a token for the user who asks for one, stores the items that it is sent in the user's content and answers the content, item and search calls that the program makes from them. */
package standin.portal;

import static org.apache.commons.lang3.StringUtils.isBlank;
import static standin.http.Exchanges.error;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import standin.http.Exchanges;
import standin.http.StandIn;

/**
 * A local stand-in of a portal's sharing REST API under {@code https://localhost:<port>/portal/sharing/rest} (HTTPS, as the
 * program asks a portal for its token only over HTTPS; the certificate, for {@code localhost}, is made at the start and
 * is {@link #getCertificate()}):
 * <ul>
 * <li>{@code info}: the portal's version, its own URL as owning system and its token service ({@code generateToken})</li>
 * <li>{@code generateToken}: a token for the user named, with its expiry (any user with a password); for a portal token and
 * a {@code serverUrl}, a token of that user for the server federated with the portal, which that server checks ({@link #isServerToken})</li>
 * <li>{@code content/users/<user>[/<folder>]}: the user's folders and the items of the root or of the folder</li>
 * <li>{@code content/users/<user>[/<folder>]/addItem}: stores the item sent (title, type, tags, snippet, text, extent)
 * and answers its new id</li>
 * <li>{@code content/users/<user>[/<folder>]/items/<id>/update}: changes the stored item by the fields sent</li>
 * <li>{@code content/items/<id>[/data]}: an item's description, its data (the web map's text)</li>
 * <li>{@code search?q=...}: the items whose title, tags, snippet or type hold each word of the query</li>
 * </ul>
 * The user's content calls need a token issued to that user. Each user starts with one folder, {@code Maps}.
 */
public final class PortalStandIn implements StandIn {

	private static final Logger LOG = Logger.getLogger(PortalStandIn.class.getName());
	private static final String REST = "/portal/sharing/rest";
	private static final long TOKEN_LIFETIME_MS = TimeUnit.HOURS.toMillis(2);
	/** The version of the portal: the release of the ArcGIS Server stand-in, whose hosting site it federates. */
	private static final double CURRENT_VERSION = 10.81;

	private final Gson gson = new Gson();
	/** The users' tokens: token to user. */
	private final Map<String, String> tokens = new ConcurrentHashMap<>();
	/** The tokens for the servers federated with the portal: token to the server's URL. */
	private final Map<String, String> serverTokens = new ConcurrentHashMap<>();
	/** The users' folders: user to (folder id to title). */
	private final Map<String, Map<String, String>> folders = new ConcurrentHashMap<>();
	/** The stored items by id. */
	private final Map<String, JsonObject> items = new ConcurrentHashMap<>();
	private HttpsServer server;
	private X509Certificate certificate;

	/**
	 * Starts the stand-in on the loopback interface.
	 *
	 * @param port the port, 0 for a free one
	 */
	public static PortalStandIn start(final int port) throws IOException, GeneralSecurityException {
		final PortalStandIn standIn = new PortalStandIn();
		// a key pair and its certificate for localhost, made by the JDK's keytool into a temporary key store
		final char[] password = UUID.randomUUID().toString().toCharArray();
		final File storeFile = File.createTempFile("portal-stand-in", ".p12");
		Files.delete(storeFile.toPath());
		final Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "portal", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365", "-dname", "CN=localhost",
				"-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", storeFile.getPath(),
				"-storepass", new String(password)).redirectErrorStream(true).start();
		final String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		try {
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool failed: " + output);
			}
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
		final KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(storeFile.toPath())) {
			store.load(in, password);
		} finally {
			Files.delete(storeFile.toPath());
		}
		standIn.certificate = (X509Certificate) store.getCertificate("portal");
		final KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(store, password);
		final SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		standIn.server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		standIn.server.setHttpsConfigurator(new HttpsConfigurator(tls));
		standIn.server.createContext(REST, standIn::handle);
		Exchanges.startDaemon(standIn.server, "portal-stand-in");
		LOG.info("Portal stand-in listens at " + standIn.getBaseUrl());
		return standIn;
	}

	/** The portal URL as the program takes it, e.g. {@code https://localhost:50124/portal}. */
	@Override
	public String getBaseUrl() {
		return "https://localhost:" + server.getAddress().getPort() + "/portal";
	}

	/** The stand-in's certificate, which a client trusts to reach it. */
	public X509Certificate getCertificate() {
		return certificate;
	}

	/** Whether the portal issued the token for the server federated with it at this URL (e.g. {@code http://localhost:8080/arcgis/hosting}). */
	public boolean isServerToken(final String token, final String serverUrl) {
		return token != null && serverUrl.equals(serverTokens.get(token));
	}

	@Override
	public void stop() {
		server.stop(0);
	}

	private void handle(final HttpExchange exchange) throws IOException {
		try {
			final Map<String, String> params = Exchanges.parameters(exchange, Exchanges.body(exchange));
			final String[] path = exchange.getRequestURI().getPath().substring(REST.length()).replaceAll("^/+|/+$", "").split("/");
			final JsonObject answer;
			if (path.length == 1 && path[0].equals("info")) {
				answer = info();
			} else if (path.length == 1 && path[0].equals("generateToken")) {
				answer = generateToken(params);
			} else if (path.length == 1 && path[0].equals("search")) {
				answer = search(params.getOrDefault("q", ""));
			} else if (path.length >= 3 && path[0].equals("content") && path[1].equals("items")) {
				// Any item is answered here without a token, whatever its sharing; an ArcGIS
				// portal answers a private item only to a token allowed to see it.
				final JsonObject item = items.get(path[2]);
				answer = item == null ? error(400, "Item does not exist or is inaccessible.")
						: path.length > 3 && path[3].equals("data") ? gson.fromJson(item.get("text").getAsString(), JsonObject.class) : description(item);
			} else if (path.length >= 3 && path[0].equals("content") && path[1].equals("users")) {
				answer = userContent(path, params);
			} else {
				answer = error(400, "Invalid URL");
			}
			Exchanges.send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer));
		} catch (final RuntimeException e) {
			LOG.warning("Portal stand-in: " + e);
			Exchanges.send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
		}
	}

	/** The portal's info: its version, and token security by its own token service (the portal owns itself). */
	private JsonObject info() {
		final JsonObject authInfo = new JsonObject();
		authInfo.addProperty("isTokenBasedSecurity", true);
		authInfo.addProperty("tokenServicesUrl", getBaseUrl() + "/sharing/rest/generateToken");
		final JsonObject info = new JsonObject();
		info.addProperty("currentVersion", CURRENT_VERSION);
		info.addProperty("owningSystemUrl", getBaseUrl());
		info.add("authInfo", authInfo);
		return info;
	}

	private JsonObject generateToken(final Map<String, String> params) {
		// a token of the portal exchanged for one of a server federated with the portal (serverUrl), else a user's password
		final boolean exchange = !isBlank(params.get("serverUrl"));
		final String user = exchange ? tokens.get(params.getOrDefault("token", "")) : params.get("username");
		// Any user with any non-blank password gets a token in this stub, unlike an ArcGIS portal,
		// which checks the password against the account and refuses the token otherwise.
		if (isBlank(user) || !exchange && isBlank(params.get("password"))) {
			return error(400, "Unable to generate token.");
		}
		final String token = UUID.randomUUID().toString().replace("-", "");
		if (exchange) {
			serverTokens.put(token, params.get("serverUrl"));
		} else {
			tokens.put(token, user);
			foldersOf(user);
		}
		final JsonObject answer = new JsonObject();
		answer.addProperty("token", token);
		// The lifetime is always two hours here and an asked expiration is ignored, and no call
		// checks expiry later; an ArcGIS portal honours the expiration asked within its limit and
		// refuses expired tokens.
		answer.addProperty("expires", System.currentTimeMillis() + TOKEN_LIFETIME_MS);
		answer.addProperty("ssl", true);
		return answer;
	}

	/** {@code content/users/<user>[/<folder>][/addItem | /items/<id>/update]}. */
	private JsonObject userContent(final String[] path, final Map<String, String> params) {
		final String user = path[2];
		if (!user.equals(tokens.get(params.getOrDefault("token", "")))) {
			return error(403, "You do not have permissions to access this resource or perform this operation.");
		}
		int next = 3;
		String folder = null;
		if (path.length > next && foldersOf(user).containsKey(path[next])) {
			folder = path[next++];
		} else if (path.length > next && !path[next].equals("addItem") && !path[next].equals("items")) {
			return error(400, "Folder not found for user " + user);
		}
		if (path.length == next + 1 && path[next].equals("addItem")) {
			final JsonObject item = new JsonObject();
			item.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
			item.addProperty("owner", user);
			item.addProperty("ownerFolder", folder);
			item.addProperty("created", System.currentTimeMillis());
			update(item, params);
			items.put(item.get("id").getAsString(), item);
			return success(item, folder);
		}
		if (path.length == next + 3 && path[next].equals("items") && path[next + 2].equals("update")) {
			final JsonObject item = items.get(path[next + 1]);
			if (item == null || !user.equals(item.get("owner").getAsString())) {
				return error(400, "Item does not exist or is inaccessible.");
			}
			update(item, params);
			return success(item, folder);
		}
		if (path.length > next) {
			return error(400, "Invalid URL");
		}
		final JsonObject answer = new JsonObject();
		answer.addProperty("username", user);
		answer.add("currentFolder", folder == null ? null : folder(folder, foldersOf(user).get(folder)));
		final JsonArray list = new JsonArray();
		for (final JsonObject item : items.values()) {
			if (user.equals(item.get("owner").getAsString()) && (folder == null ? "" : folder).equals(stringOf(item, "ownerFolder"))) {
				list.add(description(item));
			}
		}
		answer.add("items", list);
		final JsonArray folderList = new JsonArray();
		foldersOf(user).forEach((id, title) -> folderList.add(folder(id, title)));
		answer.add("folders", folderList);
		return answer;
	}

	private JsonObject search(final String query) {
		final JsonArray results = new JsonArray();
		for (final JsonObject item : items.values()) {
			final String text = (stringOf(item, "title") + " " + stringOf(item, "tags") + " " + stringOf(item, "snippet") + " " + stringOf(item, "type"))
					.toLowerCase(Locale.ROOT);
			boolean all = true;
			// Each word is matched only as a plain substring of title, tags, snippet and type;
			// field names, AND/OR and the rest of the portal's query syntax are not parsed, and
			// all hits come in one page whatever num and start ask.
			for (final String word : query.toLowerCase(Locale.ROOT).split("[\\s\"]+")) {
				all &= word.isEmpty() || text.contains(word);
			}
			if (all) {
				results.add(description(item));
			}
		}
		final JsonObject answer = new JsonObject();
		answer.addProperty("query", query);
		answer.addProperty("total", results.size());
		answer.addProperty("start", 1);
		answer.addProperty("num", results.size());
		answer.addProperty("nextStart", -1);
		answer.add("results", results);
		return answer;
	}

	private static void update(final JsonObject item, final Map<String, String> params) {
		for (final String field : new String[] { "title", "type", "snippet", "text", "extent" }) {
			if (params.containsKey(field)) {
				item.addProperty(field, params.get(field));
			}
		}
		if (params.containsKey("tags")) {
			final JsonArray tags = new JsonArray();
			for (final String tag : params.get("tags").split(",")) {
				if (!tag.trim().isEmpty()) {
					tags.add(tag.trim());
				}
			}
			item.add("tags", tags);
		}
		item.addProperty("modified", System.currentTimeMillis());
	}

	/** The item as the portal describes it: its fields without the data. */
	private static JsonObject description(final JsonObject item) {
		final JsonObject description = item.deepCopy();
		description.remove("text");
		return description;
	}

	private Map<String, String> foldersOf(final String user) {
		return folders.computeIfAbsent(user, u -> {
			final Map<String, String> initial = new LinkedHashMap<>();
			initial.put(UUID.nameUUIDFromBytes(("Maps/" + u).getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""), "Maps");
			return initial;
		});
	}

	private static JsonObject folder(final String id, final String title) {
		final JsonObject folder = new JsonObject();
		folder.addProperty("id", id);
		folder.addProperty("title", title);
		return folder;
	}

	private static JsonObject success(final JsonObject item, final String folder) {
		final JsonObject answer = new JsonObject();
		answer.addProperty("success", true);
		answer.addProperty("id", item.get("id").getAsString());
		answer.addProperty("folder", folder);
		return answer;
	}

	private static String stringOf(final JsonObject item, final String field) {
		return item.has(field) && !item.get(field).isJsonNull() ? (item.get(field).isJsonArray() ? item.get(field).toString() : item.get(field).getAsString())
				: "";
	}
}
