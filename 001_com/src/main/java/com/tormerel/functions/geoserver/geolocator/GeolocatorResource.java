/*
 * Keeps one cached geolocator connection per service: getInstance reuses the resource registered
 * in the factory's cache or creates and registers a new one. Each resource owns a Geolocator state
 * object, an empty settings registry, the last error set by request threads and the server version
 * found in responses. The status check and stop both call start. start rethrows a stored
 * unrecoverable error, clears a recoverable one, and then runs a search through the state object.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.core.application.ManagedReference;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.ServiceStatus;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.ArcGisService;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;

import java.util.Collections;
import java.util.List;

public class GeolocatorResource extends TokenServiceConnection {

    private final Geolocator state = new Geolocator(this);
    private final ConfigReferenceRegistry configuration = new ConfigReferenceRegistry();

    /**
     * GeolocatorThread writes this through setLastError2, and start reads it.
     */
    private UncheckedException lastError;
    /**
     * Null until a response shows the server version.
     */
    private ServerVersion version;

    public GeolocatorResource(GeolocatorEndpointFactory factory) {
        super(factory);
    }

    @Override
    public String getIdentifier() {
        return getFactory().getIdentifier();
    }

    @Override
    protected void initialize() {
        // nothing to initialize
    }

    @Override
    public List<CapabilityInfo> getLayers() {
        return Collections.emptyList();
    }

    /**
     * The first read takes no lock. The second read runs under a lock on the service's config
     * object, so concurrent callers for the same config register only one resource. A new factory
     * is built on each call just to reach the shared cache reference.
     */
    public static GeolocatorResource getInstance(GeolocatorService service) {
        GeolocatorEndpointFactory factory = new GeolocatorEndpointFactory(service);
        ManagedReference ref = factory.getCache();
        GeolocatorResource result = (GeolocatorResource) ref.get();

        if (result == null) {
            synchronized (service.getServiceInfo()) {
                // checked again under the lock
                result = (GeolocatorResource) ref.get();
                if (result == null) {
                    result = new GeolocatorResource(factory);
                    ref.register(result);
                }
            }
        }

        return result;
    }

    ServerVersion getHostType() {
        return version;
    }

    void setVersion(ServerVersion version) {
        // Setting the same version again is allowed, but changing a version that is already set
        // throws.
        if (this.version != null && this.version != version)
            throw UncheckedException.thisShouldNeverHappen("Unexpected Geolocator version");
        this.version = version;
    }

    public Geolocator getState() {
        return state;
    }

    public ISpatialReference getSpatialReference() {
        return SpatialReferences.fromWkid(state.getTotalCount());
    }

    @Override
    public ServiceStatus getRequestBuilder() {
        // An UncheckedException from start is handled and reported as NOT_ALIVE; other throwables
        // pass through to the caller.
        try {
            start();
            return ServiceStatus.AVAILABLE;
        } catch (UncheckedException ue) {
            ErrorHandler2.handleThrowable(ue);
            return ServiceStatus.NOT_ALIVE;
        }
    }

    @Override
    public ConfigReferenceRegistry getServiceSettings() {
        return configuration;
    }

    @Override
    public Resource_Status getResourceStatus() {
        return Resource_Status.VALID;
    }

    @Override
    public void start() {
        // An unrecoverable stored error is rethrown on every start. A recoverable one is cleared
        // so that the search below runs again.
        if (lastError != null) {
            if (!lastError.isRecoverable()) throw lastError;
            lastError = null;
        }

        // The search runs with no map context, and its failures reach the caller.
        getState().searchAny((MapServiceContext) null);
    }

    @Override
    public void stop() {
        // Stopping runs start, so it also checks the stored error and searches.
        start();
    }

    @Override
    public boolean getInitError() {
        return false;
    }

    @Override
    public UncheckedException getError() {
        return lastError;
    }

    void setLastError2(UncheckedException lastError) {
        this.lastError = lastError;
    }

    public GeolocatorEndpointFactory getFactory() {
        // The parent holds the factory passed to the constructor, which makes this cast valid.
        return (GeolocatorEndpointFactory) super.getService();
    }

    @Override
    public String toString() {
        return getFactory().toString();
    }

    @Override
    public ServiceSettings getCapability() {
        return getFactory();
    }

    @Override
    public ArcGisService getService() {
        return getFactory();
    }

}
