/*
 * Negotiates an OGC service protocol version on its own TaskThread. attach must run first: it
 * names the thread, stores the service and registers this task with NegotiationRegistry, and
 * startNegotiation depends on that stored service to clear its cached states before starting the
 * thread. negotiate locates the service's current version in the state's version array and tries
 * each version from there to the end, reading and writing a per-version flag through the injected
 * NegotiationStateStore. The first version whose capabilities report exactly the connection's
 * protocol version becomes the service connection. If none does, a NegotiationException is thrown,
 * UncheckedException failures go to handleFailure, and the registry entry is always released.
 */
package com.tormerel.functions.geoserver.ogc.negotiation;

import com.tormerel.core.application.AppContainer;
import com.tormerel.core.thread.TaskThread;
import com.tormerel.core.thread.ThreadContext;
import com.tormerel.core.thread.ThreadContextKey;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.dom.DomUrlResponse;
import com.tormerel.core.util.net.urlcommunicator.UrlCommunicatorException;
import com.tormerel.core.web.url.UrlText;
import com.tormerel.functions.geoserver.ogc.OgcService;
import com.tormerel.functions.geoserver.ogc.ServiceConnection;
import com.tormerel.functions.geoserver.ogc.ServiceNegotiationState;
import com.tormerel.functions.geoserver.ogc.capabilities.CapabilitiesRequest;
import com.tormerel.functions.geoserver.ogc.capabilities.ServiceCapabilities;
import com.tormerel.functions.geoserver.ogc.capabilities.ServiceVersion;
import com.tormerel.util.version.EVersionComparison;
import com.tormerel.util.version.VersionNumberMisc;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Runs in its background thread and negotiates a particular
 * version of an OGC service protocol.
 *
 */
public class OgcNegotiator
				extends TaskThread implements NegotiationTask {

//*************************************************************************
//*** ATTRIBUTES
//*************************************************************************
	private OgcService<?> service;

//*************************************************************************
//*** PUBLIC :: TASK
//*************************************************************************
	protected OgcNegotiator() {
		super("OGC negotiation");
	}


	/**
	 * Attaches the service to negotiate and registers this task for it.
	 */
	@Override
	public void attach(OgcService<?> service) {
		appendServiceToName(service);
		this.service = service;
		NegotiationRegistry.register(service.getRegistrationKey(), this);
	}

	protected void appendServiceToName(OgcService<?> service) {
		this.setName(getName() + " (with caching) of " + service.getSource().getName());
	}


	/**
	 * Starts the background thread to perform the service negotiation using the elected
	 * {@link ServiceVersion}.
	 *
	 * @see com.tormerel.functions.geoserver.ogc.negotiation.OgcNegotiator#attach(OgcService)
	 */
	@Override
	public void startNegotiation() {
		// Clearing first means a cached FALSE from an earlier run cannot make the loop skip a
		// version in this run.
		clearCachedState();
		start();
	}


//*************************************************************************
//*** PROTECTED :: NEGOTIATION LOGIC
//*************************************************************************
	@Override
	protected void negotiate() {
		ServiceNegotiationState state = service.getState();
		final String serviceUrl = UrlText.of(service.getKeySource());
		// Puts the service URL into the thread context so that log output from this thread can be
		// tied to the resource.
		ThreadContext.put(ThreadContextKey.RESOURCE, serviceUrl);

		try (ExecutionLogger elog = new ExecutionLogger(String.format(
						"OGC INIT :: %s :: %s", state, serviceUrl),
						Logs.GEOSERVER)) {
			ServiceVersion latestAliveVersion = service.getVersion();
			// Returning here still runs the finally block, so the registry entry is released even
			// when nothing is negotiated.
			if (latestAliveVersion == null) {
				elog.log("no version available :: abort init...");
				return;
			}

			ServiceVersion[] versions = state.getVersions();
			/*
			 * The negotiation starts at the position of the current version.
			 */
			int index = indexOfVersion(versions, latestAliveVersion, elog);
			// indexOfVersion compares by identity, so a version object that is equal but a
			// different instance also gives -1 and ends up here.
			if (index == -1) {
				elog.log(String.format(
								"a previous init failed (%s) :: aborting init...",
								latestAliveVersion));
			} else {
				negotiateFrom(state, serviceUrl, versions, index, elog);
			}
		} catch (UncheckedException e) {
			// A failure that escapes negotiateFrom as an UncheckedException becomes a not-alive
			// connection or is passed to the existing connection.
			handleFailure(state, e);
		} finally {
			NegotiationRegistry.release(service);
		}
	}


//*************************************************************************
//*** PRIVATE :: NEGOTIATION LOGIC
//*************************************************************************
	private void negotiateFrom(
					ServiceNegotiationState     state,
					String                      serviceUrl,
					ServiceVersion<?>[]         versions,
					int                         index,
					ExecutionLogger             elog) {

		// capabilities and versionComparison carry over from one loop pass to the next: the
		// previous response decides whether a new request is needed.
		ServiceCapabilities         capabilities = null;
		Exception                   exception = null;
		Boolean                     successful = Boolean.FALSE;
		EVersionComparison          versionComparison = null;
		// lowerVersions collects each distinct version string that a server answered with when it
		// did not match; requestedVersion keeps the first version that did match.
		List<String>                lowerVersions = new ArrayList<>();
		VersionNumberMisc           requestedVersion = null;

		// Iterate through the different server versions:
		for (int i = index ; i < versions.length ; i++) {
			ServiceVersion version = versions[i];
			ServiceConnection<?, ?> connection = null;

			// The version is selected before the cached flag is read, and the same flag is saved
			// in finally, so both belong to the version of this pass.
			NegotiationRegistry.select(service, version);
			elog.log(String.format("start init for service connection %s...",
							service.getIdentifier()));
			Boolean negotiated = loadCachedState();
			elog.log(String.format("cached negotiated state: %s", ((negotiated != null) ? negotiated : "n/a")));

			// Only a cached FALSE skips a version; a cached success is treated as unknown, so the
			// version is tried again.
			if (negotiated == Boolean.TRUE) {
				/*
				 * A cached success is negotiated again.
				 */
				negotiated = null;
				elog.log("reinit service...");
			}

			if (negotiated == null) {
				try {
					/*
					 *  Create the connection for this version and compare it with the previous response:
					 */
					connection = createConnection(version, service);
					// versionComparison is still null on the first attempt. After that it holds
					// the result from the previous pass, and compareVersions replaces it with the
					// previous response's version compared to this connection's protocol version.
					if (versionComparison != null) {
						versionComparison = compareVersions(capabilities, connection, elog);
					}

					/*
					 *  Get capabilities of current server connection:
					 */
					if (versionComparison == null || versionComparison == EVersionComparison.GREATER_THAN ||
									versionComparison == EVersionComparison.EQUAL) {
						capabilities = fetchCapabilities(connection, elog);
					}

					/*
					 *  Check if version negotiation was successful:
					 */
					VersionNumberMisc capabilitiesVersion = (capabilities != null) ? capabilities.getVersion() : null;
					if (capabilitiesVersion == null) {
						elog.log("FAILED :: no version available");
						successful = Boolean.FALSE;
					} else {
						// EQUAL means the server answered with exactly the requested protocol
						// version; any other result counts as a mismatch, and the loop goes on.
						versionComparison = capabilitiesVersion.compareTo(connection.getProtocolVersion());
						if (versionComparison == EVersionComparison.EQUAL) {
							elog.log(String.format("OK :: supported version found: %s", capabilitiesVersion));
							// If configure throws after this point, requestedVersion stays set
							// while successful stays FALSE, so throwNegotiationFailure reports a
							// parse failure rather than unsupported versions.
							if (requestedVersion == null) {
								requestedVersion = capabilitiesVersion;
							}

							/*
							 * Set service parameters from capabilities:
							 */
							connection.configure(capabilities, elog);
							successful = Boolean.TRUE;
						} else {
							elog.log(String.format("version not matching: %s", capabilitiesVersion));
							// Comparing strings keeps one entry per version: two passes that both
							// get 1.1.1 back add it once.
							if (!lowerVersions.contains(capabilitiesVersion.toString())) {
								lowerVersions.add(capabilitiesVersion.toString());
								elog.log(String.format("service version added: %s", capabilitiesVersion));
							}
						}
					}
				} catch (UrlCommunicatorException uc) {
					// These two codes end the whole negotiation instead of moving on to the next
					// version. The rethrow still runs the finally block, which saves the current
					// value of successful.
					if (uc.getCode() == CLIENT_ERROR_CODE.AUTHENTICATION_REQUIRED
								|| uc.getCode() == CLIENT_ERROR_CODE.WMS_INIT_FAILED) {
						if (uc.getCode() == CLIENT_ERROR_CODE.AUTHENTICATION_REQUIRED) {
							successful = null;   // no negotiated state is cached for authentication failures
						}
						elog.log("FAILED :: service authentication required or unexpected content :: terminate");
						throw uc;
					}
					// Any other failure only records the wrapped exception and goes on to the next
					// version; only the last failure is kept as the cause.
					exception = wrapFailure(uc, i, versions, state, elog);
				} catch (Exception e) {
					exception = wrapFailure(e, i, versions, state, elog);
				} finally {
					// successful is not reset between passes, but it can only be TRUE just before
					// the break, so a failed pass saves FALSE. The authentication case saves null.
					saveCachedState(successful);
				}
			} else if (negotiated == Boolean.FALSE) {
				elog.log(String.format("service connection %s has already been negotiated :: FAILED",
								service.getIdentifier()));
			} else {
				elog.log(String.format("service connection %s has already been negotiated :: OK",
								service.getIdentifier()));
				successful = Boolean.TRUE;
			}

			if (BooleanUtils.isTrue(successful)) {
				service.setConnection(connection);
				elog.log("done.");
				break;
			}
		}

		// isNotTrue covers both FALSE and null, so a loop that runs to its end without a match
		// always throws.
		if (BooleanUtils.isNotTrue(successful)) {
			throwNegotiationFailure(
							state,
							serviceUrl,
							exception,
							lowerVersions,
							requestedVersion,
							elog);
		}
	}

	/**
	 * The store is fetched from the injector on every call rather than held in a field.
	 */
	protected Boolean loadCachedState() {
		return ((NegotiationStateStore) AppContainer.getInjector().getInstance(
						NegotiationStateStore.class)).load(service);
	}

	protected void saveCachedState(Boolean state) {
		((NegotiationStateStore) AppContainer.getInjector().getInstance(
						NegotiationStateStore.class)).save(service, state);
	}

	protected void clearCachedState() {
		((NegotiationStateStore) AppContainer.getInjector().getInstance(
						NegotiationStateStore.class)).clear(service);
	}

	/**
	 * The request is executed for a DOM response, and the cast to DomUrlResponse relies on that
	 * response type.
	 */
	private static ServiceCapabilities fetchCapabilities(final ServiceConnection<?, ?> connection, final ExecutionLogger elog) {
		elog.log("requesting the service capabilities...");
		CapabilitiesRequest request = new CapabilitiesRequest(connection);
		AUrlResponse urlResponse = request.execute(
						AUrlResponse.RESPONSE_TYPE.DOM);
		ServiceCapabilities capabilities = new ServiceCapabilities(
						(DomUrlResponse) urlResponse,
						connection.getIdentifier());
		logCapabilities(capabilities, elog);
		return capabilities;
	}


	protected ServiceConnection<?, ?> createConnection(
					final ServiceVersion version,
					final OgcService<?> service)
					throws InstantiationException,
					IllegalAccessException, InvocationTargetException,
					NoSuchMethodException {
		// getDeclaredConstructor matches parameter types exactly. The connection class must
		// declare a constructor that takes the service's runtime class; otherwise
		// NoSuchMethodException is thrown, and the generic catch turns it into a failed version.
		return (ServiceConnection<?, ?>)
						version.getConnectionClass()
										.getDeclaredConstructor(service.getClass())
										.newInstance(service);
	}


	private static EVersionComparison compareVersions(
					final ServiceCapabilities   previous,
					final ServiceConnection<?, ?> current,
					final ExecutionLogger elog) {
		// Missing data on either side counts as GREATER_THAN, so the caller fetches fresh
		// capabilities.
		if (previous == null    ||
						previous.getVersion()     == null     ||
						current.getProtocolVersion() == null)
			return EVersionComparison.GREATER_THAN;
		EVersionComparison comparison =
						previous.getVersion().compareTo(current.getProtocolVersion());
		elog.log(String.format("the previous response version is %s%s",
						                  comparison,
						                  (comparison == EVersionComparison.GREATER_THAN)
								                  ? " :: current version can not handle previous response."
								                  : ""));
		return comparison;
	}


	private void handleFailure(
					ServiceNegotiationState state,
					UncheckedException failure) {
		// Locking on the service keeps the check for an existing connection and the installation
		// of a replacement together.
		synchronized (service) {
			ServiceConnection<?, ?> connection = service.getConnection();
			// Without a connection, the version is cleared and a not-alive connection built by
			// NotAliveFactory is installed. If that cannot be built, the error is rethrown
			// unchecked.
			if (connection == null) {
				try {
					service.setVersion((ServiceVersion) null);
					service.setConnection(NotAliveFactory.create(state, service, failure));
				} catch (Exception e) {
					throw ThrowableUtil.toUnchecked("Can not instantiate a \"not alive\" class for OGC " + state, e);
				}
			} else {
				connection.handleFailure(failure);
			}
		}
	}

//*************************************************************************
//*** PRIVATE :: HELPER
//*************************************************************************

	private static int indexOfVersion(
					ServiceVersion<?>[] versions,
					ServiceVersion<?>   latestVersion,
					ExecutionLogger     elog) {
		for (int i = 0 ; i < versions.length ; i++) {
			elog.log(String.format("checking version %s against service version %s", versions[i], latestVersion));
			// Uses reference equality, not equals, when it looks for the service's current version
			// object.
			if (versions[i] == latestVersion) {
				return i;
			}
		}
		return -1;
	}


	private static void throwNegotiationFailure(
					ServiceNegotiationState     state,
					String                      capabilitiesUrl,
					Exception                   base,
					List<String>                requestedVersions,
					VersionNumberMisc           requestedVersion,
					ExecutionLogger             elog) {

		elog.log("FAILED :: service negotiation not successful :: please check the OGC service for supported versions and errors");
		// The unsupported-versions branch applies only when no version matched and at least one
		// mismatched version was seen. Otherwise the failure is reported as capabilities that
		// could not be parsed.
		if (requestedVersion == null &&
						CollectionUtils.isNotEmpty(requestedVersions)) {
			// Sorting is by string, so the list ["1.3.0", "1.1.1"] becomes "(1.1.1,1.3.0)", and
			// 1.1.1 is the version passed to the exception.
			Collections.sort(requestedVersions);
			String implemented = String.format("(%s)", TextUtil.toCsvListColl(requestedVersions, ","));
			String text = String.format("%s service %s implements only the versions %s which we do not support :: terminate",
                state,
                capabilitiesUrl,
                implemented);
			elog.log("FAILED :: " + text);
			throw new NegotiationException(
							VersionNumberMisc.parse(requestedVersions.get(0)),
							text,
							base,
							CLIENT_ERROR_CODE.OGC_VERSION_NOT_SUPPORTED,
							state,
							implemented);
		} else {
			throw new NegotiationException(
							requestedVersion,
							String.format("FAILED :: capabilities of service %s can not be parsed successfully :: terminate",
                capabilitiesUrl),
							base,
							LOG_ERROR_CODE.OGC_SERVICE_NOT_NEGOTIABLE);
		}
	}


	private static void logCapabilities(ServiceCapabilities capabilities, ExecutionLogger logger) {

		logger.log(String.format("response :: code: %s", capabilities.getResponseCode().toString()));
		logger.log(String.format("response :: version: %s", capabilities.getVersion() != null ? capabilities.getVersion().toString() : "n/a"));
		logger.log(String.format("response :: cookie: %s", (StringUtils.isNotBlank(capabilities.getCookie())) ? capabilities.getCookie() : "n/a"));
		logger.log(String.format("response :: MIME type: %s", (capabilities.getMimeType() != null) ? capabilities.getMimeType().toString() : "n/a"));
		logger.log(String.format("response :: error: %s", (StringUtils.isNotBlank(capabilities.getErrorMessage()) ? capabilities.getErrorMessage() : "n/a")));
		logger.log(String.format("response :: exception message: %s", (capabilities.getException() != null) ? capabilities.getException().getMessage() : "n/a"));
	}


	private static Exception wrapFailure(
					Exception               ex,
					int                     index,
					ServiceVersion<?>[]     versions,
					ServiceNegotiationState state,
					ExecutionLogger         elog) {
		// For versions [1.0.0, 1.1.1] and a failure at index 0, the message says the negotiation
		// continues with 1.1.1. At index 1 it says all versions were already tried.
		String fault = versions[index].getVersionNumber().toString();
		String future = "stopping the negotiation; all versions already tried";

		if (index < versions.length - 1) {
			future = String.format("continue the negotiation with version %s",
							versions[index + 1].getVersionNumber());
		}

		String deep = null;
		if (ex instanceof UrlCommunicatorException) {
			// Only a UrlCommunicatorException supplies details for the message; every other
			// exception shows "n/a".
			deep = (UrlCommunicatorException.class.cast(ex)).getDetails();
		}
		String message;
		message = String.format(" :: negotiation of version %s for %s services not successful :: %s :: caused by: %s",
						fault,
						state,
						future,
						StringUtils.isNotBlank(deep) ? deep : "n/a");
		if (elog.isEnabled()) {
			elog.log(message);
		}
		// The wrapped exception is returned, not thrown, so the caller can keep it as the cause
		// while it goes on with the next version.
		UncheckedException exc = ThrowableUtil.toUnchecked(message, ex);
		if (Logs.GEOSERVER.isInfoEnabled()) {
			Logs.GEOSERVER.info(message, ex);
		}
		return exc;
	}
}
