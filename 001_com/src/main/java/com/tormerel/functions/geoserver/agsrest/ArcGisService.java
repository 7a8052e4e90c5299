/*
 * Wraps one REST connection as a configurable GIS service whose identity is a string built once in
 * the constructor from the user name, server URL, service name and server type. equals, hashCode
 * and getIdentifier use only that string, and getCache looks up the managed service reference by
 * it, so two instances with the same parts stand for the same service. getSetting reads the
 * connection afresh on each call. The constructor also derives a host key from the server URL and
 * keeps a handle to the matching HostRest, which getHost resolves on demand.
 */
package com.tormerel.functions.geoserver.agsrest;

import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.endpoint.AEndpointREST;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ManagedReference;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.agsrest.authorization.Authorization;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.token.LoginType;
import com.tormerel.functions.geoserver.agsrest.token.credentials.CredentialResolver;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class ArcGisService<E extends AEndpointREST> implements ServiceSettings<LocalServiceType>, Authorization {

    private static final long serialVersionUID = 1322308335797468537L;

    private final AbstractRestService connection;

    /**
     * Resolved lazily by getCache from the identifier; null until the first call.
     */
    private ManagedReference<GisService<LocalServiceType>> cache;

    /**
     * Handle to the host, replaced by setHost; getHost casts its handle value back to the URL
     * string, so it must hold one.
     */
    private ApplicationHandle<HostRest> hostReference;

    private final String id;

    private final String serverUrl;

    /**
     * Uses the connection's own URL as the server URL.
     */
    public ArcGisService(final AbstractRestService con) {
        this(con, con.getUrl());
    }

    public ArcGisService(final AbstractRestService connection, final String serverUrl) {
        super();

        this.connection = connection;
        this.serverUrl = serverUrl;

        // The identifier has the form user@url/service/type, with each optional part left out when
        // blank; for example user u, URL S, no service name and type T give "u@S/T".
        final StringBuilder identifier = new StringBuilder();

        // add user-name in front (if available)
        final String userName = resolveUserName(connection).orElse( StringUtils.EMPTY );
        if ( !StringUtils.isBlank( userName ) ) {
            identifier.append( userName ).append( "@" );
        }

        identifier.append( serverUrl );

        // getSetting reads this.connection and this.serverUrl, so both must be assigned above
        // before these calls.
        final String serviceName = this.getSetting( ServiceSetting.SERVICE);
        if ( StringUtils.isNotBlank( serviceName ) ) {
            identifier.append( "/" ).append( serviceName );
        }

        final String serviceType = this.getSetting( ServiceSetting.SERVICE_TYPE );
        if ( StringUtils.isNotBlank( serviceType ) ) {
            identifier.append( "/" ).append( serviceType );
        }

        this.id = identifier.toString();

        // normalize host references
        String hostReferenceUrl = serverUrl;
        // The "/rest" segment is handled before "/tokens", so a URL holding both goes through both
        // toRestUrl calls in that order; the result, not serverUrl, keys the host.
        if ( hostReferenceUrl.contains( "/rest" ) ) {
            hostReferenceUrl = DefaultServiceProvider.toRestUrl( hostReferenceUrl, "/rest", false );
        }
        if ( hostReferenceUrl.contains( "/tokens" ) ) {
            hostReferenceUrl = DefaultServiceProvider.toRestUrl( hostReferenceUrl, "/tokens", false );
        }

        this.hostReference = HostRest.getOrCreate( hostReferenceUrl );
    }

    /**
     * Named-user logins take the name from CredentialResolver, not from the connection; other
     * login types use the connection's user name, empty when that is null.
     */
    protected static Optional<String> resolveUserName(final AbstractRestService con ) {
        if ( con.getTokenType() == LoginType.NAMED_USER ) {
            try {
                return Optional.of( CredentialResolver.resolveNamedUser().getUsername() );
            } catch ( final Exception e ) {
                ErrorHandler2.handleThrowable( e );

                // ignore errors -- the identifier is built without user-name then
                return Optional.empty();
            }
        }
        return Optional.ofNullable( con.getUsername() );
    }

    public abstract E getConnectionType();

    public HostRest getHost() {
        try {
            return this.hostReference.getApplication();
        } catch ( final Exception e ) {
            // When resolving the handle throws, the failure is logged and the host is fetched
            // again by the handle value, which must be the URL string passed to getOrCreate.
            ThrowableUtil.create( "Host reference not valid", e, LOG_ERROR_CODE.FAILOVER ).log();
            return HostRest.getOrCreate( ( String ) this.hostReference.getHandle() ).getApplication();
        }
    }

    public void setHost(final HostRest host ) {
        this.hostReference = HostRest.getOrCreateFromHost( host );
    }

    @SuppressWarnings( "unchecked" )
    public Class<AbstractRestService> getConnectionClass() {
        return ( Class<AbstractRestService> ) this.connection.getClass();
    }

    /**
     * Resolved once from the identifier fixed at construction; later calls return the same
     * reference.
     */
    public ManagedReference<GisService<LocalServiceType>> getCache() {
        if ( this.cache == null ) {

            // resolve the service reference for this ID
            this.cache = asReference( ServiceHelper.wrap( this.getIdentifier() ) );
        }

        return this.cache;
    }

    @Deprecated
    public AbstractRestService getConnection() {
        return this.connection;
    }

    @Override
    public LoginType getTokenType() {
        return this.connection.getTokenType();
    }

    @Override
    public ArcGisProduct getServer2() {
        return this.connection.getServer2();
    }

    @Override
    public String getSetting( final ServiceSetting name ) {
        // SERVICE_TYPE yields the enum's value() text and PASSWORD the password's string form;
        // each gives null when the connection holds null, and any other setting also gives null.
        switch ( name ) {
            case SERVICE_URL :
                return this.serverUrl;
            case SERVICE :
                return this.connection.getServiceName();
            case USER :
                return this.connection.getUsername();
            case PASSWORD :
                return Objects.toString( this.connection.getPassword(), null );
            case SERVICE_TYPE :
                final Enum_Server sType = this.connection.getServerType();
                return sType != null ? sType.value() : null;
            default :
                break;
        }

        return null;
    }

    @Override
    public boolean equals(final Object obj ) {
        // Instances of different ArcGisService subclasses can compare equal, since only the
        // identifier is checked after the type test.
        if ( obj instanceof ArcGisService<?> == false ) {
            return false;
        }
        if ( this == obj ) {
            return true;
        }

        final ArcGisService<?> rhs = ( ArcGisService<?> ) obj;

        final EqualsBuilder builder = new EqualsBuilder();
        // Equality uses only the id, matching hashCode.
        builder.append( this.id, rhs.id );

        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new HashCodeBuilder( 17, 37 );
        builder.append( this.id );

        return builder.toHashCode();
    }

    @Override
    public String getIdentifier() {
        return this.id;
    }

    /**
     * The generic part of this cast is unchecked: an object that is not a ManagedReference fails
     * here with ClassCastException, while a wrong element type surfaces only when the reference is
     * used.
     */
    private static ManagedReference<GisService<LocalServiceType>> asReference(final Object obj ) {
        @SuppressWarnings( "unchecked" )
        final ManagedReference<GisService<LocalServiceType>> result = ( ManagedReference<GisService<LocalServiceType>> ) obj;

        return result;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder( this, ToStringStyle.MULTI_LINE_STYLE );
        builder.append( "id", this.id );
        builder.append( "serverUrl", this.serverUrl );

        return builder.toString();
    }

    @Override
    public ApplicationHandle getReference() {
        // Returns the same lazily resolved reference as getCache.
        return getCache();
    }

}
