/* Part of the ArcGIS Server stand-in (see ArcGisServerStandIn), which is not rebuilt: the administrator directory's service configurations (admin/services/<name>.<type> and its edit), as the server object extension's administration reads and writes them, held in memory. */
package standin.arcgisserver;

import static standin.arcgisserver.ArcGisServerStandIn.isBlank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The administrator directory ({@code /arcgis/admin}) of the stand-in's map services: {@code services/<name>.MapServer}
 * answers the service's configuration (its name, type and properties: the largest image it draws and the dynamic
 * workspaces), {@code services/<name>.MapServer/edit} replaces it by the configuration posted as {@code service}. Both
 * need a token (any, as the stand-in signs in no one); without one they answer the code 499 (token required).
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
		if (isBlank(params.get("token"))) {
			return status("error", 499, "Token Required");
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
