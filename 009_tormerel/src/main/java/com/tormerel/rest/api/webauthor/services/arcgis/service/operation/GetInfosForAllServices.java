package com.tormerel.rest.api.webauthor.services.arcgis.service.operation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.core.thread.TaskExecutor;
import com.tormerel.core.thread.ThreadTask;
import com.tormerel.core.thread.execution.ExecutionType;
import com.tormerel.core.thread.execution.StandardExecutionType;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotation.DefaultTimeout;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.functions.geoserver.agsrest.client.ArcGisServiceClient;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.map.operations.MapServerInfoOp;
import com.tormerel.rest.api.ARestOperationWithTimeout;
import com.tormerel.rest.api.webauthor.exception.OperationWithTimeoutException;
import com.tormerel.rest.api.webauthor.services.ServiceCheckResultWithDto;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ServiceListDto;
import com.tormerel.rest.api.webauthor.services.arcgis.service.dto.ServiceListItemDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Lists the services of an ArcGIS server host from its services directory, the root folder and
 * every folder below it; optionally tells for each map service whether the WebOffice SOE is
 * installed and enabled on it.
 */
@DefaultTimeout(timeout = 60L, unit = TimeUnit.SECONDS)
public class GetInfosForAllServices extends ARestOperationWithTimeout {

	private static final String REST_SERVICES = "/rest/services";

	private final String host;
	private final Optional<Authentication> credentials;
	private final boolean evaluateSoeCapability;

	/**
	 * Trailing slashes of host are dropped once here. The listing then appends paths to the
	 * result.
	 */
	public GetInfosForAllServices(final String host, final Optional<Authentication> credentials, final boolean evaluateSoeCapability, final long timeout, final TimeUnit unit) {
		super();
		this.host = removeForwardSlashAtTheEndOfUrl(host);
		this.credentials = credentials;
		this.evaluateSoeCapability = evaluateSoeCapability;
		// A zero or negative timeout keeps the default one.
		if (timeout > 0) {
			this.timeout = timeout;
			this.unit = unit;
		}
	}

	/**
	 * Drops trailing slashes, e.g. "http://host/arcgis/" gives "http://host/arcgis".
	 */
	public static String removeForwardSlashAtTheEndOfUrl(final String url) {
		return url == null ? null : StringUtils.stripEnd(url, "/");
	}

	/**
	 * The access to the map service at the URL, as the given user.
	 */
	public static ArcGisServiceClient createMapServiceRest(final String url, final Optional<Authentication> credentials) {
		return new ArcGisServiceClient(removeForwardSlashAtTheEndOfUrl(url), credentials);
	}

	/**
	 * Lists the services inside a task bounded by the timeout. Both a timeout and an
	 * UncheckedException become a failed result carrying no dto.
	 */
	@Override
	public ServiceCheckResultWithDto run() {
		final ThreadTask<ServiceCheckResultWithDto> task = new ThreadTask<ServiceCheckResultWithDto>(getClass().getName()) {
			@Override
			protected ServiceCheckResultWithDto process() throws Exception {
				// Only UncheckedException becomes a failed result here. Any other exception is
				// left to the executor.
				try {
					return new ServiceCheckResultWithDto(listServices());
				} catch (UncheckedException e) {
					return new ServiceCheckResultWithDto(e, null);
				}
			}

			@Override
			public ExecutionType getExecutionType() {
				return StandardExecutionType.COMMON;
			}
		};
		final Pair<Boolean, ServiceCheckResultWithDto> result = TaskExecutor.getInstance().executeWithTimeout(task, getTimeout(), getTimeUnit());
		// False means the timeout ran out, and the listing's own result is then not used.
		if (!result.getLeft()) {
			return new ServiceCheckResultWithDto(new OperationWithTimeoutException(task, getTimeout(), getTimeUnit()), null);
		}
		return result.getRight();
	}

	ServiceListDto listServices() {
		// e.g. "http://host:6080/arcgis", ".../arcgis/rest" or ".../arcgis/rest/services"
		final String directoryUrl = host.contains(REST_SERVICES) ? host : StringUtils.removeEnd(host, "/rest") + REST_SERVICES;
		final ArcGisServiceClient directory = new ArcGisServiceClient(directoryUrl, credentials);
		final ServiceListDto result = new ServiceListDto();
		// A null path reads the root folder. Only the root's "folders" are read, so folders nested
		// deeper are not listed.
		final JsonObject root = directory.fetchJson(null);
		result.addServices(toItems(directory, root));
		// One request per folder. Nothing here catches a failing folder, so one failure ends the
		// whole listing.
		for (final String folder : names(root, "folders")) {
			result.addServices(toItems(directory, directory.fetchJson(folder)));
		}
		return result;
	}

	private List<ServiceListItemDto> toItems(final ArcGisServiceClient directory, final JsonObject folder) {
		final List<ServiceListItemDto> items = new ArrayList<>();
		if (folder.has("services") && folder.get("services").isJsonArray()) {
			for (final JsonElement element : folder.getAsJsonArray("services")) {
				if (!element.isJsonObject()) {
					continue;
				}
				final JsonObject service = element.getAsJsonObject();
				final String name = stringOf(service, "name");
				final String type = stringOf(service, "type");
				// Entries without a plain name or type are skipped, not reported.
				if (name == null || type == null) {
					continue;
				}
				// For example, ".../rest/services" with name "SampleProject/SampleProject" and
				// type "MapServer" gives
				// ".../rest/services/SampleProject/SampleProject/MapServer".
				final ServiceListItemDto item = new ServiceListItemDto(name, type, directory.getUrl() + "/" + name + "/" + type);
				// One more request per map service, made only when asked for and counted against
				// the same timeout.
				if (evaluateSoeCapability && Enum_Server.MAP_SERVER.value().equals(type)) {
					item.setSynSoeGatewayCapable(isSoeCapable(directory.resolve(item.getUrl())));
				}
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * True when the map service names the WebOffice SOE among its extensions; null when the
	 * service can't be read (it stays in the list).
	 */
	private static Boolean isSoeCapable(final ArcGisServiceClient service) {
		try {
			final MapServerInfoOp info = new MapServerInfoOp(service);
			info.execute();
			return Boolean.valueOf(info.getSupportedExtensions().contains(MapServiceRest.SYN_SOE_GATEWAY_NAME));
		} catch (UncheckedException e) {
			Logs.GEOSERVER.debug("failed to read map service " + service, e);
			return null;
		}
	}

	/**
	 * Returns an empty list when the member is missing or not an array. Entries that are not plain
	 * values are skipped.
	 */
	private static List<String> names(final JsonObject object, final String member) {
		final List<String> names = new ArrayList<>();
		if (object.has(member) && object.get(member).isJsonArray()) {
			for (final JsonElement element : object.getAsJsonArray(member)) {
				if (element.isJsonPrimitive()) {
					names.add(element.getAsString());
				}
			}
		}
		return names;
	}

	private static String stringOf(final JsonObject object, final String member) {
		final JsonElement element = object.get(member);
		// A JSON number gives its text. A JSON null is not a primitive, so it gives null.
		return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
	}
}
