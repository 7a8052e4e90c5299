/*
 * Ties one AbstractServiceSource to a negotiated OGC service, keyed by an identifier built from
 * protocol, URL, current descriptor and username. That identifier is used to look up the cached
 * GisService through ServiceHelper. resolveService returns the cached service or, outside a
 * ServiceNegotiator thread, starts a negotiation when none is usable. setReferences then stores
 * the negotiated service under the current identifier and under every descriptor seen so far.
 * setCurrentKey changes the identifier, so lookups made after it hit a different cache entry.
 */
package com.tormerel.functions.geoserver.layer;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ManagedReference;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.net.connector.ConnectionTimeout;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.entity.ServiceCategory;
import com.tormerel.functions.geoserver.ogc.request.OgcServiceDescriptor;
import com.tormerel.functions.geoserver.ogc.request.ServiceNegotiator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceConnection<T extends ServiceCategory> implements ServiceSettings<T> {
    private static final long serialVersionUID = -8492305820162083709L;

    private final AbstractServiceSource<T> provider;
    /**
     * Every descriptor ever passed to setCurrentKey, including the constructor's null;
     * copyReferences registers the service under each, so older identifiers keep resolving.
     */
    private final Set<OgcServiceDescriptor<?>> cacheKeys = new HashSet<OgcServiceDescriptor<?>>();
    private OgcServiceDescriptor<?> currentKey;

    private String identifier;
    /**
     * Set to true only by setReferences and never reset in this class; getDefaultKey uses it to
     * stop falling back.
     */
    private boolean negotiated;

    public ServiceConnection(AbstractServiceSource<T> provider) {
        this.provider = provider;
        // provider must be assigned first, because building the identifier reads the URL from it;
        // the descriptor slot then holds the text null.
        setCurrentKey(null);
    }

    public ManagedReference<GisService<T>> getServiceHolder() {
        return lookupService(getIdentifier());
    }

    /**
     * @return A service reference according to the given identifier.
     * Use {@link ManagedReference#hasValue()} to distinguish whether this service value is cached.
     */
    public ManagedReference<GisService<T>> lookupService(String identifier) {
        // Each call wraps the identifier anew through ServiceHelper; the raw cast skips the
        // generic type check.
        return (ManagedReference) ServiceHelper.wrap(identifier);
    }

    public OgcService<?, T> resolveService() {
        OgcService<?, T> service = (OgcService<?, T>) getServiceHolder().getApplication();
        // outside the negotiator thread, a missing or recoverably failed service starts a new negotiation
        if (Thread.currentThread().getClass() != ServiceNegotiator.class) {
            // && binds tighter than ||, so this means missing, or failed with a recoverable error;
            // a non-recoverable failure is returned as is. After a new negotiation starts, the
            // caller gets null while it runs in its own thread.
            if (service == null || service.getError() != null && service.getError().isRecoverable()) {
                service = null;
                new ServiceNegotiator<T>(this).start();
            }
        }

        return service;
    }

    /**
     * Shares the instance lock with getDefaultKey and setReferences, so currentKey, identifier and
     * cacheKeys change together.
     */
    public synchronized void setCurrentKey(OgcServiceDescriptor<?> key) {
        this.currentKey = key;
        this.identifier = buildIdentifier(key);
        cacheKeys.add(key);
    }

    private String buildIdentifier(OgcServiceDescriptor<?> descriptor) {
        // Example: protocol P, URL U, descriptor D and no username give "P|U|D|null".
        return String.format("%s|%s|%s|%s", provider.getProtocol(), getServiceUrl(), descriptor, getUsername());
    }

    public boolean isSessionValid() {
        // Secure providers always return false; otherwise a session tracker must exist and an
        // existing negotiation must finish within its ttl.
        if (!provider.isSecure()) {
            final StatusTracker tracker = StatusTracker.getInstanceFromSession();
            if (tracker != null) {
                long ttl = tracker.ttl();
                // A ttl of 0 is replaced by the INTERNAL_LONG timeout duration.
                if (ttl == 0) ttl = ConnectionTimeout.INTERNAL_LONG.getDurationMillis();
                if (ServiceNegotiator.waitForExisting(this, ttl)) {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized void setReferences(OgcService<?, T> service) {
        // Set before any step that can fail, so the connection counts as negotiated even if
        // registration is logged as a failure.
        this.negotiated = true;

        ManagedReference<GisService<T>> holder = getServiceHolder();
        try {
            GisService<T> oldService = holder.getApplication();
            // Compared by identity, so registering the same instance again is skipped.
            if (oldService != service) {
                holder.register(service);
            }

            // Reference identifiers of the replaced service are carried over so they are not lost
            // when the new service takes its place.
            if (oldService != null) {
                List<String> references = oldService.getServiceSettings().getReferenceIdentifiers();
                if (CollectionUtils.isNotEmpty(references)) {
                    service.getServiceSettings().addReferences(references);
                }
            }

            service.getServiceSettings().addReference(provider.getMapService());
        }
        catch (Exception e) {
            // Failures are logged, not rethrown, so negotiated stays true and the copies below
            // are still stored.
            ThrowableUtil.create("Failed to set the refererences on " + service.toString(),
                    e, LOG_ERROR_CODE.FAILOVER).log();
        }
        // Runs outside the try, so a failure while copying propagates to the caller.
        copyReferences(service);
    }

    private void copyReferences(OgcService<?, T> service) {
        for (OgcServiceDescriptor<?> cacheKey : cacheKeys) {
            ManagedReference<GisService<T>> reference = lookupService(buildIdentifier(cacheKey));
            reference.register(service);
        }
    }

    @Override
    public String getSetting(ServiceSetting setting) {
        // A null setting, or any setting other than these four, yields null.
        if (setting == null) return null;

        switch (setting) {
            case SERVICE_URL:
                return provider.getUrl();

            case SERVICE:
                return provider.getUuid();

            case USER:
                return provider.getUsername();

            case PASSWORD:
                return provider.getPassword().toString();

            default:
                return null;
        }
    }

    public ServiceType getServerType() {
        return provider.getProtocol();
    }

    public synchronized OgcServiceDescriptor<?> getDefaultKey() {
        // Before negotiation and before any key is set, the provider's configured version wins,
        // else the first model of the server type; once negotiated, currentKey is returned even if
        // null.
        if (currentKey == null && !negotiated) {
            OgcServiceDescriptor<?> version = provider.getVersion();
            if (version != null) return version;
            return getServerType().getModels()[0];
        }
        return currentKey;
    }

    public AbstractServiceSource<T> getProvider() {
        return provider;
    }

    String getServiceUrl() {
        return getSetting(ServiceSetting.SERVICE_URL);
    }

    //**********************************************************************//
    //region overrides
    //**********************************************************************//
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ServiceConnection<?>)) return false;

        ServiceConnection<?> other = (ServiceConnection<?>) obj;
        // Connections match on server type, URL, username (null-safe) and default key.
        if (!other.getServerType().equals(this.getServerType())) return false;
        if (!other.getServiceUrl().equals(this.getServiceUrl())) return false;

        String otherUsername = other.getUsername();
        String username = this.getUsername();
        if (username == null) {
            if (otherUsername != null) return false;
        }
        else {
            if (otherUsername == null) return false;
            if (!otherUsername.equals(username)) return false;
        }

        OgcServiceDescriptor<?> key = other.getDefaultKey();
        // Descriptors are compared by identity, not by equals.
        return key == this.getDefaultKey();
    }

    @Override
    public int hashCode() {
        // Only the URL is hashed; equal connections share a URL, so they hash alike.
        return getServiceUrl().hashCode();
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    public String toDetailString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("identifier", identifier);
        builder.append("isNegotiated", negotiated);
        return builder.toString();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("identifier", identifier);
        builder.append("isNegotiated", negotiated);
        return builder.toString();
    }

    //**********************************************************************//
    //endregion
    //**********************************************************************//

    @Override
    public ApplicationHandle getReference() {
        // Resolves by the current identifier, so the handle returned changes after setCurrentKey.
        return getServiceHolder();
    }

}
