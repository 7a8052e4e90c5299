/*
 * Builds a remote OGC WMTS endpoint from a WMTS capabilities service and a spatial reference: the
 * tile cache configuration for that reference yields a URL template with {subDomain}, {level},
 * {row} and {col} placeholders, plus a subdomain list. The factory checks its arguments before the
 * constructor reads them. The configured URL comes from the service's SERVICE_URL setting rather
 * than the argument, which becomes the parent's host. Equality and hashing depend only on the
 * template.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.TileOption;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.rest.api.flexjs.dto.ERestServiceTypeDto;

import java.util.List;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

// Resource endpoint for OGC wmts services (wmts)
public class ServiceEndpointRemoteOgcWmts extends AServiceEndpointRemote {

    private final String urlPattern;
    private final String urlConfigured;
    private final List<String> subDomains;

    private final static ERestServiceTypeDto ogcWmtsServiceType = ERestServiceTypeDto.OGC_WMTS_MAP_SERVER;

    /**
     * Rejects a null service or spatial reference with NullPointerException; host and name are
     * checked next by the parent constructor.
     */
    public static ServiceEndpointRemoteOgcWmts newInstance(String urlConfigured, String name, GeoService<?> service,
        ISpatialReference spatialReference) {
        // Validate input parameters
        Validate.notNull(service);
        Validate.notNull(spatialReference);
        return new ServiceEndpointRemoteOgcWmts(urlConfigured, name, service, spatialReference);
    }

    private ServiceEndpointRemoteOgcWmts(String urlConfigured, String name, GeoService<?> service,
        ISpatialReference spatialReference) {
        // The service must be a WmtsCapabilitiesMapService or the cast throws ClassCastException;
        // if getCacheDescription returns null for this spatial reference, Validate.notNull throws
        // before either helper runs.
        super(urlConfigured, name, ogcWmtsServiceType.getName());
        TileCacheConfig tileCacheConfig = ((WmtsCapabilitiesMapService) service)
            .getCacheDescription(spatialReference);
        Validate.notNull(tileCacheConfig);
        this.urlPattern = buildUrlPattern(tileCacheConfig);
        this.subDomains = extractSubDomains(tileCacheConfig);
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
     * Requests the tile URL with no tile options, then maps placeholders to the substitution
     * names, so "${subdomain}/${level_decimal_plain}/${row_decimal_plain}/${col_decimal_plain}"
     * becomes "{subDomain}/{level}/{row}/{col}". Placeholders in other forms are kept as they are.
     */
    private static String buildUrlPattern(TileCacheConfig tileCacheConfig) {
        // Get the basic pattern and set the placeholder for subdomain
        String urlPattern = tileCacheConfig.buildTileUrl(new TileOption[0]);
        urlPattern = urlPattern.replace("${subdomain}", "{subDomain}");
        // Adjust the placeholders of level, row and col
        urlPattern = urlPattern.replace("${level_decimal_plain}", "{level}");
        urlPattern = urlPattern.replace("${row_decimal_plain}", "{row}");
        urlPattern = urlPattern.replace("${col_decimal_plain}", "{col}");
        return urlPattern;
    }

    /**
     * Uses the configuration's formats list as the subdomain list.
     */
    private static List<String> extractSubDomains(TileCacheConfig tileCacheConfig) {
        return tileCacheConfig.getFormats();
    }

    /**
     * Hashes the template alone, in line with equals below.
     */
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(this.urlPattern);
        return builder.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceEndpointRemoteOgcWmts)) {
            return false;
        }
        // Evaluate the equality
        EqualsBuilder builder = new EqualsBuilder();
        ServiceEndpointRemoteOgcWmts other = (ServiceEndpointRemoteOgcWmts) obj;
        builder.append(this.urlPattern, other.urlPattern);
        return builder.isEquals();
    }

    /**
     * Unlike the Bing endpoint, this also lists the subdomains.
     */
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
