/*
 * Holds the parts of an OsmMapService that availability checks and URL building need: host,
 * protocol, subdomains, identifier, instance id and check tile, all taken at construction.
 * Equality and hash code use only the host, and getSetting exposes the host and instance id to
 * code that sees only the ServiceSettings interface. The managed reference built from the host is
 * where OsmUtil.create looks up and registers the OsmAvailabilityMapService for this connection.
 */
package com.tormerel.functions.geoserver.osm;

import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ManagedReference;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.entity.GeometryServiceType;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OsmServiceConnection implements ServiceSettings<GeometryServiceType> {

    private static final long serialVersionUID = 8944720392378146632L;
    /**
     * service URL without protocol
     */
    private final String baseUrl;
    /**
     * subdomains of the service
     */
    private final String[] subdomains;
    private final String protocol;
    private final String uniqueName;
    /**
     * stores instance id under service attribute
     */
    private final String service;
    /**
     * reference to the cached service
     */
    private final ManagedReference<GisService<GeometryServiceType>> cache;
    /**
     * position of the tile which should be checked for service verification
     */
    private final OsmMapService.Checktile checktile;

    public OsmServiceConnection(OsmMapService configuration) {
        this.baseUrl = configuration.getFolder();
        this.protocol = configuration.getProtocol();
        this.uniqueName = configuration.getId();
        // Same array object that the OsmMapService holds, since getSubdomains2 returns its field
        // directly.
        this.subdomains = configuration.getSubdomains2();
        this.service = configuration.getInstanceId();
        // The wrapped host is cast, unchecked, to a managed reference; getReference returns this
        // same object.
        this.cache = toCache(ServiceHelper.wrap(baseUrl));
        this.checktile = configuration.getChecktile();
    }

    public String getProtocol() {
        return protocol;
    }

    public String[] getSubdomains() {
        return subdomains;
    }

    @SuppressWarnings("unchecked")
    private static ManagedReference<GisService<GeometryServiceType>> toCache(Object raw) {
        return (ManagedReference<GisService<GeometryServiceType>>) raw;
    }

    public ManagedReference<GisService<GeometryServiceType>> getCache() {
        return cache;
    }

    @Override
    public String getSetting(ServiceSetting key) {
        // A switch on a null enum throws NullPointerException, so a null key is answered with null
        // first.
        if (key == null)
            return null;

        switch (key) {
            case SERVICE_URL:
                // Host without protocol, as OsmUtil.buildBaseUrl expects when it prefixes protocol
                // and subdomain.
                return baseUrl;
            case SERVICE:
                return service;
            default:
                return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Connections built from different configurations on the same host are equal, and hashCode
        // stays consistent with this by hashing only the host.
        if (!(obj instanceof OsmServiceConnection))
            return false;

        return ((OsmServiceConnection) obj).baseUrl.equals(baseUrl);
    }

    @Override
    public int hashCode() {
        return baseUrl.hashCode();
    }

    public OsmMapService.Checktile getChecktile() {
        return checktile;
    }

    @Override
    public String getIdentifier() {
        return uniqueName;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("baseURL", baseUrl);
        builder.append("subdomains", subdomains);
        builder.append("protocol", protocol);
        builder.append("umname", uniqueName);
        return builder.toString();
    }

    @Override
    public ApplicationHandle getReference() {
        return getCache();
    }
}
