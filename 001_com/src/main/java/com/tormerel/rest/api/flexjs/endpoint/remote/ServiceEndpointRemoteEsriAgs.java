/*
 * Builds a remote ESRI ArcGIS Server endpoint whose single URL is composed at construction from
 * the configured host, the service name and the service type's name, and is returned by every URL
 * getter.
 */
package com.tormerel.rest.api.flexjs.endpoint.remote;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

// Resource endpoint for ESRI ArcServer GIS services (ags)
public class ServiceEndpointRemoteEsriAgs extends AServiceEndpointRemote {

    private final String url;
    private final boolean esriResourceEndpointCandidate;

    public static ServiceEndpointRemoteEsriAgs newInstance(String urlConfigured, String name, String serviceType,
        boolean isEsriResourceEndpointCandiate) {
        return new ServiceEndpointRemoteEsriAgs(urlConfigured, name, serviceType, isEsriResourceEndpointCandiate);
    }

    private ServiceEndpointRemoteEsriAgs(String urlConfigured, String name, String serviceType,
        boolean isEsriResourceEndpointCandiate) {
        super(urlConfigured, name, serviceType);
        // With host "H" and name "Roads" this gives "H/rest/services/Roads/" followed by the
        // type's name; getServiceType() already works here because the super constructor has set
        // the type.
        this.url = String.format("%s/rest/services/%s/%s", urlConfigured, name, this.getServiceType().getName());
        this.esriResourceEndpointCandidate = isEsriResourceEndpointCandiate;
    }

    @Override
    public String getUrlRelative() {
        return this.url;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    /**
     * Returns the composed URL, not the constructor's raw argument, which stays available through
     * getServiceHost().
     */
    @Override
    public String getUrlConfigured() {
        return this.url;
    }

    @Override
    public boolean isEsriResourceEndpointCandiate() {
        return this.esriResourceEndpointCandidate;
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.appendSuper(super.toString());
        builder.append("url", this.url);
        return builder.toString();
    }
}
