/*
 * Wraps one configured GEONIS network trace service. On start it asks the remote service for its
 * version and its network definitions, and keeps both in memory together with a status and the
 * last error. setError is the one method that moves the status between AVAILABLE and NOT_ALIVE,
 * and getResourceStatus reports that status to callers. Project code reads the cached definitions
 * through getNetworkDefinitions or findNetworkDefinition, which wrap and filter them for each
 * project session, and describeLayers runs a trace for a NetTraceSession. Static helpers report
 * the case where no such service is configured.
 */
package com.tormerel.functions.impl.nettrace;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.MultiLogger;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.ServiceStatus;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.response.LayerDescriber;
import com.tormerel.functions.impl.nettrace.geonis.GeonisServiceReference;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceSource;
import com.tormerel.functions.impl.nettrace.analysis.NetTraceSession;
import com.tormerel.functions.impl.nettrace.geonis.definitions.NetworkDefinition;
import com.tormerel.functions.impl.nettrace.geonis.definitions.NetworkTraceDefinition;
import com.tormerel.functions.impl.nettrace.query.NetworkTraceLoader;
import com.tormerel.functions.impl.nettrace.query.NetworkDefinitionsLoader;
import com.tormerel.functions.impl.nettrace.query.VersionLoader;
import com.tormerel.functions.impl.version.ProductVersionInfo;
import com.tormerel.functions.impl.nettrace.features.LayerFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * GEONIS net trace access
 * 
 * @see VersionLoader
 *
 */
public class NetTraceService implements LayerDescriber<LocalServiceType, NetTraceSession>, NetTraceSource {
	/**
	 * Underlying network service
	 */
	private final GeonisServiceReference provider;
	
	/**
	 * Configuration access
	 */
	private final ConfigReferenceRegistry config;
	
	/**
	 * Current status of this service
	 */
	private ServiceStatus status;

	/**
	 * Holds any error that occurred
	 */
	private UncheckedException error;
	
	/**
	 * Collected network definitions
	 */
	private List<NetworkDefinition> networkDefinitions = new ArrayList<>();
	
	/**
	 * Version info
	 */
	private ProductVersionInfo version;
	
	/**
	 * Starts as NOT_INITIALIZED with no error and no definitions, and nothing is queried until
	 * start runs, so getNetworkDefinitions returns an empty list before that.
	 */
	public NetTraceService(final GeonisServiceReference provider) {
		this.provider = provider;
		config = new ConfigReferenceRegistry();
		status = ServiceStatus.NOT_INITIALIZED;
	}

	@Override
	public Resource_Status getResourceStatus() {
		// The result depends only on ServiceStatus.isAvailable, and any status for which it is
		// false is reported as UNAVAILABLE.
		if (status.isAvailable()) {
			return Resource_Status.INITIALIZED;
		}
		
		return Resource_Status.UNAVAILABLE;
	}
	@Override
	public void start() {
		// Initialization happens only while the status is not available and either no error is
		// stored or the stored one is recoverable. For example, an instance with no error whose
		// status is not available initializes, whereas one holding an unrecoverable error reaches
		// the throw.
		if (canRecover()) {
			initialize();
		}
		else if (error != null) {
			// an unrecoverable error; a service that is available already has nothing to start
			throw error;
		}
	}

	private boolean canRecover() {
		// getRequestBuilder returns the status field here, so this checks the stored status and
		// error rather than asking the remote service.
		return !getRequestBuilder().isAvailable() && (getError() == null || getError().isRecoverable());
	}
	@Override
	public void stop() {
		// Runs the same query sequence as start, but without the canRecover check.
		initialize();
	}
	@Override
	public boolean getInitError() {
		return true;
	}
	@Override
	public UncheckedException getError() {
		return error;
	}
	@Override
	public UncheckedException getWarning() {
		return null;
	}
	@Override
	public String getIdentifier() {
		return provider.getIdentifier();
	}
	@Override
	public ServiceSettings<LocalServiceType> getCapability() {
		return provider;
	}
	@Override
	public ServiceStatus getRequestBuilder() {
		return status;
	}
	@Override
	public ConfigReferenceRegistry getServiceSettings() {
		return config;
	}

	/**
	 * Initializes this instance
	 */
	private void initialize() {
		// Clearing first sets the status to AVAILABLE. Each loader below calls setError only on
		// failure, so the status ends NOT_ALIVE if either query fails, and a failing definitions
		// query replaces an error left by the version query.
		setError(null);
		
		loadVersion();
		// Runs even when the version query failed, so the definitions are still refreshed in that
		// case.
		loadNetworkDefinitions();
	}
	/**
	 * Queries and sets the version of the network service
	 */
	private void loadVersion() {
		try {
			// The loader gets this instance as its NetTraceSource, and version is assigned only
			// after execute returns, so a failed query leaves the previous value in place.
			final VersionLoader l = new VersionLoader(this);
			l.execute();
			this.version = l.getVersion();
		}
		catch (Throwable e) {
			// Any Throwable, Errors included, is wrapped into the stored error and logged as a
			// warning. It is not rethrown, so start returns normally with the status NOT_ALIVE.
			setError(ThrowableUtil.create("failed to get version of the GEONIS network trace service (" + getCapability() + ")", e));
			ThrowableUtil.logWarning(Logs.FUNCTIONS_NETTRACE, "failed to get version of the GEONIS network trace service (" + getCapability() + ")", error);
		}
	}
	/**
	 * Queries and sets the available network definitions of the network service
	 */
	private void loadNetworkDefinitions() {
		try {
			final NetworkDefinitionsLoader n = new NetworkDefinitionsLoader(this);
			n.execute();
			
			// Reached only after execute succeeded, so a failed query keeps the definitions loaded
			// before. The old list is emptied before the field is pointed at the loader's list.
			networkDefinitions.clear();
			this.networkDefinitions = n.getDefinitions();
		}
		catch (Throwable e) {
			setError(ThrowableUtil.create("failed to get network definitions of the GEONIS network trace service (" + getCapability() + ")", e));
			ThrowableUtil.logWarning(Logs.FUNCTIONS_NETTRACE, "failed to get network definitions of the GEONIS network trace service (" + getCapability() + ")", error);
		}
	}
	/**
	 * Sets the given error (can be <code>null</code>) and changes the status accordingly
	 */
	private void setError(UncheckedException error) {
		this.error = error;
		
		// After construction this is the only place that writes status, so the status and the
		// error always change together.
		if (error == null) {
			status = ServiceStatus.AVAILABLE;
		}
		else {
			status = ServiceStatus.NOT_ALIVE;
		}
	}
	
	/**
	 * @return The valid current network definitions, each wrapped with project-specific settings
	 * 
	 * @param session
	 *            The project session
	 *            
	 * @see NetworkTraceDefinition
	 */
	public final List<NetworkTraceDefinition> getNetworkDefinitions(final ProjectSession session) {
		// Builds a new list on every call from the cached definitions, so validity is checked
		// again against the given session each time.
		final List<NetworkTraceDefinition> result = new ArrayList<>();

		for (NetworkDefinition nd : networkDefinitions) {
			final NetworkTraceDefinition pnd = new NetworkTraceDefinition(nd, session);

			// Invalid definitions are logged and skipped but stay in the cache; for example, three
			// cached definitions with one invalid give a result of two.
			if (!pnd.isValid()) {
				ThrowableUtil.logWarning(Logs.FUNCTIONS_NETTRACE, "Configured network definition"
						+ " '" + pnd.toString() + "' is not valid."
						+ " Will not be used in the project."
						+ " Please check your project configuration (name of the definition, start, result tables, etc)!", null);
				
				continue;
			}
			
			result.add(pnd);
		}

		return result;
	}
	/**
	 * @see #getNetworkDefinitions(ProjectSession)
	 * 
	 * @return The project network definition with the given name (if there is one), else an empty optional
	 */
	public Optional<NetworkTraceDefinition> findNetworkDefinition(final ProjectSession session, final String name) {
		// Searches the filtered list, so an invalid definition is never returned even if its name
		// matches, and the first match by name wins.
		for (NetworkTraceDefinition pnd : getNetworkDefinitions(session)) {
			if (pnd.getName().equals(name)) {
				return Optional.of(pnd);
			}
		}
		
		return Optional.empty();
	}
	
	@Override
	public ProductVersionInfo getNetTraceModel() {
		return version;
	}
	
	/**
	 * Message in case of a missing service
	 * 
	 * @see #reportMissingService(TimedAction)
	 */
	public static void reportMissingService() {
		logMissingService(null);
	}
	/**
	 * Reports a missing service to the given timed action
	 * 
	 * @see #reportMissingService()
	 */
	public static void reportMissingService(final TimedAction ta) {
		logMissingService(ta);
	}
	/**
	 * Common implementation of {@link #reportMissingService()} and {@link #reportMissingService(TimedAction)}
	 */
	private static void logMissingService(final TimedAction ta) {
		// The user message is set in both variants; only the logging target differs.
		StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.MISSING_GEONIS_TRACE_SERVICE);
		
		final String message = "no GEONIS net trace service configured";
		
		// Without a timed action, the warning is written to both the net trace log and the config
		// log.
		if (ta == null) {
			ThrowableUtil.logWarning(new MultiLogger(Logs.FUNCTIONS_NETTRACE, Logs.CONFIG), message, null);
		}
		else {
			ta.record(message);
		}
	}

	@Override
	public String toString() {
		ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
		b.append("identifier", getIdentifier());
		b.append("version", getNetTraceModel());
		return b.toString();
	}

	@Override
	public Iterable<LayerFeature> describeLayers(NetTraceSession session) {
		// Each call queries the service again through a new loader, and nothing is cached here.
		final NetworkTraceLoader l = new NetworkTraceLoader(this, session);
		l.execute();
		return l.getResults();
	}
}
