/*
 * Connects to a remote network trace service on top of the REST service base class. Initialize or
 * reload first clears the error and then fetches the trace version and the network definitions;
 * each failure is recorded through setError, which also switches the status between available and
 * not alive. Callers can then list the definitions that are valid for an authorization, look one
 * up by name, or run a trace query, and each of these builds and executes a request object bound
 * to this service. Static helpers report a missing service to the session's user message and to
 * either the logs or a truncator.
 */
package com.tormerel.functions.impl.nettrace;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.comm.endpoint.geonis.EndpointGeonis;
import com.tormerel.core.config.ServiceSettings;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.CombinedLogs;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoServerConfig;
import com.tormerel.functions.geoserver.ServiceStatus;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.map.request.MapInfoRequest;
import com.tormerel.functions.geoserver.query.QueryExecutor;
import com.tormerel.functions.geoserver.result.ResultTypes;
import com.tormerel.functions.impl.nettrace.config.NetTraceConfig;
import com.tormerel.functions.impl.nettrace.config.NetTraceProvider;
import com.tormerel.functions.impl.nettrace.version.TraceVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * connection to an external network trace service
 * 
 */
public class GeonisNetTraceService extends AbstractRestService
		implements QueryExecutor<ResultTypes.TraceResult, com.tormerel.functions.impl.nettrace.service.query.TraceQuery>, NetTraceProvider {
	/**
	 * Also backs getIdentifier, getConfig, getServerConfig and getServiceUrl.
	 */
	private final NetTraceConfig config;

	private final ServiceSettings settings;

	/**
	 * Starts as NOT_INITIALIZED; after that only setError changes it.
	 */
	private ServiceStatus status;
	/**
	 * Null means no load has failed since the last reload; a failure stays recorded for the rest
	 * of that reload even if the other load succeeds.
	 */
	private UncheckedException lastError;

	/**
	 * Empty until definitions load successfully; a failing request leaves the previous definitions
	 * in place.
	 */
	private List<com.tormerel.functions.impl.nettrace.service.definition.NetworkDefinitionConfig> definitions = new ArrayList<>();

	private TraceVersion traceVersion;

	/**
	 * Set by loadServiceInfo from the map info request and exposed only as an Optional.
	 */
	private String versionString;

	/**
	 * The NOT_INITIALIZED status with no error lets the first initialize pass canInitialize.
	 */
	public GeonisNetTraceService(NetTraceConfig serviceConfig) {
		super(serviceConfig);
		this.config = serviceConfig;
		settings = new ServiceSettings();
		status = ServiceStatus.NOT_INITIALIZED;
	}

	@Override
	public Resource_Status getResourceStatus() {
		// Only a ready status counts as INITIALIZED; every other status is reported as
		// UNAVAILABLE.
		if (status.isReady()) {
			return Resource_Status.INITIALIZED;
		}
		return Resource_Status.UNAVAILABLE;
	}

	@Override
	public void initialize() {
		// Runs the base initialization before the loads, and the loads build requests against this
		// service.
		if (canInitialize()) {
			super.initialize();
			reloadServices();
		} else if (lastError != null) {
			// An unrecoverable last error lands here; a ready service has no error and does
			// nothing.
			throw lastError;
		}
	}

	private boolean canInitialize() {
		// True only when the service is not ready and has either no error or a recoverable one; a
		// ready service is never reinitialized here.
		return !getStatus().isReady()
				&& (getError() == null || getError().isRecoverable());
	}

	@Override
	public void reload() {
		// Skips the canInitialize check, so this reloads even a ready service or one with an
		// unrecoverable error.
		reloadServices();
	}

	@Override
	public boolean isReloadable() {
		return true;
	}

	@Override
	public UncheckedException getError() {
		return lastError;
	}

	@Override
	public UncheckedException getWarning() {
		// This service never reports warnings.
		return null;
	}

	@Override
	public String getIdentifier() {
		return config.getIdentifier();
	}

	@Override
	public com.tormerel.functions.geoserver.agsrest.config.EndpointConfig<EndpointGeonis> getConfig() {
		return config;
	}

	@Override
	public ServiceStatus getStatus() {
		return status;
	}

	@Override
	public ServiceSettings getSettings() {
		return settings;
	}

	private void reloadServices() {
		// Clearing sets the status to AVAILABLE, so it stays that way only if both loads below
		// succeed; a definitions failure overwrites a version failure's error.
		setError((UncheckedException) null);

		loadTraceVersion();
		loadNetworkDefinitions();
	}

	private void loadTraceVersion() {
		try {
			com.tormerel.functions.impl.nettrace.service.request.VersionRequest request = new com.tormerel.functions.impl.nettrace.service.request.VersionRequest(
					this);
			request.execute();
			traceVersion = request.getVersion();
		} catch (Throwable error) {
			setError(ThrowableUtil.toUnchecked("failed to get version of the GEONIS network trace service (" + getConfig() + ")",
					error));
			ThrowableUtil.logError(Logs.FUNCTIONS_NETTRACE, "failed to get version of the GEONIS network trace service (" + getConfig() + ")",
					lastError);
		}
	}

	private void loadNetworkDefinitions() {
		try {
			com.tormerel.functions.impl.nettrace.service.request.DefinitionsRequest definitionsRequest = new com.tormerel.functions.impl.nettrace.service.request.DefinitionsRequest(
					this);
			definitionsRequest.execute();
			// Runs only after execute has returned, so a request that throws does not empty the
			// current list.
			definitions.clear();
			definitions = definitionsRequest.getResult();
		} catch (Throwable error) {
			setError(ThrowableUtil
					.toUnchecked("failed to get network definitions of the GEONIS network trace service ("
							+ getConfig() + ")", error));
			ThrowableUtil.logError(Logs.FUNCTIONS_NETTRACE, "failed to get network definitions of the GEONIS network trace service ("
					+ getConfig() + ")", lastError);
		}
	}

	private void setError(UncheckedException error) {
		// The only place the status changes after construction: a null error gives AVAILABLE, any
		// other value gives NOT_ALIVE.
		lastError = error;
		if (error == null) {
			status = ServiceStatus.AVAILABLE;
		} else {
			status = ServiceStatus.NOT_ALIVE;
		}
	}

	/**
	 * @return the valid network trace definitions
	 */
	public final List<com.tormerel.functions.impl.nettrace.service.definition.NetworkDefinition> getValidDefinitions(com.tormerel.core.authorization.Authorization authorization) {
		// Builds fresh NetworkDefinition objects for the given authorization on every call;
		// invalid ones are logged on every call and left out, so the result may be empty.
		List<com.tormerel.functions.impl.nettrace.service.definition.NetworkDefinition> valid = new ArrayList<>();
		for (com.tormerel.functions.impl.nettrace.service.definition.NetworkDefinitionConfig definitionConfig : definitions) {
			com.tormerel.functions.impl.nettrace.service.definition.NetworkDefinition definition = new com.tormerel.functions.impl.nettrace.service.definition.NetworkDefinition(definitionConfig,
					authorization);
			if (!definition.isValid()) {
				ThrowableUtil
						.logError(Logs.FUNCTIONS_NETTRACE,
								"Configured network definition '"
										+ definition.toString()
										+ "' is not valid. " + "Will not be used in the project."
										+ " " + "Please check your project configuration "
										+ "(name of the definition, start, result tables, etc)!",
						null);
			} else {
				valid.add(definition);
			}
		}
		return valid;
	}

	public Optional<com.tormerel.functions.impl.nettrace.service.definition.NetworkDefinition> findDefinition(com.tormerel.core.authorization.Authorization authorization, String name) {
		// Scans the freshly built valid definitions and returns the first exact, case-sensitive
		// name match; a null name never matches.
		for (com.tormerel.functions.impl.nettrace.service.definition.NetworkDefinition definition : getValidDefinitions(authorization)) {
			if (definition.getName().equals(name)) {
				return Optional.of(definition);
			}
		}
		return Optional.empty();
	}

	@Override
	public TraceVersion getVersion() {
		// Null until a version load succeeds.
		return traceVersion;
	}

	/**
	 * With no truncator, the message goes to the server logs.
	 */
	public static void warnMissingService() {
		reportMissingService((com.tormerel.core.util.logging.output.MessageTruncator) null);
	}

	public static void warnMissingService(com.tormerel.core.util.logging.output.MessageTruncator truncator) {
		reportMissingService(truncator);
	}

	/**
	 * Always sets the session's user message; without a truncator it then logs to both the net
	 * trace and config logs, otherwise it only appends to the truncator.
	 */
	private static void reportMissingService(com.tormerel.core.util.logging.output.MessageTruncator truncator) {
		// provide an indication to the client
		StatusTracker.getInstanceFromSession()
				.setUserMessage(CLIENT_ERROR_CODE.MISSING_GEONIS_TRACE_SERVICE);

		String message = "no GEONIS net trace service configured";
		if (truncator == null) {
			// provide an indication to the server logs
			ThrowableUtil.logError(new CombinedLogs(Logs.FUNCTIONS_NETTRACE, Logs.CONFIG), message, null);
		} else {
			truncator.append(new String[]{message});
		}
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		builder.append("identifier", getIdentifier());
		builder.append("version", getServerVersion());
		return builder.toString();
	}

	@Override
	public Iterable<com.tormerel.functions.impl.network.model.element.NetworkElement> query(com.tormerel.functions.impl.nettrace.service.query.TraceQuery query) {
		// Each call creates and executes a new request; unlike the load methods, failures here
		// reach the caller.
		com.tormerel.functions.impl.nettrace.service.request.TraceRequest request = new com.tormerel.functions.impl.nettrace.service.request.TraceRequest(this, query);
		request.execute();
		return request.getResult();
	}

	@Override
	public String getServiceUrl() {
		return getConfig().getServiceUrl();
	}

	@Override
	public Optional<String> getVersionString() {
		return Optional.ofNullable(versionString);
	}

	@Override
	protected void loadServiceInfo() {
		// Stores the map info request's result as the version string.
		storeVersion(loadMapData());
	}

	@Override
	protected List<com.tormerel.functions.geoserver.agsrest.layer.RestLayer> getLayers() {
		// This service exposes no layers.
		return Collections.emptyList();
	}

	private MapInfoRequest loadMapData() {
		MapInfoRequest mapData = new MapInfoRequest(this);
		mapData.execute();
		return mapData;
	}

	private void storeVersion(MapInfoRequest mapResponse) {
		versionString = mapResponse.getResult();
	}

	@Override
	public GeoServerConfig getServerConfig() {
		// Returns the same configuration as getConfig.
		return getConfig();
	}

}
