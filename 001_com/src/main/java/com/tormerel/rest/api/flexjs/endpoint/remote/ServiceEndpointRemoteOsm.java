/*
 * Builds a remote OpenStreetMap endpoint from an availability service. The constructor reads the
 * service's connection and available subdomains once and stores a tile URL template ending in
 * /{level}/{col}/{row}.png, along with the subdomain list and the service's SERVICE_URL setting as
 * the configured URL. The template has a {subDomain} host prefix only when the service reports
 * subdomains. Equality and hashing depend only on the template.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.osm.OsmAvailabilityMapService;
import com.tormerel.functions.geoserver.osm.OsmServiceConnection;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

// Resource endpoint for open street maps services
public class ServiceEndpointRemoteOsm extends AServiceEndpointRemote {

    private final String urlPattern;
    private final String urlConfigured;
    private final List<String> subDomains;

    private final static ERestServiceTypeDto osmServiceType = ERestServiceTypeDto.OSM_MAP_SERVER;

    /**
     * A null service fails here with NullPointerException, before the cast inside the constructor.
     */
    public static ServiceEndpointRemoteOsm newInstance(String urlConfigured, String name, GeoService<?> service) {
        Validate.notNull(service);
        return new ServiceEndpointRemoteOsm(urlConfigured, name, service);
    }

    private ServiceEndpointRemoteOsm(String urlConfigured, String name, GeoService<?> service) {
        super(urlConfigured, name, osmServiceType.getName());
        // The service must be an OsmAvailabilityMapService or the cast throws ClassCastException.
        OsmAvailabilityMapService availabilityService = ((OsmAvailabilityMapService) service);
        Validate.notNull(availabilityService.getCacheDescription());
        this.urlPattern = buildUrlPattern(availabilityService);
        this.subDomains = extractSubDomains(availabilityService);
        this.urlConfigured = service.getCapability().getSetting(ServiceSetting.SERVICE_URL);
    }

    @Override
    public String getUrlRelative() {
        return this.urlPattern;
    }

    @Override
    public String getUrl() {
        return this.urlPattern;
    }

    @Override
    public String getUrlConfigured() {
        return this.urlConfigured;
    }

    @Override
    public List<String> getSubDomains() {
        return this.subDomains;
    }

    @Override
    public boolean isEsriResourceEndpointCandiate() {
        return true;
    }

    /**
     * CollectionUtils.isNotEmpty treats a null list like an empty one, so either case leads to the
     * base URL without a subdomain. With protocol P and host H the result is
     * "P{subDomain}.H/{level}/{col}/{row}.png" when subdomains exist and
     * "PH/{level}/{col}/{row}.png" otherwise; the column segment comes before the row segment.
     */
    private static String buildUrlPattern(OsmAvailabilityMapService availabilityService) {
        String firstPart = null;
        if (CollectionUtils.isNotEmpty(extractSubDomains(availabilityService))) {
            // Passing a one-element list makes buildTileUrl insert the literal {subDomain}
            // placeholder rather than a real subdomain.
            firstPart = buildTileUrl(availabilityService.getConnection(), Collections.singletonList("{subDomain}"));
        } else {
            firstPart = buildBaseUrl(availabilityService.getConnection());
        }
        StringBuilder builder = new StringBuilder(firstPart);
        builder.append("/");
        builder.append("{level}");
        builder.append("/");
        builder.append("{col}");
        builder.append("/");
        builder.append("{row}");
        builder.append(".png");
        return builder.toString();
    }

    /**
     * Validate.notEmpty rejects a null or empty list. The protocol string is prepended directly to
     * the subdomain, with no separator added.
     */
    private static String buildTileUrl(OsmServiceConnection connection, List<String> cycledSubDomains) {
        Validate.notEmpty(cycledSubDomains);
        // Fetch the tile parameters
        String protocol = connection.getProtocol();
        String host = connection.getSetting(ServiceSetting.SERVICE_URL);
        // Select a subdomain randomly
        int index = (int) (Math.random() * cycledSubDomains.size());
        String subDomain = cycledSubDomains.get(index);
        return protocol + subDomain + "." + host;
    }

    private static List<String> extractSubDomains(OsmAvailabilityMapService availabilityService) {
        return availabilityService.getAvailableSubdomains();
    }

    /**
     * Same concatenation as buildTileUrl, without the subdomain and the dot.
     */
    private static String buildBaseUrl(OsmServiceConnection connection) {
        return connection.getProtocol() + connection.getSetting(ServiceSetting.SERVICE_URL);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.urlPattern);
        return builder.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceEndpointRemoteOsm)) {
            return false;
        }
        // Evaluate the equality
        EqualsBuilder builder = new EqualsBuilder();
        ServiceEndpointRemoteOsm other = (ServiceEndpointRemoteOsm) obj;
        builder.append(this.urlPattern, other.urlPattern);
        return builder.isEquals();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        builder.append("urlPattern", this.urlPattern);
        builder.append("urlSubDomains", this.subDomains);
        builder.append("urlConfigured", this.urlConfigured);
        return builder.toString();
    }

}
