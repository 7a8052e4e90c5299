/*
 * Base for a live connection to one ArcGisService, holding its lifecycle state, the errors from
 * initialization and from later calls, a configuration registry and the server version. State
 * starts as NOT_INITIALIZED and subclasses move it to AVAILABLE or NOT_ALIVE through markAvailable
 * and markNotAlive. start calls initialize only while the state is not available and any stored
 * init error is recoverable. readVersion parses a version label from an operation and pushes it to
 * the service's host.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.ConfigReferenceRegistry;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.core.util.version.VersionLabeled;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.ServiceStatus;
import com.tormerel.functions.geoserver.agsrest.base.AuthRestOperation;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityInfo;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class ServiceConnection implements GisService<LocalServiceType> {

    private ArcGisService<?> connection;

    /**
     * Current lifecycle state, exposed through getRequestBuilder.
     */
    private ServiceStatus state;

    /**
     * Error from the last initialization attempt; start rethrows it when it is not recoverable and
     * clears it before retrying otherwise.
     */
    private UncheckedException initError;

    /**
     * Set through setLastError and returned by getWarning.
     */
    private UncheckedException lastError;

    private final ConfigReferenceRegistry config;

    private KnownVersion version;

    public ServiceConnection(ArcGisService<?> connection) {
        this.resetState();
        this.config = new ConfigReferenceRegistry();

        this.connection = connection;
        this.initError = null;
    }

    private void resetState() {
        this.state = ServiceStatus.NOT_INITIALIZED;
    }

    protected void markAvailable() {
        this.state = ServiceStatus.AVAILABLE;
    }

    protected void markNotAlive() {
        this.state = ServiceStatus.NOT_ALIVE;
    }

    protected abstract void initialize();

    public KnownVersion getVersion() {
        return this.version;
    }

    /**
     * Operations that carry no version label leave the stored version untouched, while a label
     * rejected by Objects.isVoid clears it to null and is logged at INFO.
     */
    public void readVersion(final AuthRestOperation<?> op) {
        if ( op instanceof VersionLabeled == false) {
            return;
        }
        final String version = ( ( VersionLabeled ) op ).getLabel();
        if ( Objects.isVoid( version ) ) {
            ThrowableUtil.logAt( Logs.GEOSERVER, "failed to get version for the service " + this.toString(), null, ELogLevel.INFO );
            this.version = null;
            return;
        }
        // A non-blank label is parsed, and the result is pushed to the shared
        // host.
        this.version = KnownVersion.parse( version );
        this.applyVersion( this.version );
    }

    /**
     * The version is stored on the host returned by getService().getHost(), not only on this
     * connection.
     */
    private void applyVersion(KnownVersion version) {
        this.getService().getHost().setAgsVersion( version );
    }

    public abstract List<CapabilityInfo> getLayers();

    public ArcGisService<?> getService() {
        return this.connection;
    }

    @Override
    public void start() {
        // An available connection is left as is, so repeated start calls do not reinitialize it.
        if ( this.getRequestBuilder().isAvailable() == false) {

            // rethrow an unrecoverable error from the last attempt
            if ( this.initError != null && this.initError.isRecoverable() == false) {
                throw this.initError;
            }

            // Clearing first means an error from an earlier attempt is no longer reported if this
            // initialize completes without setting a new one.
            this.initError = null;
            this.initialize();
        }
    }

    @Override
    public void stop() {
        this.initialize();
    }

    @Override
    public ConfigReferenceRegistry getServiceSettings() {
        return this.config;
    }

    @Override
    public boolean getInitError() {
        return true;
    }

    @Override
    public UncheckedException getError() {
        return this.initError;
    }

    @Override
    public UncheckedException getWarning() {
        return this.lastError;
    }

    @Override
    public ServiceStatus getRequestBuilder() {
        return this.state;
    }

    @Override
    public Resource_Status getResourceStatus() {
        return null;
    }

    public void setInitError(UncheckedException initError) {
        this.initError = initError;
    }

    public void setLastError(UncheckedException lastError) {
        this.lastError = lastError;
    }

    /**
     * Scans getLayers on each call and returns the first entry whose capability is the same
     * constant, or null when none matches.
     */
    public CapabilityInfo findCapability(CapabilityType metads) {

        for ( final CapabilityInfo info : this.getLayers() ) {
            if ( info.getCapability() == metads ) {
                return info;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder( this, ToStringStyle.MULTI_LINE_STYLE );
        builder.append( "connection", this.connection );
        builder.append( "state", this.state );
        builder.append( "initError", this.initError );
        builder.append( "config", this.config );

        return builder.toString();
    }

    /**
     * Returns the wrapped ArcGisService, which implements ServiceSettings.
     */
    @Override
    public ServiceSettings getCapability() {
        return this.getService();
    }

}
