/*
 * Negotiates the protocol version of one OGC service connection and hands the resulting service
 * object to that connection. doWork is the work method of this InitializerThread subclass: it
 * walks the service type's descriptors starting at the connection's default key, builds a service
 * per descriptor, fetches capabilities and stops at the first version the server's reply matches,
 * using NegotiationCache to skip or remember results. A static registry keyed by the connection
 * identifier holds the running negotiator so other callers can wait for it through
 * waitForExisting, and doWork removes that entry in its finally block. Failures caught as
 * UncheckedException leave the connection with an error-handler service, or attach the error to
 * its existing service.
 */
package com.tormerel.functions.geoserver.ogc.request;

import com.tormerel.core.authorization.credentials.PasswordMasker;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.thread.StackTraces;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.UrlCommunicatorException;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.DomResponse;
import com.tormerel.functions.geoserver.InitializerThread;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.entity.ServiceCategory;
import com.tormerel.functions.geoserver.layer.NegotiationCache;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.layer.ServiceType;
import com.tormerel.util.version.EVersionComparison;
import com.tormerel.util.version.VersionNumberMisc;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class ServiceNegotiator<T extends ServiceCategory> extends InitializerThread {

    private static final Logger logger = Logs.GEOSERVER;

    /**
     * Maps a connection identifier to the negotiator registered for it; every access in this class
     * synchronizes on the map itself.
     */
    private static Map<Object, ServiceNegotiator<?>> instances = new HashMap<Object, ServiceNegotiator<?>>();

    private final ServiceConnection<T> connection;

    /**
     * Registers this negotiator only if no entry exists yet for the identifier; a second
     * negotiator for the same identifier is still built but stays out of the registry, so waiters
     * find the first one.
     */
    public ServiceNegotiator(final ServiceConnection<T> serviceConnection) {
        super(serviceConnection.getProvider()
                               .getIdentifier());

        connection = serviceConnection;

        synchronized (instances) {
            // Registration, lookups and removal all use the same raw identifier.
            final String identifier = connection.getIdentifier();
            if (instances.get(identifier) == null) {
                instances.put(identifier, this);

                if (Logs.THREAD.isTraceEnabled()) {
                    Logs.THREAD.trace("OGC Init: put " + PasswordMasker.maskPasswords(identifier));
                }
            }
        }
    }

    /**
     * @param serviceConnection The Service connection before accessed try
     * @param timeout time out to wait for another thread has finished the
     *            initialization process
     *
     * @return <code>true</code> if another service was found (maybe just
     *         released after initialization); <code>false</code> if the
     *         service can be requested directly
     **/
    public static boolean waitForExisting(final ServiceConnection<?> serviceConnection, final long timeout) {
        // Returns true only when a negotiator is registered and the timeout is positive; with a
        // timeout of 0 or less it returns false even if one exists, and the caller then requests
        // the service directly.
        final String identifier = serviceConnection.getIdentifier();
        ServiceNegotiator<?> negotiator = null;

        synchronized (instances) {
            Logs.THREAD.trace("OGC Init: get " + identifier);
            negotiator = instances.get(identifier);
        }

        // The wait happens after the map lock is released, so other registrations and removals are
        // not blocked while this caller waits.
        if (negotiator != null && timeout > 0) {
            StackTraces.waitForThread(negotiator, timeout);

            return true;
        }

        return false;
    }

    @Override
    protected void doWork() {

        final ServiceType serviceType = connection.getServerType();

        // The masked URL is computed once and reused for the resource log key, the timed action
        // label and the failure messages.
        final String serviceUrl = PasswordMasker.maskPasswords(connection.getSetting(ServiceSetting.SERVICE_URL));
        LogKey.RESOURCE.replace(serviceUrl);

        OgcService service = null;

        // try-with-resources closes the TimedAction on every exit, including the early returns and
        // the exceptions thrown at the end of the block.
        try (TimedAction negotiation = new TimedAction(String.format("OGC INIT :: %s :: %s", serviceType, serviceUrl),
                logger);) {

            int versionIndex = -1;

            final OgcServiceDescriptor<?>[] serviceDescriptors = serviceType.getModels();

            final OgcServiceDescriptor<?> defaultKey = connection.getDefaultKey();
            // Without a default key there is no version to start from; the method returns with no
            // service set, though the finally block still clears the registry entry.
            if (defaultKey == null) {
                negotiation.record("no version available :: abort init...");

                return;
            }

            // Identify the starting version service number according to the
            // service connection

            for (int ii = 0; ii < serviceDescriptors.length; ii++) {
                negotiation.record(String.format("checking version %s against service version %s",
                        serviceDescriptors[ii],
                        defaultKey));

                // Descriptors are compared by identity, not equals, so the default key must be one
                // of the very instances returned by getModels.
                if (serviceDescriptors[ii] == defaultKey) {
                    versionIndex = ii;
                    break;
                }
            }

            // The default key is not among this type's descriptors, so nothing is tried and no
            // service is set.
            if (versionIndex == -1) {
                negotiation.record(String.format("a previous init failed (%s) :: aborting init...",
                        defaultKey != null ? defaultKey : "n/a"));

                return;
            }

            // response carries the last capabilities reply into later iterations, and foundDiff
            // stays null until a reply version has been compared; from then on it decides whether
            // the next descriptor can reuse that reply instead of fetching again.
            ServiceExceptionResponse response = null;
            Exception initException = null;
            EVersionComparison foundDiff = null;

            final List<String> foundVersions = new ArrayList<>();
            // First version that matched a descriptor; it stays set even if initialize then
            // throws, which later selects the parse-failure exception over the unsupported-version
            // one.
            VersionNumberMisc serviceVersion = null;

            for (int ii = versionIndex; ii < serviceDescriptors.length; ii++) {
                final OgcServiceDescriptor<?> featureDescriptor = serviceDescriptors[ii];

                // The connection's current key is switched to this descriptor before the service
                // is built, so the connection reflects the version being tried.
                setVersion(featureDescriptor);

                negotiation.record(String.format("start init for service connection %s ...", connection.getIdentifier()));

                Boolean alreadyNegotiated = NegotiationCache.getNegotiated(connection);
                negotiation.record(String.format("validate status: %s", alreadyNegotiated != null ? alreadyNegotiated : "n/a"));

                Boolean success = Boolean.FALSE;

                // A TRUE cache entry is reset to null so a validated connection is negotiated
                // again; FALSE skips this descriptor with only a log entry, and null runs the
                // negotiation.
                if (alreadyNegotiated == Boolean.TRUE) {
                    // A validated service is requested again
                    alreadyNegotiated = null;

                    negotiation.record("re-init service ...");
                }

                if (alreadyNegotiated == null) {
                    try {
                        // The service class must declare a constructor taking exactly the
                        // connection's runtime class; if it does not, reflection throws and the
                        // generic catch treats this descriptor as failed.
                        service = featureDescriptor.getServiceClass()
                                                   .getDeclaredConstructor(connection.getClass())
                                                   .newInstance(connection);

                        // Example: the server answered 1.1.1 to a 1.3.0 request, giving LESS_THAN;
                        // for a next descriptor of 1.1.1 the comparison is EQUAL, so the stored
                        // reply is reused without a new request, while for 1.0.0 it is
                        // GREATER_THAN and capabilities are fetched again.
                        if (foundDiff != null) {
                            if (response != null) {
                                foundDiff = response.getVersion()
                                                    .compareTo(service.getVersion());

                                negotiation.record(String.format("the previous response version is %s%s",
                                        foundDiff,
                                        foundDiff == EVersionComparison.GREATER_THAN
                                                ? " :: current version can not handle previous response."
                                                : ""));
                            } else {
                                // Without a stored reply there is nothing to reuse, so
                                // GREATER_THAN forces a fresh request.
                                foundDiff = EVersionComparison.GREATER_THAN;
                            }
                        }

                        VersionNumberMisc osVersion = null;

                        if (foundDiff != null && foundDiff != EVersionComparison.GREATER_THAN) {
                            osVersion = response.getVersion();
                        } else {
                            final GetCapabilitiesRequest request = new GetCapabilitiesRequest(service);

                            negotiation.record("requesting the service capabilities ...");

                            final AUrlResponse r = request.fetchResponse(AUrlResponse.RESPONSE_TYPE.DOM);
                            // The reply is cast to DomResponse; a reply of another type makes the
                            // cast throw, and the generic catch records this descriptor as failed.
                            response = new ServiceExceptionResponse(r.getResponseCode(), (DomResponse) r, service.getIdentifier());

                            negotiation.record(String.format("response :: code: %s", response.getResponseCode()
                                                                                             .toString()));

                            negotiation.record(String.format("response :: version: %s",
                                    response.getVersion() != null ? response.getVersion()
                                                                            .toString() : "n/a"));

                            negotiation.record(String.format("response :: cookie: %s",
                                    StringUtils.isNotBlank(response.getCookie()) ? response.getCookie() : "n/a"));

                            negotiation.record(String.format("response :: MIME type: %s",
                                    response.getMimeType() != null ? response.getMimeType()
                                                                             .toString() : "n/a"));

                            negotiation.record(String.format("response :: error: %s",
                                    StringUtils.isNotBlank(response.getErrorMessage()) ? response.getErrorMessage() : "n/a"));

                            negotiation.record(String.format("response :: exception message: %s",
                                    response.getServiceException() != null ? response.getServiceException()
                                                                                     .getMessage() : "n/a"));

                            osVersion = response.getVersion();
                            // A reply without a version attribute cannot be compared: this
                            // descriptor is skipped, foundDiff stays as it was, and the finally
                            // block records FALSE for the attempt.
                            if (osVersion == null) {
                                negotiation.record("FAILED :: no version available");

                                continue;
                            }
                        }

                        foundDiff = osVersion.compareTo(service.getVersion());

                        if (foundDiff == EVersionComparison.EQUAL) {
                            negotiation.record(String.format("OK :: supported version found: %s", osVersion));

                            if (serviceVersion == null) {
                                serviceVersion = osVersion;
                            }

                            // The service is initialized from the reply that matched, which may be
                            // a reply fetched for an earlier descriptor.
                            service.initialize(response, negotiation);

                            success = Boolean.TRUE;
                        } else {
                            negotiation.record(String.format("version not matching: %s", osVersion));

                            if (!foundVersions.contains(osVersion.toString())) {
                                foundVersions.add(osVersion.toString());

                                negotiation.record(String.format("service version added: %s", osVersion));
                            }
                        }
                    } catch (UrlCommunicatorException e) {
                        // Authentication-required and WMS-init failures end the whole negotiation
                        // instead of moving to the next descriptor; for authentication, success
                        // becomes null so the cache stores null rather than FALSE.
                        if (e.getCode() == CLIENT_ERROR_CODE.AUTHENTICATION_REQUIRED || e.getCode() == CLIENT_ERROR_CODE.WMS_INIT_FAILED) {
                            if (e.getCode() == CLIENT_ERROR_CODE.AUTHENTICATION_REQUIRED) {
                                success = null;
                            }

                            negotiation.record("FAILED :: service authentication required or unexpected content :: terminate");

                            throw e;
                        }

                        // initException is overwritten on each failed descriptor, so only the last
                        // failure becomes the cause of the final exception.
                        initException = buildNegotiationFailure(e, negotiation, ii, serviceDescriptors, serviceType);
                    } catch (Exception e) {
                        initException = buildNegotiationFailure(e, negotiation, ii, serviceDescriptors, serviceType);
                    } finally {
                        // Runs on every path out of the try, including the continue and the
                        // rethrow, so each attempt writes its outcome to the cache.
                        NegotiationCache.setNegotiated(connection, success);
                    }
                } else if (alreadyNegotiated == Boolean.FALSE) {
                    negotiation.record(String.format("service connection %s has already been checked :: service validation failed",
                            connection.getIdentifier()));
                } else {
                    negotiation.record(String.format("service connection %s has already been checked :: validated",
                            connection.getIdentifier()));

                    success = Boolean.TRUE;
                }

                // success cannot be null here, because the only null assignment sits on the
                // rethrow path, so unboxing it does not fail.
                if (success) {
                    connection.setReferences(service);

                    negotiation.record("done.");

                    return;
                }
            }

            negotiation.record("FAILED :: service negotiation not successful :: please check the OGC service for supported versions and errors");

            // The unsupported-version exception is thrown only when no version ever matched and
            // the server reported at least one version; the versions are sorted as strings, so the
            // first one, used as the minimum, is the lexicographically smallest, for example 1.1.1
            // before 1.3.0.
            if (serviceVersion == null && CollectionUtils.isNotEmpty(foundVersions)) {
                Collections.sort(foundVersions);

                final String foundVs = String.format("(%s)", TextUtil.toCsvListColl(foundVersions, ","));

                final String errorMessage = String.format("service %s does not implement any supported %s version: %s :: terminate",
                        serviceUrl,
                        serviceType,
                        foundVs);

                negotiation.record("FAILED :: " + errorMessage);

                final VersionNumberMisc minOsVersion = VersionNumberMisc.parse(foundVersions.get(0));

                throw new OgcVersionException(minOsVersion, errorMessage, initException, CLIENT_ERROR_CODE.OGC_VERSION_NOT_SUPPORTED, serviceType, foundVs);
            }

            final String message = String.format("FAILED :: capabilities of service %s can not be parsed successfully :: terminate",
                    serviceUrl);

            // Reached when some version matched but initializing failed, or when the server
            // reported no usable version at all; serviceVersion is null in the latter case.
            throw new OgcVersionException(serviceVersion, message, initException, LOG_ERROR_CODE.OGC_SERVICE_NOT_NEGOTIABLE);
        } catch (UncheckedException e) {

            // Without a service instance an error handler is created; an
            // existing instance only gets the error attached

            synchronized (connection) {
                // Locked on the connection, so checking for an existing service and installing the
                // handler happen as one step.
                OgcService o = connection.resolveService();
                if (o == null) {
                    final Constructor<? extends OgcService> serviceHandler;

                    try {
                        // getConstructor finds only a public constructor taking the connection's
                        // runtime class and an UncheckedException.
                        serviceHandler = serviceType.getHandlerClass()
                                                    .getConstructor(connection.getClass(), UncheckedException.class);

                        // The current key is cleared, so the connection no longer points at any
                        // descriptor while the error handler serves it.
                        connection.setCurrentKey((OgcServiceDescriptor<?>) null);
                        connection.setReferences(serviceHandler.newInstance(connection, e));

                    } catch (Exception e1) {
                        // If the handler cannot be built, a new exception leaves doWork, and the
                        // finally block still removes the registry entry.
                        throw ThrowableUtil.create("Can not instantiate a " + serviceType.getHandlerClass(), e1);
                    }
                } else {
                    o.setInitializationError(e);
                }
            }
        } finally {
            // Removing the registry entry on every exit path stops waitForExisting callers from
            // finding this negotiator afterwards.
            runInContext();
        }
    }

    /**
     * The key change and the registry lookup share the map lock; the wait on the negotiator found,
     * with a timeout of 0, happens after the lock is released.
     */
    private void setVersion(OgcServiceDescriptor<?> key) {
        ServiceNegotiator<?> negotiator = null;

        synchronized (instances) {
            connection.setCurrentKey(key);

            final String identifier = connection.getIdentifier();
            negotiator = instances.get(identifier);
        }

        if (negotiator != null) {
            StackTraces.waitForThread(negotiator, 0);
        }
    }

    /**
     * Removes the registry entry for the connection's current identifier; it is called only from
     * doWork's finally block.
     */
    private void runInContext() {
        synchronized (instances) {

            final String identifier = connection.getIdentifier();

            instances.remove(identifier);

            if (Logs.THREAD.isTraceEnabled()) {
                Logs.THREAD.trace("OGC Init: remove " + identifier);
            }
        }
    }

    /**
     * Logs a failed negotiation step and wraps the cause.
     *
     * @return the logged exception
     */
    private static Exception buildNegotiationFailure(Exception cause,
            TimedAction negotiation,
            int index,
            final OgcServiceDescriptor<?>[] serviceDescriptors,
            ServiceType serviceType) {

        final String currentVersion = serviceDescriptors[index].getVersion()
                                                               .toString();
        String nextVersion = null;

        // The next version is named only when at least two descriptors follow the current one:
        // with 4 descriptors, indexes 0 and 1 name the next version, while indexes 2 and 3 report
        // terminate.
        if (index < serviceDescriptors.length - 2) {
            nextVersion = String.format(" :: continue the negotiation with version %s",
                    serviceDescriptors[index + 1].getVersion());
        }

        String details = null;
        // Only UrlCommunicatorException supplies details; for any other cause the message shows
        // n/a.
        if (cause instanceof UrlCommunicatorException) {
            details = ((UrlCommunicatorException) cause).getDetails();
        }

        final String message = String.format("FAILED :: negotiation for version %s was not successful for %s service%s :: error: %s",
                currentVersion,
                serviceType,
                nextVersion != null ? nextVersion : " :: terminate",
                StringUtils.isNotBlank(details) ? details : "n/a");

        negotiation.record(message);

        // The wrapped exception is logged here and returned rather than thrown, so the loop goes
        // on to the next descriptor and the caller keeps it as the cause.
        UncheckedException ex = ThrowableUtil.create(message, cause);
        ex.log();

        return ex;
    }
}
