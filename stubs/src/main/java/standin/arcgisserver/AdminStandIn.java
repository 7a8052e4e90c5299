/* Part of the ArcGIS Server stand-in (see ArcGisServerStandIn), which is not rebuilt: the administrator directory's token, service configurations (admin/services/<name>.<type> and its edit) and log query, as the server object extension's administration reads and writes them, held in memory. */
package standin.arcgisserver;

import static standin.arcgisserver.ArcGisServerStandIn.isBlank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.esri.arcgis.system.ServerLog;

/**
 * The administrator directory ({@code /arcgis/admin}) of the stand-in's map services: {@code services/<name>.MapServer}
 * answers the service's configuration (its name, type and properties: the largest image it draws and the dynamic
 * workspaces), {@code services/<name>.MapServer/edit} replaces it by the configuration posted as {@code service},
 * {@code logs/query} answers the server log's messages of the services of the {@code filter} from {@code endTime} (the
 * oldest) to {@code startTime} (the latest), the latest first. They need a token (any, as the stand-in signs in no
 * one); without one they answer the code 499 (token required). {@code generateToken} gives one to any user.
 */
final class AdminStandIn {

	static final String PATH = "/arcgis/admin/";

	private final Map<String, JsonObject> configurations = new LinkedHashMap<>();

	AdminStandIn(final Set<String> services) {
		for (final String service : services) {
			final JsonObject properties = new JsonObject();
			properties.addProperty("maxImageWidth", "4096");
			properties.addProperty("maxImageHeight", "4096");
			properties.addProperty("dynamicDataWorkspaces", "[]");
			final JsonObject configuration = new JsonObject();
			configuration.addProperty("serviceName", service);
			configuration.addProperty("type", "MapServer");
			configuration.add("properties", properties);
			configurations.put(service + ".MapServer", configuration);
		}
	}

	/** @param operation the path behind {@code /arcgis/admin/} */
	synchronized JsonObject answer(final String operation, final Map<String, String> params) {
		if (operation.equals("generateToken")) {
			final JsonObject token = new JsonObject();
			token.addProperty("token", UUID.randomUUID().toString());
			token.addProperty("expires", System.currentTimeMillis() + 3600000L);
			return token;
		}
		if (isBlank(params.get("token"))) {
			return status("error", 499, "Token Required");
		}
		if (operation.equals("logs/query")) {
			return logs(params);
		}
		final String[] parts = operation.split("/");
		if (parts.length < 2 || !parts[0].equals("services") || !configurations.containsKey(parts[1])) {
			return status("error", 404, "Service not found: " + operation);
		}
		if (parts.length == 2) {
			return configurations.get(parts[1]).deepCopy();
		}
		if (parts.length == 3 && parts[2].equals("edit")) {
			if (isBlank(params.get("service"))) {
				return status("error", 400, "No service configuration");
			}
			final JsonObject edited = JsonParser.parseString(params.get("service")).getAsJsonObject();
			if (!edited.has("properties")) {
				return status("error", 400, "The service configuration has no properties");
			}
			configurations.put(parts[1], edited);
			return status("success", null, null);
		}
		return status("error", 404, "No operation " + operation);
	}

	private static JsonObject logs(final Map<String, String> params) {
		final JsonObject filter = isBlank(params.get("filter")) ? new JsonObject() : JsonParser.parseString(params.get("filter")).getAsJsonObject();
		final long latest = isBlank(params.get("startTime")) ? Long.MAX_VALUE : Long.parseLong(params.get("startTime"));
		final long oldest = isBlank(params.get("endTime")) ? 0 : Long.parseLong(params.get("endTime"));
		final int pageSize = isBlank(params.get("pageSize")) ? 1000 : Integer.parseInt(params.get("pageSize"));
		final JsonArray messages = new JsonArray();
		boolean more = false;
		for (final Object[] message : ServerLog.messages()) {
			final long time = (Long) message[0];
			if (time > latest || time < oldest
					|| filter.has("services") && !filter.getAsJsonArray("services").toString().contains("\"" + message[4] + "\"")) {
				continue;
			}
			if (messages.size() == pageSize) {
				more = true;
				break;
			}
			final JsonObject entry = new JsonObject();
			entry.addProperty("type", (String) message[1]);
			entry.addProperty("message", (String) message[3]);
			entry.addProperty("time", time);
			entry.addProperty("source", (String) message[4]);
			// Always localhost, where the server names the machine that logged the message.
			entry.addProperty("machine", "localhost");
			entry.addProperty("code", (Integer) message[2]);
			messages.add(entry);
		}
		final JsonObject answer = new JsonObject();
		answer.addProperty("hasMore", more);
		answer.add("logMessages", messages);
		return answer;
	}

	private static JsonObject status(final String status, final Integer code, final String message) {
		final JsonObject answer = new JsonObject();
		answer.addProperty("status", status);
		if (code != null) {
			answer.addProperty("code", code);
			final JsonArray messages = new JsonArray();
			messages.add(message);
			answer.add("messages", messages);
		}
		return answer;
	}
}
